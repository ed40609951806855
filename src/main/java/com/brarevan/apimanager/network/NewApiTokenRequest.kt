/*
 * Sends a JSON POST whose headers are rebuilt on every send from the token stored at that moment,
 * for calls that need the bearer and no other keys.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class NewApiTokenRequest(
    url: String,
    jsonBody: JSONObject,
    private val context: Context,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, jsonBody, listener, errorListener) {
    /**
     * The stored token is read at send time, so a retry after a renewal sends the new one. With
     * no token the request goes out with just Content-Type.
     */
    override fun getHeaders(): Map<String, String> {
        return hashMapOf("Content-Type" to "application/json").apply {
            val token = SecureTokenManager.getToken(context)
            // A null, empty or whitespace-only token adds no Authorization entry.
            if (!token.isNullOrBlank()) {
                put("Authorization", "Bearer $token")
            }
        }
    }
}
