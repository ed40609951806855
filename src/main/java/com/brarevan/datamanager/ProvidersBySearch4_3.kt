package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySearch4_3(objectsLocations: ArrayList<LocationOrm>) {
    // Forwards the same list instance to DbManager.test without copying or filtering.
    DbManager.test(objectsLocations)
}
