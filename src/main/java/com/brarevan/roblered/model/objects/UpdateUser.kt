/*
 * Gson body for updating a user, keyed by uuid. Phone and card numbers are Longs and the birthdate
 * is a string.
 */
package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateUser {

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: Long? = null

    @SerializedName("birthdate")
    @Expose
    var birthdate: String? = null


    @SerializedName("cardNumber")
    @Expose
    var cardNumber: Long? = null

    @Expose
    var lang: String? = null

}
