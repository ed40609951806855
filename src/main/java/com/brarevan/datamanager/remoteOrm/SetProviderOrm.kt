/*
 * Realm model grouping providers through a to-many provider list, plus code, description, an
 * optional priority and a language link.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * _id is the primary key and defaults to 0, so each instance needs a distinct id before it is
 * stored.
 */
open class SetProviderOrm(
    @PrimaryKey
    var _id: Long = 0,
    var _partition: String? = null,
    var code: String? = null,
    var idLanguage: LanguageOrm?= null,
    var priority: Long? = null,
    var provider: RealmList<ProviderOrm> = RealmList(),
    var strDescription: String? = null
) : RealmObject() {
}
