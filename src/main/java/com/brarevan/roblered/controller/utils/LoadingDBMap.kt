/*
 * Runs an AsyncTask that hands an already loaded provider list to MapLogic for drawing. preTask
 * runs on the UI thread before the work, and the list passes unchanged through the background
 * step. resultTaskDraw then receives that list back on the UI thread.
 */
package com.brarevan.roblered.controller.utils

import android.location.Location
import android.os.AsyncTask

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.roblered.controller.logic.MapLogic
import com.brarevan.roblered.view.MapsActivity

class LoadingDBMap(_context : MapsActivity, _lastLocation : Location, data : List<ListProvidersTo>) : AsyncTask<String,  Void, List<ListProvidersTo>>() {

    private val logic : MapLogic = MapLogic(_context)
    private val lastLocation : Location = _lastLocation

    private val providers : List<ListProvidersTo> = data

    override fun onPreExecute() {
        super.onPreExecute()

        logic.preTask()
    }
    /**
     * Loads nothing itself and returns the list given to the constructor, so the result is exactly
     * data.
     */
    override fun doInBackground( vararg params: String): List<ListProvidersTo> {

        val listProvidersTo : List<ListProvidersTo> = providers

        return listProvidersTo
    }

    override fun onPostExecute(result: List<ListProvidersTo>) {
        super.onPostExecute(result)

        logic.resultTaskDraw(result)
    }

}
