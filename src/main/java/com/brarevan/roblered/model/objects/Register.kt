/*
 * Gson writes each field under its SerializedName key. lang has none, so its key is the field
 * name. phoneNumber is a Long, so it is sent as a JSON number.
 */
package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The data a new member registers with.
 */
class Register {

    @SerializedName("birthdate")
    @Expose
    var birthdate: String? = null

    @SerializedName("cardNumber")
    @Expose
    var cardNumber: String? = null

    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: Long? = null

    @SerializedName("documentID")
    @Expose
    var documentID: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @Expose
    var lang: String? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null
}
