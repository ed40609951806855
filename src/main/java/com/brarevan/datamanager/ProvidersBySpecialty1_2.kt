package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySpecialty1_2 (  objectsLocations: ArrayList<LocationOrm>){

    // Forwards the caller's list unchanged to DbManager.test, same as search wrappers.
    DbManager.test(objectsLocations)
}
