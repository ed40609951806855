/*
 * Realm model for a contact category, keyed by numeric id, with its description.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ContactTypeOrm : RealmObject() {
    @PrimaryKey
    var idContactType: Long = 0
    var descriptionType: String = ""
    var state: String? = null
}
