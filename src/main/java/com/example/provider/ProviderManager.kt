/*
 * Fetches medical providers, specialities, co-payment participation and rankings from a backend
 * with authenticated Volley POST requests, and publishes each raw result as a string through its
 * own LiveData. Provider lists also go through a fixed pipeline: normalizeProviders flattens two
 * input shapes into one schema, mergeProviders groups rows per provider with distinct locations,
 * and jsonToProviderList builds Realm objects for ProviderRealmRepo.saveProviders. getAllProviders
 * chains one request at a time over provider types and pages, all appending to one shared
 * JSONArray, and saves once at the end. Most single fetches refresh the token and retry once on
 * HTTP 401. Distance formatting and map-app navigation helpers sit alongside.
 */
package com.example.provider

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import com.brarevan.apimanager.network.Manager
import com.brarevan.apimanager.network.SecureTokenManager
import com.brarevan.apimanager.network.VolleySingleton
import com.brarevan.datamanager.providers.ProviderRealm
import com.brarevan.datamanager.providers.ProviderRealmRepo
import com.brarevan.datamanager.providers.UbicacionRealm
import io.realm.RealmList
import java.util.LinkedHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Because this is an object, every LiveData below is process-wide: all observers share the same
 * values, and each new call overwrites what an earlier call published.
 */
object ProviderManager {

    /**
     * Holds the unprocessed "data" array from getMedicals, so observers see rows as the backend
     * sent them, while Realm receives the normalized and merged form.
     */
    private val _responseMedical = MutableLiveData<String>()
    val responseMedical: LiveData<String> = _responseMedical

