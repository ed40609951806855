/*
 * Backs a list or grid widget with DetailGrid items: each row shows the item's title right away,
 * then fills in its image once Firebase Storage resolves the item's storage path to a download URL
 * and Picasso fetches it.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.google.firebase.storage.FirebaseStorage
import com.brarevan.roblered.R
import com.brarevan.roblered.model.objects.DetailGrid
import com.squareup.picasso.Picasso

import java.util.ArrayList

class DetailGridAdapter (context: Context, foodsList: ArrayList<DetailGrid>)
    : BaseAdapter(){
    var context: Context?
    var dailtList: ArrayList<DetailGrid> = ArrayList()

    init {
        this.context = context
        this.dailtList = foodsList
    }

    override fun getCount(): Int {
        return dailtList.size
    }

    override fun getItem(position: Int): Any {
        return this.dailtList[position]
    }

    /**
     * Row ids are simply the positions, so an item's id changes whenever the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val detail: DetailGrid = dailtList[position]
        // Needs a non-null context; the row layout is inflated without a parent on every call.
        val inflater = this.context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val detailView = inflater.inflate(R.layout.item_provider_map, null)

        val storage= FirebaseStorage.getInstance()
        val path = detail.image
        // Throws if the item has no image path; the URL lookup is asynchronous, so the row is
        // returned before its image arrives.
        val httpsReference = storage.getReference(path!!)
        httpsReference.downloadUrl.addOnSuccessListener {
            Log.d("IMAGEN",it.toString())
            Picasso.get().load(it.toString())
                .resize(100,100)
                .centerCrop()
                .into(detailView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.imgDetail))
        }.addOnFailureListener {
            Log.e("DetailGridAdapter","error al cargar la imagen ${detail.image!!}")
        }

        // A null title throws here.
        detailView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtDetail).text = detail.title!!


        return detailView

    }

}
