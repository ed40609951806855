/*
 * Orders ListProvidersTo by ascending distance. compareValues puts a null distance first, and a
 * null item throws.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.RobleObjects.ListProvidersTo

import kotlin.comparisons.compareValues

class TestDistanceComparator: java.util.Comparator<ListProvidersTo> {
    override fun compare(p0: ListProvidersTo?, p1: ListProvidersTo?): Int {
        return compareValues(p0!!.distance,p1!!.distance)
    }
}
