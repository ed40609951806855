/*
 * Realm model that joins a provider to a specialty entry, with each side held as a nullable object
 * link.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SpecialtiesOrm : RealmObject() {
    @PrimaryKey
    var idSpecialties: String = ""
    var idProvider: ProviderOrm? = null
    var idSpecialtiesSubSpecialties: SpecialtiesSubSpecialtiesOrm? = null
    var state: String? = null
}
