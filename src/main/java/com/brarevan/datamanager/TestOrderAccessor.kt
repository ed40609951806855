/*
 * Lets code read and assign a ListProvidersTo's order with index syntax, as in
 * TestOrderAccessor[item].
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.RobleObjects.ListProvidersTo

object TestOrderAccessor {
    operator fun get(`object`: ListProvidersTo): Int? {
        return `object`.order
    }
    operator fun set(`object`: ListProvidersTo, value: Int?) {
        `object`.order = value
    }
}
