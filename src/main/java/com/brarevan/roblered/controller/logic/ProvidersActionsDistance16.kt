/*
 * Selector property on MapLogic reading distance from a ListProvidersTo; its Comparable<*>? type
 * fits compareBy and sortedWith.
 */
package com.brarevan.roblered.controller.logic

import com.brarevan.datamanager.RobleObjects.ListProvidersTo

private val MapLogic.distance: (ListProvidersTo) -> Comparable<*>?
    get() {
        return ListProvidersTo::distance
    }
