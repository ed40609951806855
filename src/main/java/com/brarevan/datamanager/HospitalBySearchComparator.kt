/*
 * Orders LocationOrm items by their provider's priority ascending, with a missing provider or
 * priority sorting first.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

class HospitalBySearchComparator<T> : Comparator<T?> {
    override fun compare(o1: T?, o2: T?): Int {
        return compareValues(
            (o1 as LocationOrm).idProvider?.priority,
            (o2 as LocationOrm).idProvider?.priority
        )
    }
}
