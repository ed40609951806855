package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

// Global function outside of DbManager
fun providersBySearch4_3(objectsLocations: ArrayList<LocationOrm>) {
    // Forwards the same list instance to DbManager.test22 without copying or filtering: the urgency
    // providers go to resultFilter2, which the map's preferred providers observe.
    DbManager.test22(objectsLocations)
}
