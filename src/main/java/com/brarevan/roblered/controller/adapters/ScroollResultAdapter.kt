/*
 * Binds provider search results to list rows showing title, subtitle, formatted distance and a
 * category icon, then turns a tap into either a map info view or a result returned to the search
 * screen. Which host is active is decided by nullness: a non-null mapActivity selects the map
 * flow, otherwise specifigSearch is used. Row icons are mostly copied from the four filter
 * ImageViews passed in, so each row shows whatever drawable those views hold at bind time. Because
 * rows are recycled, every branch sets icon and padding explicitly.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.RobleObjects.ProviderLocationOrm
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.MapLogic
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.view.MapsActivity
import com.brarevan.roblered.view.SpecificSearchActivity

/**
 * Both host references are nullable, but at least one must be non-null for medical rows and taps
 * to work, because the medical branch force-unwraps specifigSearch when mapActivity is null.
 */
class ScroollResultAdapter(
    private val mapActivity: MapsActivity?,
    private val specifigSearch: SpecificSearchActivity?,
    private val hospitalsImage: ImageView,
    private val medicalImage: ImageView,
    private val labsImage: ImageView,
    private val pharamciesImage: ImageView,
    private val moduleList: List<ListProvidersTo>,
    val mapsActivity: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = moduleList.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_provider_list, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = moduleList[position]
        holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.titleMap).text = current.title
        holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.subTitleMap).text = current.subTitle
        // A null distance throws a NullPointerException here and aborts the bind.
        val distance = current.distance!!
        // Distance is in kilometres; values up to 0.99 are shown in metres, e.g. 0.45 becomes
        // "450.00" plus " m", and 2.5 becomes "2.50" plus " km". The "%s %s" pattern with " m"
        // yields two spaces before the unit, and "%.2f" uses the default locale's decimal
        // separator.
        if (distance<=0.99){
            holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.distanceMap).text =
                String.format( "%s %s", String.format("%.2f", distance*1000), " m")
        }else{
            holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.distanceMap).text =
                String.format( "%s %s", String.format("%.2f", distance), " km")
        }

        // Any icon code other than M, L, F or H leaves the recycled row's previous icon and
        // padding in place.
        when(current.icon){
            "M" ->{
                // When the medical filter view is tagged "white", the bundled medicos drawable is
                // loaded from whichever host exists instead of copying the filter view's drawable.
                if (medicalImage.tag == "white") {
                    if (mapActivity != null) {
                        holder.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconMap).setImageDrawable(
                            ContextCompat.getDrawable(
                                mapActivity,
                                R.drawable.medicos
                            )
                        )
                    }else{
                        holder.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconMap).setImageDrawable(
                            ContextCompat.getDrawable(
                                specifigSearch!!,
                                R.drawable.medicos
                            )
                        )
                    }
                } else {
                    holder.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconMap)
                        .setImageDrawable(medicalImage.drawable)
                }
                // Padding is reset to zero because a recycled row may still carry the larger
                // pharmacy padding.
                holder.itemView.setPadding(0,0,0,0)
            }
            "L" ->{
                holder.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconMap).setImageDrawable(labsImage.drawable)
                holder.itemView.setPadding(0,0,0,0)
            }
            "F" ->{
                holder.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconMap).setImageDrawable(pharamciesImage.drawable)
                // Pharmacy rows get extra inset, 27 px on the map host and 47 px on the search
                // host; setPadding takes raw pixels, not dp.
                if (mapActivity != null) {
                    holder.itemView.setPadding(27,27,27,27)
                }else{
                    holder.itemView.setPadding(47,47,47,47)
                }

            }
            "H" ->{
                holder.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconMap).setImageDrawable(hospitalsImage.drawable)
                holder.itemView.setPadding(0,0,0,0)
            }

        }
        holder.itemView.setOnClickListener {
                // Rows without an idProvider ignore taps.
                if (current.idProvider != null) {
                    ProviderLocationOrm()
                    if (mapActivity != null) {
                        MapLogic(mapActivity).showInfo(current, "normal")
                    }else{
                        if (specifigSearch != null) {
                            // The search screen receives idProviderLocation under the key
                            // "idProvider", with the result code from Constants, and finish()
                            // hands it back to the calling activity.
                            val intent = Intent()
                            intent.putExtra("idProvider",current.idProviderLocation)
                            specifigSearch.setResult(Constants.getInstance().resultOKSearch, intent)
                            specifigSearch.finish()
                        }
                    }

                }

        }
    }
    /**
     * The holder keeps no view references, so each bind looks the views up again with
     * findViewById.
     */
    class ViewHolder( view: View): RecyclerView.ViewHolder(view)

}
