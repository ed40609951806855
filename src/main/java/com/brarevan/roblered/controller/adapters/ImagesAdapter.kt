/*
 * Shows captured items as thumbnails. Entries with an empty ext are drawn as bitmaps from their
 * uri, and the others get a PDF icon. Each row's delete button asks for confirmation, then removes
 * the entry, stores the shorter list in the Constants singleton and puts a new adapter on the same
 * RecyclerView. When nothing remains, the hosting Activity is closed through onBackPressed.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.roblered.R
import com.scanlibrary.Utils

import java.io.File
import java.util.ArrayList

/**
 * context must be an Activity, because deleting the last image casts it to Activity.
 */
class ImagesAdapter(val context: Context, val list: ArrayList<Manager.ImagesCaptured>, val recyclern: RecyclerView) :
    RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {

    lateinit var path: File

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.pictures_viewer, parent, false)
        path = context.cacheDir
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.image = list[position].image
        // An empty ext marks a plain image. Any other value is shown only as a PDF icon, and
        // cerrar is drawn if that icon fails to load.
        if (list[position].ext == ""){
            holder.img.setImageBitmap(Utils.getBitmap(context, list[position].uri))
        }
        else{
            Glide.with(context).load(R.drawable.ic_baseline_picture_as_pdf_24)
                .error(R.drawable.cerrar)
                .into(holder.img)
        }
        // position is fixed when the row is bound. It stays correct because each deletion replaces
        // the whole adapter, so every row is bound again against the new list.
        holder.btn.setOnClickListener {
            showDialog(position)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.imgCaptured)
        var image: String? = ""
        var btn = itemView.findViewById<ImageButton>(roble.brarevan.com.roblered.R.id.btn_deleteImage)
        lateinit var context: Context
    }

    operator fun get(i: Int): Any {
        return i
    }

    private fun showDialog(position:Int){
        val builder = AlertDialog.Builder(context)
            .setTitle("Desea eliminar la imagen?")
            .setPositiveButton("Aceptar"){dialog,id->

                list.remove(list[position])
                Constants.getInstance().imagesCaptured = list
                recyclern.adapter = ImagesAdapter(context,Constants.getInstance().imagesCaptured,recyclern)
                // Once the list is empty there is nothing left to show, so the screen is closed.
                if (Constants.getInstance().imagesCaptured.isEmpty()){
                    (context as Activity).onBackPressed()
                }
            }
            .setNegativeButton("Cancelar"){dialog,id->
            }
        builder.create()
        builder.show()
    }

}
