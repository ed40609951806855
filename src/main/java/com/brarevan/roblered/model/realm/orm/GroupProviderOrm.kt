/*
 * Realm model that ties one provider to a group name, keyed by its own string id.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class GroupProviderOrm : RealmObject() {
    @PrimaryKey
    var idGroupProvider: String = ""
    var idProvider: ProviderOrm? = null
    var group: String = ""
    var state: String? = null
}
