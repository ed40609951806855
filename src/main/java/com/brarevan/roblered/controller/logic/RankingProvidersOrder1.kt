/*
 * Private MapLogic property returning ListProvidersTo::order, a nullable sort key for ordering
 * provider entries.
 */
package com.brarevan.roblered.controller.logic

import com.brarevan.datamanager.RobleObjects.ListProvidersTo

private val MapLogic.order: (ListProvidersTo) -> Comparable<*>?
    get() {
        return ListProvidersTo::order
    }
