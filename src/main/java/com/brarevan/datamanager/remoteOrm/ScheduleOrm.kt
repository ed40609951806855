/*
 * Stores one schedule in Realm: optional links to a location and a service, start and end times as
 * unparsed strings, and days as a list of numbers.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class ScheduleOrm(
    @PrimaryKey
    var _id: Long = 0,
    var _partition: String? = null,
    var code: String? = null,
    @Required
    var days: RealmList<Long> = RealmList(),
    var endTime: String? = null,
    var idLocation: LocationOrm? = null,
    var idService: ServiceOrm? = null,
    var startTime: String? = null,
    var strDescription: String? = null
) : RealmObject() {
}
