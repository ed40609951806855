package com.brarevan.apimanager.network

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

/**
 * The token login: a JSON POST with no Authorization header, since it is the call that fetches
 * the bearer token.
 */
class TokenBearerRequest(
    url: String,
    jsonBody: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, jsonBody, listener, errorListener)
