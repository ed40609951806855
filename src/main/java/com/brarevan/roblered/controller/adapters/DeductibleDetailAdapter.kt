/*
 * Lists deductible detail entries from a JSONArray, one RecyclerView row per element, using the
 * deductible_item layout. Each row shows the element's description, date and total, with the total
 * formatted the same way as DeductibleAdapter's amounts.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import roble.mediprocesos.com.roblered.R

class DeductibleDetailAdapter(private val objects: JSONArray, val contexto: Activity) : RecyclerView.Adapter<DeductibleDetailAdapter.ViewHolder>() {
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.brarevan.roblered.R.layout.deductible_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return objects.length()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)
    }

    private fun createItemView(position: Int, convertView: View): View {

        // Each element must be a JSONObject with description, date and total; otherwise the cast
        // or getString throws.
        objects.get(position).let {
            it as JSONObject
            val text = "item $position"
            convertView.findViewById<TextView>(R.id.txttittle).text = it.getString("description")
            convertView.findViewById<TextView>(R.id.txtdate).text = it.getString("date")
            convertView.findViewById<TextView>(R.id.txtPrice).text = "Q " + currencyFormat(it.getString("total"))
            // This is set on every bind, so a recycled row always shows the price.
            convertView.findViewById<TextView>(R.id.txtPrice).visibility = View.VISIBLE
        }
        return convertView
    }

    /**
     * Blank input gives "0.00" and anything else is parsed as a Double, so "75.5" becomes "75.50"
     * with the default locale's decimal separator.
     */
    private fun currencyFormat(amount: String): String {
        var myAmount: String
        myAmount = if (amount.trim().toString() == "" || amount == null) {
            "0.00"
        } else {
            java.lang.String.format("%.2f", amount.toDouble())
        }
        return myAmount
    }
}
