/*
 * Shows a status screen. The toolbar starts with a default subtitle and a loader. The first
 * non-empty string from Manager.responseStatus is then parsed as JSON: its status sets the
 * subtitle and toolbar color, and its data array fills the list. A card opens a link taken from
 * remote config. No request is started from this class; it only listens to the shared response.
 */
package com.brarevan.roblered.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.apimanager.network.Manager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.StatusAdapter

import org.json.JSONObject

class StatusActivity : AppCompatActivity (){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status)
        setSupportActionBar(findViewById<Toolbar>(roble.brarevan.com.roblered.R.id.toolbar))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("Estado de Asegurado:")
        // This subtitle remains until a response replaces it with its status value.
        supportActionBar?.setSubtitle("Activo")
        val sharedPref = applicationContext.getSharedPreferences("session", 0)
        val backloader = findViewById<RelativeLayout>(roble.brarevan.com.roblered.R.id.backLoading)
        // The loader stays visible until a response arrives, and it is hidden once the response
        // has been handled.
        backloader.visibility = View.VISIBLE
        val sharedPref2 = applicationContext.getSharedPreferences("session", 0)
        val nodata = findViewById<TextView>(R.id.no_data)
        // The no-data message text comes from remote config, and the view is made visible only for
        // the Vigente status below.
        nodata.text = FbManager.getRcString("global_alert_nopayment_data")
        val titlewhats = findViewById<TextView>(roble.brarevan.com.roblered.R.id.ari_text)
        titlewhats.text = FbManager.getRcString("whatsapp_title_rc")

        val btwhats = findViewById<CardView>(roble.brarevan.com.roblered.R.id.btn_ari)
        // The link is read from remote config on each click and opened with ACTION_VIEW.
        btwhats.setOnClickListener {
            FbManager.trackEvent("click_button_ari", this)
            val urlwhat = FbManager.getRcString("ari_whatsapp")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(urlwhat)
            startActivity(intent)
        }

        Manager.responseStatus.observe(this) { s ->
            if (s != ""){
                Manager.responseStatus.removeObservers(this)
                // JSONObject, getString and getJSONArray throw JSONException on malformed text or
                // a missing status or data key, and it is not caught here.
                val statusResponse = JSONObject(s)
                val status = statusResponse.getString("status").toString()
                supportActionBar?.setSubtitle(status)
                // The status picks the toolbar color: Vigente uses Autorized, Suspendido and
                // Cancelado use Denied, and En Mora or any other value uses Process.
                when(status){
                    "Vigente" -> {
                        supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.Autorized)))
                        nodata.visibility = View.VISIBLE
                    }
                    "En Mora" -> supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.Process)))
                    "Suspendido" -> supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.Denied)))
                    "Cancelado" -> supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.Denied)))
                    else -> supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.Process)))
                }
                val dataresponse = statusResponse.getJSONArray("data")

                val recview = findViewById<RecyclerView>(roble.brarevan.com.roblered.R.id.lst_status)
                recview.setHasFixedSize(true)
                // StatusAdapter receives the raw data array for the list rows.
                recview.adapter = StatusAdapter(this,dataresponse)
                // The loader is hidden whether or not data holds rows.
                backloader.visibility = View.GONE
            }
        }
    }
}
