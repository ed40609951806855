/*
 * Realm model for a contact entry that links one provider location and one contact type by object
 * reference.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ContactOrm : RealmObject() {
    @PrimaryKey
    var idContact: String = ""
    var idProviderLocation: ProviderLocationOrm? = null
    var idContactType: ContactTypeOrm? = null
    var descriptionContact: String = ""
    var state: String? = null
}
