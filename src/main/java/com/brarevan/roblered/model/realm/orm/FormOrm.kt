/*
 * Realm model for a form entry; because every parameter has a default, Kotlin also emits the
 * no-argument constructor Realm needs.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FormOrm(
    @PrimaryKey
    var _id: Long = 0,
    var titleStr: String? = null,
    var _partition: String? = null,
    var active: Boolean? = null,
    var url: String? = null,
    var order: Long? = null

): RealmObject()
