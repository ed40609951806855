/*
 * Posts a JSON body with only a Content-Type header and parses the reply into a JSONObject. Any
 * decoding or parsing failure is returned as a VolleyError for the error listener instead of being
 * thrown.
 */
package com.brarevan.apimanager.network

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import java.nio.charset.Charset
import org.json.JSONObject

class QuestionaryRequest(
    url: String,
    body: JSONObject,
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
        return mutableMapOf(
            "Content-Type" to "application/json"
        )
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {
        return try {
            // The charset is taken from the Content-Type header, and Volley falls back to its
            // default when none is given.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response?.headers))
            val json = String(
                response?.data ?: ByteArray(0),
                charset
            )
            // Se vuelve a codificar con el charset recibido y se lee como UTF-8
            val jsonObject = JSONObject(json.toByteArray(charset).toString(Charset.forName("UTF-8")))
            Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            Response.error(com.android.volley.VolleyError(e))
        }
    }
}
