/*
 * Lists each question with its average answer score, shown both as a number with two decimals and
 * as five stars that may include a partial star. onBindViewHolder reads promedioRespuestas for the
 * text and passes the same value to actualizarEstrellas. That method fills whole stars for the
 * integer part and picks a partial image for the fraction.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.roblered.R

import org.json.JSONArray

class RatingDetailAdapter(val context: Context, val questionInfo: JSONArray): RecyclerView.Adapter<RatingDetailAdapter.ViewHolder>() {

    class ViewHolder(val view: View): RecyclerView.ViewHolder(view){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingDetailAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rating_item_detail, parent, false)
        return RatingDetailAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return  questionInfo.length()
    }

    override fun onBindViewHolder(helper: RatingDetailAdapter.ViewHolder, position: Int) {
        Log.d("a","Rating")
        helper.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.question_text).text = questionInfo.getJSONObject(position).getString("question")
        val infoProm = helper.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.info_prom)
        // Formatted with the device's default locale, so the decimal separator may be a comma. For
        // example, 3.456 shows as 3.46.
        infoProm.text = String.format("%.2f",questionInfo.getJSONObject(position).getDouble("promedioRespuestas"))

        actualizarEstrellas(helper,questionInfo.getJSONObject(position).getDouble("promedioRespuestas"))

    }

    /**
     * Looks up the five star views on every call and sets each image directly. A value above 5
     * fills all five stars and its fraction is never used.
     */
    fun actualizarEstrellas(helper: RatingDetailAdapter.ViewHolder, valor: Double) {
        val estrella1 = helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star_1)
        val estrella2 = helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star_2)
        val estrella3 = helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star_3)
        val estrella4 = helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star_4)
        val estrella5 = helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star_5)

        val estrellas = arrayOf(estrella1, estrella2, estrella3, estrella4, estrella5)

        // Parte entera del valor
        val parteEntera = valor.toInt()

        // Parte decimal del valor
        val parteDecimal = valor - parteEntera

        // For 3.5, indices 0–2 get star, index 3 equals parteEntera with fraction 0.5 and gets
        // star_50, and index 4 is gray. For 4.2, index 4 gets star_40.
        for (i in estrellas.indices) {
            if (i < parteEntera) {
                estrellas[i].setImageResource(R.drawable.star)
            } else {
                val estrella = estrellas[i]
                when {
                    i == parteEntera -> {
                        when {
                            // A fraction of 0 falls to else, showing a gray star.
                            parteDecimal > 0.0 && parteDecimal < 0.4 -> estrella.setImageResource(R.drawable.star_40)
                            parteDecimal >= 0.4 && parteDecimal < 0.6 -> estrella.setImageResource(R.drawable.star_50)
                            parteDecimal >= 0.6 && parteDecimal < 1.0 -> estrella.setImageResource(R.drawable.stat_70)
                            else -> estrella.setImageResource(R.drawable.stargray)
                        }
                    }
                    else -> estrella.setImageResource(R.drawable.stargray)
                }
            }
        }
    }


}
