/*
 * Bridges Volley's error callback to a suspended caller by finishing its Continuation. A 401 on a
 * first attempt renews the token through Manager.getTokenBearer. If renewal works, it reruns
 * Manager.getDrugsBy with the same arguments, marked as a retry. Any other outcome posts an empty
 * error code, shows the error dialog and resumes the caller with an exception.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.Response
import com.android.volley.VolleyError
import com.brarevan.apimanager.utils.AppLoger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Handles Volley errors and optionally retries with a new token (for 401).
 */
internal class DrugsByErrorListener(
    private val reintento: Boolean,
    private val context: Context,
    private val isTrue: Boolean,
    private val continuation: Continuation<String>,
    private val baseUrl: String,
    private val path: String,
    private val params: Map<String, String?>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        // The status is null when the error has no network response, for example a timeout, and
        // such errors take the generic branch.
        val status = error.networkResponse?.statusCode
        AppLoger.error(
            "Manager_getDrugsBy",
            "Volley error: ${error.message} | code=$status"
        )
        // On the rerun reintento is true, so a second 401 is not renewed again and renewal cannot
        // loop.
        if (status == 401 && !reintento) {
            AppLoger.action("Manager_getDrugsBy", "Token vencido. Renovando...")
            Manager.getTokenBearer(context) { renewed ->
                if (renewed) {
                    AppLoger.response("Manager_getDrugsBy", "Reintentando con token nuevo…")
                    // The rerun is a suspending call, so it runs in a new coroutine on the IO
                    // dispatcher. Its result or exception is forwarded into the original
                    // continuation.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            continuation.resume(
                                Manager.getDrugsBy(
                                    context, baseUrl, path, params, isTrue, reintento = true
                                )
                            )
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }
                } else {
                    AppLoger.error("Manager_getDrugsBy", "No se pudo renovar token")
                    Manager.postErrorCode("", isTrue)
                    Manager.showErrorDialog(context)
                    continuation.resumeWithException(Exception("No se pudo renovar token"))
                }
            }
        } else {
            Manager.postErrorCode("", isTrue)
            Manager.showErrorDialog(context)
            continuation.resumeWithException(Exception("Volley error: ${error.message}"))
        }
    }
}
