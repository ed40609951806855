/*
 * Shows the providers whose specialty or subspecialty list matches the specialty passed in the
 * intent, sorted by distance from the position held in Constants.instance, with a name search and
 * a detail dialog for each provider. onCreate parses the stored provider JSON, filters and sorts
 * it once into jsonAllFiltered, and both search callbacks filter that same array again and hand
 * the result to the one MedicalAdapter. Tapping a row opens mostrarDialogoProveedor, which asks
 * ProvidersLogic for participation data and fills a second list as ProviderManager.participation
 * emits. mergeProvidersByCodeAndSort is a standalone helper that groups locations by provider code
 * and orders providers by their nearest location.
 */
package com.brarevan.roblered.provider

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.provider.ProviderManager
import com.brarevan.datamanager.Constants
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.ProvidersLogic
import com.brarevan.roblered.controller.utils.AppLoger
import com.brarevan.roblered.provider.adapter.MedicalAdapter
import com.brarevan.roblered.provider.adapter.ParticipationAdapter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen listing providers for one specialty; all of its state lives in local values captured by
 * the listeners set up in onCreate.
 */
class MedicalListActivity : BaseActivity() {
    /**
     * Builds the distance-sorted list once, then wires the search toggle and the search filtering
     * onto that fixed list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical_list)
        val layoutManager = LinearLayoutManager(this)
        // Passing true keeps the content laid out inside the system bars rather than drawing
        // behind them.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val btnBack = findViewById<ImageView>(R.id.btnBack)
        val prefs = getSharedPreferences("session", MODE_PRIVATE)
        val tvSpecialtyTitle = findViewById<TextView>(R.id.tv_specialtyTitle)
        val rvMedical = findViewById<RecyclerView>(R.id.rv_medical)
        val btnSearch = findViewById<ImageView>(R.id.btnSearch)
        val headerLayout = findViewById<LinearLayout>(R.id.headerLayout)
        val medicalEmpty = findViewById<TextView>(R.id.medical_empty)
        val searchInput = findViewById<SearchView>(R.id.searchInput)
        val cv_list_med = findViewById<CardView>(R.id.cv_list_med)
        val tv_cant = findViewById<TextView>(R.id.tv_cant)
        val prefAll = applicationContext.getSharedPreferences("providers", MODE_PRIVATE)
        // The "providers" preference is parsed fresh here, so the "distancia" values added below
        // change only this in-memory copy.
        val jsonAll =
            JSONArray(prefAll.getString("providers", ""))


        val especialidad =
            intent.getStringExtra("speciality")
        tvSpecialtyTitle.text = especialidad
        btnBack.setOnClickListener { finish() }

        // Configurar listener del botón de búsqueda
        btnSearch.setOnClickListener {
            // The button toggles the search field; hiding it does not clear the query, so the list
            // stays filtered by the last text.
            if (searchInput.visibility == View.GONE) {
                searchInput.visibility = View.VISIBLE
                searchInput.requestFocus()
                // Setting isIconified to false expands the SearchView so its text box is shown
                // rather than only the icon.
                searchInput.isIconified = false
                searchInput.requestFocusFromTouch()
            } else {
                searchInput.visibility = View.GONE
            }
        }

        // 1. Filter providers by specialty
        val filtered = mutableListOf<Pair<Float, JSONObject>>()
        for (i in 0 until jsonAll.length()) {
            val prov = jsonAll.getJSONObject(i)
            val especialidades = prov.optString("especialidades", "")
            val subespecialidades = prov.optString("subespecialidades", "")
            // Both lists are split on commas, trimmed and uppercased, e.g. "Cardiologia,
            // pediatria" becomes [CARDIOLOGIA, PEDIATRIA]; an empty field yields a single ""
            // entry.
            val specList = especialidades.split(",")
                .map { it.trim().uppercase() }
            val subList = subespecialidades.split(",")
                .map { it.trim().uppercase() }


            val allSpec = specList + subList

            // The match is exact against the normalized entries, so the intent extra only matches
            // when it is already uppercase with no surrounding spaces.
            if (allSpec.contains(especialidad)) {
                // --- 2. Calcular geodistancia ---
                val lat = prov.optDouble("geolatitudClinica1", 0.0)
                val lon = prov.optDouble("geolongitudClinica1", 0.0)
                val distance = ProviderManager.calculateDistance(
                    Constants.instance.latitude, Constants.instance.longitud, lat, lon
                )

                // Guardar distancia en el objeto
                prov.put("distancia", ProviderManager.formatDistance(distance))
                // The Float distance is kept beside the object so sorting uses the raw number
                // rather than the formatted "distancia" text.
                filtered.add(distance to prov)
            }
        }

        // 3. Ordenar por distancia ascendente
        val filteredSorted = filtered.sortedBy { it.first }

        // 4. Convertir a JSONArray ordenado
        val jsonAllFiltered = JSONArray()
        for ((_, obj) in filteredSorted) jsonAllFiltered.put(obj)

        tv_cant.text = jsonAllFiltered.length().toString()
        AppLoger.state("MedicalListActivity", "$jsonAllFiltered")

        // Definir adaptador una sola vez para reutilizarlo
        val adapter = MedicalAdapter(jsonAllFiltered) { proveedor ->
            mostrarDialogoProveedor(proveedor, prefs, "$especialidad")
        }

        rvMedical.setHasFixedSize(true)
        rvMedical.layoutManager = layoutManager
        rvMedical.adapter = adapter

        // filtered and jsonAllFiltered always have the same size, so this is the same as checking
        // the sorted array.
        if (filtered.size == 0) {
            medicalEmpty.visibility = View.VISIBLE
            // The empty message text is only set here; later searches that find nothing show
            // whatever text the view last held.
            medicalEmpty.text = FbManager.getRcString("no_med_results_search")
            cv_list_med.visibility = View.GONE
        } else {
            medicalEmpty.visibility = View.GONE
            cv_list_med.visibility = View.VISIBLE
        }

        tv_cant.text = jsonAllFiltered.length().toString()
        AppLoger.state("MedicalListActivity", "${jsonAllFiltered}")



        // Configurar listener de búsqueda
        searchInput.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filters the full specialty list, not the previous search result, so each query
            // starts over and results stay in distance order.
            override fun onQueryTextSubmit(query: String?): Boolean {
                // The query is trimmed and uppercased like the names, e.g. " ana " becomes "ANA"
                // and matches "Mariana Lopez"; an empty query matches every name and restores the
                // whole list.
                val filtro = (query ?: "").trim().uppercase()
                val arrayFiltrado = JSONArray()

                for (i in 0 until jsonAllFiltered.length()) {
                    val proveedor = jsonAllFiltered.getJSONObject(i)
                    val nombre = proveedor.optString("nombreCompleto", "")

                    if (nombre.uppercase().contains(filtro)) {
                        arrayFiltrado.put(proveedor)
                    }
                }
                adapter.updateData(arrayFiltrado)

                if (arrayFiltrado.length() == 0) {
                    medicalEmpty.visibility = View.VISIBLE
                    cv_list_med.visibility = View.GONE
                } else {
                    medicalEmpty.visibility = View.GONE
                    cv_list_med.visibility = View.VISIBLE
                }
                return true
            }

            // Runs on every keystroke with the same matching rule as submit, so the list updates
            // without pressing search.
            override fun onQueryTextChange(newText: String?): Boolean {
                val filtro = (newText ?: "").trim().uppercase()
                val arrayFiltrado = JSONArray()

                for (i in 0 until jsonAllFiltered.length()) {
                    val proveedor = jsonAllFiltered.getJSONObject(i)
                    val nombre = proveedor.optString("nombreCompleto", "")

                    if (nombre.uppercase().contains(filtro)) {
                        arrayFiltrado.put(proveedor)
                    }
                }



                // Like submit, typing toggles both the empty message and cv_list_med.
                adapter.updateData(arrayFiltrado)

                if (arrayFiltrado.length() == 0) {
                    medicalEmpty.visibility = View.VISIBLE
                    cv_list_med.visibility = View.GONE
                } else {
                    medicalEmpty.visibility = View.GONE
                    cv_list_med.visibility = View.VISIBLE
                }
                return true
            }
        })

    }

    /**
     * Función que recibe un JSONArray de ubicaciones de proveedores,
     * los agrupa por código de proveedor, calcula la distancia de cada
     * ubicación desde la posición actual y retorna los proveedores con sus
     * ubicaciones ordenadas, ordenados por su ubicación más cercana
     */
    fun mergeProvidersByCodeAndSort(providers: JSONArray): JSONArray {
        // Agrupar por códigoproveedor
        val grouped = mutableMapOf<String, MutableList<JSONObject>>()

        for (i in 0 until providers.length()) {
            val prov = providers.getJSONObject(i)
            val code = prov.optString("codigoProveedor", "")
            // Entries without a provider code are dropped rather than grouped under an empty key.
            if (code.isNotEmpty()) {
                // mutableMapOf keeps insertion order, so groups appear in the order each code is
                // first seen before the final sort.
                grouped.getOrPut(code) { mutableListOf() }.add(prov)
            }
        }

        // ░░ Procesar cada grupo
        val result = JSONArray()

        for ((code, locs) in grouped) {
            // Generar JSONObject base con campos principales (del primer elemento)
            val base = JSONObject(locs.first().toString())

            // Ordenar ubicaciones por distancia real
            val sortedLocsWithDistance = mutableListOf<Pair<Float, JSONObject>>()

            for (loc in locs) {
                val lat = loc.optDouble("geolatitudClinica1", 0.0)
                val lon = loc.optDouble("geolongitudClinica1", 0.0)

                // Saltar ubicaciones sin coordenadas válidas
                if (lat == 0.0 || lon == 0.0) {
                    AppLoger.error("MergeProviders", "Ubicación sin coordenadas válidas: $loc")
                    continue
                }

                // Calcular distancia
                val distanceMeters = ProviderManager.calculateDistance(
                    Constants.instance.latitude,
                    Constants.instance.longitud,
                    lat,
                    lon
                )

                val formattedDistance = ProviderManager.formatDistance(distanceMeters)

                // Crear JSONObject con ubicación + distancia
                val locationJson = JSONObject().apply {
                    put("nombreClinica", loc.optString("nombreClinica"))
                    put("geolatitudClinica1", lat)
                    put("geolongitudClinica1", lon)
                    // Use meters for sorting
                    put("distancia_metros", distanceMeters)
                    put("distancia", formattedDistance)
                }

                sortedLocsWithDistance.add(distanceMeters to locationJson)
            }

            // Ordenar por distancia de menor a mayor
            val sortedLocs = sortedLocsWithDistance
                .sortedBy { it.first }
                .map { it.second }

            // Generar JSONArray ordenado
            val locationsJson = JSONArray()
            for (loc in sortedLocs) {
                locationsJson.put(loc)
            }

            // Agregar campos agrupados
            base.put("ubicaciones", locationsJson)
            base.put("totalUbicaciones", locationsJson.length())

            result.put(base)
        }

        // Ordenar proveedores por la distancia de su ubicación más cercana
        val resultList = (0 until result.length()).map { result.getJSONObject(it) }

        // A provider is ordered by its first location, which is the nearest after the sort above,
        // e.g. one with locations at 300 m and 1200 m sorts by 300.
        val sortedResult = resultList.sortedBy { provider ->
            val ubicaciones = provider.optJSONArray("ubicaciones")
            if (ubicaciones != null && ubicaciones.length() > 0) {
                // Obtener la primera ubicación (la más cercana) y su distancia
                val primeraUbicacion = ubicaciones.getJSONObject(0)
                primeraUbicacion.optDouble("distancia_metros", Double.MAX_VALUE)
            } else {
                // Providers with no valid location get Double.MAX_VALUE and end up after all
                // others, keeping their relative order.
                Double.MAX_VALUE
            }
        }

        // Convertir de vuelta a JSONArray
        val finalResult = JSONArray()
        for (provider in sortedResult) {
            finalResult.put(provider)
        }

        return finalResult
    }

