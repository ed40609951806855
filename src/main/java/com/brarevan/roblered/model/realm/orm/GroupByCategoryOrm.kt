/*
 * Realm model holding only a string group id and an optional state.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class GroupByCategoryOrm : RealmObject() {
    @PrimaryKey
    var idGroup: String = ""
    var state: String? = null
}
