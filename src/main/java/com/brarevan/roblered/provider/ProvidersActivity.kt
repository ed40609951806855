/*
 * Builds the providers home screen: a grid of provider types from a remote-config JSON string, a
 * name search, a horizontal top-five ranking and the device's last known location. onCreate asks
 * for location permission, then wires the views, then starts the ranking fetch. When permission is
 * granted, the last known position is written to the shared Constants latitude and longitude. The
 * ranking observer reads those coordinates to choose each provider's nearest location. The map
 * field is set only in onMapReady, so code that recenters the camera checks that it is initialized
 * first.
 */
package com.brarevan.roblered.provider

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.provider.ProviderManager
import com.example.provider.RankedProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.providers.ProviderRealm
import com.brarevan.datamanager.providers.ProviderRealmRepo
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.ProviderRankingAdapter
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.ProvidersLogic
import com.brarevan.roblered.provider.adapter.HomeProvidersAdapter

import org.json.JSONArray
import org.json.JSONObject

class ProvidersActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Assigned only in onMapReady; resetLocationAndCenterMap tests ::mMap.isInitialized before
     * using it, because a read before assignment throws.
     */
    private lateinit var mMap: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var spinnerDepart: Spinner
    private lateinit var spinnerZone: Spinner
    private lateinit var loader: FrameLayout
    private lateinit var btnResetLatLon: View
    private lateinit var providerPrefs: SharedPreferences

    /**
     * Declared as a field initializer so the launcher is registered before the activity starts, as
     * the Activity Result API requires.
     */
    private val locationPermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true
            val coarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            // Either grant is enough, so a coarse-only grant still reads the last location.
            if (fineLocationGranted || coarseLocationGranted) {
                getCurrentLocation()
            } else {
                Toast.makeText(this, "Permiso de ubicación denegado", Toast.LENGTH_SHORT).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_providers)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        providerPrefs = applicationContext.getSharedPreferences("providers", MODE_PRIVATE)
        // The doctors' rows as the directory sent them, read by the doctors by specialty list.
        ProviderManager.responseMedical.observe(this) { providerPrefs.edit().putString("providers", it).apply() }
        // Order matters: setupBaseUI assigns loader and fusedLocationClient, and
        // setupSearchAndButtons then sets loader.visibility, which would throw if loader were
        // still unassigned.
        setupBaseUI()
        setupSearchAndButtons()
        ranking()
    }

    private fun setupBaseUI() {
        loader = findViewById(R.id.frame_loader)
        spinnerDepart = findViewById(R.id.spinner_depart)
        spinnerZone = findViewById(R.id.spinner_zone)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The loader stays visible only until setupSearchAndButtons finishes parsing the
        // provider-type list and hides it.
        loader.visibility = View.VISIBLE
        // Runs on every onCreate; the registered callback then calls getCurrentLocation or shows
        // the denial toast.
        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    private fun setupSearchAndButtons() {
        val backBtn: ImageButton = findViewById(R.id.backIcon)
        val title: TextView = findViewById(R.id.searchProvidersText)
        val expandBtn: ImageButton = findViewById(R.id.moreOrLessIcon)
        val scrollView: ScrollView = findViewById(R.id.scrollOptions)
        val search: SearchView = findViewById(R.id.tv_generalSearch)
        val recyclerView: RecyclerView = findViewById(R.id.rv_providerTypeList)
        val rankingButton: ImageView = findViewById(R.id.starRanking)

        backBtn.setOnClickListener {
            finish()
        }

        title.text = FbManager.getRcString("providers_title")

        expandBtn.setOnClickListener {
            // The visibility is read before the toggle, so a panel that was open closes and shows
            // the expand-more icon, while a closed one opens and shows expand-less.
            val isVisible = scrollView.visibility == View.VISIBLE
            scrollView.visibility = if (isVisible) View.GONE else View.VISIBLE
            expandBtn.setBackgroundResource(
                if (isVisible) R.drawable.ic_expand_more else R.drawable.ic_expand_less
            )
        }

        // Botón recargar ubicación
        btnResetLatLon = findViewById(R.id.btn_recet_latlon)
        btnResetLatLon.setOnClickListener {
            resetLocationAndCenterMap()
        }

        // JSONObject throws on a string that isn't a JSON object, and that exception leaves
        // onCreate before the loader is hidden.
        val remoteResponse = FbManager.getRcString("provider_type_list")
        val jsonObject = JSONObject(remoteResponse)
        loader.visibility = View.GONE

        recyclerView.layoutManager = GridLayoutManager(this, 3)
        // optJSONArray hands the adapter null when the "providerTypeOrm" key is missing or isn't
        // an array.
        recyclerView.adapter =
            HomeProvidersAdapter(
                this,
                jsonObject.optJSONArray("providerTypeOrm")
            )

        search.queryHint = FbManager.getRcString("general_text_search_provider")
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Empty or null submissions are ignored, yet still reported as handled.
                if (!query.isNullOrEmpty()) {
                    val results = ProviderRealmRepo.searchByName(query)
                    openSearchResults(query, results)
                }
                // Returning true marks the submit as handled by this listener, so SearchView skips
                // its default submit action.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves typing to SearchView's default handling; the search runs
                // only on submit.
                return false
            }
        })

        rankingButton.setImageResource(R.drawable.star)
        // SRC_IN keeps the star's shape from its alpha and paints it all white.
        rankingButton.setColorFilter(
            ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Setting this without a permission check throws a SecurityException if neither location
        // permission is held.
        googleMap.isMyLocationEnabled = true
        mMap.uiSettings.isMyLocationButtonEnabled = true
        // The camera moves at zoom 16 only when a cached fix exists; a null location just shows a
        // toast.
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                val currentLatLng = LatLng(location.latitude, location.longitude)
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16f))
            } else {
                Toast.makeText(this, "No se pudo obtener la ubicación actual", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    fun getCurrentLocation() {
        // Returns quietly when neither permission is held, so the Constants coordinates keep
        // whatever values they had.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                if (location != null) {
                    // These shared coordinates are what the ranking observer measures distances
                    // from; a null location leaves them unchanged.
                    Constants.instance.latitude = location.latitude
                    Constants.instance.longitud = location.longitude
                }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Error al obtener ubicación", Toast.LENGTH_SHORT).show()
            }
    }

    private fun openSearchResults(query: String?, list: List<ProviderRealm>) {
        // Only the query goes to ProviderTypeActivity, with the "pantalla" extra set to
        // "busqueda".
        val intent = Intent(this, ProviderTypeActivity::class.java)
        intent.putExtra("title", query)
        intent.putExtra("pantalla", "busqueda")
        startActivity(intent)
    }

    fun ranking() {
        val recyclerView: RecyclerView = findViewById(R.id.rv_ranking)
        // getRanking is expected to fill ProviderManager.ranking, which the observer below reacts
        // to.
        val logic = ProvidersLogic(this)
        logic.getRanking()
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Each new emission rebuilds the list and replaces the adapter; null or empty strings are
        // skipped.
        ProviderManager.ranking.observe(this) { rankingJson ->
            if (rankingJson.isNullOrEmpty()) return@observe
            val jsonArray = JSONArray(rankingJson)
            val rankingItems = ProviderRealmRepo.getAllProviders()
            val ranked = mutableListOf<RankedProvider>()
            for (i in 0 until jsonArray.length()) {
                // Missing fields fall back to defaults: omegaCode and omegaType become 0, score
                // becomes 0.0, position becomes -1.
                val jsonObj = jsonArray.getJSONObject(i)
                val omegaCode = jsonObj.optInt("omegaCode")
                val omegaType = jsonObj.optInt("omegaType")
                val score = jsonObj.optDouble("score", 0.0)
                val position = jsonObj.optInt("position", -1)
                // An entry matches a stored provider only when both code and type are equal, e.g.
                // omegaCode 12 and omegaType 3 match codigoProveedor 12 with tipoProveedor 3. With
                // duplicates, find takes the first one, and entries with no match are dropped.
                val match = rankingItems.find {
                    it.codigoProveedor == omegaCode && it.tipoProveedor == omegaType
                }
                if (match != null) {
                    // The nearest location is measured from the Constants coordinates as they
                    // stand when the emission arrives. It is null when the provider has no
                    // ubicaciones.
                    val closestUbicacion = match.ubicaciones.minByOrNull { ubicacion ->
                        ProviderManager.calculateDistance(
                            Constants.instance.latitude,
                            Constants.instance.longitud,
                            ubicacion.geoLatitud,
                            ubicacion.geoLongitud
                        )
                    }
                    ranked.add(RankedProvider(match, closestUbicacion, score, position))
                }
            }
            // Matched entries are sorted only by score, with position ignored here. For example,
            // seven matches scoring 4.9, 4.8, 4.5, 4.1, 3.9, 3.2 and 2.0 keep the first five.
            val top5 = ranked
                .sortedByDescending { it.score }
                .take(5)
            val adapter = ProviderRankingAdapter(this, top5)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

    private fun resetLocationAndCenterMap() {
        // Unlike getCurrentLocation, a missing permission here shows a toast and asks for
        // permission again.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(this, "Permiso de ubicación no otorgado", Toast.LENGTH_SHORT).show()
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
            return
        }
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    // The shared coordinates are updated even when the map isn't ready, so a later
                    // ranking emission uses the new position.
                    Constants.instance.latitude = location.latitude
                    Constants.instance.longitud = location.longitude
                    // Before onMapReady has run, only the coordinates are stored and the camera
                    // isn't touched.
                    if (::mMap.isInitialized) {
                        val latLng = LatLng(location.latitude, location.longitude)
                        // animateCamera pans smoothly to zoom 16, while onMapReady jumps there
                        // with moveCamera.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                    }
                } else {
                    Toast.makeText(this, "No se pudo obtener la ubicación actual", Toast.LENGTH_SHORT).show()
                }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Error al obtener ubicación", Toast.LENGTH_SHORT).show()
            }
    }
}
