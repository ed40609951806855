/*
 * Carries the values Gson maps for deleting a user; cardNumber is a Long, unlike the Int card
 * numbers in Authorization.
 */
package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeleteUser() {
    @SerializedName("cardNumber")
    @Expose
     var cardNumber: Long? = null

    @SerializedName("birthdate")
    @Expose
     var birthdate: String? = null

    @SerializedName("lang")
    @Expose
     var lang: String? = null

    @SerializedName("uuid")
    @Expose
     var uuid: String? = null
}
