/*
 * Sends a JSON POST to the register API with three keys from the constructor as headers, plus the
 * stored bearer token.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class RobleRequest(
    url: String,
    private val key: String,
    private val customer: String,
    private val xkey: String,
    private val context: Context,
    jsonBody: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, jsonBody, listener, errorListener) {
    /**
     * The register API's keys travel as headers, under the names of the app's Retrofit API, with
     * the stored token as Bearer when there is one.
     */
    override fun getHeaders(): Map<String, String> {
        // The header values are the strings given to the constructor. The map is built anew on
        // each call, so only the token part can differ between a first try and a retry.
        return hashMapOf(
            "securityKey" to key,
            "customerName" to customer,
            "x-api-key" to xkey,
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        ).apply {
            val token = SecureTokenManager.getToken(context)
            // isNullOrBlank lets null, empty and whitespace tokens through without Authorization,
            // so the other five headers still go out.
            if (!token.isNullOrBlank()) {
                put("Authorization", "Bearer $token")
            }
        }
    }
}