    @SuppressLint("SetTextI18n")
    fun mostrarDialogoProveedor(
        proveedor: JSONObject, prefs: SharedPreferences, speciality: String
    ) {

        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val view = layoutInflater.inflate(R.layout.dialog_providerdetail, null)
        AppLoger.logGeneral("ProviderSelected  $proveedor")


        val tv_providerName: TextView = view.findViewById(R.id.tv_providerName)
        val tv_specialty: TextView = view.findViewById(R.id.tv_specialty)
        val iv_close: ImageView = view.findViewById(R.id.iv_close)
        val tv_fulladdress: TextView = view.findViewById(R.id.tv_fulladdress)
        val tv_schedule: TextView = view.findViewById(R.id.tv_schedule)
        val tvphone: TextView = view.findViewById(R.id.tv_phone)
        val btnnav: ImageView = view.findViewById(R.id.btn_nav)
        val btncall: ImageView = view.findViewById(R.id.btn_call)
        val tv_titleSpeciality: TextView = view.findViewById(R.id.tv_titleSpeciality)
        val rvParticipation: RecyclerView = view.findViewById(R.id.rv_participation)
        val tv_subspecialty: TextView = view.findViewById(R.id.tv_subspecialty)
        val tv_subspecialtyTitle: TextView = view.findViewById(R.id.tv_subspecialtyTitle)
        val prLogic = ProvidersLogic(this)
        // The stored card number must be non-null and contain at least one hyphen: "12345-01"
        // gives username "12345" and cardSuffix "01".
        val username = prefs.getString("cardnumber", "")!!.split("-")[0]
        val cardSuffix = prefs.getString("cardnumber", "")!!.split("-")[1]
        val paisusuario = proveedor.optString("tipoProveedor")
        val codigoproveedor = proveedor.optString("codigoProveedor")
        val codigopais = proveedor.optString("paisProveedor")

        // The request is started before the observer is registered below; its result is only
        // handled through ProviderManager.participation.
        prLogic.getParticipation(
            username, cardSuffix, paisusuario, codigoproveedor, codigopais
        )

        tv_providerName.text = proveedor.optString("nombreCompleto")
        // The leading space is part of the shown address text.
        tv_fulladdress.text =
            " ${proveedor.optString("direccionClinica1")}"
        tvphone.text = proveedor.optString("telefonoClinica1")
        tv_schedule.text = proveedor.optString("diaHoraConsultaClinica1")
        tv_titleSpeciality.text = "Especialidad"
        tv_specialty.text = speciality
        // The subspecialty title and text are only made visible when the provider has
        // subspecialties; otherwise they keep the layout's visibility.
        if (proveedor.optString("subespecialidades") != "") {
            tv_subspecialtyTitle.visibility = View.VISIBLE
            tv_subspecialty.visibility = View.VISIBLE
            tv_subspecialty.text = proveedor.optString("subespecialidades")
        }

        // optDouble without a default returns NaN for a missing field, and that value is passed on
        // to navigation.
        val latdial = proveedor.optDouble("geolatitudClinica1")
        val lngdial = proveedor.optDouble("geolongitudClinica1")

        val dialog = AlertDialog.Builder(this).setView(view).create()

        // Llamar al teléfono de la clínica
        btncall.setOnClickListener {

            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:${proveedor.optString("telefonoClinica1")}")
            startActivity(intent)

        }
        // Navegación a Waze
        btnnav.setOnClickListener {
            // Any exception from selectNavigation is caught and reported with the same Waze
            // message.
            try {
                ProviderManager.selectNavigation(this, latdial, lngdial)
            } catch (_: Exception) {
                Toast.makeText(this, "Waze no está instalado", Toast.LENGTH_SHORT).show()
            }
        }

        // The adapter holds this array, so items added to it in the observer show up after
        // notifyDataSetChanged.
        val participacion = JSONArray()
        val participationAdapter = ParticipationAdapter(participacion)

        // Configurar RecyclerView
        rvParticipation.layoutManager = LinearLayoutManager(this)
        rvParticipation.adapter = participationAdapter
        rvParticipation.setHasFixedSize(true)

        // The observer is removed when the dialog is dismissed. Each emission appends to
        // participacion without clearing it first.
        val participationObserver = Observer<String?> {
            com.example.provider.AppLoger.logGeneral("Participation $it")

            try {
                // Each emission must be a JSON array text; a parse error is printed and the list
                // is left as it was.
                val jsonArray = JSONArray(it)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    participacion.put(jsonObject)
                }

                // Notificar al adapter que los datos cambiaron
                participationAdapter.notifyDataSetChanged()

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Observing with the activity as lifecycle owner ties updates to the activity, while the
        // dismiss listener stops them when this dialog closes.
        ProviderManager.participation.observe(this, participationObserver)
        dialog.setOnDismissListener {
            ProviderManager.participation.removeObserver(participationObserver)
        }

        // Cerrar diálogo
        iv_close.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()
    }
}
