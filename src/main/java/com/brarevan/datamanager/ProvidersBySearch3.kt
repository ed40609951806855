package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySearch3(objectsLocations: ArrayList<LocationOrm>) {
    // Passes the caller's list through unchanged; DbManager.test receives this same instance.
    DbManager.test(objectsLocations)
}
