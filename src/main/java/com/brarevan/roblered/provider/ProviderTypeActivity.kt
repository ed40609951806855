/*
 * Shows a list of providers for one screen type, chosen by the launching Intent. The "pantalla"
 * extra decides whether providers are filtered by specialty (using the Remote Config external
 * codes, or excluding them), searched by name, or loaded by the numeric "filterOption" type with
 * an optional extra section. Each branch reads from ProviderRealmRepo and narrows the result with
 * code lists parsed from FbManager.getRcString values. It then sorts the result with distanceFrom
 * against the position in Constants.instance and hands it to a ProviderTypeAdapter. Three of the
 * four branches then install setupRealmSearchFilter, which refilters that same sorted list by name
 * on each keystroke and keeps the count and empty view in step.
 */
package com.brarevan.roblered.provider

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.provider.ProviderManager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.providers.ProviderRealm
import com.brarevan.datamanager.providers.ProviderRealmRepo
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.provider.adapter.ProviderTypeAdapter

class ProviderTypeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing true keeps the content laid out inside the system bars instead of drawing edge
        // to edge.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContentView(R.layout.activity_provider_type)

        val providerList    = findViewById<RecyclerView>(R.id.rv_providerType)
        // Second list, shown inside ll_secondView only for filterOption 10 or 4; its layout
        // manager is set by those setup helpers, not here.
        val extraProviderList = findViewById<RecyclerView>(R.id.rv_providerType2)
        val ll_extraView    = findViewById<LinearLayout>(R.id.ll_secondView)
        val noResult        = findViewById<TextView>(R.id.noResultExtra)
        val providerTitle   = findViewById<TextView>(R.id.providersTitle)
        val searchView      = findViewById<SearchView>(R.id.searchView_type)
        // Made visible when a name search or the search bar filter leaves nothing to list.
        val tvSinresultados = findViewById<TextView>(R.id.tv_sinresultados)
        // Holds the number of listed providers; every path overwrites it except a name search with
        // no results.
        val providerLength  = findViewById<TextView>(R.id.providerLength)
        val providerTitle2  = findViewById<TextView>(R.id.providersTitle2)
        val frame_loader    = findViewById<FrameLayout>(R.id.frame_loader)

        searchView.queryHint = "Buscar por nombre"

        FbManager.trackEvent("click_button_ver_tipo_proveedor", this) {
            putString("tipo", providerTitle.text.toString())
        }

        // Missing extras become empty strings, so later steps never see null.
        val title    = intent.getStringExtra("title") ?: ""
        val typePant = intent.getStringExtra("pantalla") ?: ""
        val optionID = intent.getStringExtra("filterOption") ?: ""
        val optTItle = intent.getStringExtra("filterOptionTitle") ?: ""

        providerList.layoutManager = LinearLayoutManager(this)
        frame_loader.visibility = View.VISIBLE

        // Any pantalla value other than external, medicos or busqueda, including a missing one,
        // falls into the filterOption path.
        when (typePant) {

            "external" -> {
                // The external path starts from all type-1 providers and keeps only those whose
                // code is listed in query_external.
                val allMedicos    = ProviderRealmRepo.getProvidersByType(1)
                val externalCodes = loadExternalProviderCodes()
                val normTitle     = title.trim().uppercase()
                providerTitle.text = title

                // The general title needs only trim and uppercase to be recognized. It keeps
                // external providers whose specialty and subspecialty fields are both blank. Any
                // other title must equal one whole specialty entry through matchEspecialidad.
                val lista = when {
                    normTitle == "CONSULTA EXTERNA GENERAL" ->
                        allMedicos.filter {
                            externalCodes.contains(it.codigoProveedor) &&
                                    it.especialidades.isBlank() && it.subespecialidades.isBlank()
                        }
                    else ->
                        allMedicos.filter {
                            externalCodes.contains(it.codigoProveedor) &&
                                    (matchEspecialidad(it.especialidades, title) || matchEspecialidad(it.subespecialidades, title))
                        }
                }

                providerLength.text = lista.size.toString()
                // Providers without usable coordinates end up after all others; see distanceFrom.
                val listaOrdenada = lista.sortedBy { it.distanceFrom(Constants.instance.latitude, Constants.instance.longitud) }
                providerList.adapter = ProviderTypeAdapter(listaOrdenada, optTItle)
                frame_loader.visibility = View.GONE

                // ── Search bar ────────────────────────────────────────────────────────
                setupRealmSearchFilter(searchView, providerList, listaOrdenada, tvSinresultados, providerLength)
            }

            "medicos" -> {
                providerTitle.text = title

                // ── Excluir proveedores externos ──────────────────────────────────────
                val externalCodes = loadExternalProviderCodes()
                // The medicos path is the complement of external: type-1 providers whose code is
                // not in query_external.
                val medicos       = ProviderRealmRepo.getProvidersByType(1)
                    .filter { it.codigoProveedor !in externalCodes }

                // matchEspecialidad normalizes accents and spacing itself, so "Cardiología" still
                // matches a stored "CARDIOLOGIA" even though this line only uppercases.
                val bdEsp = title.trim().uppercase()
                // A provider passes if either its specialty or its subspecialty field holds the
                // title as one complete entry.
                val lista = medicos.filter {
                    matchEspecialidad(it.especialidades, bdEsp) ||
                            matchEspecialidad(it.subespecialidades, bdEsp)
                }

                providerLength.text = lista.size.toString()
                val listaOrdenada = lista.sortedBy {
                    it.distanceFrom(Constants.instance.latitude, Constants.instance.longitud)
                }
                providerList.adapter = ProviderTypeAdapter(listaOrdenada, optTItle)
                frame_loader.visibility = View.GONE

                // ── Search bar ────────────────────────────────────────────────────────
                setupRealmSearchFilter(searchView, providerList, listaOrdenada, tvSinresultados, providerLength)
            }

            "busqueda" -> {
                providerTitle.text = title

                FbManager.trackEvent("click_proveedor_busqueda_general", this) {
                    putString("busqueda", title)
                }

                // In this path the title extra is the name query itself.
                val lista = ProviderRealmRepo.searchByName(title)

                // With no match the list is hidden and the no-result text shown. The count view is
                // left untouched, and no search filter is installed on this path.
                if (lista.isEmpty()) {
                    frame_loader.visibility  = View.GONE
                    tvSinresultados.visibility = View.VISIBLE
                    providerList.visibility        = View.GONE
                } else {
                    providerLength.text = lista.size.toString()
                    val ordenada = lista.sortedBy {
                        it.distanceFrom(Constants.instance.latitude, Constants.instance.longitud)
                    }
                    providerList.adapter = ProviderTypeAdapter(ordenada, optTItle)
                    frame_loader.visibility = View.GONE
                }
            }

            else -> {
                // Options 6, 8, 2 and 9 come from the merge and filter helpers below. Any other
                // optionID goes straight to getProvidersByType and must parse as an Int, because
                // toInt throws NumberFormatException otherwise, including on the empty default.
                providerTitle.text = title

                // ── Obtener lista según tipo especial o normal ────────────────────────
                val lista = when (optionID) {
                    "6" -> getTypeSixMerged()
                    "8" -> getTypeEightMerged()
                    "2" -> removeHospital()
                    "9" -> getMinorUrgency()
                    else -> ProviderRealmRepo.getProvidersByType(optionID.toInt())
                }

                providerLength.text = lista.size.toString()

                // Option 4 is ordered by the first location's name instead of by distance.
                // Providers with no location give a null key, and sortedBy places null keys first.
                val listaOrdenada = when (optionID) {
                    "4"  -> lista.sortedBy { it.ubicaciones.firstOrNull()?.nombreUbicacion }
                    else -> lista.sortedBy {
                        it.distanceFrom(Constants.instance.latitude, Constants.instance.longitud)
                    }
                }

                providerList.adapter = ProviderTypeAdapter(listaOrdenada, optTItle)
                frame_loader.visibility = View.GONE

                // ── Search bar ────────────────────────────────────────────────────────
                setupRealmSearchFilter(searchView, providerList, listaOrdenada, tvSinresultados, providerLength)

                // ── Vista extra según tipo ────────────────────────────────────────────
                ll_extraView.visibility = View.GONE
                // The extra section is hidden first, and only option 10 or 4 may reveal it again.
                // Both helpers receive providerTitle2 as the section title and ll_extraView as its
                // container.
                when (optionID) {
                    "10" -> setupTipo7(extraProviderList, providerTitle2, ll_extraView, providerLength, optTItle, lista.size)
                    "4"  -> setupSpecialPharmacies(lista, extraProviderList, providerTitle2, ll_extraView, providerLength, optTItle, lista.size)
                }
            }
        }
    }

    // ── Normalización de especialidades ───────────────────────────────────────

    private fun matchEspecialidadNorm(texto: String): String =
        texto.uppercase()
            .replace("\u00c1","A").replace("\u00cd","I").replace("\u00c9","E")
            .replace("\u00d3","O").replace("\u00da","U").replace("\u00dc","U")
            .replace("\u00d1","N").replace("\u2013","-")
            .replace(Regex("\\s+")," ").trim()

    /**
     * Returns true when the normalized search text equals one whole entry of the field after
     * splitting on commas, slashes and semicolons. Example: "Cardiología / Pediatría" becomes
     * "CARDIOLOGIA , PEDIATRIA" and splits into CARDIOLOGIA and PEDIATRIA, so "cardiologia"
     * matches and "CARDIO" does not. An empty search text never matches, because empty entries are
     * dropped.
     */
    private fun matchEspecialidad(especialidades: String, buscado: String): Boolean {
        val target = matchEspecialidadNorm(buscado)
        return matchEspecialidadNorm(especialidades)
            .replace("/",",").replace(";",",")
            .split(",").map { it.trim() }.filter { it.isNotEmpty() }
            .contains(target)
    }

    private fun setupRealmSearchFilter(
        searchView: SearchView,
        rv: RecyclerView,
        data: List<ProviderRealm>,
        emptyView: TextView,
        providerLength: TextView
    ) {
        // The listener captures data, the full sorted list, and filters it fresh on every change
        // rather than narrowing the last result. Deleting characters therefore brings rows back,
        // and filtering keeps the distance order.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // happens only on text change.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                val query = newText.orEmpty().trim()
                // An empty or whitespace-only query restores the whole list; otherwise the match
                // is a case-insensitive substring of nombreProveedor.
                val filtered = if (query.isEmpty()) data
                else data.filter { it.nombreProveedor.contains(query, ignoreCase = true) }
                (rv.adapter as? ProviderTypeAdapter)?.updateData(filtered)
                emptyView.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
                rv.visibility        = if (filtered.isEmpty()) View.GONE else View.VISIBLE
                providerLength.text  = filtered.size.toString()
                return true
            }
        })
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun loadExternalProviderCodes(): List<Int> {
        // Turns each comma-separated entry of query_external into the integer after its last
        // hyphen. Example: "A-101, B-202,303,X-" gives 101, 202 and 303, and "X-" is dropped
        // because its last part is empty. A null or blank value gives an empty list, which empties
        // the external path and excludes nothing in the medicos path.
        val raw = FbManager.getRcString("query_external") ?: ""
        if (raw.isBlank()) return emptyList()
        return raw.split(",")
            .mapNotNull { it.trim().split("-").lastOrNull()?.toIntOrNull() }
            .distinct()
    }

    /**
     * Same parsing as loadExternalProviderCodes but for any key; distinct keeps the first
     * appearance of each code.
     */
    fun loadCodesFromRC(key: String): List<Int> {
        val raw = FbManager.getRcString(key) ?: ""
        if (raw.isBlank()) return emptyList()
        return raw.split(",")
            .mapNotNull { it.trim().split("-").lastOrNull()?.toIntOrNull() }
            .distinct()
    }

    /**
     * Merges type-6 providers with the providers whose codes sermesa_query_android lists; codes
     * with no stored provider are dropped by mapNotNull. distinctBy keeps the first occurrence, so
     * the type-6 record wins for a shared code. Only providers whose first location has non-zero
     * latitude and longitude are kept.
     */
    fun getTypeSixMerged(): List<ProviderRealm> {
        val fromType6 = ProviderRealmRepo.getProvidersByType(6)
        val fromQuery = loadCodesFromRC("sermesa_query_android")
            .mapNotNull { ProviderRealmRepo.getProviderByCode(it) }
        return (fromType6 + fromQuery)
            .distinctBy { it.codigoProveedor }
            .filter {
                val ubi = it.ubicaciones.firstOrNull()
                ubi != null && ubi.geoLatitud != 0.0 && ubi.geoLongitud != 0.0
            }
    }

    /**
     * Same merge for type 8 with agrupacion_medica_queryAndroid, but without the coordinate
     * filter.
     */
    fun getTypeEightMerged(): List<ProviderRealm> {
        val fromType8 = ProviderRealmRepo.getProvidersByType(8)
        val fromQuery = loadCodesFromRC("agrupacion_medica_queryAndroid")
            .mapNotNull { ProviderRealmRepo.getProviderByCode(it) }
        return (fromType8 + fromQuery)
            .distinctBy { it.codigoProveedor }
            .sortedBy { it.distanceFrom(Constants.instance.latitude, Constants.instance.longitud) }
    }

    /**
     * Type-2 providers minus every code listed under remove_hospital_query_ios_new; an empty list
     * removes nothing.
     */
    fun removeHospital(): List<ProviderRealm> {
        val removeList = loadCodesFromRC("remove_hospital_query_ios_new")
        return ProviderRealmRepo.getProvidersByType(2)
            .filter { it.codigoProveedor !in removeList }
    }

    /**
     * Built only from minor_urgency_query codes with no type list behind it, so a blank key yields
     * an empty list.
     */
    fun getMinorUrgency(): List<ProviderRealm> =
        loadCodesFromRC("minor_urgency_query")
            .mapNotNull { ProviderRealmRepo.getProviderByCode(it) }
            .distinctBy { it.codigoProveedor }
            .sortedBy { it.distanceFrom(Constants.instance.latitude, Constants.instance.longitud) }

    /**
     * Here ll_extraView is the section title TextView and cl_extraView the LinearLayout container,
     * unlike the names used in onCreate.
     */
    private fun setupTipo7(
        extraProviderList: RecyclerView, ll_extraView: TextView,
        cl_extraView: LinearLayout, providerLength: TextView,
        optTItle: String, mainListSize: Int
    ) {
        val allType7 = ProviderRealmRepo.getProvidersByType(7)
        // Parsed with the same last-hyphen rule as loadCodesFromRC, and used to keep only the
        // type-7 providers whose code is listed.
        val queryIds = "dental_radiologic_query_ios_new"
            .let { FbManager.getRcString(it) }
            .split(",").mapNotNull { it.trim().split("-").lastOrNull()?.toIntOrNull() }
            .distinct()

        val listType7 = allType7.filter { it.codigoProveedor in queryIds }
        // With no match the section stays hidden and the count keeps the main list size.
        if (listType7.isEmpty()) { cl_extraView.visibility = View.GONE; return }

        cl_extraView.visibility = View.VISIBLE
        ll_extraView.text       = FbManager.getRcString("title_provider_radio")

        val sorted = listType7.sortedBy {
            it.distanceFrom(Constants.instance.latitude, Constants.instance.longitud)
        }
        extraProviderList.layoutManager = LinearLayoutManager(this)
        extraProviderList.adapter       = ProviderTypeAdapter(sorted, optTItle)
        // The count covers both lists, e.g. 12 main providers plus 3 here shows 15.
        providerLength.text     = (mainListSize + sorted.size).toString()
    }

    /**
     * Picks providers from the option-4 main list itself rather than loading new ones, so they
     * also remain in the main list.
     */
    private fun setupSpecialPharmacies(
        lista: List<ProviderRealm>, extraProviderList: RecyclerView,
        ll_extraView: TextView, cl_extraView: LinearLayout,
        providerLength: TextView, optTItle: String, mainListSize: Int
    ) {
        // The section is shown before filtering and hidden again at the end if nothing matched.
        cl_extraView.visibility = View.VISIBLE
        ll_extraView.text       = FbManager.getRcString("title_special_pharmacies")

        // Same last-hyphen parsing without distinct; repeated codes are harmless because the list
        // is only used for membership tests.
        val queryIds = "special_pharmacies_query_ios_new"
            .let { FbManager.getRcString(it) }
            .split(",").mapNotNull { it.trim().split("-").lastOrNull()?.toIntOrNull() }

        val special = lista
            .filter { it.codigoProveedor in queryIds }
            .sortedBy { it.distanceFrom(Constants.instance.latitude, Constants.instance.longitud) }

        extraProviderList.layoutManager = LinearLayoutManager(this)
        extraProviderList.adapter       = ProviderTypeAdapter(special, optTItle)
        if (special.isEmpty()) cl_extraView.visibility = View.GONE
        // Unlike setupTipo7, this runs even when special is empty, which leaves the count at
        // mainListSize.
        providerLength.text = (mainListSize + special.size).toString()
    }

    // Providers without a first location or with zero coordinates sort last
    fun ProviderRealm.distanceFrom(myLat: Double, myLon: Double): Float {
        // Only the first location is used, and exactly 0.0 on either axis is treated as having no
        // coordinates.
        val ubicacion = ubicaciones.firstOrNull() ?: return Float.MAX_VALUE
        val lat = ubicacion.geoLatitud; val lon = ubicacion.geoLongitud
        if (lat == 0.0 || lon == 0.0) return Float.MAX_VALUE
        // The user's position is passed first and the provider's second.
        return ProviderManager.calculateDistance(myLat, myLon, lat, lon)
    }
}
