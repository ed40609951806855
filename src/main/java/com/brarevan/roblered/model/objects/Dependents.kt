/*
 * Holds one dependent as Gson maps it, tied to a policy holder by the complete card number and
 * name strings. dependentNumber is a nullable Int that stays null when absent.
 */
package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Dependents() {
    @SerializedName("policyHolderCompleteCardNumber")
    @Expose
     var policyHolderCompleteCardNumber: String? = null

    @SerializedName("policyHolderCompleteName")
    @Expose
     var policyHolderCompleteName: String? = null

    @SerializedName("dependentNumber")
    @Expose
     var dependentNumber: Int? = null

    @SerializedName("birthDate")
    @Expose
     var birthDate: String? = null
}
