/*
 * Opens the specific search from the providers map, searches for "ceiba" and picks the last
 * result. Robolectric does not carry a result back between activities by itself. So the test hands
 * the search screen's result code and intent to the map, under the request the map recorded. The
 * map must then show only marker 1010, center on that provider and open its dialog.
 */
package com.brarevan.roblered

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.brarevan.roblered.ProvidersJobTest.Companion.rows
import com.brarevan.roblered.ProvidersJobTest.Companion.text
import com.brarevan.roblered.ProvidersMapJobTest.Companion.markers
import com.brarevan.roblered.ProvidersMapJobTest.Companion.openMap
import com.brarevan.roblered.view.SpecificSearchActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The map's specific search hands the chosen provider back to the map.
@RunWith(RobolectricTestRunner::class)
class SpecificSearchJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun aSearchedProviderReturnsToTheMapAsItsOnlyMarker() {
        val map = openMap()
        map.findViewById<View>(R.id.specifilFilterText).performClick()
        // Peeked before next() moves on, so the map's request intent is still at hand for
        // receiveResult.
        val asked = shadowOf(map).peekNextStartedActivityForResult()
        val search = AppHost.next(map)
        assertTrue(search is SpecificSearchActivity)
        search.findViewById<SearchView>(R.id.searchBarMap).setQuery("ceiba", true)
        val found = rows(search.findViewById(R.id.resultsFiltrer))
        assertEquals(listOf("Dra. Ana Lucía Pérez Morales", "Hospital Ceiba Azul"), found.map { text(it, R.id.titleMap) })
        found.last().performClick()
        // isFinishing shows that the tap finished the search screen. Its result is read from the
        // shadow below.
        assertTrue(search.isFinishing)

        shadowOf(map).receiveResult(asked.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertTrue(AppHost.waitUntil { markers(map) == listOf("1010") })
        assertEquals(LatLng(14.583, -90.523), map.map!!.cameraPosition.target)
        // The newest dialog shown must be the provider's, which means the map opened it after
        // receiving the result.
        assertEquals("Hospital Ceiba Azul", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.titleProvider).text.toString())
    }
}
