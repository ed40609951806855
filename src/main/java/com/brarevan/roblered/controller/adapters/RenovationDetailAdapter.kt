/*
 * Backs a list view with rows built from key/value JSON objects. A row whose value is empty
 * becomes a section header that shows only the key. Other rows show the key and value, plus an
 * observation line when one is given.
 */
package com.brarevan.roblered.controller.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.brarevan.roblered.R

import org.json.JSONArray
import org.json.JSONObject

class RenovationDetailAdapter(val objects: JSONArray, val activity: FragmentActivity?): BaseAdapter() {

    override fun getView(posicion: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.renovation_item, parent, false)

        val item = objects.getJSONObject(posicion)

        // getString throws JSONException if value or key is absent, and an empty value is what
        // marks a header row.
        if(item.getString("value").equals("")){
            view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtHeader).setText(item.getString("key"))
            view.findViewById<LinearLayout>(roble.brarevan.com.roblered.R.id.layoutdetail).visibility = View.GONE
        }else{
            view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtKey).setText(item.getString("key"))
            view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtValue).setText(item.getString("value"))

            // The observation line is shown only when the key exists and its text is non-empty;
            // otherwise it keeps the visibility set in the layout.
            if(item.has("observations")){
                val observation = item.getString("observations")

                if(observation.length>0){
                    view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtobservation).visibility = View.VISIBLE
                    view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtobservation).setText("Observación: "+item.getString("observations"))
                }
            }
        }

        return view
    }

    override fun getItem(posicion: Int): JSONObject {
        return objects.getJSONObject(posicion)
    }

    override fun getCount(): Int {
        return objects.length()
    }

    /**
     * Ids are just positions, so they stay stable only while the array keeps its order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
