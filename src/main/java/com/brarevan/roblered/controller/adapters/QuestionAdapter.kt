/*
 * Shows one row per question with five tappable stars and gathers the ratings into a shared
 * response list. Each bind reuses or creates the JSONObject kept for that position in responses.
 * It copies the question's fields into it, repaints the saved star count and wires click listeners
 * that write into that same object. The object is added to Constants.instance.listResponseQuestion
 * only on the first bind of its position, so later taps show through the list without being added
 * again.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.Constants

import org.json.JSONArray
import org.json.JSONObject

class QuestionAdapter(val questonaryList: JSONArray, val context: Context):RecyclerView.Adapter<QuestionAdapter.ViewHolder>() {

    /**
     * Keyed by adapter position, and each value is the same object placed in the shared list, so
     * positions must follow the order of questonaryList.
     */
    private val responses = HashMap<Int, JSONObject>()

    class ViewHolder(val view: View): RecyclerView.ViewHolder(view){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stars, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return questonaryList.length()
    }

    override fun onBindViewHolder(helper: QuestionAdapter.ViewHolder, position: Int) {

        // The getString and getInt calls below throw JSONException if this item lacks a key such
        // as idQuestionProv.
        val jsonObject = questonaryList.getJSONObject(position)

        helper.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.pregunta).text = jsonObject.getString("qustion")
        // Restored below from the row's stored response, so a rebind keeps the rating tapped earlier.
        var starSelect = 0

        val views = arrayOf(helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star1),
            helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star2),
            helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star3),
            helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star4),
            helper.itemView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.star5)
        )

        // Objeto JSON
        val myJson = responses[position] ?: JSONObject()
        starSelect = myJson.optInt("starSelect", 0)
        // Paints the first starSelect stars yellow and the rest gray. For example, a stored 2
        // gives stars 1–2 yellow and 3–5 gray, and no stored value gives all gray.
        for (i in views.indices){
            if (i < starSelect) {
                Glide.with(context).load(R.drawable.star).into(views[i])
            }else{
                Glide.with(context).load(R.drawable.stargray).into(views[i])
            }
        }
        // These are put again on every bind, but put replaces existing keys, so the stored object
        // never gains duplicates.
        myJson.put("idQuestionProv", jsonObject.getInt("idQuestionProv"))
        myJson.put("qustion", jsonObject.getString("qustion"))
        myJson.put("weight", jsonObject.getInt("weight"))
        myJson.put("star", jsonObject.getInt("star"))
        myJson.put("optional", jsonObject.getInt("optional"))



        for (i in 0 until views.size){
            val imageView = views[i]
            // Tapping star index i stores i + 1. For example, the third star (i = 2) saves
            // starSelect 3 and repaints indices 0–2 yellow and 3–4 gray.
            imageView.setOnClickListener {
                starSelect = i + 1
                myJson.put("starSelect",starSelect)
                for (i in views.indices){
                    if (i == starSelect -1){
                        Glide.with(context).load(R.drawable.star).into(views[i])
                    }else if (i < starSelect) {
                        Glide.with(context).load(R.drawable.star).into(views[i])
                    }else{
                        Glide.with(context).load(R.drawable.stargray).into(views[i])
                    }
                }
            }
        }

        // Appended only on the first bind of each position; later binds reuse the same object.
        if (responses[position] == null) {
            responses[position] = myJson
            Constants.instance.listResponseQuestion.put(myJson)
        }
    }
}
