/*
 * Suspend wrapper passing the caller's location list unchanged to DbManager.findLocations.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

/**
 * Delegates to DbManager.findLocations.
 */
suspend fun allLocationRankingTask(objectsLocations: ArrayList<LocationOrm>) {
    DbManager.findLocations(objectsLocations)
}
