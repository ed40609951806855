/*
 * Realm model of a provider keyed by a numeric _id, linking to specialty, sub-specialty and
 * country objects through lists.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * Location is marked Required, so its list may not hold null elements.
 */
open class ProviderOrm(
    @PrimaryKey
    var _id: Long = 0,
    var SubSpecialty: RealmList<SubSpecialtyOrm> = RealmList(),
    var _partition: String? = null,
    var code: String? = null,
    var country: RealmList<CountryOrm> = RealmList(),
    @Required
    var location: RealmList<Long> = RealmList(),
    var name: String? = null,
    var offline: Boolean? = null,
    var priority: Long? = null,
    var queque: Long = 0,
    var specialty: RealmList<SpecialtyOrm> = RealmList(),
    var specialtyBase: RealmList<SpecialtyBaseOrm> = RealmList(),
    var telemedicine: Boolean? = null,
) : RealmObject() {
    val subSpecialty: RealmList<SubSpecialtyOrm>
        /**
         * The getter is renamed because SubSpecialty and subSpecialty would both compile to
         * getSubSpecialty and clash on the JVM.
         */
        @JvmName("subSpecialtyOf") get() = SubSpecialty
}
