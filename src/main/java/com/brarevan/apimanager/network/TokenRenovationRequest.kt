/*
 * Posts a JSON body and hands the JSON reply to the listener, leaving parsing to
 * JsonObjectRequest. It adds the stored token as a bearer Authorization header.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class TokenRenovationRequest(
    url: String,
    body: JSONObject,
    private val context: Context,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Method.POST,
    url,
    body,
    listener,
    errorListener
) {
    override fun getHeaders(): Map<String, String> {
        return hashMapOf("Content-Type" to "application/json").apply {
            // A null or blank token sends the request with no Authorization header at all.
            val token = SecureTokenManager.getToken(context)
            if (!token.isNullOrBlank()) {
                put("Authorization", "Bearer $token")
            }
        }
    }
}
