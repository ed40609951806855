package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Holds a coupon query result mapped by Gson; counts and limits arrive as strings, while
 * resultCode is numeric.
 */
class Coupons() {
    @SerializedName("certificate")
    @Expose
     var certificate: String? = null

    @SerializedName("certificateMembers")
    @Expose
     var certificateMembers: String? = null

    @SerializedName("couponsAvailable")
    @Expose
     var couponsAvailable: String? = null

    @SerializedName("couponsLimit")
    @Expose
     var couponsLimit: String? = null

    @SerializedName("couponsUsed")
    @Expose
     var couponsUsed: String? = null

    @SerializedName("descriptionResult")
    @Expose
     var descriptionResult: String? = null

    @SerializedName("limitType")
    @Expose
     var limitType: String? = null

    /**
     * Nullable Int, so an absent code stays null rather than zero.
     */
    @SerializedName("resultCode")
    @Expose
     var resultCode: Int? = null
}
