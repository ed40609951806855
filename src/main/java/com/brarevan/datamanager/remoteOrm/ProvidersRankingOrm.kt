/*
 * Realm model of a provider ranking entry, holding position, score, date and integer code fields.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required
import org.bson.types.ObjectId
import java.util.Date

/**
 * The _id defaults to null, yet Required forbids null, so assign it before saving.
 */
open class ProvidersRankingOrm(
    @PrimaryKey
    @Required
    var _id: ObjectId? = null,
    var _partition: String? = null,
    var country: Int? = null,
    var position: Int? = null,
    var score: Double? = null,
    var state: Int? = null,
    var idProviderElementary: Int? = null,
    var date: Date? = null,
    var omegaCode: Int? = null,
    var omegaType: Int? = null,
) : RealmObject()
