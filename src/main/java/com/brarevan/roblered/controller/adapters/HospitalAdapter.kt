/*
 * Shows a list of providers from a JSONArray, one row per JSON object with its name and full
 * address, and passes a tapped row to a registered listener. The two-argument constructor supplies
 * the data and the context. setOnItemSelectedListener must be called before any row is tapped,
 * because the click handler dereferences the listener with !!.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.example.provider.AppLoger
import com.brarevan.roblered.R

import org.json.JSONArray
import org.json.JSONObject

/**
 * Adaptador de la lista de unidades prestadora del servicio
 *
 * @param mitems: listado de prestadores
 * @param context: contexto de la aplicación
 */
class HospitalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each element is read as a JSONObject with the keys nombreProveedor, direccionCompleta and
     * codigoProveedor. getString throws a JSONException when a key is missing.
     */
    lateinit var items: JSONArray
    lateinit var mcontext: Context

    /**
     * Leaves items and mcontext unset, so both must be assigned before the adapter is attached.
     * getItemCount reads items.
     */
    constructor()

    constructor(mitems: JSONArray, context: Context) {

        items = mitems

        mcontext = context
    }

    interface OnItemSelectedListener {
        /**
         * Receives the provider's name first and its code second. For example, a row with
         * nombreProveedor "A" and codigoProveedor "7" gives ("A", "7").
         */
        fun onItemSelected(selectedText: String, codeSelected: String)
    }

    private var listener: OnItemSelectedListener? = null

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.length()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): HospitalAdapter.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.hospital_item, parent, false)
        return ViewHolder(v)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         *  @param holder la instancia del viewHolder
         * * */
        val item: JSONObject = items.getJSONObject(position)
        AppLoger.state("EgresosHospitalarios", "cantidad " + item.getString("nombreProveedor"))
        holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.titleHosp).text = item.getString("nombreProveedor")
        holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.direccionHosp).text = item.getString("direccionCompleta")
        holder.itemView.setPadding(0, 0, 0, 0)
        AppLoger.state("EgresosHospitalarios", item.toString())
        // The handler captures this row's JSONObject, shows its name in a short Toast and forwards
        // its name and code to the listener.
        holder.itemView.setOnClickListener {
            if (item.getString("codigoProveedor") != null) {
                Toast.makeText(mcontext, item.getString("nombreProveedor"), Toast.LENGTH_SHORT)
                    .show()
                Log.d("EgresosAdapter", item.getString("codigoProveedor").toString())
                var selectedText: String = item.getString("nombreProveedor")
                listener!!.onItemSelected(selectedText, item.getString("codigoProveedor").toString())
            }
        }

    }


    /**
     * viewHolder para el adaptator
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)


}
