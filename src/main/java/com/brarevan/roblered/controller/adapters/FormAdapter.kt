/*
 * Shows a list of forms from a JSON array in a RecyclerView, with one row per array element and
 * one row layout for every row. Each element is read as a JSON object, and its "title" and "url"
 * values are passed through FbManager.getRcString. The resolved title is shown on the row and also
 * passed to FormDownloader.downloadForm, which is called with true from the descargaForm button
 * and false from the shareForm button.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.view.FormDownloader

import org.json.JSONArray
import org.json.JSONObject

class FormAdapter(val form_info: JSONArray, val mcontext: Context) : RecyclerView.Adapter<FormAdapter.ViewHolder>() {


    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.form_item, parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = form_info.length()


    override fun onBindViewHolder(holder: FormAdapter.ViewHolder, position: Int) {
        // The cast throws if an element is not a JSONObject, and getString throws JSONException if
        // "title" or "url" is missing, so every array entry needs both keys.
        val formdata = form_info.get(position) as JSONObject
        val txt = FbManager.getRcString(formdata.getString("title"))
        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txt_title).text = txt
        holder.view.findViewById<Button>(roble.brarevan.com.roblered.R.id.descargaForm).setOnClickListener(View.OnClickListener {
            // The url key is resolved on each click, not at bind time, while the title is resolved
            // once per bind and captured by both listeners.
            FormDownloader.downloadForm(true,FbManager.getRcString(formdata.getString("url")),mcontext,txt)
        })
        holder.view.findViewById<Button>(roble.brarevan.com.roblered.R.id.shareForm).setOnClickListener(View.OnClickListener {
            FormDownloader.downloadForm(false,FbManager.getRcString(formdata.getString("url")),mcontext,txt)
        })
    }
}
