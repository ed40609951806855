/*
 * Plain, non-Realm holder for a dependent and their policy holder's card details.
 */
package com.brarevan.datamanager.localOrm

open class Dependent (
    var birthDate: String = "",
    var dependentNumber: Int? = 0,
    var policyHolderCompleteCardNumber: String = "",
    var policyHolderCompleteName: String = ""
)
