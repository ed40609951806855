/*
 * Turns a failed Volley request into a failed coroutine. It logs the error message, the status
 * code and the response body, then resumes the waiting continuation with an exception that carries
 * all three.
 */
package com.brarevan.apimanager.network

import com.android.volley.Response
import com.android.volley.VolleyError
import com.brarevan.apimanager.utils.AppLoger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class PharmacyErrorListener(
    private val continuation: Continuation<String>
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        AppLoger.error("Manager_getPreferredPharmacy", "Volley error: ${error.message}")
        // Both values are null when no response arrived, as on a timeout, and then show up as
        // "null" in the message.
        val statusCode = error.networkResponse?.statusCode
        val errorBody = error.networkResponse?.data?.let { String(it, Charsets.UTF_8) }

        AppLoger.error("Manager_getPreferredPharmacy", "Status code: $statusCode")
        AppLoger.error("Manager_getPreferredPharmacy", "Error body: $errorBody")

        continuation.resumeWithException(
            Exception("Volley error: ${error.message}, status: $statusCode, body: $errorBody")
        )
    }
}
