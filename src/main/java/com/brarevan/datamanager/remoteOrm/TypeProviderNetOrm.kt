/*
 * Realm-stored record linking to countries twice, as the country list and the single idCountry,
 * plus one language.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Nothing here keeps idCountry consistent with the entries in country.
 */
open class TypeProviderNetOrm(
    @PrimaryKey
    var _id:Long=0,
    var _partition:String?=null,
    var country: RealmList<CountryOrm?> = RealmList(),
    var idCountry:CountryOrm?=null,
    var idLanguage:LanguageOrm?=null,
    var strDescription: String? =null
): RealmObject(){
}
