package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySearch2_3_2 ( objectsLocations: ArrayList<LocationOrm>) {
        // Uses test22 rather than test, passing the caller's list unchanged.
        DbManager.test22(objectsLocations)
    }
