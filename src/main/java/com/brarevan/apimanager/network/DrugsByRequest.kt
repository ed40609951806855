/*
 * POSTs a JSON body and parses the reply into a JSONObject. It sends a JSON content type and, when
 * one is stored, a bearer token.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import java.nio.charset.Charset

class DrugsByRequest(
    url: String,
    body: JSONObject,
    private val context: Context,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, body, listener, errorListener) {

    override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject?> {
        return try {
            // A missing response or missing data becomes an empty string, which JSONObject
            // rejects, so it ends as an error rather than a success.
            val jsonString = if (response?.data != null) {
                val charset = HttpHeaderParser.parseCharset(response.headers)
                String(response.data, Charset.forName(charset))
            } else {
                ""
            }
            // Any failure, including malformed JSON or an unknown charset name, is wrapped in a
            // VolleyError and delivered to the error listener.
            Response.success(JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            Response.error(VolleyError(e))
        }
    }

    override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()

        headers["Content-Type"] = "application/json"

        val token = SecureTokenManager.getToken(context)
        // A blank or missing token means no Authorization header is sent at all.
        if (!token.isNullOrBlank()) {
            headers["Authorization"] = "Bearer $token"
        }
        return headers
    }

}
