/*
 * Exposes ListProvidersTo.order as a mutable property reference; get and set cast the receiver to
 * ListProvidersTo, throwing ClassCastException for any other type.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable property reference to ListProvidersTo.order
internal object FindLocationsOrderReference : MutablePropertyReference1Impl(ListProvidersTo::class.java, "order", "getOrder()Ljava/lang/Integer;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ListProvidersTo).order
    }

    /**
     * Null clears order; a non-Int value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ListProvidersTo).order = value as Int?
    }
}
