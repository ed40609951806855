/*
 * Renders info-window rows with an icon, value and title, and dispatches taps by the row's action
 * code. Codes "1", "2" and "6" dial the row's value as a phone number, and "navigate" starts
 * navigation to the row's coordinates. "providercost" removes the row from the shared
 * Constants.resultWindow list and starts a provider cost download; other codes do nothing.
 */
package com.brarevan.roblered.controller.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.ImageController
import com.brarevan.roblered.model.objects.WindowTo
import com.brarevan.roblered.view.MapsActivity

class WindowInfoAdapter(
    private val mapActivity: MapsActivity,
    private val items: List<WindowTo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size
    /**
     * One ImageController is shared by all rows of this adapter.
     */
    private val imageController = ImageController()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_info_window, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current = items[position]
        // A null icon throws here and aborts the bind.
        imageController.loadImageLocale(holder.itemView.findViewById(roble.brarevan.com.roblered.R.id.iconInfo), current.icon!!)
        holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.textInfo).text = current.value
        holder.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.titleInfo).text = current.title
        holder.itemView.setOnClickListener {
            when(current.action){
                "1","2","6"->{
                    // call phone
                    ActivityChange().callPhone(mapActivity, current.value!!)
                }
                "navigate" ->{
                    mapActivity.logic.selectNavigation(current.latitude, current.longitude)
                }
                "providercost" ->{
                    if (current.provider != null){
                        // The entry is removed from the shared resultWindow list before the
                        // download starts; this adapter is not notified, so the visible row stays
                        // until the list is rebound.
                        Constants.getInstance().resultWindow.remove(current)
                        // providerTo is force-unwrapped separately from the provider check above
                        // and must be non-null here.
                        mapActivity.logic.downloadProviderCost(current.providerTo!!)
                    }

                }
            }

        }
    }
    class ViewHolder( view: View): RecyclerView.ViewHolder(view)

}
