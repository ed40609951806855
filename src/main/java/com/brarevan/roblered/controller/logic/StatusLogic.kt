/*
 * Marks the home screen as current in the Constants singleton and hides the download button when
 * the status screen's UI starts.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.brarevan.roblered.controller.utils.Constants

import roble.mediprocesos.com.roblered.R

class StatusLogic {

    fun initUi(context : Activity){
        Constants.getInstance().activity = Constants.getInstance().isHome
        context.findViewById<ImageView>(R.id.btnDownlod).visibility = View.GONE
    }
}
