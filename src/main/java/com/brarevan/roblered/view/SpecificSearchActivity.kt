/*
 * Runs a location-based text search over providers. onCreate reads the search origin from the
 * intent and has SpecificSearchLogic build the screen, and each submitted query starts a filtered
 * lookup through ProviderLocationOrmLogic. Results arrive on DbManager.resultFilter, are sorted by
 * distance and are handed back to SpecificSearchLogic for display.
 */
package com.brarevan.roblered.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.SearchView

import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.SpecificSearchLogic
import com.brarevan.roblered.controller.logic.realm.ProviderLocationOrmLogic
import com.brarevan.roblered.controller.utils.Constants

class SpecificSearchActivity : BaseActivity(), SearchView.OnQueryTextListener, SearchView.OnCloseListener{
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var logic: SpecificSearchLogic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_specific_search)
        logic = SpecificSearchLogic(this)
        // Missing extras fall back to 0.0, so the search then runs from coordinates 0,0.
        latitude = intent.getDoubleExtra("latitude", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)
        logic.loadViewSettings();
        logic.loadAllTexts();
        logic.initializeUI();
        logic.setListeners();
        logic.loadImage()


    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        Log.d("SpecificSearch", "text submit " + query)
        // Null or blank queries do nothing, yet the method still returns true, so the SearchView
        // treats the submit as handled.
        if (!query.isNullOrBlank()) {
            logic.hideKeyboard()
            FbManager.logSearch(this, query)
            Constants.instance.specificSearch = this
            val providerLocationLogic = ProviderLocationOrmLogic()
            // The query and the stored coordinates go to the lookup with the mode "specific", and
            // the remaining arguments are passed as null and an empty string.
            providerLocationLogic.findAllFiltrer(this, "specific", null, "", latitude, longitude, query.toString())
            // Each submit replaces the observer on the shared result stream for this lifecycle.
            DbManager.resultFilter.removeObservers(this)
            DbManager.resultFilter.observe(this) self@{ filtered ->
                Log.d("OBSERVER", "Recibidos en observer: ${filtered.size}")
                filtered.forEach { p ->
                    Log.d("OBSERVER", " -> ${p.title} (${p.distance} km)")
                }
                val backLoading = findViewById<RelativeLayout>(roble.brarevan.com.roblered.R.id.backLoading)
                // The loader is shown before the results are passed on. For example, distances of
                // 3.2, 0.8 and 1.5 km reach resultTask in the order 0.8, 1.5, 3.2.
                backLoading.visibility = View.VISIBLE
                val fitlteredOrdered = filtered.sortedBy { it.distance }

                logic.resultTask(fitlteredOrdered.toMutableList())
            }
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        Log.d("SpecificSearch", "text change " + newText)
        return true
    }
    /**
     * Closing the search view leaves the activity through the default back handling.
     */
    override fun onClose(): Boolean {
        super.onBackPressed()
        return true
    }


}
