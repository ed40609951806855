/*
 * Computes the great-circle distance in kilometres between two points given in degrees, using the
 * haversine formula with a 6371 km earth radius.
 */
package com.brarevan.datamanager.RobleObjects

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MathController {

    // Haversine distance between two coordinates
    fun calculationByDistance(initialLat:Double,finalLat:Double,initialLong:Double,finalLong:Double):Double{
        val latDiff : Double = finalLat - initialLat
        val logDiff : Double = finalLong - initialLong
        val earthRadius = 6371 //kilometers
        // Arguments come in the order lat, lat, long, long, not as point pairs. For example,
        // latitudes 0 and 0 with longitudes 0 and 1 give about 111.19 km.
        var result : Double = 2 * (asin(sqrt(sin((degreesToRadians(latDiff) / 2)) * sin((degreesToRadians(latDiff) / 2))
                + cos(degreesToRadians(initialLat)) * cos( degreesToRadians(finalLat))
                * sin(degreesToRadians(logDiff) / 2) * sin((degreesToRadians(logDiff)/ 2))))) * earthRadius

        result /= 1

        return result
    }

    private fun degreesToRadians(_degrees: Double):Double {
        // Local pi, matching Math.PI to double precision.
        val PI:Double = 3.14159265358979323846
        return _degrees * PI / 180
    }
}
