/*
 * Lets code read and assign a ListProvidersTo's distance with index syntax, as in
 * TestDistanceAccessor[item].
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.RobleObjects.ListProvidersTo

object TestDistanceAccessor {
    operator fun get(`object`: ListProvidersTo): Double? {
        return `object`.distance
    }
    operator fun set(`object`: ListProvidersTo, value: Double?) {
        `object`.distance = value

    }
}
