package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySearch2_2 (objectsLocations: ArrayList<LocationOrm>){

    // Routes to test22, not test, unlike most sibling search wrappers here.
    DbManager.test22(objectsLocations)

}
