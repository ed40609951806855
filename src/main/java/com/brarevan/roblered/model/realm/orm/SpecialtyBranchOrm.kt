/*
 * Realm model for a specialty branch, consisting of a string id and its description.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SpecialtyBranchOrm : RealmObject() {
    @PrimaryKey
    var idSpecialtyBranch: String = ""
    var descriptionBranch: String = ""
}
