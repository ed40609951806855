/*
 * Builds a multipart/form-data body by hand from text fields and file bytes, adds the stored
 * bearer token as a header, and passes the raw NetworkResponse to the listener. Volley calls
 * getHeaders, getBodyContentType and getBody when it sends the request, and all three read the
 * same fields.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayOutputStream
import java.net.URLConnection

/**
 * A multipart/form-data POST: one text part per entry of dataParts (a null value is sent empty)
 * and one file part per captured document that holds bytes. The raw response goes to listener.
 */
open class MultipartRequest(
    url: String,
    private val context: Context,
    private val dataParts: Map<String, String?>,
    private val files: ArrayList<Manager.ImagesCaptured?>,
    private val listener: Response.Listener<NetworkResponse>,
    errorListener: Response.ErrorListener
) : Request<NetworkResponse>(Method.POST, url, errorListener) {

    /**
     * Taken from the clock once, when the request is built, so the content type and every
     * delimiter in the body use the same boundary.
     */
    private val boundary = "RobleRed${System.currentTimeMillis()}"

    override fun getHeaders(): Map<String, String> = HashMap<String, String>().also {
        val token = SecureTokenManager.getToken(context); if (!token.isNullOrBlank()) it["Authorization"] = "Bearer $token"
    }

    override fun getBodyContentType() = "multipart/form-data; boundary=$boundary"

    override fun getBody(): ByteArray = ByteArrayOutputStream().apply {
        for ((key, value) in dataParts) {
            write("--$boundary\r\nContent-Disposition: form-data; name=\"$key\"\r\n\r\n${value.orEmpty()}\r\n".toByteArray())
        }
        for (file in files) {
            // A null entry or one with no bytes is passed over and adds no part at all.
            val bytes = file?.stream ?: continue
            val fileName = "${file.name}.${file.ext}"
            // For example report.pdf gives application/pdf, and an extension the JDK's table does
            // not know falls back to application/octet-stream.
            val type = URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream"
            // Every file part uses the field name file, so several files reach the server as
            // repeated fields under one name.
            write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$fileName\"\r\nContent-Type: $type\r\n\r\n".toByteArray())
            write(bytes)
            write("\r\n".toByteArray())
        }
        // The closing delimiter ends in two dashes, and the server needs it to know that the last
        // part is complete.
        write("--$boundary--\r\n".toByteArray())
    }.toByteArray()

    override fun parseNetworkResponse(response: NetworkResponse): Response<NetworkResponse> =
        Response.success(response, HttpHeaderParser.parseCacheHeaders(response))

    override fun deliverResponse(response: NetworkResponse) = listener.onResponse(response)
}