    /**
     * Posts data, publishes the raw array, then runs normalize, merge and convert and saves the
     * result to Realm. On a 401 with reintento false it refreshes the token and calls itself once
     * with reintento true, so a second 401 is only logged. Other errors are only logged and leave
     * both LiveData and Realm unchanged.
     */
    fun getMedicals(
        context: Context,
        base: String,
        path: String,
        data: JSONObject,
        reintento: Boolean = false
    ) {
        val url = "$base/$path"
        AppLoger.api("getProviders", url)
        AppLoger.action("getProviders_JSON", data.toString())

        val request = object : JsonObjectRequest(
            Method.POST,
            url,
            data,
            { response ->
                AppLoger.response("getProviders", "Respuesta: $response")

                // A missing or non-array "data" becomes an empty array, so the pipeline below
                // still runs and saves an empty list.
                val arr = response.optJSONArray("data") ?: JSONArray()
                // setValue is allowed here because Volley delivers responses on the main thread.
                _responseMedical.value = arr.toString()

                AppLoger.state("RAW_COUNT *MEDICOS*", "Llega del backend: ${arr.length()}")

                // The order of these steps matters: mergeProviders reads keys such as
                // direccionCompleta and fuente that normalizeProviders writes, and
                // jsonToProviderList expects the ubicaciones array that mergeProviders builds.
                val raw = normalizeProviders(arr)

                val merged = mergeProviders(raw)

                val realmList = jsonToProviderList(merged)

                ProviderRealmRepo.saveProviders(realmList)
            },
            { error ->
                val code = error.networkResponse?.statusCode
                AppLoger.error("getProviders", "Error HTTP=$code, $error")

                // The reintento flag bounds the recursion to one extra attempt. If the refresh
                // fails, nothing is retried and nothing is published.
                if (code == 401 && !reintento) {
                    Manager.getTokenBearer(context) { success ->
                        if (success) {
                            getMedicals(context, base, path, data, true)
                        }
                    }
                }
            }
        ) {
            // Volley calls getHeaders when it sends the request, so the retried call reads the
            // token stored by the refresh.
            override fun getHeaders(): MutableMap<String, String> {
                return mutableMapOf(
                    "Authorization" to "Bearer ${SecureTokenManager.getToken(context)}",
                    "Content-Type" to "application/json"
                )
            }
        }

        // 15000 ms timeout with one retry. With the default multiplier of 1, the retry's timeout
        // grows to 15000 + 15000 × 1 = 30000 ms.
        request.retryPolicy =
            DefaultRetryPolicy(15000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

        // All calls share one request queue.
        VolleySingleton.add(context, request)
    }

    /**
     * Builds the list of provider types from the active entries of types, leaving out filterOption
     * "1", sorting by order (999 when missing) and removing duplicates. For example, [{"3", order
     * 2}, {"1", order 1}, {"2", no order}, {"3", order 0}] gives [3, 2]. It then fetches every
     * page of each type in sequence, saving once at the end. getJSONObject throws when an element
     * of types is not an object. This chain sets no retry policy and does not refresh the token.
     */
    @Throws(JSONException::class)
    fun getAllProviders(
        context: Context,
        types: JSONArray,
        base: String,
        path: String,
        baseData: JSONObject
    ) {
        // The single accumulator passed along the whole request chain. Every page response appends
        // to it, and it is read only after the last type finishes.
        val allData = JSONArray()

        // Obtener filterOption activos, excluyendo el "1"
        val providerTypes = (0 until types.length())
            .map { types.getJSONObject(it) }
            .filter { it.optBoolean("active", false) && it.optString("filterOption") != "1" }
            .sortedBy { it.optInt("order", 999) }
            .mapNotNull { it.optString("filterOption").toIntOrNull() }
            .distinct()

        // Iniciar cadena de consultas secuencial
        fetchNextProviderType(0, providerTypes, allData, baseData, base, path, context)
    }

    /**
     * One step of the sequential chain: it starts page 1 of the type at typeIndex or, once past
     * the end, runs the save pipeline. With an empty type list it saves an empty list without
     * sending any request.
     */
    private fun fetchNextProviderType(
        typeIndex: Int,
        providerTypes: List<Int>,
        allData: JSONArray,
        baseData: JSONObject,
        base: String,
        path: String,
        context: Context
    ) {
        // Reached only after every type has ended, either on a short page or on an error. This
        // makes it the only point where allData is complete.
        if (typeIndex >= providerTypes.size) {
            // Ya consultamos todos los tipos, guardar en Realm
            val normalized = normalizeProviders(allData)
            val merged = mergeProviders(normalized)
            val providers = jsonToProviderList(merged)

            AppLoger.state("FINAL_COUNT", "Total en Realm antes de guardar: ${providers.size}")
            // Called once per getAllProviders chain, with the rows of all types together.
            ProviderRealmRepo.saveProviders(providers)
            return
        }

        val providerType = providerTypes[typeIndex]
        fetchNextPage(baseData, base, path, context, providerType, 1, allData, typeIndex, providerTypes)
    }

    /**
     * Requests one page of 250 rows for one type, then continues the chain from the callback.
     * Because each request is only queued after the previous response arrives, pages and types
     * never run at the same time.
     */
    private fun fetchNextPage(
        baseData: JSONObject,
        base: String,
        path: String,
        context: Context,
        providerType: Int,
        page: Int,
        allData: JSONArray,
        typeIndex: Int,
        providerTypes: List<Int>
    ) {
        // The round trip through toString copies baseData, so the providerType, page and
        // itemsPerPage keys never land in the caller's object and each page starts from the same
        // original fields.
        val data = JSONObject(baseData.toString()).apply {
            put("providerType", providerType)
            put("page", page)
            put("itemsPerPage", 250)
        }

        val url = "$base/$path"

        val request = object : JsonObjectRequest(
            Method.POST,
            url,
            data,
            { response ->
                val arr = response.optJSONArray("data") ?: JSONArray()
                // Rows are appended as they arrive, so allData keeps type order and then page
                // order. getJSONObject throws if a row is not an object.
                for (i in 0 until arr.length()) {
                    allData.put(arr.getJSONObject(i))
                }

                // A page shorter than 250 marks the last page. For example, 600 rows arrive as
                // 250, 250 and 100, and the 100 moves on to the next type. Exactly 500 rows take a
                // third request that returns 0 rows.
                if (arr.length() < 250) {
                    // Ya no hay más páginas para este providerType, consultar el siguiente
                    fetchNextProviderType(typeIndex + 1, providerTypes, allData, baseData, base, path, context)
                } else {
                    // Hay más páginas, pedir la siguiente de este providerType
                    fetchNextPage(baseData, base, path, context, providerType, page + 1, allData, typeIndex, providerTypes)
                }
            },
            { _ ->
                // Error en esta página, continuar con el siguiente tipo
                fetchNextProviderType(typeIndex + 1, providerTypes, allData, baseData, base, path, context)
            }
        ) {
            // Headers are built per page, so each page reads the token stored at the moment it is
            // sent.
            override fun getHeaders(): MutableMap<String, String> {
                return mutableMapOf(
                    "Authorization" to "Bearer ${SecureTokenManager.getToken(context)}",
                    "Content-Type" to "application/json"
                )
            }
        }

        VolleySingleton.add(context, request)
    }

    /**
     * Holds the data array string from getProviders, "" while a request is pending, or the "{code:
     * 600}" marker after a failure.
     */
    val _providers = MutableLiveData<String>()
    val providers: LiveData<String> = _providers

    /**
     * Posts data and publishes only the raw array string. Nothing is normalized or saved to Realm
     * here.
     */
    fun getProviders(
        context: Context,
        base: String,
        path: String,
        data: JSONObject,
        reintento: Boolean = false
    ) {
        val url = "${base}/${path}"

        // Blanking first lets observers tell a pending request from the previous result. The check
        // avoids a second notification when the value is already "", and the initial null also
        // triggers the blanking.
        if(_providers.value != "") {
            _providers.value = ""
        }

        AppLoger.api("getProviders", url)
        AppLoger.action("getProviders_JSON", data.toString())

        val getRequest = object : JsonObjectRequest(
            Method.POST,
            url,
            data,
            { response ->
                AppLoger.response("getProviders", "Respuesta: $response")
                // When "data" is missing, optJSONArray yields null and the published string
                // becomes "null".
                _providers.value = response.optJSONArray("data").toString()
            },
            { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("getProviders", statusCode.toString())
                // Refreshes the token and retries once. If the refresh fails, the value stays ""
                // from the blanking above.
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("getProviders", "Token vencido. Renovando...")

                    Manager.getTokenBearer(context) { nuevoToken ->
                        if (nuevoToken) {
                            AppLoger.response("getProviders", "Reintentando con token nuevo")
                            // RECURSIÓN CON FLAG
                            getProviders(context, base, path, data, true)
                        } else {
                            AppLoger.error("getProviders", "No se pudo renovar token")
                        }
                    }
                } else {
                    // Reached for any non-401 failure, and also for a 401 on the retried call
                    // because reintento is then true.
                    _providers.value =  "{code: 600}"
                    AppLoger.error("getProviders", "Error: $error")
                }
            }
        ) {
            // Read on each send, so the retry after a refresh carries the new token.
            override fun getHeaders(): MutableMap<String, String> {
                val token = SecureTokenManager.getToken(context)
                return mutableMapOf(
                    "Authorization" to "Bearer $token",
                    "Content-Type" to "application/json"
                )
            }
        }
        // Same policy as getMedicals: 15 s first, one retry at 30 s.
        getRequest.retryPolicy = DefaultRetryPolicy(
            15000,
            1,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        VolleySingleton.add(context, getRequest)
    }

    private val _specialities = MutableLiveData<String?>()
    val specialities: LiveData<String?> = _specialities

    /**
     * Sends an empty POST body and expects a top-level JSON array, so it uses JsonArrayRequest. It
     * follows the same blank, retry-once on 401 and "{code: 600}" pattern as getProviders.
     */
    fun getSpecialities(
        context: Context,
        base: String,
        path: String,
        reintento: Boolean = false
    ) {
        val url = "${base}/${path}"

        if(_specialities.value != "") {
            _specialities.value = ""
        }

        AppLoger.api("getSpecialities", url)

        val getRequest = object : JsonArrayRequest(
            Method.POST,
            url,
            null,
            { response ->
                AppLoger.response("getSpecialities", "Respuesta: $response")
                // The whole response array is published as a string, with no inner key to unwrap.
                _specialities.value = response.toString()
            },
            { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("getSpecialities", statusCode.toString())
                // Retries once with reintento true. A failed refresh leaves the value at "".
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("getSpecialities", "Token vencido. Renovando...")

                    Manager.getTokenBearer(context) { nuevoToken ->
                        if (nuevoToken) {
                            AppLoger.response("getSpecialities", "Reintentando con token nuevo")
                            // RECURSIÓN CON FLAG
                            getSpecialities(context, base, path, true)
                        } else {
                            AppLoger.error("getSpecialities", "No se pudo renovar token")
                        }
                    }
                } else {
                    // Any non-401 failure, or a 401 on the retry, ends here.
                    _specialities.value =  "{code: 600}"
                    AppLoger.error("getSpecialities", "Error: $error")
                }
            }
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                val token = SecureTokenManager.getToken(context)
                return mutableMapOf(
                    "Authorization" to "Bearer $token",
                    "Content-Type" to "application/json"
                )
            }
        }
        getRequest.retryPolicy = DefaultRetryPolicy(
            15000,
            1,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        VolleySingleton.add(context, getRequest)
    }

