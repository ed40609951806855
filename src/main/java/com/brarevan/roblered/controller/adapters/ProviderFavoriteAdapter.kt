/*
 * Lists favorite providers on the map screen. Each row shows the provider title and subtitle, a
 * distance written in metres or kilometres, and an icon picked from a one-letter type code.
 * Tapping a row logs an analytics event with the provider id and name, then asks a MapLogic built
 * on the MapsActivity to show that provider's details. The list is read by position only and is
 * not changed by the adapter.
 */
package com.brarevan.roblered.controller.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.MapLogic
import com.brarevan.roblered.view.MapsActivity

class ProviderFavoriteAdapter(
    val context: MapsActivity,
    val favlistMongo: List<ListProvidersTo>
) : RecyclerView.Adapter<ProviderFavoriteAdapter.ViewHolder>() {
    private val owner = context as LifecycleOwner

    /**
     * Holds only the row view; children are looked up on every bind.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.favprovideritem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return favlistMongo.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        Log.v("CAmpi3", "Se ejecutó Adapter " + favlistMongo[position].title)
        (holder.view.findViewById<TextView>(R.id.name_item)).text = favlistMongo[position].title
        (holder.view.findViewById<TextView>(R.id.direccion_item)).text =
            favlistMongo[position].subTitle
        val distance = favlistMongo[position].distance
        val formatDistance: String
        // distance must not be null or the bind throws. Values are treated as kilometres: 0.45
        // becomes 450.00 and is shown in metres, while 1.234 is shown as 1.23 in kilometres. The
        // "%s %s" pattern plus the leading space in the unit gives two spaces before it.
        // String.format uses the default locale, so the decimal separator may be a comma.
        if (distance!! <= 0.99) {
            formatDistance = String.format("%.2f", distance * 1000)

            (holder.view.findViewById<TextView>(R.id.distance_item)).text =
                String.format("%s %s", formatDistance, " m")

        } else {
            // Anything above 0.99, such as 0.995, takes this kilometre branch.
            formatDistance = String.format("%.2f", distance)

            (holder.view.findViewById<TextView>(R.id.distance_item)).text =
                String.format("%s %s", formatDistance, " km")
        }

        // A letter other than these four, or null, sets no image for the row.
        when (favlistMongo[position].icon) {
            "M" -> holder.itemView.findViewById<ImageView>(R.id.img_provider)
                .setImageResource(R.drawable.doctorsorange)

            "F" -> holder.itemView.findViewById<ImageView>(R.id.img_provider)
                .setImageResource(R.drawable.farmaciaorange)

            "L" -> holder.itemView.findViewById<ImageView>(R.id.img_provider)
                .setImageResource(R.drawable.laboratoriosorange)

            "H" -> holder.itemView.findViewById<ImageView>(R.id.img_provider)
                .setImageResource(R.drawable.hospitalorange)
        }

        (holder.view.findViewById<CardView>(R.id.fav_itemProv)).setOnClickListener {
            // The block adds the provider id and name as event parameters before the event is
            // logged.
            FbManager.trackEvent("click_button_ver_proveedore_mejor_calificado", context){
                // A null id or title is sent as an empty string.
                putString("proveedor", favlistMongo[position].idProviderLocation ?: "")
                putString("nombre", favlistMongo[position].title ?: "")
            }
            // The position captured when the row was bound picks the provider whose details are
            // shown.
            MapLogic(context).showInfo(favlistMongo[position], "normal")
        }

    }

}
