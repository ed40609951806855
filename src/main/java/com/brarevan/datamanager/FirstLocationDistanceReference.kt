/*
 * Gives read and write access to ListProvidersTo.distance through a mutable property reference
 * object, casting each receiver to ListProvidersTo.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable property reference to ListProvidersTo.distance
internal object FirstLocationDistanceReference : MutablePropertyReference1Impl(ListProvidersTo::class.java, "distance", "getDistance()Ljava/lang/Double;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ListProvidersTo).distance
    }

    /**
     * Null clears the distance; any value that is not a Double throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ListProvidersTo).distance = value as Double?
    }
}
