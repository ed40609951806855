/*
 * Runs an AsyncTask that calls MapLogic.preTask on the UI thread, produces a provider list in the
 * background and passes it to MapLogic.resultTask on the UI thread.
 */
package com.brarevan.roblered.controller.utils

import android.location.Location
import android.os.AsyncTask

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.roblered.controller.logic.MapLogic
import com.brarevan.roblered.view.MapsActivity

class LoadingDataDB(_context : MapsActivity, _lastLocation : Location) : AsyncTask<String,  Void, List<ListProvidersTo>>() {

    private val logic : MapLogic = MapLogic(_context)
    private val lastLocation : Location = _lastLocation

    override fun onPreExecute() {
        super.onPreExecute()

        logic.preTask()
    }
    /**
     * Returns an empty list, so resultTask always receives no providers.
     */
    override fun doInBackground( vararg params: String): List<ListProvidersTo> {

        val listProvidersTo : List<ListProvidersTo> = emptyList()



        return listProvidersTo
    }

    override fun onPostExecute(result: List<ListProvidersTo>) {
        super.onPostExecute(result)

        logic.resultTask(result)
    }

}
