/*
 * Gson response holder that carries only a nullable integer code.
 */
package com.brarevan.roblered.model.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SimpleResponse {

    @SerializedName("code")
    @Expose
    var code: Int? = null

}
