/*
 * Downloads a PDF as raw bytes. It POSTs a JSON body with an Accept header for PDF and, when a
 * stored token exists, a bearer token, and it takes any non-empty body. The bytes are published to
 * Manager._responseCardRenovation, because the constructor takes only an error listener.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.brarevan.apimanager.utils.AppLoger
import org.json.JSONObject

class RenovationCardPdfRequest(
    url: String,
    private val context: Context,
    private val jsonBody: JSONObject,
    listener: Response.ErrorListener
) : Request<ByteArray>(
    Method.POST,
    url,
    listener
) {

    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Accept" to "application/pdf"
        ).apply {
            val token = SecureTokenManager.getToken(context)
            if (!token.isNullOrBlank()) {
                put("Authorization", "Bearer $token")
            }
        }
    }

    override fun getBodyContentType() = "application/json; charset=utf-8"

    override fun getBody(): ByteArray = jsonBody.toString().toByteArray(Charsets.UTF_8)

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        // A null or zero-length body becomes a ParseError, which Volley routes to the error
        // listener, so observers never receive an empty array.
        return if (response.data?.isNotEmpty() == true) {
            Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))
        } else {
            Response.error(ParseError(Throwable("PDF vacío")))
        }
    }

    override fun deliverResponse(pdfBytes: ByteArray) {
        AppLoger.response("RenovationPDF", "PDF recibido (${pdfBytes.size} bytes)")
        // postValue may be called from any thread. If several PDFs arrive before the main thread
        // runs, observers see only the last one.
        Manager._responseCardRenovation.postValue(pdfBytes)
    }
}
