/*
 * Every field is nullable and starts as null, so code that reads this holder must handle values
 * that are missing; the datamanager comparators sort LocationOrm, not this class.
 */
package com.brarevan.datamanager.RobleObjects

/**
 * One provider location as the lists and the map show it; plain class, not stored by Realm. Ids are
 * kept as text; order is the provider's priority and distance is in kilometres.
 */
class ListProvidersTo {
    var idProvider: String? = null
    var idProviderLocation: String? = null
    var distance: Double? = null
    var order: Int? = null
    var icon: String? = null
    var zoneCountry: String? = null
    var title: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var subTitle: String? = null
    var code: String? = null
}
