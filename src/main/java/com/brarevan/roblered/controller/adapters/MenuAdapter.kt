/*
 * Shows the side menu rows in a RecyclerView and handles a tap on a row. Each MenuDrawer item's
 * background field holds the highlight state that binding reads back. Binding sets that
 * background, picks the icon and title colour from it, and stores the item name as the row tag. A
 * tap logs a tracking event and calls click. Click moves the highlight to the tapped item, records
 * its position in the Constants singleton and passes the row tag to HomeLogic.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.HomeLogic
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.objects.MenuDrawer

class MenuAdapter(private val mContext: Context, objects: List<MenuDrawer>) :
    RecyclerView.Adapter<MenuAdapter.ViewHolder?>() {
    /**
     * The items are shared with click, which rewrites their background colour resource ids, so
     * this list is both data and selection state.
     */
    val objects: List<MenuDrawer> = objects

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Clears every item to transparent before marking the tapped one, so at most one item carries
     * colorlight and counts as selected.
     */
    private fun click(vista: View, position: Int) {
        for (item in objects) {
            item.background = android.R.color.transparent
        }

        objects[position].background = R.color.colorlight
        Constants.getInstance().positionMenu = position
        /**
         * The cast throws ClassCastException unless the adapter was built with an Activity
         * context, because HomeLogic needs an Activity.
         */
        val act = mContext as Activity
        val l = HomeLogic(act)
        /**
         * The row tag was set to the item name during binding, so selected receives the menu name,
         * for example the name of the item at position 2.
         */
        val tag = vista.tag.toString()
        l.selected(tag)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inf = LayoutInflater.from(parent.context).inflate(R.layout.menuitem, parent, false)
        return ViewHolder(inf)
    }

    override fun getItemCount(): Int {
        return objects.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row, the icon and the title each get the same listener. They all pass holder.view,
        // so the tag always comes from the row, whichever part was tapped.
        holder.view.setOnClickListener {
            //Tracking
            FbManager.trackEvent("click_lateral", mContext) {
                putString("menu_name", objects[position].name)
                putInt("position", position)
            }
            click(holder.view, position)
        }

        holder.view.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.icon).setOnClickListener {
            //Tracking
            FbManager.trackEvent("click_lateral", mContext) {
                putString("menu_name", objects[position].name)
                putInt("position", position)
            }
            click(holder.view, position)
        }

        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).setOnClickListener {
            //Tracking
            FbManager.trackEvent("click_lateral", mContext) {
                putString("menu_name", objects[position].name)
                putInt("position", position)
            }
            click(holder.view, position)
        }

        holder.view.tag = objects[position].name
        holder.view.findViewById<RelativeLayout>(roble.brarevan.com.roblered.R.id.btnhome).setBackgroundColor(
            ContextCompat.getColor(mContext, objects[position].background)
        )

        // An item counts as selected only when its background equals colorlight. Any other value,
        // transparent included, gets the unselected colours.
        if (objects[position].background != R.color.colorlight) {
            holder.view.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.icon).setColorFilter(
                ContextCompat.getColor(mContext, R.color.unselectedmenu),
                PorterDuff.Mode.SRC_IN
            )
            holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.unselectedmenu
                )
            )
        } else {
            holder.view.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.icon).setColorFilter(
                ContextCompat.getColor(mContext, R.color.selectedmenu),
                PorterDuff.Mode.SRC_IN
            )
            holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.selectedmenu
                )
            )
        }
        (holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txttitle)).text = objects[position].name
        // Throws NullPointerException if the item has no imageid.
        holder.view.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.icon).setImageResource(objects[position].imageid!!)
    }
}
