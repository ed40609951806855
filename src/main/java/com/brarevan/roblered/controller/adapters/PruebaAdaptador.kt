/*
 * Backs a RecyclerView in MapsActivity with one favprovideritem row per ListProvidersTo. Rows are
 * inflated from the parent's context and left as inflated. Binding only writes the item's subTitle
 * to the verbose log.
 */
package com.brarevan.roblered.controller.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.roblered.R
import com.brarevan.roblered.view.MapsActivity

class PruebaAdaptador (val context: MapsActivity, val favlistMongo: List<ListProvidersTo>) :
    RecyclerView.Adapter<PruebaAdaptador.ViewHolder>() {

        private val owner = context as LifecycleOwner

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.favprovideritem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = favlistMongo.size

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * The row views are not filled here; the position is used only for the log message.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.v("RankingPrueba", "Se ejecutó Adapter ${favlistMongo[position].subTitle}")

    }

}
