/*
 * Posts a JSON body to an image URL and decodes the reply bytes into a Bitmap. The bitmap is not
 * given to a listener. It is posted to the front or back holder on Manager, chosen by isFront.
 * Failures reach only the supplied error listener.
 */
package com.brarevan.apimanager.network

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.brarevan.apimanager.utils.AppLoger
import org.json.JSONObject

class CardImageRequest(
    private val imageUrl: String,
    private val context: Context,
    private val jsonObject: JSONObject,
    private val isFront: Boolean,
    errorListener: Response.ErrorListener
) : Request<Bitmap>(Method.POST, imageUrl, errorListener) {

    override fun getHeaders(): Map<String, String> = HashMap<String, String>().also {
        // Authorization is added only when a non-blank token is stored; otherwise the request goes
        // out without it.
        val token = SecureTokenManager.getToken(context); if (!token.isNullOrBlank()) it["Authorization"] = "Bearer $token"
    }

    override fun getBodyContentType(): String = "application/json; charset=utf-8"
    /**
     * The JSON text is encoded as UTF-8, which matches the charset declared in the content type.
     */
    override fun getBody(): ByteArray = jsonObject.toString().toByteArray(Charsets.UTF_8)

    /**
     * decodeByteArray returns null for bytes it cannot read as an image, and that null becomes a
     * ParseError instead of a success.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<Bitmap> =
        (BitmapFactory.decodeByteArray(response.data, 0, response.data.size)
            ?.let { Response.success(it, HttpHeaderParser.parseCacheHeaders(response)) }
            ?: Response.error(ParseError(Throwable("No se pudo decodificar Bitmap"))))

    override fun deliverResponse(response: Bitmap) {
        AppLoger.response("CardImage", "Imagen recibida correctamente (POST $imageUrl)")
        // The bitmap is posted to exactly one of the two holders.
        if (isFront) Manager._cardFrontBitmap.postValue(response) else Manager._cardBackBitmap.postValue(response)
    }
}
