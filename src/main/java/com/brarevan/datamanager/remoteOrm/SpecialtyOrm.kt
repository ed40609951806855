/*
 * Realm-stored record keyed by a Long _id, linking to a list of CountryOrm objects and one
 * LanguageOrm.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open, with a default on every parameter, so Realm can subclass it and create it without
 * arguments.
 */
open class SpecialtyOrm(
    @PrimaryKey
    var _id:Long=0,
    var _partition:String?=null,
    var alias: String?=null,
    var code:String?=null,
    var country: RealmList<CountryOrm?> = RealmList(),
    var idLanguage:LanguageOrm?=null,
    var strDescription: String? =null
): RealmObject(){
}
