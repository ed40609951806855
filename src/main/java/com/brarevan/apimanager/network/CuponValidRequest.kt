/*
 * Performs a GET and returns the body as a String. The body is decoded with the charset named in
 * the response headers, then re-encoded and read back as UTF-8.
 */
package com.brarevan.apimanager.network

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class CuponValidRequest(
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.GET, url, listener, errorListener) {

    companion object {
        private const val UTF_8 = "UTF-8"
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String?> {
        // When the headers name no charset, parseCharset falls back to a default.
        val parsed = HttpHeaderParser.parseCharset(response?.headers)
        return try {
            // A null response yields an empty string.
            val raw = if (response != null) String(response.data, Charset.forName(parsed)) else ""
            // The text is turned back into bytes with the header charset and those bytes are read
            // as UTF-8. For example, é sent as UTF-8 bytes C3 A9 under an ISO-8859-1 header first
            // decodes as "Ã©", and this step restores é.
            val utf8 = String(raw.toByteArray(Charset.forName(parsed)), Charset.forName(UTF_8))
            Response.success(utf8, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            Response.error(VolleyError(e.cause))
        }
    }
}
