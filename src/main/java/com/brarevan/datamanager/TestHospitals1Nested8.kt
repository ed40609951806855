/*
 * Sends the caller's location list directly to DbManager.test, untouched.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

internal fun testHospitals1Nested8(objectsLocations: ArrayList<LocationOrm>) {
    DbManager.test(objectsLocations)
}
