/*
 * Realm object for a location, linking country, provider and service with an address and string
 * coordinates.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class LocationOrm (
    @PrimaryKey var _id: Long =0,
    var _partition: String? =null,
    var code: String? =null,
    var fullAddress: String? =null,
    var idCountry: CountryOrm? = null,
    var idProvider: ProviderOrm? = null,
    var idService: ServiceOrm? = null,
    var latitude: String? =null,
    var longitude: String? =null,
    var name: String? =null,
    var postalCode: String? = null,
    var priority: Long? = null,
    @Required var service : RealmList<Long> = RealmList()
): RealmObject() {}
