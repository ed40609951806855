/*
 * POSTs a JSON body and passes the reply, parsed by JsonObjectRequest's default handling, to the
 * listener.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class NotificationTokenRequest(
    url: String,
    body: JSONObject,
    private val context: Context,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) :
    JsonObjectRequest(Method.POST, url, body, listener, errorListener){
    override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()

        headers["Content-Type"] = "application/json"

        val token = SecureTokenManager.getToken(context)
        // Authorization is included only when a non-blank token is stored, so without one the
        // request is sent unauthenticated.
        if (!token.isNullOrBlank()) {
            headers["Authorization"] = "Bearer $token"
        }

        return headers
    }

}
