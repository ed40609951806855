/*
 * Sends the questionnaire request and routes its outcome into Manager. A reply whose "message" is
 * "OK" also stores its "data" array, any other reply stores only the message, and failures clear
 * the response and show an alert. A 401 on a first attempt renews the token and calls
 * Manager.getQuestionary again with reintento set, so a second 401 is not retried.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.brarevan.apimanager.utils.AppLoger
import com.brarevan.dialogmanager.DialogManager
import org.json.JSONObject

internal fun sendQuestionaryRequest(
    mainActivity: Context,
    reintento: Boolean,
    baseUrl: String,
    path: String,
    token: String,
    url: String,
    jsonBody: JSONObject
) {

    val listener = Response.Listener<JSONObject> { response ->
        onQuestionaryResponse(mainActivity, response)
    }

    val errorListener = Response.ErrorListener { error ->
        onQuestionaryError(reintento, mainActivity, baseUrl, path, token, error)
    }

    val request = QuestionaryRequest(url, jsonBody, listener, errorListener)
        .apply {
            // The timeout is 35000 ms with one retry. Volley grows the timeout by the multiplier
            // times itself, so the retry waits 70000 ms.
            retryPolicy = DefaultRetryPolicy(35000, 1, 1f)
            setShouldCache(false)
        }

    VolleySingleton.add(mainActivity, request)
}

private fun onQuestionaryResponse(mainActivity: Context, response: JSONObject) {
    try {
        AppLoger.response("Manager_getQuestionary", response.toString())
        // optString gives an empty string when "message" is missing, which then takes the non-OK
        // path.
        val msg = response.optString("message")
        Manager._response.postValue(msg)
        if (msg == "OK") {
            Manager.setResponse("OK")
            // A missing or non-array "data" throws here after "OK" was already set, and the catch
            // then replaces it with an empty response.
            Manager.setQuestonaryResponse(response.getJSONArray("data"))
        } else {
            Manager.setResponse(msg)
        }
    } catch (e: Exception) {
        Manager.setResponse("")
        DialogManager.alertDialog(mainActivity, "0")
    }
}

private fun onQuestionaryError(
    reintento: Boolean,
    mainActivity: Context,
    baseUrl: String,
    path: String,
    token: String,
    error: VolleyError
) {
    val code = error.networkResponse?.statusCode
    AppLoger.error("Manager_getQuestionary", "Volley error: ${error.message}  | code=$code")

    // A null code, as when no response arrived, also falls to the else branch.
    if (code == 401 && !reintento) {
        AppLoger.action("Manager_getQuestionary", "Token vencido. Renovando...")
        Manager.getTokenBearer(mainActivity) { success ->
            if (success) {
                AppLoger.response("Manager_getQuestionary", "Reintentando…")
                Manager.getQuestionary(mainActivity, baseUrl, path, token, true)
            } else {
                Manager.setResponse("")
                DialogManager.alertDialog(mainActivity, "0")
            }
        }
    } else {
        Manager.setResponse("")
        DialogManager.alertDialog(mainActivity, "0")
    }
}
