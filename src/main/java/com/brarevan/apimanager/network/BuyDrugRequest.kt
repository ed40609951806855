/*
 * Sends a POST with an optional JSON body, adding a JSON content type and a bearer token read from
 * SecureTokenManager.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class BuyDrugRequest(body: JSONObject?, private val context: Context, url: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) : JsonObjectRequest(Method.POST, url, body, listener, errorListener) {
    override fun getHeaders(): Map<String, String> {
        // The map is rebuilt on each call, so the token stored at that moment is the one sent.
        return mutableMapOf(
            "Authorization" to "Bearer " + SecureTokenManager.getToken(context),
            "Content-Type" to "application/json"
        )
    }
}
