/*
 * Lists forms held in a JSON array in a RecyclerView, with one row per element, so an empty array
 * shows no rows. Each element must be a JSON object with "title" and "url" keys, both resolved
 * through FbManager.getRcString. The row shows the resolved title and wires two buttons to
 * FormDownloader.downloadForm with the same URL and title, passing true from descargaForm and
 * false from shareForm.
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

class FormReeAdapter(val form_info: JSONArray, val mcontext: Context) : RecyclerView.Adapter<FormReeAdapter.ViewHolder>() {


    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormReeAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.form_item, parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = form_info.length()


    override fun onBindViewHolder(holder: FormReeAdapter.ViewHolder, position: Int) {
        // A non-object element makes the cast throw, and a missing "title" or "url" key makes
        // getString throw during binding or on click.
        val formdata = form_info.get(position) as JSONObject
        val txt = FbManager.getRcString(formdata.getString("title"))
        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txt_title).text = txt
        holder.view.findViewById<Button>(roble.brarevan.com.roblered.R.id.descargaForm).setOnClickListener(View.OnClickListener {
            // Each click looks the url up again through getRcString rather than reusing a value
            // from bind time.
            FormDownloader.downloadForm(true,FbManager.getRcString(formdata.getString("url")),mcontext,txt)
        })
        holder.view.findViewById<Button>(roble.brarevan.com.roblered.R.id.shareForm).setOnClickListener(View.OnClickListener {
            FormDownloader.downloadForm(false,FbManager.getRcString(formdata.getString("url")),mcontext,txt)
        })
    }
}
