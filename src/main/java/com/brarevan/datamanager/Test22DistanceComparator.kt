/*
 * Orders ListProvidersTo by ascending distance. compareValues puts a null distance first, and a
 * null item throws.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.RobleObjects.ListProvidersTo

import java.util.Comparator

import kotlin.comparisons.compareValues

class Test22DistanceComparator: Comparator<ListProvidersTo> {
    override fun compare(p0: ListProvidersTo?, p1: ListProvidersTo?): Int = compareValues(p0!!.distance,p1!!.distance)
}
