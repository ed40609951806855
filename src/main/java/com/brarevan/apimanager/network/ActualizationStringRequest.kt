package com.brarevan.apimanager.network

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

/**
 * The profile update: a JSON POST of the edited fields. It is built without a context, so it
 * carries no Authorization header.
 */
class ActualizationStringRequest(
    json: JSONObject,
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, json, listener, errorListener)
