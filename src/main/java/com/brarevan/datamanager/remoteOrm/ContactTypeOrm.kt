/*
 * Realm object for a contact type, with an icon string and a linked language.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Open so Realm can subclass it.
 */
open class ContactTypeOrm (
    @PrimaryKey var _id: Long =0,
    var _partition: String? =null,
    var code: String? =null,
    var icon: String? =null,
    var idLanguage: LanguageOrm? = null,
    var strDescription: String? =null
): RealmObject() {}
