/*
 * Realm object for a contact, linking one location and one contact type.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Defaults on every parameter give Realm its no-argument constructor.
 */
open class ContactOrm (
    @PrimaryKey var _id: Long =0,
    var _partition: String? =null,
    var code: String? =null,
    var idLocation: LocationOrm? = null,
    var idTypeContact: ContactTypeOrm? = null,
    var strDescription: String? =null
): RealmObject() {}
