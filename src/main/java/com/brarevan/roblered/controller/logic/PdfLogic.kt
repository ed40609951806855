/*
 * Sets up an Activity's toolbar for PDF viewing. This happens only when Constants reports showpdf
 * as false: the download button turns into a visible share icon, the title reads "PDF" and the
 * logo is hidden.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.Constants

class PdfLogic {
    /**
     * Set only by initUi; reading it before that call throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var contexto: Activity
    fun initUi(context: Activity) {
        contexto = context
        // When showpdf is true nothing is changed, so the layout's own toolbar state stays.
        if (!Constants.getInstance().showpdf) {
            (contexto.findViewById<View>(roble.brarevan.com.roblered.R.id.btnDownlod) as ImageView).setImageResource(R.drawable.ic_share)
            (contexto.findViewById<View>(roble.brarevan.com.roblered.R.id.btnDownlod) as ImageView).setVisibility(View.VISIBLE)
            (contexto.findViewById<View>(roble.brarevan.com.roblered.R.id.toolbarTittle) as TextView).text = "PDF"
            (context.findViewById<View>(roble.brarevan.com.roblered.R.id.toolbarlogo) as ImageView).setVisibility(View.GONE)
        }
    }
}
