/*
 * Sorts provider ranking entries by their position field.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm
import java.util.Comparator

/**
 * Ascending by position; null positions sort before every non-null position.
 */
class ProvidersRankingComparator : Comparator<ProvidersRankingOrm> {
    override fun compare(firstLocation: ProvidersRankingOrm, secondLocation: ProvidersRankingOrm): Int {
        // For positions 2 and 7, compareValues is negative, so 2 comes first; equal positions give
        // zero.
        return compareValues(firstLocation.position, secondLocation.position)
    }
}
