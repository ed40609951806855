/*
 * Realm model for one physical location of a provider, holding address, region, coordinates,
 * schedule and icon, plus a favourite flag.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ProviderLocationOrm : RealmObject() {
    @PrimaryKey
    var idProviderLocation: String = ""
    var idProvider: ProviderOrm? = null
    var fullAddress: String = ""
    var zoneCountry: String = ""
    var country: String = ""
    /**
     * Latitude and longitude are stored as text, so callers must parse them before numeric use.
     */
    var latitude: String = ""
    var longitude: String = ""
    var attentionSchedule: String = ""
    var state: String? = null
    var icon: String = ""
    var fav: Boolean = false
}
