/*
 * Computes the great-circle distance between two coordinates with the haversine formula, in
 * kilometres on a 6371 km Earth.
 */
package com.brarevan.roblered.controller.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MathController {
    //distancia
    fun calculationByDistance(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double {
        // Parameters run lat1, lat2, lon1, lon2. Example: (0.0, 1.0, 0.0, 0.0), one degree of
        // latitude apart, gives about 111.19 km.
        val latDiff = lat2 - lat1
        val lngDiff = lon2 - lon1
        val earthRadius = 6371 //kilometers
        val latDistance = latDiff.degreesToRadians()
        // a is the haversine of the central angle, and c = 2·asin(√a) recovers that angle in
        // radians.
        val a = sin(latDistance / 2) * sin(latDistance / 2) + (cos(lat1.degreesToRadians()) * cos(lat2.degreesToRadians()) * sin(lngDiff.degreesToRadians() / 2) * sin(lngDiff.degreesToRadians() / 2))
        val c = 2 * asin(sqrt(a))
        return earthRadius * c
    }

    private fun Double.degreesToRadians(): Double = this * Math.PI / 180
}
