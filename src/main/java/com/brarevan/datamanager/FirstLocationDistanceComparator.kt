/*
 * Sorts providers by distance, ascending; compareValues orders a null distance before any number,
 * so unknown distances come first.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import java.util.Comparator

class FirstLocationDistanceComparator<T> : Comparator<ListProvidersTo> {
    override fun compare(firstLocation: ListProvidersTo, secondLocation: ListProvidersTo): Int {
        return compareValues(firstLocation.distance, secondLocation.distance)
    }
}
