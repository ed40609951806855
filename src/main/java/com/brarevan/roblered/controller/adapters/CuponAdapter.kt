/*
 * Shows a list of coupons as cards in a RecyclerView and opens CouponActivity for the tapped
 * coupon. onBindViewHolder fills each card from the CuponItem at its position, picks a color and
 * which extra fields show from the validez text, and attaches a click listener. The list and
 * context given to the constructor are read directly, so changes to that ArrayList are seen on the
 * next bind.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.model.objects.CuponItem
import com.brarevan.roblered.view.CouponActivity
import roble.mediprocesos.com.roblered.R

class CuponAdapter(context: Context, lista: ArrayList<CuponItem>) :
    RecyclerView.Adapter<CuponAdapter.ViewHolder>() {
    val con: Context? = context
    val list: ArrayList<CuponItem> = lista

    /**
     * Holds no view references, so every bind looks its TextViews up again with findViewById.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.brarevan.roblered.R.layout.card_cupon, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.txt_titleCupon).text =
            list[position].title
        holder.itemView.findViewById<TextView>(R.id.txt_fechaValidez).text =
            list[position].fecha_valida
        holder.itemView.findViewById<TextView>(R.id.txt_validez).text = list[position].validez
        // The validate prompt text comes from FbManager.getRcString with a fixed key, so it is the
        // same on every card.
        holder.itemView.findViewById<TextView>(R.id.txtValidate).text = FbManager.getRcString("text_cuponvalidate_global_stg")
        // Only these two exact strings change color and visibility. Both branches set every
        // toggled view because cards are recycled and would otherwise keep the previous coupon's
        // state.
        when (list[position].validez) {
            "Cupón utilizado" -> {
                // A used coupon is shown in red with who used it and when, and the validate prompt
                // is removed from the layout.
                holder.itemView.findViewById<TextView>(R.id.txt_validez)
                    .setTextColor(Color.RED)
                holder.itemView.findViewById<TextView>(R.id.txtName).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.txtDate).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.txtName).text = list[position].name
                holder.itemView.findViewById<TextView>(R.id.txtDate).text = list[position].date
                holder.itemView.findViewById<TextView>(R.id.txtValidate).visibility =
                    View.GONE
            }
            "Cupón disponible" -> {
                holder.itemView.findViewById<TextView>(R.id.txt_validez)
                    .setTextColor(Color.rgb(60, 179, 113))
                // An available coupon shows the validate prompt and hides txtName and txtDate.
                holder.itemView.findViewById<TextView>(R.id.txtValidate).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.txtName).visibility =
                    View.GONE
                holder.itemView.findViewById<TextView>(R.id.txtDate).visibility =
                    View.GONE
            }
        }
        // The listener captures position at bind time, so it reads the coupon that was at that
        // index when the card was bound.
        holder.itemView.setOnClickListener(View.OnClickListener {
            val intent = Intent(con, CouponActivity::class.java)
            // The extras passed to CouponActivity are type 2 plus the coupon's url and token.
            intent.putExtra("type", 2)
            intent.putExtra("url", list[position].url)
            intent.putExtra("token", list[position].token)
            con!!.startActivity(intent)
        })
    }

    override fun getItemCount(): Int {
        return list.count()
    }
}
