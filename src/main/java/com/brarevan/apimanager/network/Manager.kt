/*
 * Acts as one shared network hub: each public call builds a Volley request, queues it through
 * VolleySingleton, and publishes the outcome to a LiveData field that screens observe. Only
 * getDrugsBy and getPreferredPharmacy return a value; they suspend until a listener resumes them.
 * Many calls follow one pattern: clear the matching LiveData, log URL and body with AppLoger,
 * send, and on HTTP 401 with reintento false call getTokenBearer, which logs in, stores the token
 * with SecureTokenManager and lets the call repeat once with reintento true. Since this is a
 * singleton object, every observer of a field sees replies started from any screen.
 */
package com.brarevan.apimanager.network

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.google.gson.JsonParseException
import com.brarevan.apimanager.utils.AppLoger
import com.brarevan.apimanager.utils.SingleLiveEvent
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.firebase.FbManager

import java.io.File
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.URL

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object Manager {

    /**
     * Last raw reply of get_newAPI, or the code text from postJsonActualization. It is cleared to
     * an empty string before get_newAPI and getQuestionary send, so observers can tell a pending
     * call from a finished one. It is internal, so other code in the module can write it directly.
     */
    internal val _response = MutableLiveData<String>()
    private val _token = MutableLiveData<String>()
    /**
     * Cleared to an empty string at the start of postRobleAPI and then given the reply's text. On
     * a failed call it keeps the empty string.
     */
    private val _responseRoble = MutableLiveData<String>()
    private val _dischargesPdf = MutableLiveData<String>()
    private val _preferredpharmacy = MutableLiveData<String>()


    /**
     * Holds the message field of postQuestionary's reply. It is an empty string while a call is
     * pending or after it failed.
     */
    private val _responsequestionary = MutableLiveData<String>()
    /**
     * Holds the notification array from getAllNotificationByParam. Every failure path posts an
     * empty JSONArray, never null, so observers can always iterate it.
     */
    private val _notifresponse = MutableLiveData<JSONArray>()
    private val _questionary = MutableLiveData<JSONArray>()
    private val _detailQuestionary = MutableLiveData<String>()
    private val _sessionResponse = MutableLiveData<String>()
    val sessionResponse: LiveData<String> = _sessionResponse
    val userConfirmedPurchase = MutableLiveData<Boolean>()



    /**
     * The setter is private, so only this object can point response elsewhere; callers get the
     * read-only LiveData view of _response.
     */
    var response: LiveData<String> = _response
        private set
    var token: LiveData<String> = _token
        private set
    var responseRoble: LiveData<String> = _responseRoble
        private set

    /**
     * Holds operationStatus from buyDrugRequest, where "700" marks success; it is written with
     * setValue inside the Volley listener.
     */
    private val _purchaseResponse = MutableLiveData<String>()
    val purchaseResponse: LiveData<String> = _purchaseResponse

    /**
     * Cleared to null by clearCardBitmaps; no code in this object posts a bitmap to it or to
     * _cardBackBitmap other than null. Observers must therefore accept null.
     */
    val _cardFrontBitmap = MutableLiveData<Bitmap>()
    val cardFrontBitmap: LiveData<Bitmap> = _cardFrontBitmap

    val _cardBackBitmap = MutableLiveData<Bitmap>()
    val cardBackBitmap: LiveData<Bitmap> = _cardBackBitmap

    /**
     * Event for postCalculateDoseAlternative: the requested idDrug paired with the allowed units,
     * or with null when the reply has no such count or the call failed. As a SingleLiveEvent it is
     * meant for one-shot delivery.
     */
    internal val _doseAlternative = SingleLiveEvent<Pair<String, Int?>>()
    val doseAlternative: LiveData<Pair<String, Int?>> = _doseAlternative

    /**
     * Same pair shape as _doseAlternative, but filled by postCalculateDose, so screens can tell
     * the original dose from the alternative one.
     */
    internal val _doseOriginal = SingleLiveEvent<Pair<String, Int?>>()
    val doseOriginal: LiveData<Pair<String, Int?>>  = _doseOriginal


    val dischargesPdf: LiveData<String> = _dischargesPdf
    val preferredpharmacy: LiveData<String> = _preferredpharmacy


    val responsequestionary: LiveData<String> = _responsequestionary
    val responseNotification: LiveData<JSONArray> = _notifresponse
    val questionary: LiveData<JSONArray> = _questionary
    val detailQuestionary: LiveData<String> = _detailQuestionary


    /**
     * Upload state text shared by postFile and postForms: "" when postFile starts, "pdf" when
     * postForms starts, "100 / 100%" on success, the server's code when the reply carries another
     * code, and "error" otherwise. Observers have to tell a code from progress text by its value.
     */
    private val _progressUpload = MutableLiveData<String>()
    val progressUpload: LiveData<String> = _progressUpload

    /**
     * idTransApp of the last successful upload. It can also be set directly through setIdTransApp.
     */
    private val _idUpload = MutableLiveData<String>()
    val idUpload: LiveData<String> = _idUpload

    /**
     * JSON text of the result object when getStatus gets code 700; an empty string for every other
     * outcome.
     */
    private val _responseStatus = MutableLiveData<String>()
    val responseStatus: LiveData<String> = _responseStatus

    /**
     * Code of every getRenovation reply as text, posted before the success check; "-1" when the
     * reply has no code field.
     */
    private val _RenovationCode = MutableLiveData<String>()
    val RenovationCode: LiveData<String> = _RenovationCode



    /**
     * Full getRenovation reply, kept only when the code is 709 and resultInsuredRenewed.success
     * exists; an empty string otherwise.
     */
    private val _responseRenovation = MutableLiveData<String>()
    val responseRenovation: LiveData<String> = _responseRenovation

    /**
     * Set to null by getRenovationCardPdf on failure or on a failed token renewal.
     */
    internal val _responseCardRenovation = MutableLiveData<ByteArray?>()
    val responseCardRenovation: LiveData<ByteArray?> = _responseCardRenovation



    /**
     * Whole getCuponValid reply as JSON text, or an empty string when parsing or the request
     * failed.
     */
    private val _responseCuponValid = MutableLiveData<String>()
    val responseCuponValid: LiveData<String> = _responseCuponValid

    private val _responseCode = MutableLiveData<String>()

    /**
     * getInsuredCoupons outcome: the text "627" for code 627, the full reply for 711, 713 or 714,
     * and an empty string for any other code or error.
     */
    private val _responseInsuredCoupon = MutableLiveData<String>()
    val responseInsuredCoupon: LiveData<String> = _responseInsuredCoupon


    /**
     * postSuccess and postErrorCode pick between _drugsByTrue and _drugsByFalse by their isTrue
     * flag, so two getDrugsBy calls with opposite flags report to separate streams.
     */
    private val _drugsByTrue = MutableLiveData<String>()
    private val _drugsByFalse = MutableLiveData<String>()


     /**
      * Receives the code of getCuponValid's reply and is exposed under the name responseCode;
      * _responseCode above is a different field.
      */
     private val _responseCupon = MutableLiveData<String>()
    val responseCode: LiveData<String> = _responseCupon

    private var res = ""//RESPUESTA DE API
    /**
     * PDF bytes for the card. getPdfFile and clearPDF set it to null, and so does every failure
     * path of getPdfFile.
     */
    val _cardPdfBytes = MutableLiveData<ByteArray>()
    val cardPdfBytes: LiveData<ByteArray> = _cardPdfBytes
    /**
     * walletURL from getWalletLink, or an empty string when the reply lacks it or the call failed.
     */
    private val _walletLink = MutableLiveData<String>()

    private val auth = "USERNAME:PASSWORD"
    /**
     * Builds a Basic authorization value: "Basic " followed by the Base64 of auth's UTF-8 bytes.
     * NO_WRAP keeps the Base64 on one line, since a line break inside an HTTP header value would
     * break the header.
     */
    private val authHeader = "Basic " + Base64.encodeToString(auth.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    val drugsByTrue: LiveData<String> = _drugsByTrue
    val drugsByFalse: LiveData<String> = _drugsByFalse
    val walletLink: LiveData<String> = _walletLink
    /**
     * Uses setValue, so it must be called on the main thread; Volley listeners already run there,
     * which is where postJsonActualization calls it.
     */
    fun setResponse(res: String) {
        _response.value = res
    }

    fun detailQuesion(res: String) {
        _detailQuestionary.value = res
    }

    fun setResponseQuestionary(res: String) {
        _responsequestionary.value = res
    }

    /**
     * The setters from here to setSessionResponse use setValue as well, so they share the
     * main-thread rule of setResponse.
     */
    fun setQuestonaryResponse(res: JSONArray) {
        _questionary.value = res
    }

    fun setNotificationList(res: JSONArray) {
        _notifresponse.value = res
    }

    fun setSessionResponse(res: String) {
        _sessionResponse.value = res
    }

    /**
     * Uses postValue, so this setter may be called from any thread; the value reaches observers
     * later on the main thread.
     */
    fun setIdTransApp(id: String){

        _idUpload.postValue(id)
    }

    /**
     * Uploads only the first captured document: its content URI is copied to a cache file and
     * handed to postFile. docFinal must be non-empty and its first uri non-null, or first() or !!
     * throws before anything is sent.
     */
    fun postForms2(
        context: Activity,
        Baseurl: String,
        path: String,
        data: Map<String, String?>,
        docFinal: ArrayList<ImagesCaptured>
    ) {
        val uri = docFinal.first().uri
        val compressedPdf = uriToFile(context, uri!!)

        // A null file means the copy threw, so the upload state turns to "error" without any
        // request being queued.
        if (compressedPdf != null) {
            postFile(context, Baseurl, path, compressedPdf, data)
        } else {
            _progressUpload.postValue("error")
        }

    }

    /**
     * Copies the content behind uri into the app's cache directory under one fixed name, so each
     * call overwrites the copy made by the previous call. Any exception while opening or copying
     * is logged and turns into a null result.
     */
    fun uriToFile(context: Context, uri: Uri): File? {
        val tempFile = File(context.cacheDir, "docinsured.pdf")
        return try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            tempFile
        } catch (e: Exception) {
            Log.e("UriToFile", "Error al convertir URI a archivo: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * Sends compressedPdf with the form fields in data as a multipart upload and reports through
     * _progressUpload and _idUpload. reintento is false on the first call and true on the single
     * repeat after a token renewal.
     */
    fun postFile(context: Context, base: String, path: String, compressedPdf: File, data: Map<String, String?>,
                 reintento: Boolean = false
    ) {
        val url = "$base/$path"
        AppLoger.api("Manager_postFile", url)
        AppLoger.state("Manager_postFile", "Params: $data | File: ${compressedPdf.name}")
        // Marks the upload as started before the reply arrives, so an earlier "error" or "100 /
        // 100%" does not linger.
        _progressUpload.postValue("")

        val listener = Response.Listener<NetworkResponse> { response ->
            val rawResponse = String(response.data, Charsets.UTF_8)
            AppLoger.response("Manager_postFile ** Prueba", rawResponse)
            try {
                // Tests the raw text, not the code field: a reply that contains the digits 701
                // anywhere takes this branch. If that reply has no idTransApp, getString throws
                // JSONException and the state ends as "error".
                if (rawResponse.contains("701")) {
                    val jsonObject = JSONObject(rawResponse)
                    val idTransApp = jsonObject.getString("idTransApp")
                    _progressUpload.postValue("100 / 100%")
                    _idUpload.postValue(idTransApp)
                } else {
                    // When the reply has a code, that code is posted as the upload state. For
                    // example, {"code":"650"} leaves progressUpload at "650".
                    val jsonObject = JSONObject(rawResponse)
                    if (jsonObject.has("code")) {
                        _progressUpload.postValue(jsonObject.getString("code"))
                    } else {
                        _progressUpload.postValue("error")
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                AppLoger.error("Manager_postFile", "Error TryCatch", e)
                _progressUpload.postValue("error")
            }
        }

        val errorListener = Response.ErrorListener { error ->
            val statusCode = error.networkResponse?.statusCode
            AppLoger.error("Manager_postFile", "Error: ${error.message}")
            // Only the first 401 triggers a login; the repeated call passes reintento = true, so a
            // second 401 goes to the else branch and ends as "error".
            if (statusCode == 401 && !reintento) {
                AppLoger.action("Manager_postFile", "Token vencido. Renovando...")
                getTokenBearer(context) { tokeOk ->
                    if (tokeOk) {
                        AppLoger.response("Manager_postFile", "Reintentando con token nuevo")
                        postFile(context,base,path,compressedPdf,data,reintento = true)
                    } else {
                        AppLoger.error("Manager_postFile", "No se pudo renovar token")
                        _progressUpload.postValue("error")
                    }
                }
            }else{
                AppLoger.error("Manager_postFile", "Error HTTP: $statusCode")
                _progressUpload.postValue("error")
            }
        }

        val multipartRequest = PostFileRequest(url,context,data,compressedPdf,listener,errorListener).apply {
            // 60 s timeout with zero retries, so a slow upload is never resent automatically by
            // Volley; the backoff multiplier has no effect without retries.
            retryPolicy = com.android.volley.DefaultRetryPolicy(60000, 0, 1f)
        }
        VolleySingleton.add(context, multipartRequest)
    }


    /**
     * postValue(null) clears both sides, so observers of the card bitmaps must handle null.
     */
    fun clearCardBitmaps() {
        _cardFrontBitmap.postValue(null)
        _cardBackBitmap.postValue(null)
    }



    /**
     * Clears _response, builds a body holding only the token, and hands the work to
     * sendQuestionaryRequest on the IO dispatcher.
     */
    fun getQuestionary(mainActivity: Context, Baseurl: String, path: String, token: String
    ,     reintento: Boolean = false

    ){

        // setValue needs the main thread, so this method must be called from there even though the
        // rest runs on IO.
        if (_response.value != "") {
            _response.setValue("")
        }


        val url = "$Baseurl/$path"
        val json = JSONObject().apply {
            put("token", token)
        }
        AppLoger.api("Manager_getQuestionary", "URL: $url  BODY: $json")
        // A new CoroutineScope is made per call and is not tied to any lifecycle, so the work
        // continues after the calling screen is gone.
        CoroutineScope(Dispatchers.IO).launch {
            sendQuestionaryRequest(mainActivity,reintento, Baseurl,  path,  token
                ,url,json)
        }


    }

    /**
     * setValue, so it must be called on the main thread.
     */
    fun clearRenovation() {
        _responseRenovation.value = ""

    }



    /**
     * Posts data as JSON to base/path and fills _RenovationCode and _responseRenovation. The
     * token-renewal repeat happens once, as in the other calls.
     */
    fun getRenovation(
        context: Context,
        base: String,
        path: String,
        data: Map<String, String?>,
        reintento: Boolean = false
    ) {
        val json = JSONObject(data)
        val url = "$base/$path"


        // Clears any earlier renewal result before sending, so an observer only sees a value from
        // this call.
        if (_responseRenovation.value != "") {
            _responseRenovation.value = ""
        }

        AppLoger.api("Manager_getRenovation", url)
        AppLoger.state("Manager_getRenovationDATA", json.toString())

        val request = TokenRenovationRequest(
            url = url,
            body = json,
            context = context,
            listener = Response.Listener { response ->
                val code = response.optInt("code", -1)
                AppLoger.response("Manager_getRenovation", "Respuesta: ${response.toString()}")
                // Posted for every reply, before the success check. A reply without code yields
                // "-1" because of the default passed to optInt.
                _RenovationCode.postValue(code.toString())
                // Success needs both code 709 and a resultInsuredRenewed.success object. For
                // example, {"code":709,"resultInsuredRenewed":{}} still ends as an empty string.
                if (response.optInt("code") == 709) {
                    val success = response.optJSONObject("resultInsuredRenewed")?.optJSONObject("success")
                    if (success != null) {
                        // setValue works here because Volley delivers replies on the main thread.
                        _responseRenovation.value = response.toString()
                    } else {
                        _responseRenovation.value = ""
                    }
                }else {
                    _responseRenovation.value = ""
                }

            },
            errorListener = Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                val body = error.networkResponse?.data?.toString(Charsets.UTF_8)
                AppLoger.error(
                    "Manager_getRenovation",
                    "Volley error - statusCode=$statusCode, body=$body"
                )

                // On other errors, or when renewal fails, only a log line is written;
                // _responseRenovation keeps the empty string set before the call.
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("Manager_getRenovation", "Token vencido. Renovando...")
                    getTokenBearer(context) { tokenOk ->
                        if (tokenOk) {
                            AppLoger.response("Manager_getRenovation", "Reintentando con token nuevo")
                            getRenovation(context, base, path, data, reintento = true)
                        }else {
                            AppLoger.error("Manager_getRenovation", "No se pudo renovar token")
                        }
                    }
                }
            }
        )

        VolleySingleton.add(context, request)
    }



    /**
     * Asks for the renewal card PDF. Only an error listener is passed here, and every failure
     * path, including a failed renewal, posts null to _responseCardRenovation.
     */
    fun getRenovationCardPdf(
        context: Context,
        url: String,
        path: String,
        data: Map<String, String?>,
        reintento: Boolean = false
    ) {
        val json = JSONObject(data)


        val urlBase = "$url$path"
        AppLoger.action("RenovationPDF", "POST $urlBase body=$data")


        val request = RenovationCardPdfRequest(
            url = urlBase,
            context = context,
            jsonBody = json,
            listener = Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("RenovationPDF", "Error: ${error.message} [code=$statusCode]")
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("RenovationPDF", "Token vencido. Renovando...")
                    getTokenBearer(context) { tokenOk ->
                        if (tokenOk) {
                            AppLoger.response("RenovationPDF", "Reintentando con token nuevo")
                            getRenovationCardPdf(context, url, path, data, reintento = true)
                        } else {
                            AppLoger.error("RenovationPDF", "No se pudo renovar token")
                            _responseCardRenovation.postValue(null)
                        }
                    }
                } else {
                    _responseCardRenovation.postValue(null)
                }

            }
        ).apply {
            // 60 s timeout with one resend; caching is off so each call fetches a fresh PDF.
            retryPolicy = DefaultRetryPolicy(60_000, 1, 1f)
            setShouldCache(false)
        }

        VolleySingleton.add(context, request)
    }



    /**
     * Validates a coupon by sending data as query parameters on Baseurl/path and publishes both
     * the whole reply and its code.
     */
    @Throws(MalformedURLException::class)
    fun getCuponValid(mainActivity: Context, Baseurl: String, path: String, data: Map<String, String?>) {

        val builder = Uri.parse("$Baseurl/${path}").buildUpon()

        // postValue delivers only the latest pending value, so a reply posted soon after may
        // replace this empty string before observers see it.
        if (_responseCuponValid.value != "") {
            _responseCuponValid.postValue("")
        }

        // Each map entry becomes one query parameter, appended in the map's iteration order, with
        // Uri.Builder doing the encoding.
        for (entry in data.entries) {
            builder.appendQueryParameter(entry.key, entry.value)
        }

        val uri = builder.build()
        // The round trip through URL checks the syntax and throws MalformedURLException for a bad
        // string, as the annotation declares.
        val urlAsString = URL(uri.toString()).toString()

        AppLoger.api("Manager_getCuponValid", urlAsString)



        val stringRequest = CuponValidRequest(
            url = urlAsString,
            listener = Response.Listener { responseString ->
                try {
                    val responseJSON = JSONObject(responseString)
                    // The bracket read is JSONObject.get, which throws JSONException when code is
                    // missing; the catch below then clears the result and shows the "0" dialog.
                    val code = responseJSON["code"]
                    AppLoger.response("getCuponValid", responseJSON.toString())
                    // The full reply and its code go to two separate fields. For {"code":200},
                    // responseCuponValid gets the JSON text and responseCode gets "200".
                    _responseCuponValid.postValue(responseJSON.toString())
                    _responseCupon.postValue("$code")
                } catch (e: JSONException) {
                    _responseCuponValid.postValue("")
                    DialogManager.alertDialog(mainActivity, "0")
                }
            },
            errorListener = Response.ErrorListener {
                _responseCuponValid.postValue("")
                DialogManager.alertDialog(mainActivity, "0")
            }
        ).apply {
            // 35 s timeout with one resend.
            retryPolicy = DefaultRetryPolicy(35000, 1, 1f)
            setShouldCache(false)  // Opcional: deshabilitar caché si deseas obtener una nueva respuesta cada vez
        }

        VolleySingleton.add<String>(mainActivity, stringRequest)  // Especificar el tipo de la respuesta de la solicitud
    }


    /**
     * Requests one side of the card image at url itself, with no path appended. Only errors are
     * handled here: a 401 triggers one renewal and repeat, and any other failure or a failed
     * renewal is only logged.
     */
    fun getCardImage(
        context: Context,
        url: String,
        data: Map<String, Any?>,
        isFront: Boolean,
        reintento: Boolean = false
    ) {
        val urlBase = url
        val json = JSONObject(data)

        AppLoger.action("getCard", "POST $urlBase  body=$data")

        // isFront is passed straight to CardImageRequest, the same flag that the bitmap fields are
        // split by.
        val request = CardImageRequest(
            imageUrl = url,
            context = context,
            jsonObject = json,
            isFront = isFront,
            errorListener = Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("CardImage", "Error: ${error.message} [code=$statusCode]")
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("CardImage", "Token vencido. Renovando...")
                    getTokenBearer(context) { tokenOk ->
                        if (tokenOk) {
                            AppLoger.response("CardImage", "Reintentando con token nuevo")
                            getCardImage(context, url, data, isFront, reintento = true)
                        } else {
                            AppLoger.error("CardImage", "No se pudo renovar token")
                        }
                    }
                }

            }

        ).apply {
            // 60 s timeout with one resend.
            retryPolicy = DefaultRetryPolicy(60_000, 1, 1f)
        }

        VolleySingleton.add(context, request)
    }


    fun clearPDF() {
        _cardPdfBytes.postValue(null)


    }

      /**
       * Posts json to url for the card PDF after clearing _cardPdfBytes. Only an error listener is
       * passed here; every failure ends with null in _cardPdfBytes.
       */
      fun getPdfFile(
        context: Context,
        url: String,
        json: JSONObject,
        reintento: Boolean = false
    ) {
        // Clears the previous PDF first, so observers drop stale bytes while this request is
        // pending.
        _cardPdfBytes.postValue(null)

        AppLoger.action("getPdf", "POST $url  body=$json")

        val request = PdfFileRequest(
            url = url,
            context = context,
            json = json,
            listener = Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("getPdf", "Error: ${error.message} [code=$statusCode]")
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("getPdf", "Token vencido. Renovando...")
                    getTokenBearer(context) { tokenOk ->
                        if (tokenOk) {
                            AppLoger.response("getPdf", "Reintentando con token nuevo")
                            getPdfFile(context, url, json, reintento = true)
                        } else {
                            AppLoger.error("getPdf", "No se pudo renovar token")
                            _cardPdfBytes.postValue(null)
                        }
                    }
                } else {
                    _cardPdfBytes.postValue(null)
                }
            }
        ).apply {
            retryPolicy = DefaultRetryPolicy(60_000, 1, 1f)
        }

        VolleySingleton.add(context, request)
    }



    /**
     * Asks for a status and publishes the result object's JSON text for code 700; every other
     * outcome leaves _responseStatus empty, and code 601 shows the server's error code in a
     * dialog.
     */
    fun getStatus(
        context: Context,
        base: String,
        path: String,
        data: Map<String, String?>,
        reintento: Boolean = false) {

        val urlBase = "$base/$path"


        // Clears the previous status before sending. Like other postValue calls, it reaches
        // observers asynchronously.
        if (_responseStatus.value != "") {
            _responseStatus.postValue("")
        }

        val json = JSONObject(data)

        AppLoger.api("Manager_getStatus", urlBase)
        AppLoger.action("Manager_getStatus_JSON", json.toString())

        val request = StatusRequest(
            url = urlBase,
            body = json,
            context = context,
            listener = Response.Listener { response ->
                try {
                    AppLoger.response("Manager_getStatus", "Respuesta: $response")
                    val rawResponse = response.toString()
                    // Tests the whole reply text, so "Error" or "657" anywhere, even inside a
                    // nested value or an id, makes the result empty without the code being read.
                    if (!(rawResponse.contains("Error") || rawResponse.contains("657"))) {

                        val code = response.optInt("code", -1)
                        // For code 601 only a dialog is shown, with result.error.code when
                        // present; _responseStatus is not posted in this branch and keeps what it
                        // held.
                        if (code == 601){
                            val resultObj = response.optJSONObject("result")
                            val errorCodeApi = resultObj?.optJSONObject("error")?.optString("code")

                            if (!errorCodeApi.isNullOrEmpty()) {
                                DialogManager.alertDialog(context, errorCodeApi)
                            }
                        }
                        else if (code == 700) {
                            // A 700 reply without a result object posts an empty string, the same
                            // as a failure.
                            val resultObj = response.optJSONObject("result")
                            val message = resultObj?.toString() ?: ""
                            _responseStatus.postValue(message)
                        } else {
                            _responseStatus.postValue("")
                        }

                    } else {
                        _responseStatus.postValue("")
                    }
                } catch (e: Exception) {
                    // Any exception in the branches above, including one from the dialog call,
                    // ends with an empty status and the "0" dialog.
                    _responseStatus.postValue("")
                    DialogManager.alertDialog(context, "0")
                }
            },
            errorListener = Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("Manager_getStatus", "HTTP $statusCode")

                // Only the first 401 renews the token; a second 401 on the repeat, or any other
                // error, posts an empty status.
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("Manager_getStatus", "Token vencido. Renovando...")
                    getTokenBearer(context) { tokenOk ->
                        if (tokenOk) {
                            AppLoger.response("Manager_getStatus", "Reintentando con token nuevo")
                            getStatus(context, base, path, data, reintento = true)
                        } else {
                            AppLoger.error("Manager_getStatus", "No se pudo renovar token")
                            _responseStatus.postValue("")
                        }
                    }
                } else {
                    _responseStatus.postValue("")
                    AppLoger.error("Manager_getStatus", "Volley Error: ${error.message}")
                }
            }
        ).apply {
            // 15 s timeout with one resend; caching is off so each status is fresh.
            retryPolicy = DefaultRetryPolicy(15_000, 1, 1f)
            setShouldCache(false)
        }

        VolleySingleton.add(context, request)
    }








    /**
     * setValue version: resets the state at once, but only from the main thread.
     */
    fun setProgress() {
        _progressUpload.value = ""
    }

    /**
     * postValue version: may be called from any thread, and the value reaches observers later.
     */
    fun setProgress(value: String) {
        _progressUpload.postValue(value)
    }


    /**
     * Uploads the captured images with the form fields as one multipart request and reports
     * through _progressUpload and _idUpload, like postFile.
     */
    fun postForms(context: Activity,base: String,path: String,data: Map<String, String?>,imagesCaptured: ArrayList<ImagesCaptured?>,reintento: Boolean = false) {
        val url = "$base/$path"
        // Posts "pdf" as the starting state, which differs from the "" that postFile posts.
        _progressUpload.postValue("pdf")

        AppLoger.api("Manager_postForms", url)
        AppLoger.state("Manager_postFormsDATA", data.toString())

        val request = MultipartRequest(
            url = url,
            context = context,
            dataParts = data,
            files = imagesCaptured,
            listener = Response.Listener { response ->
                val rawResponse = String(response.data, Charsets.UTF_8)
                try {
                    val jsonObject = JSONObject(rawResponse)
                    AppLoger.response("Manager_postForms", jsonObject.toString())
                    // Unlike postFile, only the code field counts here. optString turns a numeric
                    // 701 into "701", so both a number and a string match.
                    if (jsonObject.optString("code"   ) == "701") {
                        val idTransApp = jsonObject.optString("idTransApp")
                        _progressUpload.postValue("100 / 100%")
                        _idUpload.postValue(idTransApp)
                    } else if (jsonObject.has("code")) {
                        _progressUpload.postValue(jsonObject.getString("code"))
                    } else {
                        _progressUpload.postValue("error")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    _progressUpload.postValue("error")
                }
            },
            errorListener = Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                val body = error.networkResponse?.data?.toString(Charsets.UTF_8)
                if (statusCode != null) {
                    AppLoger.error("Manager_postForms", "Volley error - statusCode=$statusCode, body=$body")
                } else {
                    AppLoger.error("Manager_postForms", "Volley error - message=${error.message}, cause=${error.cause}")
                }
                // The repeat passes reintento = true, so a second 401 falls to the else branch and
                // ends as "error".
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("Manager_postForms", "Token vencido. Renovando...")
                    getTokenBearer(context) { tokeOk ->
                        if (tokeOk) {
                            AppLoger.response("Manager_postForms", "Reintentando con token nuevo")
                            postForms(context, base, path, data, imagesCaptured, reintento = true)
                        } else {
                            AppLoger.error("Manager_postForms", "No se pudo renovar token")
                        _progressUpload.postValue("error")}
                    }
                } else {
                    _progressUpload.postValue("error")
                }
            }
        )

        // 30 s timeout with zero retries, so the multipart body is not resent; the backoff 2f has
        // no effect without retries.
        request.retryPolicy = DefaultRetryPolicy(30000, 0, 2f)
        VolleySingleton.add(context, request)
    }



    /**
     * Sends data to the Roble endpoint with the given key, customer name and xkey, and stores the
     * reply text in _responseRoble.
     */
    fun postRobleAPI(mainActivity: Context, baseUrl: String, path: String, data: Map<String, String?>, key: String, customerName: String, xkey: String, contentType: String
    , reintento: Boolean = false
    ) {
        // setValue, so the method must be called on the main thread.
        _responseRoble.setValue("")
        // baseUrl and path are joined without a slash, so the caller must include it.
        val fullUrl = "$baseUrl$path"
        AppLoger.api("Manager_postRobleAPI", fullUrl)
        AppLoger.api("Manager_postRobleJSON", JSONObject(data).toString())
        val json = JSONObject(data)



        val jsonObjectRequest = RobleRequest(
            url = fullUrl,
            key = key,
            customer = customerName,
            xkey = xkey,
            context = mainActivity,
            jsonBody = json,
            listener = Response.Listener { code ->
                try {
                    val response = code.toString()
                    AppLoger.response("Manager_postRobleAPI", response)
                    // Stores the listener value's text as is; setValue works because Volley calls
                    // listeners on the main thread.
                    _responseRoble.setValue(response)
                } catch (e: JsonParseException) {
                    AppLoger.error("Manager_postRobleAPI", "Error parseando respuesta: ${e.message}")
                }
            },
            errorListener = Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("Manager_postRobleAPI", "Status: $statusCode")
                // Any other error, or a failed renewal, is only logged, so _responseRoble keeps
                // the empty string set at the start.
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("Manager_postRobleAPI", "Token vencido. Renovando...")
                    getTokenBearer(mainActivity) { tokeOk ->
                        if (tokeOk) {
                            AppLoger.response("Manager_postRobleAPI", "Reintentando con token nuevo")

                            postRobleAPI(mainActivity,baseUrl,path,data,key,customerName,xkey,contentType, reintento = true)

                        } else {
                            AppLoger.error("Manager_postRobleAPI", "No se pudo renovar token")


                        }
                    }} else {
                    AppLoger.error("Manager_postRobleAPI", "Error: ${error.message}")
                }
            }
        )

        VolleySingleton.add(mainActivity, jsonObjectRequest)
    }


    /**
     * Clears detailQuestionary on the calling thread, which must be the main thread because of
     * setValue, then sends the request from the IO dispatcher.
     */
    fun postJsonQuestionary(mainActivity: Context, Baseurl: String, path: String, data: Map<String, String?>,
            reintento: Boolean = false
    ) {
          if (_detailQuestionary.value != ""){
            _detailQuestionary.value = ""
        }
        // A new, unowned CoroutineScope per call, so the request is still sent after the calling
        // screen is gone.
        CoroutineScope(Dispatchers.IO).launch {
            postJsonQuestionaryCoroutine(Baseurl,path,data,mainActivity,reintento)
        }

    }

    /**
     * Sends the provider's ranking request with the stored token; the whole reply goes to
     * detailQuestionary. A 401 renews the token and sends it once more.
     */
    private fun postJsonQuestionaryCoroutine(Baseurl: String, path: String, data: Map<String, String?>, mainActivity: Context, reintento: Boolean) {
        // Unlike most calls, the body is logged as the raw map rather than as JSON text.
        val url = "$Baseurl/$path"
        AppLoger.api("Manager_postJsonQuestionary", "$url  BODY: $data")
        val request = NewApiTokenRequest(url, JSONObject(data), mainActivity,
            Response.Listener { response ->
                AppLoger.response("Manager_postJsonQuestionary", response.toString())
                // The whole reply text is posted with no code check; checking for success is left
                // to the observer.
                _detailQuestionary.postValue(response.toString())
            },
            Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("Manager_postJsonQuestionary", "Error: ${error.message} | code=$statusCode")
                // The repeat goes through postJsonQuestionary, so detailQuestionary is cleared
                // again before the second send. Other errors only log and leave it empty.
                if (statusCode == 401 && !reintento) {
                    getTokenBearer(mainActivity) { tokenOk ->
                        if (tokenOk) postJsonQuestionary(mainActivity, Baseurl, path, data, reintento = true)
                    }
                }
            }
        )
        VolleySingleton.add(mainActivity, request)
    }






    /**
     * Posts the questionnaire jsonOb and publishes the reply's message. This call has no token
     * renewal and no repeat.
     */
    fun postQuestionary(mainActivity: Context, mBaseurl: String, path: String, jsonOb: JSONObject) {
        // setResponseQuestionary clears the value at once on the main thread; the postValue above
        // delivers the same empty string again when the main thread runs it.
        _responsequestionary.postValue("")
        setResponseQuestionary("")
        AppLoger.api("Manager_postQuestionary", "$mBaseurl/$path")
        val url = "$mBaseurl/$path"
        val jsonObjectRequest = QuestionaryRequest(
            body = jsonOb,
            url = url,
            listener = Response.Listener { response ->
                try {
                    AppLoger.response("Manager_postQuestionary", response.toString())
                    // Reading message this way throws JSONException when the field is missing, so
                    // such a reply is only logged and the value stays empty.
                    response["message"]
                    // The value is the server's message, whether or not it equals "OK".
                    setResponseQuestionary(response.getString("message"))
                } catch (e: JsonParseException) {
                    AppLoger.error("Manager_postQuestionary", "Error al analizar JSON: ${e.message}")
                } catch (e: JSONException) {
                    AppLoger.error("Manager_postQuestionary", "Error en JSON: ${e.message}")
                } catch (e: Exception) {
                    AppLoger.error("Manager_postQuestionary", "Error inesperado: ${e.message}")
                }
            },
            errorListener = Response.ErrorListener { volleyError ->
                AppLoger.error("Manager_postQuestionary", "Error ErrorVolly: $volleyError")
                // On a network error both clearing paths run again, so observers end with an empty
                // string.
                _responsequestionary.postValue("")
                setResponseQuestionary("")
            }
        ).apply { retryPolicy = DefaultRetryPolicy(15000, 1, 1f) }

        VolleySingleton.add(mainActivity, jsonObjectRequest)
    }



    /**
     * Registers notification data with the server. Replies and errors are only logged; no LiveData
     * changes, and a 401 leads to one renewal and repeat.
     */
    fun postNotifications(mainActivity: Context, base: String, path: String, data: JSONObject,
            reintento: Boolean = false

     ) {
        val fullUrl = "$base/$path"
        AppLoger.api("Manager_get", fullUrl)
        AppLoger.action("Manager_get_JSON", data.toString())

        val request = NotificationTokenRequest(
            url = fullUrl,
            body = data,
            context = mainActivity,
            listener = Response.Listener { response ->
                    AppLoger.response("Manager_postNotifications", response.toString())
                    // A missing or non-numeric code reads as 0 and is logged as an error. This
                    // listener only logs and updates no LiveData.
                    if (response.optInt("code") == 701) {
                        // Code 701 is the success case, but like the other branch it only writes a
                        // log line.
                        AppLoger.response("Manager_postNotifications", response.toString())
                    } else {
                        AppLoger.state("Manager_postNotifications", "Error $response")
                    }
                },
                errorListener = Response.ErrorListener { error ->
                    val statusCode = error.networkResponse?.statusCode
                    AppLoger.error("Manager_get", "$statusCode")

                    // The repeat passes reintento = true, so a second 401 is only logged as an
                    // error.
                    if (statusCode == 401 && !reintento) {
                        AppLoger.action("Manager_get", "Token vencido. Renovando...")

                        getTokenBearer(mainActivity) { tokeOk ->
                            if (tokeOk) {
                                AppLoger.response("Manager_get", "Reintentando con token nuevo")
                                postNotifications(mainActivity, base,path ,data, reintento = true)
                            } else {
                                AppLoger.error("Manager_get", "No se pudo renovar token")

                            }
                        }
                    } else {
                        AppLoger.error("Manager_get", "Error: $error")
                    }
                }
            )
            // 15 s timeout with one resend.
            request.retryPolicy = DefaultRetryPolicy(15_000, 1, 1f)
            VolleySingleton.add(mainActivity, request)
    }


    /**
     * Fetches the notification list filtered by jsonOb and publishes it through
     * setNotificationList.
     */
    fun getAllNotificationByParam(context: Context, mBaseurl: String, path: String, jsonOb: JSONObject,
         reintento: Boolean = false
    ) {
        val fullUrl = "$mBaseurl/$path"
        AppLoger.api("AllNotifications", fullUrl)
        AppLoger.action("AllNotifications_JSON", jsonOb.toString())

        val request = NotificationTokenRequest(
            url =  fullUrl,
            body = jsonOb,
            context = context,
            listener = Response.Listener { response ->
                    if (response.optInt("code") == 701){
                        AppLoger.action("Manager_getAllNotificationByParam","Exitoso: $response")

                        // On code 701 the listPushNotificationRegister array replaces the current
                        // list. setNotificationList uses setValue, which works on Volley's
                        // main-thread delivery.
                        val listPushNotificationRegister = response.getJSONArray("listPushNotificationRegister")
                        setNotificationList(listPushNotificationRegister)
                    }else{
                        // Any other code posts an empty list so observers leave their loading
                        // state, as does a failed token renewal.
                        setNotificationList(JSONArray())
                    }
                },
                errorListener = Response.ErrorListener { error ->
                    val statusCode = error.networkResponse?.statusCode
                    AppLoger.error("AllNotifications", "$statusCode")

                    // Only the first 401 renews; the repeat passes reintento = true, so a second
                    // 401 posts an empty list.
                    if (statusCode == 401 && !reintento) {
                        AppLoger.action("AllNotifications", "Token vencido. Renovando...")

                        getTokenBearer(context) { tokeOk ->
                            if (tokeOk) {
                                AppLoger.response("AllNotifications", "Reintentando con token nuevo")
                                getAllNotificationByParam(context, mBaseurl = mBaseurl,path = path, jsonOb,reintento = true)
                            } else {
                                AppLoger.error("AllNotifications", "No se pudo renovar token")
                                // An empty list on a failed renewal lets observers leave their
                                // loading state.
                                setNotificationList(JSONArray())
                            }
                        }
                    } else {
                        // Any non-401 error also publishes an empty list before logging.
                        setNotificationList(JSONArray())
                        AppLoger.error("AllNotifications", "Error: $error")
                    }
                }
            )

            // 15 s timeout with one resend.
            request.setRetryPolicy(DefaultRetryPolicy(15_000, 1, 1f))
            VolleySingleton.add(context,request)


    }


    /**
     * Sends an update and reports the reply's code through setResponse, showing dialogs for
     * failures. There is no token renewal here.
     */
    fun postJsonActualization(mainActivity: Context, Baseurl: String, path: String, data: Map<String, String?>) {
        val json = JSONObject(data)
        AppLoger.api("Manager_postJsonActualization", "$Baseurl/$path")
        val url = "$Baseurl/$path"
        val jsonObjectRequest = ActualizationStringRequest(
            json,
            url,
            Response.Listener { response ->
                try {
                    AppLoger.response("Manager_postJsonActualization", response.toString())
                    // The code is read as an object and compared with the Int 701, so a numeric
                    // 701 passes while the string "701" is taken as a failure and shows a dialog.
                    val code = response["code"]
                    if (code != 701) {
                        // For 601 the nested result.error object is shown in a toast, and its own
                        // code is passed to the dialog; getJSONObject throws if either level is
                        // missing, which lands in the catch below.
                        if (code == 601) {
                            // result and error must both be present, or getJSONObject throws
                            // JSONException and the reply ends as "0".
                            val resultObj = response.getJSONObject("result")
                            val error = resultObj.getJSONObject("error")
                            Toast.makeText(mainActivity, "$error - $code", Toast.LENGTH_LONG).show()
                            DialogManager.alertDialog(mainActivity, error.getString("code"))
                        } else {
                            DialogManager.alertDialog(mainActivity, response["code"].toString())
                            Toast.makeText(mainActivity, "${response["code"]}", Toast.LENGTH_LONG).show()
                        }
                    }
                    // The code is posted for every reply, success or not, so observers see "701"
                    // on success and the server's code otherwise.
                    setResponse(response["code"].toString())
                } catch (e: JsonParseException) {
                    setResponse("0")
                    DialogManager.alertDialog(mainActivity, "0")
                } catch (e: JSONException) {
                    setResponse("0")
                    DialogManager.alertDialog(mainActivity, "0")
                }
            }, Response.ErrorListener {
                // On a network error only the dialog is shown; _response keeps its earlier value.
                DialogManager.alertDialog(mainActivity, "0")
            }
        ).apply { retryPolicy = DefaultRetryPolicy(15000, 1, 1f) }

        VolleySingleton.add(mainActivity, jsonObjectRequest)
    }



    /**
     * Asks for the insured's coupons and maps the reply code to _responseInsuredCoupon, with one
     * token renewal on a 401.
     */
    fun getInsuredCoupons(context: Context, baseUrl: String, path: String, data: Map<String, String?>,
      reintento: Boolean = false
    ) {
        val urlApis = "$baseUrl/$path"
        // Clears the result before sending so a stale coupon reply is not shown while this one is
        // pending.
        _responseInsuredCoupon.postValue("")

        // Copies each entry with put; org.json removes a key whose value is null, so {"policy":
        // null} sends {}.
        val json = JSONObject()
        for ((key, value) in data) {
            json.put(key, value)
        }

        AppLoger.api("getInsuredCoupons_POST", urlApis)
        AppLoger.action("getInsuredCoupons_POST_JSON", json.toString())

        val request = InsuredCouponsRequest(
            url = urlApis,
            body = json,
            context = context,
            listener = Response.Listener { response ->
                try {
                    val code = response.optInt("code", -1)
                    AppLoger.response("getInsuredCoupons_POST", response.toString())
                    // optInt with default -1 means a missing code falls to else and posts an empty
                    // string.
                    when (code) {
                        // Code 627 posts only the code, while the next branch posts the whole
                        // reply; observers tell the cases apart by whether the text is "627".
                        627 -> _responseInsuredCoupon.postValue("627")

                        // These three codes count as a usable result, and the full reply goes to
                        // observers.
                        711, 713, 714 -> _responseInsuredCoupon.postValue(response.toString())

                        else -> {

                            _responseInsuredCoupon.postValue("")

                        }
                    }
                } catch (e: Exception) {
                    AppLoger.error("getInsuredCoupons_POST", "JSON error: ${e.message}")
                    _responseInsuredCoupon.postValue("")
                    DialogManager.alertDialog(context, "0")
                }
            },
            errorListener = Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("getInsuredCoupons_POST", "Volley error: ${error.message} | code=$statusCode")
                // Only the first 401 renews; a failed renewal, a second 401 or any other error
                // posts an empty string and shows the "0" dialog.
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("getInsuredCoupons_POST", "Token vencido. Renovando...")
                    getTokenBearer(context) { tokeOk ->
                        if (tokeOk) {
                            AppLoger.response("getInsuredCoupons_POST", "Reintentando con token nuevo...")
                            getInsuredCoupons(context, baseUrl,path,data,reintento = true)
                        } else {
                            _responseInsuredCoupon.postValue("")
                            DialogManager.alertDialog(context, "0")
                        }
                    }
                }else{
                    _responseInsuredCoupon.postValue("")
                    DialogManager.alertDialog(context, "0")}
            }
        )

        // 35 s timeout with one resend; caching is off.
        request.retryPolicy = DefaultRetryPolicy(35_000, 1, 1f)
        request.setShouldCache(false)

        VolleySingleton.add(context, request)
    }


    /**
     * Routes a successful drug reply: for example, isTrue = true puts the reply JSON text on
     * drugsByTrue and leaves drugsByFalse untouched.
     */
    internal fun postSuccess(json: JSONObject, isTrue: Boolean) {
        if (isTrue) _drugsByTrue.postValue(json.toString())
        else _drugsByFalse.postValue(json.toString())
    }

    /**
     * Routes an error code to the same stream postSuccess would have used for this isTrue flag.
     */
    internal fun postErrorCode(code: String, isTrue: Boolean) {
        if (isTrue) _drugsByTrue.postValue(code)
        else _drugsByFalse.postValue(code)
    }


     /**
      * Suspends the caller until one of the listeners resumes the continuation with a String. The
      * listener classes get the continuation, the isTrue flag and, for errors, what they need to
      * repeat the call. They must resume it exactly once: a second resume throws
      * IllegalStateException, and none leaves the caller suspended.
      */
     suspend fun getDrugsBy(context: Context,baseUrl: String,path: String,data: Map<String, String?>,isTrue: Boolean,reintento: Boolean = false): String {
        return suspendCoroutine { continuation ->
            val fullUrl = "$baseUrl/$path"
            val jsonBody = JSONObject(data)
            AppLoger.api("Manager_getDrugsBy", "$fullUrl   BODY: $jsonBody")
            // Both listeners are separate classes; DrugsByErrorListener receives reintento,
            // baseUrl, path and data, which are what a repeat of this call needs.
            val request = DrugsByRequest(
                url = fullUrl,
                body = jsonBody,
                context = context,
                listener = DrugsByResponseListener(isTrue, continuation, context),
                errorListener = DrugsByErrorListener(reintento, context, isTrue, continuation,
                    baseUrl, path, data)
            ).apply {
                // 35 s timeout with one resend; caching is off.
                retryPolicy = DefaultRetryPolicy(35000, 1, 1f)
                setShouldCache(false)
            }
            VolleySingleton.add(context, request)
        }
    }


    /**
     * Suspends until PharmacyResponseListener or PharmacyErrorListener resumes the continuation
     * with the result text. Only policyId goes to the request; the same once-only resume rule as
     * getDrugsBy applies.
     */
    suspend fun getPreferredPharmacy(context: Context, baseUrl: String, path: String, policyId: Int): String =
        suspendCoroutine { continuation ->
            AppLoger.api("Manager_getPreferredPharmacy", "$baseUrl/$path")
            val urlApis = "$baseUrl/$path"
            
            // No retry policy is set here, so whatever PreferredPharmacyRequest or Volley sets
            // applies.
            val request = PreferredPharmacyRequest(
                url = urlApis,
                policyId = policyId,
                context = context,
                listener = PharmacyResponseListener(continuation),
                errorListener = PharmacyErrorListener(continuation)
            )
            VolleySingleton.add(context,request)
            


        }


    /**
     * Shared helper that shows the same "0" dialog the other error paths in this object use.
     */
    internal fun showErrorDialog(context: Context) =
        DialogManager.alertDialog(context, "0")



     /**
      * Sends a purchase and publishes operationStatus through _purchaseResponse. A failed purchase
      * shows the server's operationDescription, while a network error shows the "666" dialog.
      */
     fun buyDrugRequest(context: Context?, baseUrl: String, path: String, body: JSONObject
     , reintento: Boolean = false
     ) {
        // With no context nothing is sent and no LiveData changes, so observers of
        // purchaseResponse get no update.
        if (context == null) return
        AppLoger.api("Manager_buyDrugRequest", "$baseUrl/$path")
        AppLoger.state("Manager_buyDrugRequest_JSON", body.toString())
        val urlApis = "$baseUrl/$path"
        val jsonObjectRequest = BuyDrugRequest(
            body = body,
            context = context,
            url = urlApis,
            listener = Response.Listener { response ->
                try {
                    AppLoger.response("Manager_buyDrugRequest", response.toString())
                    // optString returns an empty string when operationStatus is missing, which
                    // counts as a failure below.
                    val status = response.optString("operationStatus")
                    // The status is published for success and failure alike, before the branch;
                    // setValue works on Volley's main-thread delivery.
                    _purchaseResponse.setValue(status)

                    // Compared as text; optString turns a numeric 700 into "700", so both forms
                    // match.
                    if (status == "700") {
                        val description = response.optString("operationDescription")
                        AppLoger.state("Manager_buyDrugRequest", "Compra exitosa: $description")
                    } else {
                        val errorDescription = response.optString("operationDescription")
                        AppLoger.error("Manager_buyDrugRequest", "Error en la compra: $errorDescription")
                        DialogManager.MessagealertDialog(context, errorDescription)
                    }
                } catch (e: JSONException) {
                    AppLoger.error("Manager_buyDrugRequest", "Error al parsear respuesta: ${e.message}")
                }
            },
            errorListener = Response.ErrorListener { volleyError ->


                val statusCode = volleyError.networkResponse?.statusCode

                AppLoger.error(



                    "Manager_buyDrugRequest",
                    "Error solicitud: ${volleyError.message} | code=$statusCode"
                )

                // Only the first 401 renews and repeats the purchase; a failed renewal and any
                // other error show the same "666" dialog.
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("Manager_buyDrugRequest", "Token vencido. Renovando...")
                    getTokenBearer(context) { tokenOk ->
                        if (tokenOk) {
                            AppLoger.response("Manager_buyDrugRequest", "Reintentando con token nuevo…")
                            buyDrugRequest(context,baseUrl,path,body,reintento = true)
                        } else {
                            DialogManager.alertDialog(context, "666")
                        }
                    }
                } else {
                    DialogManager.alertDialog(context, "666")
                }

            }
        ).apply {
            // 25 s timeout with one resend.
            retryPolicy = DefaultRetryPolicy(25000, 1, 1f)
        }

        VolleySingleton.add(context, jsonObjectRequest)
    }


    /**
     * Runs the dose request from the IO dispatcher; the result goes to doseOriginal, not
     * doseAlternative.
     */
    fun postCalculateDose(mainActivity: Context, Baseurl: String, path: String, data: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            postCalculateDoseCoroutine(Baseurl,path,mainActivity,data)
        }
    }


    fun postCalculateDoseAlternative(mainActivity: Context, baseUrl: String, path: String, data: JSONObject
     ,     reintento: Boolean = false

    ){

        // Unowned scope per call, as elsewhere; the request still goes out if the screen closes.
        CoroutineScope(Dispatchers.IO).launch {
            postCalculateDoseAlternativeCoroutine(baseUrl,path,mainActivity,reintento,data)
        }

    }

    /**
     * Shares one code path with the alternative dose request; only the target event and a
     * reintento of false are fixed here.
     */
    private fun postCalculateDoseCoroutine(baseUrl: String, path: String, context: Context, data: JSONObject) =
        postCalculateDoseAlternativeCoroutine(baseUrl, path, context, false, data, _doseOriginal)

    /**
     * Asks the dose calculator how many units the prescription allows: the request's idDrug with
     * totalUnitsAllowed of the reply, or with null when there is none or the call fails, goes to
     * dose on the main thread (Volley's), so no answer replaces another. A 401 renews the token
     * and sends it once more.
     */
    private fun postCalculateDoseAlternativeCoroutine(baseUrl: String, path: String, context: Context, reintento: Boolean, data: JSONObject,
        dose: SingleLiveEvent<Pair<String, Int?>> = _doseAlternative
    ) {
        // idDrug must be in data, since getString throws otherwise; it is read before sending so
        // every published pair names the drug asked about.
        val idDrug = data.getString("idDrug")
        val url = "$baseUrl/$path"
        AppLoger.api("Manager_postCalculateDose", "$url  BODY: $data")
        val request = NewApiTokenRequest(url, data, context,
            Response.Listener { response ->
                AppLoger.response("Manager_postCalculateDose", response.toString())
                // setValue works because Volley calls listeners on the main thread. For example,
                // idDrug "A1" and a reply {"totalUnitsAllowed":30} publish ("A1", 30), while a
                // reply without the field publishes ("A1", null).
                dose.value = idDrug to (if (response.has("totalUnitsAllowed")) response.getInt("totalUnitsAllowed") else null)
            },
            Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("Manager_postCalculateDose", "Error: ${error.message} | code=$statusCode")
                // The repeat passes true and the same dose target, so a second 401 publishes a
                // null count instead of renewing again.
                if (statusCode == 401 && !reintento) {
                    getTokenBearer(context) { tokenOk ->
                        if (tokenOk) postCalculateDoseAlternativeCoroutine(baseUrl, path, context, true, data, dose) else { dose.value = idDrug to null }
                    }
                } else {
                    // Every failure still publishes a pair, so an observer waiting on this idDrug
                    // always gets an answer.
                    dose.value = idDrug to null
                }
            }
        )
        VolleySingleton.add(context, request)
    }



    /**
     * Logs in with credentials read from FbManager and stores the returned token with
     * SecureTokenManager. callback gets true only when a token was saved, and false when the reply
     * lacks it or the request fails; it runs on Volley's delivery thread.
     */
    fun getTokenBearer(context: Context, callback: (Boolean) -> Unit){
        // This value is the base URL of the login endpoint, which is why the code below appends
        // the login path to it.
        val newToken = FbManager.getRcString("base_mordor_api_prod")
        val jsonObject = JSONObject()
        jsonObject.put("username",FbManager.getRcString("api_username"))
        jsonObject.put("password",FbManager.getRcString("api_password"))
         val fullUrl = "$newToken/api/v1/login"
        AppLoger.api("TokenBearer", fullUrl)
        // Only the username is logged; the password stays out of the logs.
        AppLoger.state("TokenBearerData", "username: ${jsonObject.optString("username")}")



        val request = TokenBearerRequest(
            url = fullUrl,
            jsonBody = jsonObject,
            listener = Response.Listener { response ->


                val token = try { response.getString("data") } catch (e: JSONException) { null }
                // A reply without a data string counts as a failed login; callback(false) makes
                // each caller post its failure value.
                if (token == null) {
                    AppLoger.error("TOKEN_Bearer", "Error al obtener token: ${response}")
                    callback(false)
                    return@Listener
                }
                 // The token is saved before callback(true), so the repeat that the callback
                 // starts is built after the new token is stored.
                 SecureTokenManager.saveToken(context, token)
                AppLoger.response("TOKENBearer", "Token recibido y guardado")


                callback(true)

            },
            errorListener = Response.ErrorListener { error ->
                AppLoger.error("TOKEN_Bearer", "Error al obtener token: ${error.message}")
                // Any network or HTTP error of the login itself reports false, so callers stop
                // after one renewal attempt.
                callback(false)


            } )


        VolleySingleton.add(context, request)

    }


    /**
     * General JSON call: posts data to base/path and puts the whole reply text in _response. A 401
     * leads to one renewal and repeat.
     */
    fun get_newAPI(context: Context, base: String, path: String, data: Map<*, *>,
           reintento: Boolean = false
    ) {
        // data is untyped; JSONObject(map) turns its entries into the request body.
        val fullUrl = "$base/$path"
        val json = JSONObject(data)

        // Clears the earlier reply first; setValue means the method must be called on the main
        // thread.
        if (_response.value != "") _response.value = ""


        AppLoger.api("Manager_get", fullUrl)
        AppLoger.action("Manager_get_JSON", json.toString())

        val request = NewApiTokenRequest(
            url = fullUrl,
            jsonBody = json,
            context = context,


            listener = Response.Listener<JSONObject> { response ->
                AppLoger.response("Manager_get", "Respuesta: $response")
                // The reply text goes out unparsed; reading its code is left to the observer.
                _response.value = response.toString()
            },
            errorListener = Response.ErrorListener { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("Manager_get", "$statusCode")
                // The repeat passes true positionally as reintento, so a second 401 falls to the
                // else branch.
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("Manager_get", "Token vencido. Renovando...")
                    getTokenBearer(context) { tokeOk ->
                        if (tokeOk) {
                            AppLoger.response("Manager_get", "Reintentando con token nuevo")
                            get_newAPI(context, base, path, data, true)
                        } else {
                            AppLoger.error("Manager_get", "No se pudo renovar token")
                        }
                    }
                } else {
                    // Non-401 errors publish text with code 600 and the error message in place of
                    // a reply. After a failed renewal only a log line is written, and _response
                    // keeps the empty string.
                    _response.value = "{code: 600, message: ${error.message}}"

                    AppLoger.error("Manager_get", "Error: $error")

                }
            }
        )

        request.retryPolicy = DefaultRetryPolicy(15000, 1, 1f)
        VolleySingleton.add(context,request)


    }


    /**
     * Fetches the wallet link for a card number and posts walletURL to _walletLink. Any error, not
     * only a 401, triggers one repeat, without renewing the token.
     */
    fun getWalletLink(context: Context, base: String, path: String, carnet: String, reintento: Boolean = false) {

        // path and carnet are joined with no separator, so path must end with whatever the server
        // expects before the number.
        val fullUrl = "$base/${path}$carnet"
        AppLoger.api("getWalletLink", fullUrl)
        // The body is an empty JSON object; the card number travels only in the URL.
        val jsonParam = JSONObject()

        val request = WalletLinkRequest(
            url = fullUrl,
            jsonBody = jsonParam,
            listener = Response.Listener { response ->
                try {
                    AppLoger.response("getWalletLink", response.toString())
                    val code = response.optInt("code")
                    // Success is code 200 inside the JSON body, not the HTTP status.
                    if (code == 200) {
                        val data = response.optJSONObject("data")
                        // A missing data object or walletURL field posts an empty string, the same
                        // as a failure.
                        val walletUrl = data?.optString("walletURL", "")
                        _walletLink.postValue(walletUrl ?: "")
                    } else {
                        _walletLink.postValue("")
                        // Any other body code is shown in a dialog and clears the link.
                        DialogManager.alertDialog(context, code.toString())
                    }
                } catch (e: Exception) {
                    AppLoger.error("getWalletLink", e.toString())
                    _walletLink.postValue("")
                }
            },
            errorListener = Response.ErrorListener { error ->
                AppLoger.error("getWalletLink", error.toString())
                // The repeat passes true, so a second failure posts an empty link and stops.
                if (!reintento) {
                    // REINTENTO: vuelve a intentar una sola vez
                    getWalletLink( context, base, path, carnet, true)

                } else {
                    // After both attempts fail, observers get an empty string.
                    _walletLink.postValue("")
                }
            }
        )

        VolleySingleton.add(context, request)


    }




    /**
     * Holder for one captured document or image, with every field optional. postForms2 reads only
     * uri, and postForms passes the whole list to MultipartRequest.
     */
    class ImagesCaptured(
        var image: String? = "",
        var name: String? = "",
        var ext: String? = "",
        var path: String? = "",
        var uri: Uri? = null,
        var thumbnail: Bitmap? = null,
        var namereal: String? = "",
        var stream: ByteArray? = null
    )


}
