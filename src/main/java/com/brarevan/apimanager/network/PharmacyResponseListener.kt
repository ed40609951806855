/*
 * Resumes a suspended caller with the text of the reply's "data" field, but only when
 * "internalCode" is 700. Any other code resumes it with an exception, and so does any parse or
 * lookup failure caught below.
 */
package com.brarevan.apimanager.network

import com.android.volley.Response
import com.brarevan.apimanager.utils.AppLoger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONObject

internal class PharmacyResponseListener(
    private val continuation: Continuation<String>
) : Response.Listener<String> {

    override fun onResponse(response: String) {
        try {
            AppLoger.response("Manager_getPreferredPharmacy", response)
            val json = JSONObject(response)

            if (json.getInt("internalCode") == 700) {
                // "data" is read with get, so an array, an object or a plain value is passed on as
                // its toString text. A missing "data" or "message" throws before resume is reached
                // and lands in the catch.
                val dataArray = json.get("data")

                AppLoger.response("Manager_getPreferredPharmacy", json.getString("message"))
                continuation.resume(dataArray.toString())
            } else {
                continuation.resumeWithException(
                    Exception("Código inesperado: ${json.getInt("internalCode")}")
                )
            }

        } catch (e: Exception) {
            AppLoger.error("Manager_getPreferredPharmacy", "Error al parsear respuesta $e")
            continuation.resumeWithException(e)
        }
    }
}
