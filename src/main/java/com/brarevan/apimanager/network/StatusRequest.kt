/*
 * Posts a JSON body with JSON headers and, when a stored token exists, a bearer Authorization
 * header. It then decodes the reply with the charset named in its headers and gives the resulting
 * JSONObject to the listener.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import java.nio.charset.Charset
import org.json.JSONObject

class StatusRequest(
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
        return hashMapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        ).apply {
            // The token is read each time the headers are built, so a token renewed after this
            // request was created is still sent.
            val token = SecureTokenManager.getToken(context)
            if (!token.isNullOrBlank()) {
                put("Authorization", "Bearer $token")
            }
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {
        return try {
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response?.headers))
            val jsonString = String(response?.data ?: ByteArray(0), charset)
            val json = JSONObject(jsonString)
            Response.success(json, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            Response.error(com.android.volley.ParseError(e))
        }
    }
}
