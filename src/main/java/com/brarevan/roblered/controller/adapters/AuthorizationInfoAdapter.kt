/*
 * Fills a list of label and value rows from one authorization JSON object, where the adapter's
 * string list supplies the keys to show and their order. For each bound row, the key at that
 * position is looked up in the object to get the value text, and a fixed set of known keys gets a
 * title from FbManager.getRcString. The status row also has its value colored by the status code
 * passed in. Every bind also sets numAuth on the Constants instance to "0".
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.Constants
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R

import java.util.ArrayList

import org.json.JSONObject

/**
 * The objects list holds keys into jsonObject, and status is a code matched only when the status
 * key is bound.
 */
class AuthorizationInfoAdapter(
    private val objects: ArrayList<String>,
    private val context: Context,
    private val jsonObject: JSONObject,
    private val status: String?
) : RecyclerView.Adapter<AuthorizationInfoAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.detail_benefit_item, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount() = objects.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)
    }

    /**
     * Works on the recycled view in place and returns it unchanged; the caller ignores the
     * returned value.
     */
    private fun createItemView(position: Int, convertView: View): View {
        // This runs on every bind, so numAuth is "0" after any row is shown, whatever it held
        // before.
        Constants.getInstance().numAuth = "0"
        // getString throws a JSONException if the key is missing from the object, so every key in
        // objects must exist in jsonObject.
        var str: String = jsonObject.getString(objects[position])
        // A key not listed here keeps whatever title text the row view already had, but still gets
        // its value written below.
        when (objects[position]) {
            "receptionDate" -> {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text =
                    FbManager.getRcString("global_reception_date")
            }

            "sentDateTime" -> {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text =
                    FbManager.getRcString("global_sent_date")
            }
            "finished" -> {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text =
                    FbManager.getRcString("global_finished")
            }
            "policyHolderCompleteName" -> {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text =
                    FbManager.getRcString("global_name_insure")
            }
            "authorizationCompleteNumber" -> {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text =
                    FbManager.getRcString("global_no_request")
            }
            "policyHolderCompleteCardNumber" -> {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text =
                    FbManager.getRcString("global_card_number_label")
            }
            "mailRecipient" -> {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text =
                    FbManager.getRcString("global_email_address")
                str = str.replace(";", "\n")
            }
            "authorizationStatusDescription" -> {
                // Only EP, AU and DE change the color; any other status, or null, leaves the
                // value's text color as it was.
                when (status) {
                    "EP" -> {
                        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtdetail)
                            .setTextColor(ContextCompat.getColor(context, android.R.color.holo_orange_light))
                    }
                    "AU" -> {
                        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtdetail)
                            .setTextColor(ContextCompat.getColor(context, android.R.color.holo_green_light))
                    }
                    "DE" -> {
                        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtdetail)
                            .setTextColor(ContextCompat.getColor(context, R.color.Denied))
                    }
                }
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text =
                    FbManager.getRcString("global_status")
            }
            "dueDate" -> {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).text =
                    FbManager.getRcString("global_due_date")
            }
        }
        // This runs after the when, so every row gets its value text, including the mail value
        // with its line breaks.
        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtdetail).text = str
        return convertView
    }
}
