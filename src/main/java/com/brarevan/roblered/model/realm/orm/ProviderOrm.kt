/*
 * Realm model for a provider, linked to one specialty branch; name and order carry indexes to
 * speed equality queries on them.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class ProviderOrm : RealmObject() {
    @PrimaryKey
    var idProvider: String = ""
    @Index
    var name: String = ""
    @Index
    var order: Long = 0
    var idSpecialtyBranch: SpecialtyBranchOrm? = null
    var state: String? = null
}
