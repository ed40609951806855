/*
 * Hands DbManager.test a new ArrayList holding the sorted locations, not the caller's list.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySearch6_2 (  sortedLocations: List<LocationOrm>) {
    val sortedLocationsAux= ArrayList(sortedLocations)
    DbManager.test(sortedLocationsAux)
}
