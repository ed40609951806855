/*
 * Lists questionnaires by title and opens QuestionActivity for the one whose card is tapped. The
 * intent carries the questions array as a string, the token from
 * Constants.instance.tokenQuestionary and the provider name given to the constructor. The same tap
 * also copies four title fields into the shared Constants.instance.titlejsonObject, overwriting
 * those keys from any earlier tap.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.view.QuestionActivity

import org.json.JSONArray
import org.json.JSONObject

class QuestonaryAdapter(val questonaryList: JSONArray, val context: Context,val provName:String):
    RecyclerView.Adapter<MNotificationAdapter.ViewHolder>() {

    class ViewHolder(val view: View): RecyclerView.ViewHolder(view){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MNotificationAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_service, parent, false)
        return MNotificationAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return questonaryList.length()
    }

    override fun onBindViewHolder(helper: MNotificationAdapter.ViewHolder, position: Int) {
        // Each item must hold a title object with description, stateType, idTypeQuestionary and
        // type, plus a questions array. The getJSONObject, getInt and getJSONArray calls throw
        // JSONException if any of these is missing.
        val jsonObject: JSONObject = questonaryList.getJSONObject(position)
        helper.itemView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.name_consult).text = jsonObject.getJSONObject("title").get("description").toString()
        helper.itemView.findViewById<CardView>(roble.brarevan.com.roblered.R.id.consulta).setOnClickListener {
            val intent = Intent(context,QuestionActivity::class.java)
            // Sent as text through toString, since Intent extras cannot hold a JSONArray directly.
            intent.putExtra("questionArray", jsonObject.getJSONArray("questions").toString())
            intent.putExtra("token", Constants.instance.tokenQuestionary)
            intent.putExtra("name",provName)
            context.startActivity(intent)

            // put replaces existing keys, so the shared object holds the title of the most
            // recently tapped questionnaire.
            Constants.instance.titlejsonObject.put("stateType", jsonObject.getJSONObject("title").getInt("stateType"))
            Constants.instance.titlejsonObject.put("idTypeQuestionary", jsonObject.getJSONObject("title").getInt("idTypeQuestionary"))
            Constants.instance.titlejsonObject.put("type", jsonObject.getJSONObject("title").getInt("type"))
            Constants.instance.titlejsonObject.put("description", jsonObject.getJSONObject("title").getString("description"))
        }
    }

}
