/*
 * Receives the parsed reply of the drugs lookup and logs it. It routes the reply on
 * operationStatus to Manager's success or error outputs, then resumes the waiting coroutine with
 * the JSON text.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.Response
import com.brarevan.apimanager.utils.AppLoger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONObject

/**
 * Handles the successful JSON response and resumes the coroutine.
 */
internal class DrugsByResponseListener(
    private val isTrue: Boolean,
    private val continuation: Continuation<String>,
    private val context: Context
) : Response.Listener<JSONObject> {
    override fun onResponse(jsonObject: JSONObject?) {
        try {
            // A null object throws here and is handled by the catch below, which posts an error,
            // shows the dialog and resumes with the exception.
            val resStr = jsonObject!!.toString()
            AppLoger.response("Manager_getDrugsBy", resStr)

            // optInt gives 0 when the field is absent or not numeric, so such replies take the
            // else branch. Only 700 counts as success, but the caller is resumed with the text in
            // all three cases.
            when (jsonObject.optInt("operationStatus")) {
                627 -> Manager.postErrorCode("627", isTrue)
                700 -> Manager.postSuccess(jsonObject, isTrue)
                else -> Manager.postErrorCode("", isTrue)
            }

            continuation.resume(jsonObject.toString())
        } catch (e: Exception) {
            AppLoger.error("Manager_getDrugsBy", "JSON parsing error $e")
            Manager.postErrorCode("", isTrue)
            Manager.showErrorDialog(context)
            continuation.resumeWithException(e)
        }
    }
}
