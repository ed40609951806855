/*
 * Forwards the same location list instance to DbManager.test without copying or filtering.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

fun providersByType1_2(
    objectsLocations: ArrayList<LocationOrm>,

) {
    DbManager.test(objectsLocations)
}
