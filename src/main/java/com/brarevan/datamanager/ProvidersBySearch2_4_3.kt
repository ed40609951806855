package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySearch2_4_3(objectsLocations: ArrayList<LocationOrm>) {
    // Delegates to DbManager.test, passing the caller's list instance without copying.
    DbManager.test(objectsLocations)
}
