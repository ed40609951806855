/*
 * Fills a RecyclerView with one row per JSON object in an array, and each row holds a nested list
 * of that object's "detail" entries. Binding sets the row title and hides the shared loading
 * overlay. It then gives the nested RecyclerView an AuthorizationDetailAdapter. If the
 * authorization number held in the Constants singleton is not "0", only the detail entries equal
 * to it are shown. If that number is "0" or nothing matches, the full detail array is shown.
 */
package com.brarevan.roblered.controller.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.Constants
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.AuthorizationDetailAdapter

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each element of objects must be a JSONObject with a "detail" array and an "authorizationType"
 * string, or binding throws.
 */
class AuthorizationAdapter(
        private val objects: JSONArray,
        private val supportFragmentManager: FragmentManager,
        private val context: Context,
        private val backLoading: RelativeLayout,
        private val lifeCycleOwner: LifecycleOwner,
) :
        RecyclerView.Adapter<AuthorizationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.authorization_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * An empty array gives zero rows, so binding never reaches the empty-array branch in
     * createItemView.
     */
    override fun getItemCount(): Int {
        return objects.length()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)
    }

    /**
     * Returns convertView on every path, so callers can ignore the result, as onBindViewHolder
     * does.
     */
    private fun createItemView(position: Int, convertView: View): View? {

        if (objects.length() != 0) {
            val currentItem = objects[position]
            val detail: JSONArray
            // This cast throws ClassCastException when an element is not a JSONObject.
            currentItem as JSONObject

            detail = currentItem.getJSONArray("detail")

            // The title comes from remote config only when the stored value equals the string "L".
            // Any other type uses its own description field, and JSONObject.get throws if that
            // field is missing.
            if (currentItem["authorizationType"] == "L") {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.groupTitle).setText(FbManager.getRcString("laboratories_authorizationType"))
            } else {
                convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.groupTitle).text = currentItem["authorizationTypeDescription"].toString()
            }

            val mLayoutManager = LinearLayoutManager(context)
            // Every bind hides the overlay, so it disappears once the first row is bound.
            backLoading.visibility = View.GONE

            // When opened from a notification, show the matching authorization only
            var matched = false
            // "0" means no filter; any other value restricts the nested list to matching entries.
            if (Constants.getInstance().getNumAuth() != "0") {
                for (i in 0 until detail.length()) {
                    val currAuth = detail.getJSONObject(i)["authorizationCompleteNumber"]

                    // A match needs the value and its type to be equal, because this compares the
                    // raw JSON value with ==.
                    if (currAuth == Constants.getInstance().getNumAuth()) {
                        FbManager.trackEvent("click_seleccion_autorizacion_notificacion",context){
                            putString("authorization",currAuth.toString())
                        }

                        // Each match builds a one-entry array and replaces the nested adapter. If
                        // detail has entries A, B, A and the number is A, the third entry is the
                        // one shown.
                        val jsonArray = JSONArray()
                        jsonArray.put(detail.getJSONObject(i))
                        Log.d("Autorizacion", jsonArray.toString())

                        val mRecyclerView: androidx.recyclerview.widget.RecyclerView? = convertView.findViewById<androidx.recyclerview.widget.RecyclerView>(roble.brarevan.com.roblered.R.id.lst_detail_authorization)!!
                        mRecyclerView!!.setHasFixedSize(true)
                        mRecyclerView!!.layoutManager = mLayoutManager

                        val adapter = AuthorizationDetailAdapter(
                                jsonArray,
                                mRecyclerView!!.context,
                                supportFragmentManager,
                                lifeCycleOwner,currentItem.getString("authorizationType")
                        )
                        mRecyclerView!!.adapter = adapter
                        // Setting matched skips the full-list fallback below.
                        matched = true


                    }
                }
            }
            // This runs after the filter loop only when nothing matched and sets the full detail
            // list.
            if (matched) return convertView
            // The same nested RecyclerView is reused here, so this adapter replaces any adapter
            // left on it from a previous bind.
            val mRecyclerView = convertView.findViewById<androidx.recyclerview.widget.RecyclerView>(roble.brarevan.com.roblered.R.id.lst_detail_authorization)
            mRecyclerView!!.setHasFixedSize(true)
            mRecyclerView!!.layoutManager = mLayoutManager

            val adapter = AuthorizationDetailAdapter(
                    detail,
                    mRecyclerView!!.context,
                    supportFragmentManager,
                    lifeCycleOwner,currentItem.getString("authorizationType")
            )
            mRecyclerView!!.adapter = adapter
        }
        return convertView

    }

    private fun setimage(img: ImageView, res: Int) {
        img.setImageResource(res)
    }

    /**
     * The holder keeps only the root view, so every bind looks up the child views again.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
