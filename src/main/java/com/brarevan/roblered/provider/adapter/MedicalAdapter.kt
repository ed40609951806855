/*
 * Lists medical providers from a JSON array, showing each one's name, clinic address and distance
 * text. Tapping a row's inner layout hands the raw JSONObject to the caller's callback and then
 * logs the selected name. updateData swaps in a whole new array and redraws every row.
 */
package com.brarevan.roblered.provider.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.provider.AppLoger
import com.brarevan.roblered.R

import org.json.JSONArray
import org.json.JSONObject

/**
 * This array is public and mutable. getItemCount and onBindViewHolder always read whichever array
 * is current.
 */
class MedicalAdapter(
    var medical: JSONArray,
    private val onProveedorClick: (JSONObject) -> Unit
) :
    RecyclerView.Adapter<MedicalAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var providerName: TextView
        var providerDescription: TextView
        var distance: TextView
        var ll_provider: LinearLayout

        init {
            providerName = view.findViewById<TextView>(R.id.medicalName)
            providerDescription = view.findViewById<TextView>(R.id.medicalAddress)
            distance = view.findViewById<TextView>(R.id.medicaldistance)
            ll_provider = view.findViewById<LinearLayout>(R.id.ll_medical)

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.medical_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = medical.getJSONObject(position)

        holder.providerName.text = item.optString("nombreCompleto")
        holder.providerDescription.text = item.optString("direccionClinica1")
        // Unlike the other two fields, distance uses getString, so every entry needs a "distancia"
        // key.
        holder.distance.text = item.getString("distancia")

        // The click target is the inner LinearLayout, not the whole row view. The callback runs
        // before the log line.
        holder.ll_provider.setOnClickListener {
            onProveedorClick(item)
            AppLoger.logGeneral("Se seleccionó ${item.getString("nombreCompleto")}")
        }
    }

    fun updateData(newArray: JSONArray) {
        this.medical = newArray
        // Without a diff, the full-set notification is what makes RecyclerView rebind all rows
        // against the new array.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return medical.length()
    }
}
