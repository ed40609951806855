/*
 * Realm object for a country, holding a numeric iso code and description.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CountryOrm (
    @PrimaryKey var _id: Long =0,
    var _partition: String? =null,
    var iso: Long? =null,
    var strDescription: String? =null
): RealmObject() {}
