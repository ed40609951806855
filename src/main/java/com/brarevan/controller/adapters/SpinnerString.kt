/*
 * Adapts a JSONArray of objects to a spinner: each position maps to one JSON object, and its
 * authorizationStatusDescription text fills an inflated row, with the dropdown reusing the same
 * row logic.
 */
package com.brarevan.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.brarevan.roblered.R

import org.json.JSONArray
import org.json.JSONObject

class SpinnerString(
    val context: Context,
    private val listItem: JSONArray
) : BaseAdapter() {

    override fun getCount(): Int = listItem.length()

    /**
     * Throws JSONException if the element at that position is not a JSON object.
     */
    override fun getItem(position: Int): Any =
        listItem.getJSONObject(position)

    override fun getItemId(position: Int): Long =
        position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when given one, otherwise inflates a new row without attaching it
        // to parent.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.view_dropdown_spiner, parent, false)

        val item: JSONObject = listItem.getJSONObject(position)
        // Shows the fixed fallback text when the object lacks that key.
        view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txt_type).text =
            item.optString("authorizationStatusDescription", "Sin descripción")

        return view
    }

    // Misma vista en el menú desplegable
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getView(position, convertView, parent)
}
