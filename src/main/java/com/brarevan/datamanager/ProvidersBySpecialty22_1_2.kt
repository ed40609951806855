package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySpecialty22_1_2 (  objectsLocations: ArrayList<LocationOrm>) {

    // Calls test22 rather than test, passing the caller's list instance directly.
    DbManager.test22(objectsLocations)
}
