/*
 * Realm-stored record with the same fields and links as SpecialtyOrm, kept as its own Realm class.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * An unset _id stays 0, so each new instance needs its own key before saving.
 */
open class SubSpecialtyOrm(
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
