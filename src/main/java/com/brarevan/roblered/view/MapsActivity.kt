/*
 * Shows provider locations on a Google map with the device's position, and passes taps, searches
 * and back steps to MapLogic. onCreate prepares MapLogic and the shared map state, asks for the
 * location, then attaches a SupportMapFragment whose onMapReady sets up marker clicks and loads
 * the providers. lastLocation is filled asynchronously and is read by the camera moves and by
 * showProvider. backAction, which setBackActionOf sets, decides what onBackPressed reopens by
 * moving the shared map action and calling moreOrLessAction.
 */
package com.brarevan.roblered.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.brarevan.datamanager.DbManager
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.MapLogic
import com.brarevan.roblered.controller.utils.Constants

/**
 * Providers map. MapLogic drives the panels and searches; this screen owns the map, the device
 * location and the back steps, and hands every click and query to MapLogic.
 */
class MapsActivity : BaseActivity(), OnMapReadyCallback, View.OnClickListener,
    SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Null until onMapReady, so code that runs earlier uses safe calls, as locationUpdate does.
     */
    var map: GoogleMap? = null
    /**
     * The latest device location, or null while none has arrived; showProvider passes it to
     * DbManager.getProvidersById.
     */
    var lastLocation: Location? = null
    /**
     * Assigned in onCreate before any listener is set, since clicks and queries all go through it.
     */
    lateinit var logic: MapLogic
    private lateinit var mapFragment: SupportMapFragment
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * The panel a back step returns from: "scroll" (results of a category), "scrollSpecific"
     * (results of a specialty or the specialties list), "scrollSpecificOther" (results of a
     * specialty picked from that list) or "medical" (the specialties panel open).
     */
    var backAction = ""

    /**
     * JvmName gives the JVM method another name, so it does not clash with the setter Kotlin
     * generates for the var backAction.
     */
    @JvmName("setBackActionOf") fun setBackAction(action: String) {
        backAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        // Built first, because every step that follows calls into it.
        logic = MapLogic(this)
        // The member's providers (from the session's provider sets) and their specialties.
        DbManager.parseSpecialty(this) {}
        // The panel state is shared, so a new map starts from the closed options panel.
        Constants.getInstance().setMapAction(Constants.getInstance().getMapStart())
        // Must exist before locationUpdate, which reads the location through it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        logic.setListeners()
        logic.loadImageInitial()
        logic.loadAllTexts()
        logic.initializeUI()
        logic.displayLocationSettingsRequest()
        // The location is asked before the map so that it is known when the map is ready.
        locationUpdate()
        mapFragment = SupportMapFragment()
        // commitNow attaches the fragment at once, so getMapAsync works on a fragment that is
        // already in the layout.
        supportFragmentManager.beginTransaction().replace(R.id.map, mapFragment).commitNow()
        mapFragment.getMapAsync(this)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Turning the blue dot on without a granted permission throws a SecurityException, hence
        // the check.
        if (checkPermissions()) googleMap.isMyLocationEnabled = true
        logic.loadRigthPositionButtonLocation(mapFragment)
        // If the location arrived before the map, the camera moves here at zoom 13; otherwise the
        // listener in locationUpdate moves it later.
        lastLocation?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 13f)) }
        // Marker titles are "normal%<location id>" for one provider and "count%<location id>" for
        // several providers at the same point.
        googleMap.setOnMarkerClickListener { marker ->
            val title = marker.title!!.split("%")
            // For example count%17 builds a bare provider that holds only the marker's position
            // for the grouped view, while normal%17 loads location 17.
            if (title[0] == "count") {
                val provider = ListProvidersTo()
                provider.latitude = marker.position.latitude
                provider.longitude = marker.position.longitude
                logic.showInfo(provider, "count")
            } else {
                showProvider(title[1], false)
            }
            // Returning true consumes the click, so the map does not open its own info window or
            // move its camera.
            true
        }
        logic.pref_providers()
    }

    /**
     * Reads the device's last location; without the location permission it asks for it and reads
     * the location once granted. The answer arrives later, so lastLocation may still be null when
     * this returns.
     */
    @SuppressLint("MissingPermission")
    fun locationUpdate() {
        if (checkPermissions()) {
            // lastLocation is the cached position and can be null, for example right after
            // location has been turned on.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                // A null location keeps the previous one.
                if (location != null) {
                    lastLocation = location
                    // map is null if this answer comes before onMapReady, which then uses
                    // lastLocation itself.
                    map?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f))
                }
            }
        } else {
            // The answer arrives in onRequestPermissionsResult, which calls this method again once
            // either permission is granted.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                PERMISSION_ID
            )
        }
    }

    private fun checkPermissions(): Boolean {
        // Either permission is enough, so approximate location alone counts as granted.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Coarse granted with fine denied still retries, as checkPermissions accepts it. A full
        // denial leaves the map without a location.
        if (requestCode == PERMISSION_ID && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            locationUpdate()
        }
    }

    /**
     * Loads the provider of a location id and shows its information. From the specific search the
     * map is also cleared to that provider's marker.
     */
    private fun showProvider(idLocation: String, isSearchParent: Boolean) {
        // Removes the observers left by an earlier call first, so one tap opens one info panel.
        DbManager.getObjectProvidersTo2.removeObservers(this)
        // The value held before the new load, kept so that the replay of it can be skipped below.
        val previous = DbManager.getObjectProvidersTo2.value
        DbManager.getProvidersById(idLocation, lastLocation, this)
        // observe hands over the current value at once while the activity is started, and that
        // replay is what the check filters out.
        DbManager.getObjectProvidersTo2.observe(this) { provider ->
            // The value held from an earlier load is skipped; only the requested provider is shown.
            if (previous != null && provider === previous) return@observe
            // The observer removes itself after the first new value, so later updates of the
            // shared LiveData do not reopen the panel.
            DbManager.getObjectProvidersTo2.removeObservers(this)
            logic.showInfo(provider, "normal", isSearchParent)
        }
    }

    override fun onClick(v: View) {
        // Each button id leads to one MapLogic action, and ids not listed are ignored.
        when (v.id) {
            R.id.backIcon -> onBackPressed()
            R.id.moreOrLessIcon -> logic.moreOrLessAction(v)
            R.id.specifilFilterText -> logic.specificSearchAction()
            R.id.preview -> logic.previewProvidersScroll()
            R.id.next -> logic.nextProvidersScrooll()
            R.id.campiAction -> logic.minor_emergencies()
            R.id.medicalAction -> logic.medicalAction(v)
            R.id.pharmacieAction -> logic.pharmacieAction()
            R.id.laboratoriesAction -> logic.laboratorieAction()
            R.id.hospitalsAction -> logic.hospitalsAction()
            R.id.hospitalsDayAction -> logic.hospitalsDayAction()
            R.id.agrupacionMedicaBtn -> logic.agrupacionMedicaAtion()
            // The four specialty buttons share one action, which receives the view that was
            // clicked.
            R.id.medicalInterBtn, R.id.ginecologyBtn, R.id.pediatriaBtn, R.id.fisioteraphyBtn -> logic.specialtieSpecificAction(v)
            R.id.otherSpecieltiesOption -> logic.othersSpecialtiesAction()
            // These two buttons differ only in the flag passed to the same search.
            R.id.kmBtn -> logic.findAllProvidersAction(true)
            R.id.allBtn -> logic.findAllProvidersAction(false)
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            // Only a submitted query reaches FbManager.logSearch; typing filters without it.
            FbManager.logSearch(this, query)
            logic.filtrerScroollList(query)
        }
        // The keyboard is hidden even when the query is null.
        logic.hideKeyboard()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Filters on every keystroke, so the list follows the text as it is typed.
        if (newText != null) logic.filtrerScroollList(newText)
        return true
    }

    override fun onClose(): Boolean {
        // Closing the search bar only clears the query; the list stays as the empty text shows it.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Two results are handled: a provider picked in the specific search, and the location
        // settings dialog. Other codes are ignored.
        if (requestCode == Constants.getInstance().getResultCodeSpecificSearch() && resultCode == Constants.getInstance().resultOKSearch) {
            // The specific search hands back the location id of the chosen provider.
            val idProvider = data?.getStringExtra("idProvider")
            // A result with no idProvider extra leaves the map as it was.
            if (idProvider != null) showProvider(idProvider, true)
        } else if (requestCode == Constants.getInstance().resultCodeSpecificLocation && resultCode == Activity.RESULT_OK) {
            // The location was turned on from the settings dialog.
            locationUpdate()
        }
    }

    /**
     * Steps back one panel: the results go back to the options they came from, the results of a
     * specialty picked from the list go back to that list, and the specialties panel closes. With
     * nothing open the screen closes.
     */
    override fun onBackPressed() {
        // The button is passed to moreOrLessAction as a click on it would pass it.
        val moreOrLess = findViewById<ImageButton>(R.id.moreOrLessIcon)
        when (backAction) {
            "scroll" -> {
                // Cleared before the panel is reopened, so unless it is set again the next back
                // closes the screen.
                backAction = ""
                Constants.getInstance().setMapAction(Constants.getInstance().mapProvider)
                logic.moreOrLessAction(moreOrLess)
            }
            "scrollSpecific" -> {
                backAction = ""
                Constants.getInstance().setMapAction(Constants.getInstance().mapSpecialty)
                logic.moreOrLessAction(moreOrLess)
            }
            "scrollSpecificOther" -> {
                Constants.getInstance().setMapAction(Constants.getInstance().mapOtherSpecialtyResult)
                logic.moreOrLessAction(moreOrLess)
            }
            "medical" -> {
                backAction = ""
                // closeMedicalAction closes the panel itself, and no map action is set for this
                // step.
                logic.closeMedicalAction()
            }
            else -> super.onBackPressed()
        }
    }
}
