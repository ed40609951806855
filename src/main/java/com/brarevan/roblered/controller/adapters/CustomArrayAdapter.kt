/*
 * Feeds Country items to an ArrayAdapter and builds a custom drop-down row for each country, with
 * its name and, for one country code, a flag image. The closed view uses ArrayAdapter's default
 * behaviour, which puts each item's toString into R.id.titulo of mResource.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.R
import com.brarevan.roblered.model.objects.Country
import com.squareup.picasso.Picasso

class CustomArrayAdapter(mContext: Activity, mResource: Int, objects: List<Country>) : ArrayAdapter<Country>(mContext, mResource, R.id.titulo, objects) {
    private val items: List<Country>
    val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private val mResource: Int
    private val mContext: Activity = mContext

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The superclass view is built and then discarded, and a new row is inflated on every
        // call, so convertView is never reused.
        super.getDropDownView(position, convertView, parent)
        return createItemView(position, convertView, parent!!)
    }

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View = mInflater.inflate(mResource, parent, false)
        // A NullPointerException from the lookups or the item stops the filling, and the partly
        // filled row is still returned.
        try {
            val CountryImg = itemView.findViewById(R.id.Country_img) as ImageView
            val data_tv = itemView.findViewById(R.id.titulo) as TextView
            val item = items[position]
            // The row's tag is the country code as text.
            itemView.tag = item.code.toString()

            if (item.code != null) {
                // Only code 502 loads an image, resized to 30 by 30 pixels and center-cropped.
                // Other codes leave Country_img as it was inflated.
                when (item.code) {
                    502 -> Picasso.get().load(R.drawable.gt).resize(30, 30).centerCrop().into(CountryImg)
                }
            }

            data_tv.text = item.name
        } catch (e: NullPointerException) {
        }
        return itemView
    }

    internal class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    init {
        this.mResource = mResource
        items = objects
    }
}
