/*
 * Gson request body for registering a session, with each field exposed under its own key. Every
 * field starts null except app_id.
 */
package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterSession {

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

    @SerializedName("session_uuid")
    @Expose
    var session_uuid: String? = null

    @SerializedName("session_type")
    @Expose
    var session_type: String? = null

    @SerializedName("session_time")
    @Expose
    var session_time: String? = null

    @SerializedName("cardNumber")
    @Expose
    var cardNumber: Long? = null

    @SerializedName("birthdate")
    @Expose
    var birthdate: String? = null

    /**
     * The only field with a non-null default, so it holds "Android" without the caller assigning
     * it.
     */
    @SerializedName("app_id")
    @Expose
    var app_id: String = "Android"

}
