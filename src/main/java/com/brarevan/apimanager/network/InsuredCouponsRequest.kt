/*
 * POSTs a JSON body and turns the reply into a JSONObject. It uses the same token and content-type
 * headers as the other JSON requests here, but it reports every parse failure as a ParseError.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import java.nio.charset.Charset

class InsuredCouponsRequest(
    url: String,
    body: JSONObject,
    private val context: Context,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, body, listener, errorListener) {

    override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()

        headers["Content-Type"] = "application/json"

        val token = SecureTokenManager.getToken(context)
        if (!token.isNullOrBlank()) {
            headers["Authorization"] = "Bearer $token"
        }
        return headers
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject?> {
        return try {
            // This early return sits inside the try, so a null response still yields an error
            // response instead of throwing.
            if (response == null) return Response.error(ParseError(NullPointerException("NetworkResponse null")))
            // UTF-8 is used when the headers name no charset.
            val charsetName = HttpHeaderParser.parseCharset(response.headers, "UTF-8")
            val body = response.data
            val jsonStr = String(body, Charset.forName(charsetName))
            // An empty or malformed body makes JSONObject throw, and the catch below turns that
            // into a ParseError.
            Response.success(JSONObject(jsonStr), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: Exception) {
            Response.error(ParseError(e))
        }
    }
}
