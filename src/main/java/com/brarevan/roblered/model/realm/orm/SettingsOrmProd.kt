/*
 * Realm model storing one key-value setting; only the numeric id is unique.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SettingsOrmProd : RealmObject() {
    @PrimaryKey
    var idSeettings: Long = 0
    var key: String = ""
    var value: String = ""
}
