/*
 * Passes the caller's location list, uncopied and unfiltered, straight to DbManager.test.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

fun providersByType1_9(objectsLocations: ArrayList<LocationOrm>,
) {
    DbManager.test(objectsLocations)
}
