/*
 * Realm model of a notification row keyed by its string _id.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * Status is schema-required, so it must be set to a non-null value before saving.
 */
open class NotificationAdapter(
    @PrimaryKey
    var _id: String? = null,
    var _partition: String? = null,
    var cardnumber: String? = null,
    var country: String? = null,
    var date: String? = null,
    var descriptionNotif: String? = null,
    @Required
    var status: Boolean? = null,
    var type: String? = null,
) : RealmObject()
