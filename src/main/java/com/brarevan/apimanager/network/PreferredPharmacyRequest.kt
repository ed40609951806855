/*
 * POSTs a policy id as a bare number with a JSON content type. When a stored token exists, it adds
 * a bearer Authorization header, and the reply goes as a string to the given listeners.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

internal class PreferredPharmacyRequest(
    private val policyId: Int,
    private val context: Context,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {

    override fun getBodyContentType(): String = "application/json"

    /**
     * A policyId of 42 goes out as the text "42", which is still a valid JSON value.
     */
    override fun getBody(): ByteArray {
        // En vez de mandar JSON, mandamos el int directamente como texto
        return policyId.toString().toByteArray()
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"

        val token = SecureTokenManager.getToken(context)
        if (!token.isNullOrBlank()) {
            headers["Authorization"] = "Bearer $token"
        }
        return headers
    }
}
