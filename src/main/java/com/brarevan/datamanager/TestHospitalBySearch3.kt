/*
 * Passes the location list unchanged to DbManager.test, adding nothing else.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

internal fun testHospitalBySearch3(objectsLocations: ArrayList<LocationOrm>) {
    DbManager.test(objectsLocations)
}
