/*
 * Lists benefit conditions from a JSON array, each row showing a condition, its value and optional
 * notes. Tapping a row logs an analytics event named after the row's title and then opens a detail
 * dialog with that row's JSON object. The array elements must be JSON objects that have
 * benefitCondition and conditionValue.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.GlobalDialog

import org.json.JSONArray
import org.json.JSONObject

class BenefitDetailsAdapter(val context: Activity, private val objects: JSONArray) :
    RecyclerView.Adapter<BenefitDetailsAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_benefits_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)
    }

    override fun getItemCount() = objects.length()

    private fun createItemView(position: Int, convertView: View): View {
        val jsonObject: JSONObject =objects.get(position) as JSONObject

        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text = jsonObject.get("benefitCondition").toString()
        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtdetail).text = jsonObject.get("conditionValue").toString()

        // Notes are made visible when present and hidden otherwise, so a recycled row does
        // not keep the previous item's notes when this item has none.
        if(jsonObject.has("conditionNotes")){
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtnotes).text=jsonObject.get("conditionNotes").toString()
            // Only the unaccented spelling is rewritten, so "conyuge" becomes "cónyuge" and text
            // that already has the accent is left alone.
            if(jsonObject.get("conditionNotes").toString().contains("conyuge")){
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtnotes).text=jsonObject.get("conditionNotes").toString().replace("conyuge","cónyuge")
            }
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtnotes).visibility = View.VISIBLE
        } else {
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtnotes).visibility = View.GONE
        }

        // The listener is set again on each bind and captures this item's object, so a recycled
        // row opens the dialog for its current item.
        convertView.setOnClickListener{
            // The event parameter reads the title text from the view at click time, which is the
            // benefitCondition set in this bind.
            FbManager.trackEvent("click_button_ver_beneficio",context, {
                putString(
                    "beneficio",
                    convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text.toString()
                )
            })
            GlobalDialog(context).detailBenefits(context,jsonObject) }

        return convertView
    }

}
