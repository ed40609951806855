/*
 * Shows a list of SimpleAuthDetail rows in a RecyclerView. Position 0 is drawn as a header with
 * its title and a fixed download icon. Every later row shows a title, a description, an optional
 * link and an icon loaded through Picasso from the item's icon string. An icon string that cannot
 * be used is recorded as a Crashlytics custom key, and binding goes on.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.R
import com.brarevan.roblered.model.objects.SimpleAuthDetail
import com.squareup.picasso.Picasso

class DetailAuthAdapter(
    val context: Activity,
    private val items: List<SimpleAuthDetail>
) : RecyclerView.Adapter<DetailAuthAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.authorization_item_details, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)
    }

    private fun createItemView(position: Int, convertView: View): View {
        val detail = items[position]
        if (position == 0) {
            // The empty listener only makes the row clickable; a tap does nothing.
            convertView.setOnClickListener { }
            convertView.findViewById<TextView>(R.id.txttittle).text = detail.title
            convertView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_download)
        } else {
            convertView.findViewById<TextView>(R.id.txttittle).text = detail.title
            convertView.findViewById<TextView>(R.id.txtdesc).text = detail.desc

            // A row without a link hides txtstatus and keeps whatever click listener the
            // recycled view already had.
            if (null != detail.link) {
                convertView.findViewById<TextView>(R.id.txtstatus).visibility = View.VISIBLE
                // The link text itself is shown, not a label for it.
                convertView.findViewById<TextView>(R.id.txtstatus).text = detail.link
                convertView.setOnClickListener { }
            } else {
                convertView.findViewById<TextView>(R.id.txtstatus).visibility = View.GONE
            }

            try {
                val picasso = Picasso.get()
                // The icon string is parsed as a drawable resource id; a null or non-numeric icon
                // throws and is caught.
                picasso.load(Integer.parseInt(detail.icon!!))
                    .resize(100, 100).centerCrop()
                    .into(convertView.findViewById<ImageView>(R.id.icon))
            } catch (e: NullPointerException) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                detail.icon?.let { crashlytics.setCustomKey("icon", it) }
            } catch (e: NumberFormatException) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                detail.icon?.let { crashlytics.setCustomKey("icon", it) }
            }
        }

        return convertView
    }
}
