/*
 * Sorts LocationOrm entries by provider priority, smallest first, placing entries without provider
 * or priority before others.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.LocationOrm

class ProvidersBySearchComparator<T> : Comparator<T?> {
    override fun compare(a: T?, b: T?): Int {
        return compareValues(
            (a as LocationOrm).idProvider?.priority,
            (b as LocationOrm).idProvider?.priority
        )
    }
}
