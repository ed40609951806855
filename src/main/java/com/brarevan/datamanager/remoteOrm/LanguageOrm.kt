/*
 * Realm object for a language; unlike CountryOrm, its iso code is a string.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LanguageOrm (
    @PrimaryKey var _id: Long =0,
    var _partition: String? =null,
    var iso: String? =null,
    var strDescription: String? =null
): RealmObject() {}
