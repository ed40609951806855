/*
 * Compares provider locations by the priority of their provider.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm
import java.util.Comparator

/**
 * Orders by provider priority; a null provider or priority sorts first.
 */
class DefaultComparator : Comparator<LocationOrm> {
    override fun compare(firstLocation: LocationOrm, secondLocation: LocationOrm): Int {
        // For priorities 4 and 2, compareValues is positive, so 2 sorts first.
        return compareValues(firstLocation.idProvider?.priority, secondLocation.idProvider?.priority)
    }
}
