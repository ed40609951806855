/*
 * Gives read and write access to ListProvidersTo.title through a mutable property reference
 * object, casting each receiver to ListProvidersTo.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Mutable property reference to ListProvidersTo.title
internal object FirstLocationTitleReference : MutablePropertyReference1Impl(ListProvidersTo::class.java, "title", "getTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ListProvidersTo).title
    }

    /**
     * Null clears the title; a non-String value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ListProvidersTo).title = value as String?
    }
}
