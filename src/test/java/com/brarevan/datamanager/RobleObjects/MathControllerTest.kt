/*
 * Tests calculationByDistance on three fixed coordinate pairs. The distance from a point to itself
 * is zero, one city pair gives a known distance, swapping the ends gives the same result, and the
 * nearer town comes out smaller.
 */
package com.brarevan.datamanager.RobleObjects

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The distance that orders providers on the map and in the lists (DbManager.5/9, adapters).
@RunWith(RobolectricTestRunner::class)
class MathControllerTest {
    private val guatemala = 14.6349 to -90.5069
    private val sanSalvador = 13.6929 to -89.2182
    private val antigua = 14.5586 to -90.7295

    /**
     * Note the argument order: both latitudes come first, then both longitudes, unlike the
     * (latitude, longitude) pairs above.
     */
    private fun km(from: Pair<Double, Double>, to: Pair<Double, Double>) =
        MathController().calculationByDistance(from.first, to.first, from.second, to.second)

    @Test fun distanceInKilometresOrdersTheNearerFirst() {
        assertEquals(0.0, km(guatemala, guatemala), 1e-9)
        // Accepts anything within 3 km of 174 km, so small differences in the result still pass.
        assertEquals(174.0, km(guatemala, sanSalvador), 3.0)
        assertEquals(km(guatemala, sanSalvador), km(sanSalvador, guatemala), 1e-9)
        assertTrue(km(guatemala, antigua) < km(guatemala, sanSalvador))
    }
}