    private val _participation = MutableLiveData<String?>()
    val participation: LiveData<String?> = _participation

    /**
     * Posts data and publishes the success array nested under resultInsuredPartipation, but only
     * when the response code is 701.
     */
    fun getParticipation(
        context: Context,
        base: String,
        path: String,
        data: JSONObject,
        reintento: Boolean = false
    ) {
        val url = "${base}/${path}"

        if(_participation.value != "") {
            _participation.value = ""
        }

        AppLoger.api("getCopago", url)
        AppLoger.action("get_JSONCopago", data.toString())

        val getRequest = object : JsonObjectRequest(
            Method.POST,
            url,
            data,
            { response ->
                AppLoger.response("Copago", "Respuesta: $response")

                // -1 when "code" is missing, which falls into the empty-result branch below.
                val code = response.optInt("code", -1)
                val resultArray = response.optJSONObject("resultInsuredPartipation")
                    ?.optJSONArray("success")

                // With code 701 but no nested success array, resultArray is null and "null" is
                // published.
                if (code == 701) {
                    // Estructura: {"code": 701, "resultInsuredPartipation": {"success": [...]}}
                    _participation.value = resultArray.toString()
                    AppLoger.response("Copago", "Participación encontrada: $resultArray elementos")
                } else {
                    AppLoger.response("Copago", "No hay datos de participación o la respuesta no es válida")
                    // Any code other than 701 publishes "[]", unlike transport errors, which
                    // publish "{code: 600}".
                    _participation.value = "[]" // Array vacío para evitar crashes
                }
            },
            { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("Copago", statusCode.toString())

                // Same once-only token refresh as the other fetches.
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("Copago", "Token vencido. Renovando...")

                    Manager.getTokenBearer(context) { nuevoToken ->
                        if (nuevoToken) {
                            AppLoger.response("Copago", "Reintentando con token nuevo")
                            // RECURSIÓN CON FLAG
                            getParticipation(context, base, path, data, true)
                        } else {
                            AppLoger.error("Copago", "No se pudo renovar token")
                        }
                    }
                } else {
                    // Non-401 errors, and a 401 on the retry, publish the error marker.
                    _participation.value =  "{code: 600}"
                    AppLoger.error("Copago", "Error: $error")
                }

            }
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                val token = SecureTokenManager.getToken(context)
                return mutableMapOf(
                    "Authorization" to "Bearer $token",
                    "Content-Type" to "application/json"
                )
            }
        }

        getRequest.retryPolicy = DefaultRetryPolicy(
            15000,
            1,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        VolleySingleton.add(context, getRequest)
    }

    /**
     * The type allows null, which clearSpecificSearch writes.
     */
    private val _specificProvider = MutableLiveData<String?>()
    val specificProvider: LiveData<String?> = _specificProvider // Nullable

    fun clearSpecificSearch() {
        _specificProvider.value = null // Esto resetea el LiveData a un estado "limpio"
    }

    /**
     * Returns the distance in meters between two coordinates as computed by Location.distanceTo.
     * The provider names "start" and "end" only label the two Location objects.
     */
    fun calculateDistance(myLat: Double, myLon: Double, lat2: Double, lon2: Double): Float {
        val startPoint = Location("start").apply {
            latitude = myLat
            longitude = myLon
        }
        val endPoint = Location("end").apply {
            latitude = lat2
            longitude = lon2
        }

        // Retorna la distancia directamente del objeto Location
        return startPoint.distanceTo(endPoint)
    }

    /**
     * The threshold is tested on the unrounded value: 1534.2 gives "1.53 km", and 999.996 gives
     * "1000.00 m". String.format uses the default locale, so the decimal separator may be a comma.
     */
    fun formatDistance(meters: Float): String {
        return if (meters >= 1000) {
            String.format("%.2f km", (meters / 1000))
        } else {
            String.format("%.2f m", meters)
        }
    }

    /**
     * The index passed to the listener follows the order of options: 0 opens Google Maps and 1
     * opens Waze. Cancel has no listener and only closes the dialog. The context must be able to
     * host a dialog, such as an Activity.
     */
    fun selectNavigation(context: Context, latitude: Double, longitude: Double) {
        val options = arrayOf<CharSequence>("Google Maps", "Waze")

        val builder = AlertDialog.Builder(context).apply {
            setTitle("Elegir aplicación de navegación")
            setItems(options) { _, which ->
                when (which) {
                    0 -> openGoogleMaps(context, latitude, longitude)
                    1 -> openWaze(context, latitude, longitude)
                }
            }
            setNegativeButton("Cancelar", null)
        }
        builder.show()
    }


    /**
     * The google.navigation URI asks for turn-by-turn directions. setPackage limits the intent to
     * Google Maps, so when Maps is absent startActivity throws ActivityNotFoundException and a
     * toast is shown instead.
     */
    fun openGoogleMaps(context: Context, lat: Double, lon: Double) {
        val uri = "google.navigation:q=$lat,$lon".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage("com.google.android.apps.maps")
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Google Maps no está instalado", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * No package is set, so when Waze is missing a browser can open the https link. The catch only
     * runs when no app handles the URL at all.
     */
    fun openWaze(context: Context, lat: Double, lon: Double) {
        // Waze requiere el formato ll=
        val uri = "https://waze.com/ul?ll=$lat,$lon&navigate=yes".toUri()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "Waze no está instalado", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Holds the ranking array string, "" while pending, "[]" when the response code is not 700, or
     * "{code: 600}" on a transport error.
     */
    private val _ranking = MutableLiveData<String?>()
    val ranking: LiveData<String?> = _ranking

    /**
     * Posts data and publishes lstProvidersRankingOrm when the response code is 700. It blanks,
     * retries once on 401 and marks failures like the other fetches.
     */
    fun getRanking(
        context: Context,
        base: String,
        path: String,
        data: JSONObject,
        reintento: Boolean = false
    ) {
        val url = "${base}/${path}"

        if(_ranking.value != "") {
            _ranking.value = ""
        }

        AppLoger.api("getRanking", url)
        AppLoger.action("getRankingJSON", data.toString())

        val getRequest = object : JsonObjectRequest(
            Method.POST,
            url,
            data,
            { response ->
                AppLoger.response("getRanking", "Respuesta: $response")

                val code = response.optInt("code", -1)

                // Only 700 counts as success here. With 700 but no lstProvidersRankingOrm, the
                // published string is "null".
                if (code == 700) {
                    val providers = response.optJSONArray("lstProvidersRankingOrm")
                    _ranking.value = providers.toString()
                    AppLoger.response("getRanking", "Participación encontrada: $providers elementos")
                } else {
                    AppLoger.response("getRanking", "No hay datos de participación o la respuesta no es válida")
                    // Any other code, or a missing code (read as -1), gives an empty array.
                    _ranking.value = "[]" // Array vacío para evitar crashes
                }
            },
            { error ->
                val statusCode = error.networkResponse?.statusCode
                AppLoger.error("getRanking", statusCode.toString())

                // Retries once after refreshing the token. A failed refresh leaves the value at
                // "".
                if (statusCode == 401 && !reintento) {
                    AppLoger.action("getRanking", "Token vencido. Renovando...")

                    Manager.getTokenBearer(context) { nuevoToken ->
                        if (nuevoToken) {
                            AppLoger.response("getRanking", "Reintentando con token nuevo")
                            // RECURSIÓN CON FLAG
                            getRanking(context, base, path, data, true)
                        } else {
                            AppLoger.error("getRanking", "No se pudo renovar token")
                        }
                    }
                } else {
                    // Any non-401 failure, or a 401 on the retried call, ends here.
                    _ranking.value =  "{code: 600}"
                    AppLoger.error("getRanking", "Error: $error")
                }

            }
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                val token = SecureTokenManager.getToken(context)
                return mutableMapOf(
                    "Authorization" to "Bearer $token",
                    "Content-Type" to "application/json"
                )
            }
        }

        getRequest.retryPolicy = DefaultRetryPolicy(
            15000,
            1,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        VolleySingleton.add(context, getRequest)
    }

    private val _responseMedicalNormal = MutableLiveData<String>()
    val responseMedicalNormal: LiveData<String> = _responseMedicalNormal

    /**
     * Maps each row into one flat schema. tipoProveedor 1 reads the *Clinica1 fields and is tagged
     * fuente "MEDICO"; every other type reads the plain fields and is tagged "PROVEEDOR". Every
     * output row has horario, fuente and direccionCompleta, which are the three keys that trigger
     * the pass-through below, so running this twice over the same rows changes nothing.
     */
    fun normalizeProviders(array: JSONArray): JSONArray {

        val out = JSONArray()

        for (i in 0 until array.length()) {

            // getJSONObject throws if an element is not an object, which aborts the whole call.
            val o = array.getJSONObject(i)

            // Si ya viene normalizado, lo reutilizamos tal cual
            if (
                o.has("horario") &&
                o.has("fuente") &&
                o.has("direccionCompleta")
            ) {
                // The same object is reused as it is, so any extra keys it carries, such as
                // aceptaCupon, are kept.
                out.put(o)
                continue
            }

            // ---- detectar si es clínica por tipoProveedor ----
            val tipoProveedorInt: Int = o.optString("tipoProveedor").toIntOrNull()
                ?: o.optInt("tipoProveedor", 0)
            // tipoProveedor may arrive as a string or a number: "1" and 1 both parse through
            // optString. A value like 1.0 becomes "1.0", which fails toIntOrNull, so optInt
            // supplies 1.
            val esClinica = tipoProveedorInt == 1

            // ---- dirección ----
            val direccion = if (esClinica) {
                o.optString("direccionClinica1", "")
            } else {
                // For non-clinic rows, a missing direccion falls back to direccionCompleta, then
                // to "".
                o.optString("direccion", o.optString("direccionCompleta", ""))
            }

            val ciudad = if (esClinica) {
                o.optString("ciudadClinica1", "")
            } else {
                o.optString("ciudad", "")
            }

            // ---- departamento ----
            val departamentoFinal = if (esClinica) {
                o.optString("departamentoClinica1", "")
            } else {
                o.optString("region", "")
            }

            // ---- zona ----
            val zonaFinal = if (esClinica) {
                o.optString("zonaClinica1", "")
            } else {
                o.optString("zona", "")
            }

            // ---- dirección completa ----
            val direccionCompleta = if (esClinica) {
                // A blank zone or "0" is dropped. For example, "Calle 1", zone "3", city "Norte"
                // and a blank department give "Calle 1, Zona 3, Norte".
                val zonaPart = if (zonaFinal.isNotBlank() && zonaFinal != "0") {
                    "Zona $zonaFinal"
                } else {
                    ""
                }

                listOf(
                    o.optString("direccionClinica1", ""),
                    zonaPart,
                    ciudad,
                    departamentoFinal
                )
                    .filter { it.isNotBlank() }
                    .joinToString(", ")
            } else {
                // PROVEEDOR
                val zonaPart = if (zonaFinal.isNotBlank() && zonaFinal != "0") {
                    "Zona $zonaFinal"
                } else {
                    ""
                }

                // For non-clinic rows, an existing direccionCompleta key wins, and the assembled
                // string is only used when that key is absent.
                o.optString(
                    "direccionCompleta",
                    listOf(direccion, zonaPart, ciudad, departamentoFinal)
                        .filter { it.isNotBlank() }
                        .joinToString(", ")
                )
            }

            val normalized = JSONObject().apply {

                put("codigoProveedor", o.optInt("codigoProveedor", 0))
                put("tipoProveedor", o.optString("tipoProveedor").toIntOrNull() ?: o.optInt("tipoProveedor", 0))
                put("nombreProveedor", o.optString("nombreProveedor", o.optString("nombreCompleto", "")))
                put("nombreUbicacion", o.optString("nombreUbicacion", ""))
                put("paisProveedor", o.optInt("paisProveedor", 0))
                put("paisRegionGeografica", o.optInt("paisRegionGeografica", 0))
                put("codigoRegionGeografica", o.optInt("codigoRegionGeografica", 0))
                put("codigoUbicacion", o.optInt("codigoUbicacion", 0))
                put("totalRegistros", o.optInt("totalRegistros", 0))
                put("direccion", direccion)
                put("direccionCompleta", direccionCompleta)
                put("ciudad", ciudad)
                put("departamento", departamentoFinal)
                // region repeats the department value, so readers of either key get the same text.
                put("region", departamentoFinal)

                put("zona", zonaFinal)

                // The first coordinate key present is used. Both numbers and numeric strings
                // parse, and anything unparsable becomes 0.0, so "14.6" gives 14.6 and "" gives
                // 0.0.
                put("geoLatitud", o.optString("geoLatitud", o.optString("geolatitudClinica1", "0.0")).toDoubleOrNull() ?: 0.0)
                put("geoLongitud", o.optString("geoLongitud", o.optString("geolongitudClinica1", "0.0")).toDoubleOrNull() ?: 0.0)

                put("telefono", o.optString("telefono", o.optString("telefonoClinica1", "")))
                // The second phone is only read from telefonoClinica2, so non-clinic rows get "".
                put("telefono2", o.optString("telefonoClinica2", ""))
                put("fax", o.optString("fax", ""))
                put("email", o.optString("email", ""))

                // Takes the first non-blank of three schedule keys, falling back to a fixed
                // placeholder, so horario is never empty.
                val horario = o.optString("diaHoraServicio")
                    .ifBlank { o.optString("diaHoraConsultaClinica1") }
                    .ifBlank { o.optString("horario") }
                    .ifBlank { "Horario no disponible" }

                put("horario", horario)
                put("especialidades", o.optString("especialidades", ""))
                put("subespecialidades", o.optString("subespecialidades", ""))
                put("hospitalesLabora", o.optString("hospitalesLabora", ""))
                put("ordenDespliegue", o.optInt("ordenDespliegue", 0))
                put("fuente", if (esClinica) "MEDICO" else "PROVEEDOR")
            }

            out.put(normalized)
        }

        return out
    }

    /**
     * Groups normalized rows by codigoProveedor and tipoProveedor, keeping the order in which each
     * provider first appears. Provider-level fields come from that first row, and later rows only
     * add locations that differ from the ones already collected.
     */
    fun mergeProviders(raw: JSONArray): JSONArray {
        val grouped = LinkedHashMap<String, JSONObject>()

        // === Agrupar por proveedor ===
        for (i in 0 until raw.length()) {
            val o = raw.getJSONObject(i)

            val codProveedor = o.optInt("codigoProveedor")
            val tipoProveedor = o.optString("tipoProveedor").toIntOrNull()
                ?: o.optInt("tipoProveedor", 0)

            // For example, codigoProveedor 42 with tipoProveedor 2 gives the key "42_2".
            // jsonToProviderList builds providerId the same way.
            val key = "${codProveedor}_${tipoProveedor}"
            val esClinica = tipoProveedor == 1

            // Key única por ubicación
            val uniqueKey = if (esClinica) {
                // Clinics are deduplicated by address, uppercased and trimmed, so "Calle 1, Zona
                // 3" and " calle 1, zona 3 " both become "CALLE 1, ZONA 3". Other types are
                // deduplicated by codigoUbicacion.
                o.optString("direccionCompleta").uppercase().trim()
            } else {
                o.optInt("codigoUbicacion").toString()
            }

            // Crear JSON de ubicación
            val ubic = JSONObject().apply {
                put("nombreUbicacion", o.optString("nombreUbicacion"))
                put("direccionCompleta", o.optString("direccionCompleta"))
                put("direccion", o.optString("direccion"))
                put("zona", o.optString("zona"))
                put("ciudad", o.optString("ciudad"))
                put("departamento", o.optString("departamento"))
                put("region", o.optString("region"))
                put("telefono", o.optString("telefono"))
                put("telefono2", o.optString("telefono2"))
                put("fax", o.optString("fax"))
                put("email", o.optString("email"))
                put("horario", o.optString("horario"))
                put("aceptaCupon", o.optString("aceptaCupon"))
                put("mediExpress", o.optString("mediExpress"))
                put("geoLatitud", o.optDouble("geoLatitud"))
                put("geoLongitud", o.optDouble("geoLongitud"))
                put("hospitalesLabora", o.optString("hospitalesLabora"))
                put("totalRegistros", o.optInt("totalRegistros"))
                put("codigoRegionGeografica", o.optInt("codigoRegionGeografica"))
                put("paisRegionGeografica", o.optInt("paisRegionGeografica"))
                put("codigoUbicacion", o.optInt("codigoUbicacion"))

                // Stored for reference only. The duplicate check below recomputes the key from
                // each stored direccionCompleta.
                put("uniqueKey", uniqueKey)
            }

            // Si no existe, crear proveedor base
            if (!grouped.containsKey(key)) {
                // Only the first row of a group sets the name, specialities, fuente and
                // ordenDespliegue. Differing values in later rows are ignored.
                val provider = JSONObject().apply {
                    put("codigoProveedor", codProveedor)
                    put("tipoProveedor", tipoProveedor)
                    put("nombreProveedor", o.optString("nombreProveedor"))
                    put("especialidades", o.optString("especialidades"))
                    put("subespecialidades", o.optString("subespecialidades"))
                    put("fuente", o.optString("fuente"))

                    // ORDEN REAL VIENE DEL JSON
                    put("ordenDespliegue", o.optInt("ordenDespliegue"))

                    put("paisProveedor", o.optInt("paisProveedor"))
                    put("ubicaciones", JSONArray())
                }

                grouped[key] = provider
            }

            // Insertar ubicación evitando repetidos
            val list = grouped[key]!!.getJSONArray("ubicaciones")

            // The scan is linear over the locations already collected for this provider. It uses
            // the same rule as uniqueKey, so the first matching location is kept.
            var exists = false

            for (j in 0 until list.length()) {
                val existing = list.getJSONObject(j)

                if (esClinica) {
                    // compara direcciones normalizadas
                    val existingKey = existing.optString("direccionCompleta")
                        .uppercase().trim()
                    // Both sides go through the same uppercase and trim, so they compare equal
                    // exactly when their uniqueKeys match.
                    if (existingKey == uniqueKey) {
                        exists = true
                        break
                    }
                } else {
                    // compara codigoUbicacion
                    if (existing.optInt("codigoUbicacion") == o.optInt("codigoUbicacion")) {
                        exists = true
                        break
                    }
                }
            }

            // aceptaCupon and mediExpress are empty here unless the row passed through
            // normalizeProviders unchanged, because normalized rows do not carry them.
            if (!exists) list.put(ubic)
        }

        // === NO ORDENAR AQUÍ ===

        val out = JSONArray()
        // LinkedHashMap keeps insertion order, so the output follows each provider's first
        // appearance in the input.
        grouped.values.forEach { out.put(it) }

        return out
    }

    /**
     * Converts merged provider JSON into ProviderRealm objects, each holding its UbicacionRealm
     * locations. Missing keys become 0 or "".
     */
    fun jsonToProviderList(array: JSONArray): List<ProviderRealm> {

        val list = mutableListOf<ProviderRealm>()

        for (i in 0 until array.length()) {

            val o = array.getJSONObject(i)

            // -------- PROVEEDOR --------
            val id = "${o.optInt("codigoProveedor")}_${o.optInt("tipoProveedor")}"

            // The tipoProveedor field parses a string first and falls back to optInt. Since
            // mergeProviders writes an int, it matches the value used in providerId.
            val provider = ProviderRealm(
                providerId = id,
                codigoProveedor = o.optInt("codigoProveedor"),
                tipoProveedor = o.optString("tipoProveedor").toIntOrNull() ?: o.optInt("tipoProveedor", 0),
                nombreProveedor = o.optString("nombreProveedor"),
                especialidades = o.optString("especialidades"),
                subespecialidades = o.optString("subespecialidades"),
                fuente = o.optString("fuente"),
                ordenDespliegue = o.optInt("ordenDespliegue"),
                paisProveedor = o.optInt("paisProveedor"),
                ubicaciones = RealmList()
            )

            // -------- UBICACIONES --------
            val ubicaciones = o.optJSONArray("ubicaciones") ?: JSONArray()

            // A provider without an ubicaciones array gets an empty list rather than failing.
            for (u in 0 until ubicaciones.length()) {

                val ubicJson = ubicaciones.getJSONObject(u)

                val ubicacion = UbicacionRealm(
                    codigoUbicacion = ubicJson.optInt("codigoUbicacion", 0),
                    nombreUbicacion = ubicJson.optString("nombreUbicacion", ""),
                    direccionCompleta = ubicJson.optString("direccionCompleta", ""),
                    direccion = ubicJson.optString("direccion", ""),
                    zona = ubicJson.optString("zona", ""),
                    ciudad = ubicJson.optString("ciudad", ""),
                    departamento = ubicJson.optString("departamento", ""),
                    region = ubicJson.optString("region", ""),
                    telefono = ubicJson.optString("telefono", ""),
                    telefono2 = ubicJson.optString("telefono2", ""),
                    fax = ubicJson.optString("fax", ""),
                    email = ubicJson.optString("email", ""),
                    horario = ubicJson.optString("horario", ""),
                    aceptaCupon = ubicJson.optString("aceptaCupon", ""),
                    mediExpress = ubicJson.optString("mediExpress", ""),
                    geoLatitud = ubicJson.optDouble("geoLatitud", 0.0),
                    geoLongitud = ubicJson.optDouble("geoLongitud", 0.0),
                    hospitalesLabora = ubicJson.optString("hospitalesLabora", ""),
                    totalRegistros = ubicJson.optInt("totalRegistros", 0),
                    codigoRegionGeografica = ubicJson.optInt("codigoRegionGeografica", 0),
                    paisRegionGeografica = ubicJson.optInt("paisRegionGeografica", 0),
                )

                // RealmList() creates an unmanaged list, so nothing is persisted until
                // ProviderRealmRepo.saveProviders receives the list.
                provider.ubicaciones.add(ubicacion)
            }

            list.add(provider)
        }

        return list
    }
}
