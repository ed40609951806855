/*
 * Wraps one suspend call that passes the location list to DbManager.getFirstLocation.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

class ProvidersByTypeLocations2(private val objectsLocations: ArrayList<LocationOrm>) {

    suspend fun execute() {
        DbManager.getFirstLocation(objectsLocations)
    }
}
