/*
 * Opens MapsActivity from the providers home and checks the map's camera and its favourite
 * providers with their distances. It also checks the 10 km and all-provider marker sets, the
 * hospital and name filters, a marker's information dialog and the specialty list. markers reduces
 * each marker title to its location id, so every marker check compares lists of ids.
 */
package com.brarevan.roblered

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brarevan.roblered.ProvidersJobTest.Companion.openProviders
import com.brarevan.roblered.ProvidersJobTest.Companion.rows
import com.brarevan.roblered.ProvidersJobTest.Companion.text
import com.brarevan.roblered.view.MapsActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// The providers map. Nothing opens it, so it is opened by an explicit intent from the providers home.
@RunWith(RobolectricTestRunner::class)
class ProvidersMapJobTest {
    @Before fun up() { AppHost.up() }

    companion object {
        fun openMap(): MapsActivity {
            val providers = openProviders()
            // Started by explicit intent from the providers activity, so the map is the next
            // screen from it.
            providers.startActivity(Intent(providers, MapsActivity::class.java))
            val map = AppHost.next(providers) as MapsActivity
            // map stays null until the map is ready, and the tests read it only after this wait.
            assertTrue(AppHost.waitUntil { map.map != null })
            return map
        }

        /** The location ids of the map's markers. */
        fun markers(map: MapsActivity) = map.map!!.markers.map { it.title!!.substringAfter("%") }
    }

    @Test fun markersNearTheLocationChangeWithAFilterAndOpenTheProvidersInformation() {
        val map = openMap()
        // The camera is centred on the phone location that openProviders set.
        assertEquals(LatLng(14.6407, -90.5133), map.map!!.cameraPosition.target)
        assertTrue(map.map!!.isMyLocationEnabled)
        // The distance text has two spaces before its unit, and a zero distance is given in
        // metres.
        assertEquals(listOf("Hospital Ceiba Azul 6.50  km", "Hospital Los Volcanes 0.00  m"),
            rows(map.findViewById(R.id.rv_favprovider)).map { text(it, R.id.name_item) + " " + text(it, R.id.distance_item) })
        // Those within 10 km, in a circle round the phone.
        map.findViewById<View>(R.id.kmBtn).performClick()
        assertTrue(AppHost.waitUntil { markers(map) == listOf("1010", "1011") })
        // One circle marks the radius round the phone.
        assertEquals(1, map.map!!.circles.size)

        map.findViewById<View>(R.id.hospitalsAction).performClick()
        assertEquals(listOf("Hospital Los Volcanes", "Hospital y Laboratorio Jacarandá"),
            rows(map.findViewById(R.id.resultsFiltrer)).map { text(it, R.id.titleMap) })
        // A typed name with a space filters by that name.
        map.onQueryTextChange("Los Volcanes")
        assertEquals(listOf("Hospital Los Volcanes"), rows(map.findViewById(R.id.resultsFiltrer)).map { text(it, R.id.titleMap) })
        // Clearing the query removes the name filter before the next set of markers is checked.
        map.onQueryTextChange("")
        map.findViewById<View>(R.id.allBtn).performClick()
        assertTrue(AppHost.waitUntil { markers(map) == listOf("1011", "1012") })

        // Markers follow the last set shown, so the first one is location 1011, whose dialog is
        // read next.
        map.map!!.clickMarker(map.map!!.markers.first())
        assertTrue(AppHost.waitUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Hospital Los Volcanes", info.findViewById<TextView>(R.id.titleProvider).text.toString())
        assertTrue(rows(info.findViewById(R.id.informationList)).any { text(it, R.id.textInfo) == "2300-1011" })
        // Dismissed so the specialty step starts with no dialog over the map.
        info.dismiss()

        map.findViewById<View>(R.id.otherSpecieltiesOption).performClick()
        assertEquals(listOf("CARDIOLOGÍA", "DERMATOLOGÍA", "ENDOCRINOLOGÍA PEDIÁTRICA", "FISIOTERAPIA", "GINECOLOGÍA",
            "MEDICINA DEL DEPORTE", "MEDICINA INTERNA", "NEONATOLOGÍA", "PEDIATRÍA"),
            rows(map.findViewById(R.id.resultsFiltrer)).map { text(it, R.id.nameSpecialtie) })
    }
}
