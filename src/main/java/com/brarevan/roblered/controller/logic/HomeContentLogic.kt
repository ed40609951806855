/*
 * Resets the home screen: it marks the shared activity state as home and hides the download
 * button. It then clears every menu item's background, highlights the first one, and calls
 * ParseData().fetchAll().
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.ParseData

import roble.mediprocesos.com.roblered.R

class HomeContentLogic {
    private val supportfragment = Constants.instance.fragmentManager
    fun initUi(context: Activity) {
        Constants.instance.activity = Constants.instance.isHome
        context.findViewById<ImageView>(R.id.btnDownlod).visibility = View.GONE
        // The emptiness check keeps menuitems[0] from being read on an empty list.
        if (Constants.instance.menuitems.isNotEmpty()){
            for (i in Constants.instance.menuitems) {
                i.background = android.R.color.transparent
            }
            // Runs after the loop, so only the first item ends up highlighted.
            Constants.instance.menuitems[0].background = com.brarevan.roblered.R.color.colorlight
        }
        ParseData().fetchAll()

    }
}
