/*
 * Shows copayment entries from a JSON array, one row per object. Each row displays the "type" text
 * as its title and the "description" text as its amount. The array is fixed at construction,
 * because the adapter has no update method.
 */
package com.brarevan.roblered.provider.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.roblered.R

import org.json.JSONArray

class ParticipationAdapter(val copagos: JSONArray) : RecyclerView.Adapter<ParticipationAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_copayTitle: TextView = itemView.findViewById(R.id.tv_copayTitle)
        var tv_amount: TextView = itemView.findViewById(R.id.tv_amount)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder{
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_copago, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position n reads object n of the array directly, so rows follow the array's order.
        val getCopago = copagos.getJSONObject(position)

        holder.tv_copayTitle.text = getCopago.getString("type")
        holder.tv_amount.text = getCopago.getString("description")

    }

    /**
     * The row count is the array length, so an empty array shows no rows.
     */
    override fun getItemCount(): Int = copagos.length()
}
