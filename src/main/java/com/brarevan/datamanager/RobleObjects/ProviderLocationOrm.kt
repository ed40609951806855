/*
 * Mutable holder for one provider location. Coordinates are strings, so they need parsing to
 * Double before use with MathController.calculationByDistance.
 */
package com.brarevan.datamanager.RobleObjects

class ProviderLocationOrm {
    var idProviderLocation:String = ""
    var idProvider: String? = ""
    var fullAddress: String = ""
    var zoneCountry: String = ""
    var country: String = ""
    var state: String? = null
    var latitude: String = ""
    var longitude: String = ""
    var attentionSchedule: String = ""
    var icon: String = ""
    var fav:Boolean = false
}
