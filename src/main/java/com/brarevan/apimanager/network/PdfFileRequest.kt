package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.brarevan.apimanager.utils.AppLoger
import org.json.JSONObject

/**
 * Petición especializada para descargar archivos (PDF).
 *
 * Extiende [Request] en lugar de JsonObjectRequest porque la respuesta
 * no es JSON sino bytes crudos (PDF).
 */
class PdfFileRequest(
    url: String,
    private val context: Context,
    private val json: JSONObject,
    listener: Response.ErrorListener,
) : Request<ByteArray>(Method.POST, url, listener) {

    /**
     * Headers are rebuilt on every call, so the current stored token is used. With no token the
     * request goes out without Authorization.
     */
    override fun getHeaders() = hashMapOf<String, String>().apply {
        val token = SecureTokenManager.getToken(context)
        if (!token.isNullOrBlank()) {
            put("Authorization", "Bearer $token")
        }
    }

    override fun getBodyContentType() = "application/json; charset=utf-8"

    override fun getBody() = json.toString().toByteArray(Charsets.UTF_8)

    /**
     * Aquí se parsea la respuesta cruda sin convertir a JSON.
     */
    override fun parseNetworkResponse(
        response: NetworkResponse
    ): Response<ByteArray> {
        val contentType = response.headers!!["Content-Type"]
        AppLoger.state("getPdf", "Content-Type recibido: $contentType")
        // The bytes pass through untouched. Content-Type is only logged, so a non-PDF body is
        // still delivered as a success.
        return Response.success(
            response.data,
            HttpHeaderParser.parseCacheHeaders(response)
        )
    }

    override fun deliverResponse(data: ByteArray) {
        AppLoger.response("getPdf", "PDF recibido (${data.size} bytes)")
        // postValue lets _cardPdfBytes be updated from any thread. Observers receive the bytes on
        // the main thread.
        Manager._cardPdfBytes.postValue(data)
    }
}
