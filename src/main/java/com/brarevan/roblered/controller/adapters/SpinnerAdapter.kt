/*
 * Supplies dropdown views for a list of policyholder JSON objects. Each view shows the holder's
 * name and is tagged with card number and name joined by "#".
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.brarevan.roblered.R

import org.json.JSONObject

class SpinnerAdapter(
    val context: Context,
    var listItem: ArrayList<JSONObject>
) : BaseAdapter() {
    override fun getItem(position: Int): Any? {
       return listItem[position]
    }

    override fun getCount(): Int {
        return listItem.size
    }

    /**
     * A new view is inflated on every call and convertView is never reused; a null parent throws
     * on the !!, and a missing key makes getString throw a JSONException.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(parent!!.context)
        val view = inflater.inflate(R.layout.view_drop_down, parent, false)
        // For card number "0001" and name "A B" the tag is "0001#A B", so a reader splitting on
        // "#" gets the card number first.
        view.tag = listItem[position].getString("policyHolderCompleteCardNumber")+"#"+listItem[position].getString("policyHolderCompleteName")
        view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txt_label_spinner).text =  listItem[position].getString("policyHolderCompleteName")
        return view
    }

    /**
     * The item id is the position itself, so ids are not stable if listItem is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
