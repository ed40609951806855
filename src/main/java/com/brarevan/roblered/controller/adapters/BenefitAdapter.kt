/*
 * Shows benefit groups, each as a heading over a nested two-column grid of that group's
 * conditions. Every element of the array must be a JSON object with a benefitGroup value and a
 * detail array. That array is handed to a new BenefitDetailsAdapter on each bind.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.roblered.R

import org.json.JSONArray
import org.json.JSONObject

class BenefitAdapter(
    private val objects: JSONArray,
    val contexto: Activity
) : RecyclerView.Adapter<BenefitAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.benefit_item, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount() = objects.length()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)
    }

    private fun createItemView(position: Int, convertView: View): View {
        // The cast throws a ClassCastException if an array element is not a JSON object.
        val jsonObject: JSONObject =objects.get(position) as JSONObject
        val detail = jsonObject.get("benefitGroup").toString()
        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.groupTitle).text = detail
        // Both checks run in order, so a group name containing both phrases ends with an empty
        // title.
        if(detail.contains("Servicios Contratados")){
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.groupTitle).text = "Servicios"
        }
        if(detail.contains("Participación Asegurado")){
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.groupTitle).text = ""
        }
        // getJSONArray throws if detail is missing or is not an array.
        val jsonArray: JSONArray = jsonObject.getJSONArray("detail")
        //aquí se configura lo que se muestra
        val rv =
            GridLayoutManager(contexto, 2)
        // Each bind replaces the nested list's layout manager and adapter, so a recycled row shows
        // only the current group's conditions.
        convertView.findViewById<RecyclerView>(roble.brarevan.com.roblered.R.id.lst_detail_benefits).apply {
            setHasFixedSize(true)
            layoutManager = rv
            adapter = BenefitDetailsAdapter(contexto,jsonArray)
        }

        return convertView
    }

}
