/*
 * Shows a deductible summary from one JSONObject as exactly two rows in a RecyclerView: the
 * reported limit, then the balance. Titles come from FbManager.getRcString, and amounts are
 * formatted to two decimals with a "Q " prefix. The limit is colored with error_color and the
 * balance with Autorized.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.firebase.FbManager
import org.json.JSONObject
import roble.mediprocesos.com.roblered.R

class DeductibleAdapter(private val objects: JSONObject, val contexto: Activity) : RecyclerView.Adapter<DeductibleAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.brarevan.roblered.R.layout.deductible_item, parent, false)
        return DeductibleAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)
    }

    override fun getItemCount(): Int {
        // The count is fixed at two rows whatever the JSON contains.
        return 2
    }

    private fun createItemView(position: Int, convertView: View): View {

        // Throws JSONException when "detail" is missing or is not an array, even though only
        // balance and reportedLimit are shown.
        objects.getJSONArray("detail")


        // Row 0 shows the limit only when "balance" is present. Any other row, or row 0 without
        // "balance", takes the balance branch, and that branch reads "balance" itself.
        if (objects.has("balance") && position == 0) {
            convertView.findViewById<TextView>(R.id.txttittle).text = FbManager.getRcString("deductible_limit")
            convertView.findViewById<TextView>(R.id.txtdesc).text = "Q " + currencyFormat(objects.getString("reportedLimit"))
            convertView.findViewById<TextView>(R.id.txtdesc).setTextColor(ContextCompat.getColor(contexto, com.brarevan.roblered.R.color.error_color))
        } else {
            convertView.findViewById<TextView>(R.id.txttittle).text = FbManager.getRcString("deductible_balance")
            convertView.findViewById<TextView>(R.id.txtdesc).text = "Q " + currencyFormat(objects.getString("balance"))
            convertView.findViewById<TextView>(R.id.txtdesc).setTextColor(ContextCompat.getColor(contexto, com.brarevan.roblered.R.color.Autorized))
        }

        return convertView
    }

    /**
     * Blank or whitespace-only input gives "0.00". Otherwise the text is parsed as a Double and
     * printed with two decimals in the default locale, so "1500" becomes "1500.00", and a
     * non-numeric value throws NumberFormatException.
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
