package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySearch5_3(objectsLocations: ArrayList<LocationOrm>) {
    // Hands the caller's list straight to DbManager.test, no copy made.
    DbManager.test(objectsLocations)
}
