/*
 * Shows payment records from a JSONArray, one row per object. Date, amount and invoice id are
 * filled in with labels from remote config only when the payment's year and month are not after
 * the current ones; otherwise the row is blanked and its separator hidden. When the last row is
 * bound, the host activity's loading overlay is hidden, so with an empty array this adapter never
 * hides it.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

import org.json.JSONArray
import org.json.JSONObject

/**
 * objects is read by index on each bind, so it must not shrink while the list is shown.
 */
class StatusAdapter(
    private val contexto: Activity,
    val objects: JSONArray
) : RecyclerView.Adapter<StatusAdapter.ViewHolder>() {


    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.status_item, parent, false)
        )
        return viewHolder
    }

    override fun getItemCount() = objects.length()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)

    }
    /**
     * The returned view is ignored by onBindViewHolder; only the side effects on convertView
     * matter.
     */
    private fun createItemView(position: Int, convertView: View): View {


        convertView.setOnClickListener {


        }
        var item: JSONObject = objects.getJSONObject(position)
        // Set the payment information of the item
        if(evaluateMonth(item.get("paymentDate").toString())){
            // Each text is a remote-config label plus a space plus the JSON value, e.g. the
            // "title_payment_amount" label, then currency, then totalAmount, each separated by
            // single spaces.
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtPaymentDate).setText(
                FbManager.getRcString(
                    "title_paymentDate"
                ) +" "+item.get("paymentDate"))
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtTotalAmount).setText(
                FbManager.getRcString(
                    "title_payment_amount"
                ) + " " + item.get("currency")+" " + item.get("totalAmount"))
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtFactID).setText(
                FbManager.getRcString(
                    "title_payment_id"
                ) +" "+item.get("factID"))
            convertView.findViewById<View>(roble.brarevan.com.roblered.R.id.separator).visibility = View.VISIBLE
        } else {
            // Rows that fail the month check are blanked explicitly because recycled holders keep
            // the previous row's texts.
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtPaymentDate).setText("")
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtTotalAmount).setText("")
            convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtFactID).setText("")
            convertView.findViewById<View>(roble.brarevan.com.roblered.R.id.separator).visibility = View.GONE
        }

        // RecyclerView binds rows as they come into view, so the overlay is hidden only once the
        // final row has been bound.
        if (position >= getItemCount()-1){
            contexto.findViewById<RelativeLayout>(roble.brarevan.com.roblered.R.id.backLoading).visibility = View.GONE
        }
        return convertView
    }

    /**
     * Evaluate the date provided by parameter.
     * @param fechaIngreso date in dd/MM/yyyy format
     */
    fun evaluateMonth(fechaIngreso: String): Boolean {
        // Check whether the month of the date is not after the current month
        val formato = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        // Year and month are compared together, so any payment up to the current month is accepted.
        val fechaActual = LocalDate.now()
        val mes = fechaActual.monthValue
        // A date in any other pattern, such as year-first ISO, makes parse throw
        // DateTimeParseException, which escapes through onBindViewHolder.
        val fecha: LocalDate = LocalDate.parse(fechaIngreso, formato)
        val monthInicial = fecha.monthValue
        // Only year and month count: any day in the current month passes, any earlier month or
        // year passes, and the next month fails. LocalDate.now uses the system default time zone.
        return if (!YearMonth.from(fecha).isAfter(YearMonth.from(fechaActual))){
            true
        }else{
            false
        }

    }
}
