/*
 * Follows the providers home into three provider types. It then narrows the hospitals by a search,
 * opens one provider's locations and a location's dialog, and starts navigation from that dialog.
 * Lists are read through ProvidersJobTest's rows and text, and each list screen is the next one
 * started from the providers home or from the screen before it. Distances depend on the phone
 * location that openProviders sets.
 */
package com.brarevan.roblered

import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.ProvidersJobTest.Companion.openProviders
import com.brarevan.roblered.ProvidersJobTest.Companion.rows
import com.brarevan.roblered.ProvidersJobTest.Companion.text
import com.brarevan.roblered.provider.ProviderListActivity
import com.brarevan.roblered.provider.ProviderTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The providers of a type nearest first, the search, a provider's locations, navigation and copay.
@RunWith(RobolectricTestRunner::class)
class ProviderListJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun hospitalsNearestFirstNarrowToOneWhoseLocationNavigatesAndShowsTheCopay() {
        val providers = openProviders()
        // Minor urgencies: the providers that Remote Config names (502-9-901: code 901 of the directory).
        rows(providers.findViewById(R.id.rv_providerTypeList)).first { text(it, R.id.title) == "Urgencias menores" }.performClick()
        assertEquals(listOf("URGENCIAS MÉDICAS ZONA 4"),
            rows(AppHost.next(providers).findViewById(R.id.rv_providerType)).map { text(it, R.id.providerName) })

        // Diagnostic centres: type 6 merged with Remote Config's 502-6-601, each with a location.
        rows(providers.findViewById(R.id.rv_providerTypeList)).first { text(it, R.id.title) == "Centros de diagnóstico" }.performClick()
        assertEquals(listOf("CENTRO DE DIAGNÓSTICO INTEGRAL"),
            rows(AppHost.next(providers).findViewById(R.id.rv_providerType)).map { text(it, R.id.providerName) })

        rows(providers.findViewById(R.id.rv_providerTypeList)).first { text(it, R.id.title) == "Hospitales" }.performClick()
        val hospitals = AppHost.next(providers)
        assertTrue(hospitals is ProviderTypeActivity)
        val list = hospitals.findViewById<RecyclerView>(R.id.rv_providerType)
        // Nearest first, as measured from the phone's location.
        assertEquals(listOf("SANATORIO LAS MARGARITAS", "HOSPITAL CENTRAL DEL VALLE"), rows(list).map { text(it, R.id.providerName) })
        // Passing false sets the text without submitting it, so the list narrows on the text
        // change alone. Matching ignores case: lower-case "valle" finds the upper-case name.
        hospitals.findViewById<SearchView>(R.id.searchView_type).setQuery("valle", false)
        assertEquals(listOf("HOSPITAL CENTRAL DEL VALLE"), rows(list).map { text(it, R.id.providerName) })

        // The click goes to the row's ll_provider view.
        rows(list).first().findViewById<View>(R.id.ll_provider).performClick()
        val locations = AppHost.next(hospitals)
        assertTrue(locations is ProviderListActivity)
        val sites = locations.findViewById<RecyclerView>(R.id.rv_provider)
        // Each location's name with its distance, shown with two decimals and km.
        assertEquals(listOf("Sede Zona 10 4.53 km", "Sede Carretera a El Salvador 11.30 km"),
            rows(sites).map { text(it, R.id.providerUbiName) + " " + text(it, R.id.provider_distance) })

        rows(sites).first().findViewById<View>(R.id.ll_provider).performClick()
        // The cast needs the appcompat AlertDialog; a platform dialog would make it throw.
        val detail = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Emergencia: Copago Q 150.00", "Hospitalización: Coaseguro 10%"),
            rows(detail.findViewById(R.id.rv_participation)!!).map { text(it, R.id.tv_copayTitle) + ": " + text(it, R.id.tv_amount) })
        detail.findViewById<View>(R.id.btn_nav)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals("https://waze.com/ul?ll=14.5998,-90.5123&navigate=yes",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }
}
