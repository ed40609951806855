package com.brarevan.apimanager.network

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

/**
 * Asks the gateway for the wallet link of the card named in the URL. It is built without a
 * context, so it carries no Authorization header.
 */
class WalletLinkRequest(
    url: String,
    jsonBody: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, jsonBody, listener, errorListener)
