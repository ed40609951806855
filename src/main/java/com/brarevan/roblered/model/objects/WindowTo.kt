/*
 * Mutable holder; latitude and longitude start at 0.0, and providerTo can carry the whole provider
 * location the row belongs to.
 */
package com.brarevan.roblered.model.objects

import com.brarevan.datamanager.RobleObjects.ListProvidersTo

/**
 * A row of a provider's info window on the map, with what tapping it does.
 */
class WindowTo {
    var icon: Int? = null
    var title: String? = null
    var value: String? = null
    var action: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var provider: String? = null
    var providerTo: ListProvidersTo? = null
}
