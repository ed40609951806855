/*
 * Lists contact entries, each with a title and a value resolved through ParseData's getstringRC.
 * An icon and a tap action are chosen by whether the raw title mentions whatsapp, pbx or email. A
 * tap calls the number, sends an email or opens a WhatsApp link with the resolved value.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.model.objects.ContactParameters
import com.squareup.picasso.Picasso

class ContactAdapter(val context: Activity, val objects:List<ContactParameters>) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profileitem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = objects.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)
    }

    private fun createItemView(position: Int, convertView: View): View {
        val jsonObject = objects[position]
        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text = ParseData().getstringRC(jsonObject.title)
        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtdesc).text = ParseData().getstringRC(jsonObject.value)

        // These icon checks ignore case and run in order, so a title matching more than one
        // keyword shows the icon of the last match.
        if(jsonObject.title.contains("whatsapp",true)) {
            Picasso.get().load(R.drawable.iconcall).resize(100, 100).centerCrop().into(convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.itemicon))
        }

        if(jsonObject.title.contains("pbx",true)) {
            Picasso.get().load(R.drawable.iconcall).resize(100, 100).centerCrop().into(convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.itemicon))
        }

        if(jsonObject.title.contains("email",true)) {
            Picasso.get().load(R.drawable.iconmessage).resize(100, 100).centerCrop().into(convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.itemicon))
        }

        // Unlike the icon checks, these matches are case-sensitive, so only lowercase keywords in
        // the raw title trigger an action. A title with several keywords runs each matching
        // action.
        convertView.setOnClickListener {
            if (jsonObject.title.contains("pbx")) ActivityChange().callPhone(context, ParseData().getstringRC(jsonObject.value))
            if (jsonObject.title.contains("email")) ActivityChange().sendEmail(context, ParseData().getstringRC(jsonObject.value))
          if (jsonObject.title.contains("whatsapp")) {
                val url = "https://wa.me/" + ParseData().getstringRC(jsonObject.value) + "?text="
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                // ACTION_VIEW hands the link to whichever app handles it; startActivity throws if
                // no app can handle it.
                context.startActivity(intent)
            }
        }
        return convertView
    }

}
