/*
 * Realm model holding one setting as a string value with a description, keyed by _id.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SettingsOrmProd(
    @PrimaryKey
    var _id: Long = 0,
    var _partition: String? = null,
    var strDescription: String? = null,
    var value: String? = null
) : RealmObject() {
}
