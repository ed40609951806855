/*
 * Gson model of a user and policy lookup result. Each property maps one JSON key through
 * @SerializedName and @Expose, is mutable, and starts null, so keys missing from the JSON leave
 * their property null. Result status, policy data, holder and owner identity, insurer, and
 * emergency contact sit side by side in one flat object. Most values are strings; only
 * dependentNumber, insuranceCompanyId and the two country codes are Ints.
 */
package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Open, so subclasses inherit the full field mapping.
 */
open class User {

    @SerializedName("descriptionResult")
    @Expose
    var descriptionResult: String? = null

    /**
     * Kept as a String, unlike the Int code in SimpleResponse, so callers must compare it as text.
     */
    @SerializedName("resultCode")
    @Expose
    var resultCode: String? = null

    @SerializedName("certificate")
    @Expose
    var certificate: String? = null

    @SerializedName("emergencyPhoneNumber")
    @Expose
    var emergencyPhoneNumber: String? = null

    @SerializedName("realPolicy")
    @Expose
    var realPolicy: String? = null

    @SerializedName("portalAllowed")
    @Expose
    var portalAllowed: String? = null

    @SerializedName("contactCode")
    @Expose
    var contactCode: String? = null

    @SerializedName("companyName")
    @Expose
    var companyName: String? = null

    @SerializedName("policyHolderStatus")
    @Expose
    var policyHolderStatus: String? = null

    @SerializedName("dependentNumber")
    @Expose
    var dependentNumber: Int? = null

    @SerializedName("policy")
    @Expose
    var policy: String? = null

    /**
     * Card numbers here are Strings, while RegisterSession and UpdateUser send cardNumber as a
     * Long.
     */
    @SerializedName("policyHolderCompleteCardNumber")
    @Expose
    var policyHolderCompleteCardNumber: String? = null

    @SerializedName("policyHolderOwnerCompleteCardNumber")
    @Expose
    var policyHolderOwnerCompleteCardNumber: String? = null

    @SerializedName("policyHolderCompleteName")
    @Expose
    var policyHolderCompleteName: String? = null

    @SerializedName("policyHolderOwnerCompleteName")
    @Expose
    var policyHolderOwnerCompleteName: String? = null

    @SerializedName("policyHolderType")
    @Expose
    var policyHolderType: String? = null

    @SerializedName("policyCategoryPSMReference")
    @Expose
    var policyCategoryPSMReference: String? = null

    @SerializedName("policyHolderCardNumber")
    @Expose
    var policyHolderCardNumber: String? = null

    @SerializedName("policyHolderOwnerCardNumber")
    @Expose
    var policyHolderOwnerCardNumber: String? = null

    @SerializedName("policyCategory")
    @Expose
    var policyCategory: String? = null

    @SerializedName("insuranceCompanyId")
    @Expose
    var insuranceCompanyId: Int? = null

    @SerializedName("insuranceCompany")
    @Expose
    var insuranceCompany: String? = null

    @SerializedName("emergencyPhoneNumberMsg")
    @Expose
    var emergencyPhoneNumberMsg: String? = null

    /**
     * Mapped to the key birthDate with a capital D, unlike the birthdate key that the request
     * bodies use.
     */
    @SerializedName("birthDate")
    @Expose
    var birthDate: String? = null


    /**
     * The country code is held as an Int, separate from the card number string.
     */
    @SerializedName("policyHolderOwnerCardNumberCountryCode")
    @Expose
    var policyHolderOwnerCardNumberCountryCode: Int? = null

    @SerializedName("policyHolderCardNumberCountryCode")
    @Expose
    var policyHolderCardNumberCountryCode: Int? = null

    @SerializedName("companyClass")
    @Expose
    var companyClass: String? = null

}
