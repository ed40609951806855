/*
 * Holds one benefit condition mapped from JSON by Gson. All four values are nullable strings that
 * stay null when their key is missing.
 */
package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Benefits() {
    @SerializedName("benefitGroup")
    @Expose
     var benefitGroup: String? = null

    @SerializedName("benefitCondition")
    @Expose
     var benefitCondition: String? = null

    @SerializedName("conditionValue")
    @Expose
     var conditionValue: String? = null

    @SerializedName("conditionNotes")
    @Expose
     var conditionNotes: String? = null
}
