/*
 * Fills a RecyclerView inside a dialog with country entries written as a code, a dash and then a
 * label, and shows a flag for known codes. Tapping an entry writes its code into one input field
 * and the whole entry into another. It then closes the dialog it was given and puts focus on the
 * code field.
 */
package com.brarevan.dialogmanager

import com.brarevan.roblered.R

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList

class CountryAdapter(
        private val context: Activity,
        private val objects: ArrayList<String>,
        private val editCardnumber: TextInputLayout,
        private val countryText: TextInputLayout,
        private val dialog: AlertDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = this.objects.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.country_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val country = objects[position]
        val item = holder.itemView.findViewById(R.id.titulo) as TextView
        item.text = country

        val card_country = holder.itemView.findViewById(R.id.card_country) as CardView
        // The full entry is stored as the card's tag, so the click listener reads the value of the
        // card that was tapped rather than a captured position.
        card_country.tag = country

        // Only the trimmed part before the first dash is matched, so "503 - name" gives "503".
        // Codes other than the four listed set no image.
        when (country.split("-")[0].trim()) {
            "502" -> (holder.itemView.findViewById(R.id.Country_img) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.gt))
            "503" -> (holder.itemView.findViewById(R.id.Country_img) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_salvador))
            "504" -> (holder.itemView.findViewById(R.id.Country_img) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_honduras))
            "506" -> (holder.itemView.findViewById(R.id.Country_img) as ImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_costa_rica))
        }

        card_country.setOnClickListener(View.OnClickListener { view ->

            val code = view.tag.toString().split("-")[0].trim()
            editCardnumber.editText?.setText(code)
            countryText.editText?.setText(view.tag.toString())
            dialog.dismiss()
            editCardnumber.requestFocus()

            // The cursor goes to the end of the code, e.g. code "506" gives 3, so typing continues
            // after it.
            val position_cursor = code.length
            editCardnumber.editText?.setSelection(position_cursor)
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
