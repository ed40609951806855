/*
 * Realm model for a specialty with code, alias, description, an optional language link and a
 * to-many list of countries.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SpecialtyBaseOrm(
    @PrimaryKey
    var _id: Long = 0,
    var _partition: String? = null,
    var alias: String? = null,
    var code: String? = null,
    var country: RealmList<CountryOrm> = RealmList(),
    var idLanguage: LanguageOrm? = null,
    var strDescription: String? = null
) : RealmObject() {
}
