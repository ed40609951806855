/*
 * Holds one authorization record as Gson maps it from JSON. Each property is bound by
 * @SerializedName to its key and stays null when that key is absent.
 */
package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Authorization() {
    @SerializedName("authorizationCompleteNumber")
    @Expose
     var authorizationCompleteNumber: String? = null

    /**
     * Plain card numbers are Int, so Gson fails on a JSON number outside the Int range. The
     * complete numbers are kept as strings.
     */
    @SerializedName("policyHolderCardNumber")
    @Expose
     var policyHolderCardNumber: Int? = null

    @SerializedName("policyHolderCompleteCardNumber")
    @Expose
     var policyHolderCompleteCardNumber: String? = null

    @SerializedName("policyHolderCardNumberCountryCode")
    @Expose
     var policyHolderCardNumberCountryCode: Int? = null

    @SerializedName("authorizationStatus")
    @Expose
     var authorizationStatus: String? = null

    @SerializedName("authorizationStatusDescription")
    @Expose
     var authorizationStatusDescription: String? = null

    @SerializedName("designatedProvider")
    @Expose
     var designatedProvider: String? = null

    @SerializedName("authorizationType")
    @Expose
     var authorizationType: String? = null

    /**
     * The Kotlin name differs from the JSON key, so code reads benefitauthorizationTypeDescription
     * while the payload carries authorizationTypeDescription.
     */
    @SerializedName("authorizationTypeDescription")
    @Expose
     var benefitauthorizationTypeDescription: String? = null

    @SerializedName("policyHolderCompleteName")
    @Expose
     var policyHolderCompleteName: String? = null

    @SerializedName("policyHolderOwnerCardNumberCountryCode")
    @Expose
     var policyHolderOwnerCardNumberCountryCode: Int? = null

    @SerializedName("policyHolderOwnerCardNumber")
    @Expose
     var policyHolderOwnerCardNumber: Int? = null

    /**
     * Dates and the finished value stay as raw strings, and no format is parsed here.
     */
    @SerializedName("receptionDate")
    @Expose
     var receptionDate: String? = null

    @SerializedName("dueDate")
    @Expose
     var dueDate: String? = null

    @SerializedName("finished")
    @Expose
     var finished: String? = null

    @SerializedName("sentDateTime")
    @Expose
     var sentDateTime: String? = null

    @SerializedName("mailRecipient")
    @Expose
     var mailRecipient: String? = null
}
