/*
 * Requests the renovation settings for the session card and country, and shows
 * CollectionDemoFragment once a response arrives. onCreate clears the Manager renovation state,
 * starts the request through DbManager and observes Manager.responseRenovation. The first
 * non-empty answer is copied into the datamanager Constants instance before the fragment is added.
 */
package com.brarevan.roblered.view

import android.content.Context
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.utils.AppLoger
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.view.fragments.CollectionDemoFragment

/**
 * Vista de renovacion: pide la configuracion de renovacion y muestra el fragmento con la respuesta.
 */
class RenovationActivity : BaseActivity() {

    /**
     * Metodo principal que se encarga de crear la vista, setear la toolbar y pedir la configuracion
     * de renovacion
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_renovation)
        setSupportActionBar(findViewById<Toolbar>(roble.brarevan.com.roblered.R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        Manager.clearRenovation()
        val myShared = getSharedPreferences("session", Context.MODE_PRIVATE)
        // The request list holds policyHolderCompleteCardNumber (empty when absent), the country
        // code and ROBLE_RED, in that order.
        DbManager.getRenovationSettings(this, arrayListOf( myShared?.getString("policyHolderCompleteCardNumber","").toString()
            ,Constants.getInstance().countryCode
            ,"ROBLE_RED"  ))

        Manager.responseRenovation.observe(this, Observer { data ->
            AppLoger.response("RenovationActivity", "Respuesta: " + data)
            // Null and empty values are ignored and leave the observer active. The first non-empty
            // value is stored and the observer is removed, so later emissions neither overwrite it
            // nor add fragments.
            if (data != null) {
                if (data != ""){
                    com.brarevan.datamanager.Constants.getInstance().responseRenovation = data
                    Manager.responseRenovation.removeObservers(this)
                    // Adds the fragment only when the container is empty, so a fragment already in
                    // cont_renovation, such as one the FragmentManager restores after recreation,
                    // is not duplicated.
                    if (supportFragmentManager.findFragmentById(R.id.cont_renovation) == null) {
                        supportFragmentManager.beginTransaction().add(R.id.cont_renovation, CollectionDemoFragment()).commit()
                    }
                }
            }
        }
        )
    }

}
