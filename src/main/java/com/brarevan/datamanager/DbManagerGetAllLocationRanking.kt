package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

/**
 * Delegates to DbManager.findLocations; a null list is passed through unchanged.
 */
suspend fun getAllLocationRanking(objectsLocations: ArrayList<LocationOrm>?) {
    DbManager.findLocations(objectsLocations)
}
