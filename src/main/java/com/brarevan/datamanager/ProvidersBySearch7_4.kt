package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySearch7_4(objectsLocations: ArrayList<LocationOrm>) {
    // Delegates directly to DbManager.test with the caller's own list instance.
    DbManager.test(objectsLocations)
}
