/*
 * Realm model for a specialty description with a sort order and a backlink to the entries that
 * reference it.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

open class SpecialtiesSubSpecialtiesOrm : RealmObject() {
    @PrimaryKey
    var idSpecialtiesSubSpecialties: String = ""
    var descriptionSpecialties: String = ""
    var order: Long = 0
    var state: String? = null

    /**
     * Realm fills this read-only backlink with every SpecialtiesOrm whose
     * idSpecialtiesSubSpecialties field points here, so the annotation's name must match that
     * field.
     */
    @LinkingObjects("idSpecialtiesSubSpecialties")
    val prove: RealmResults<SpecialtiesOrm>? = null
}
