/*
 * Realm model for a service with code, icon, description and an optional language link.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open, with defaults on every parameter, because Realm needs subclassable, no-argument models.
 */
open class ServiceOrm(
    @PrimaryKey
    var _id: Long= 0,
    var _partition: String? = null,
    var code: String? = null,
    var icon: String? = null,
    var idLanguage: LanguageOrm? = null,
    var strDescription: String? = null
) : RealmObject() {
}
