/*
 * Lists specialties with their name and count, and hides the map host's loading overlay once rows
 * start binding. A tap logs the selection and passes it to the host's logic through a throwaway
 * Button whose tag carries the specialty description. It then sets the host's back-navigation
 * state so the back action knows this screen came from the specialty list.
 */
package com.brarevan.roblered.controller.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.localOrm.SearchResultObject
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.view.MapsActivity

class SpecialtiesAdapter(
    private val mapActivity: MapsActivity,
    private val items: List<SearchResultObject>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_specialties, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = items[position]
        // For any valid position this condition holds, so the overlay is hidden on every bind,
        // starting with the first row shown.
        if (items.size>=position){
            mapActivity.findViewById<RelativeLayout>(roble.brarevan.com.roblered.R.id.backLoading).visibility = View.GONE
        }
        holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.nameSpecialtie).text = current.description
        holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.cantSpecialties).text = current.cant.toString()
        holder.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconSpecialtie).setImageDrawable(ContextCompat.getDrawable(mapActivity, R.drawable.specialties))
        holder.itemView.setOnClickListener {
            // The Button is never attached to a layout; it only carries the description in its tag
            // because specialtieSpecificAction takes a view.
            val btn = Button(holder.itemView.context)
            btn.tag = current.description
            // A null description throws here, before any navigation state is changed.
            FbManager.logSelectSpecialty(mapActivity, current.description!!)
            // backSpecialties is set before the call so the flag is already in place while
            // specialtieSpecificAction runs; backAction is set afterwards.
            mapActivity.logic.backSpecialties = true
            mapActivity.logic.specialtieSpecificAction(btn)
            mapActivity.backAction = "scrollSpecificOther"
        }
    }
    class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
