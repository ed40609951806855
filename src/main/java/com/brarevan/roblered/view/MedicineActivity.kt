/*
 * Shows a telemedicine web page whose title and URL both come from remote config through
 * FbManager. The WebView gets a plain WebViewClient with JavaScript on, so pages open inside the
 * view instead of an external browser.
 */
package com.brarevan.roblered.view

import android.os.Bundle
import android.webkit.WebViewClient

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity

import kotlinx.android.synthetic.main.activity_medicine.*

class MedicineActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medicine)
        toolbarTittle.text = FbManager.getRcString("title_telemedicine")
        webMedicine.webViewClient = WebViewClient()
        webMedicine.settings.javaScriptEnabled = true
        webMedicine.loadUrl(FbManager.getRcString("url_telemedicine"))
    }
}
