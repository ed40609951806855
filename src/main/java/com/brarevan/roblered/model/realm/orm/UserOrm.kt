/*
 * Realm model for the insured user, holding profile, policy and holder details, session dates and
 * duration, and call settings in one object per insured card.
 */
package com.brarevan.roblered.model.realm.orm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class UserOrm : RealmObject() {
    var holderNumber: String? = null
    var insuredNumber: String? = null
    /**
     * The nullable insuredCard is the primary key, so at most one stored user can lack a card.
     */
    @PrimaryKey var insuredCard: String? = null
    var insuredName: String? = null
    var birthday: String? = null
    var insuredStatus: String? = null
    var companyName: String? = null
    var holderName: String? = null
    var policyHolderType: String? = null
    var session: String? = null
    var sessionActive: Date? = null
    var sessionInactive: Date? = null
    var sessionTime: Long = 0
    var certificate: String? = null
    var countryInsuredNumber: Long = 0
    var countryHolderNumber: Long = 0
    var policy: String? = null
    var dependentNumber: Long = 0
    var timeCall: Long = 0
    var numberCall: String? = null
    var messageCall: String? = null
}
