/*
 * Builds the shared path into the providers home and checks its lists. openProviders grants
 * location, fixes the phone's last GPS position, logs in, waits for the downloaded directory to
 * reach the local store and taps the home tile. rows and text read a RecyclerView's rows, and the
 * list and map tests reuse all three helpers.
 */
package com.brarevan.roblered

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.datamanager.providers.ProviderRealmRepo
import com.brarevan.roblered.provider.ProviderTypeActivity
import com.brarevan.roblered.provider.ProvidersActivity
import com.brarevan.roblered.provider.SpecialityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The providers home, from the home's providers tile, with the phone in zone 1 of Guatemala City.
@RunWith(RobolectricTestRunner::class)
class ProvidersJobTest {
    @Before fun up() { AppHost.up() }

    companion object {
        /** The rows a list shows once its adapter has some. */
        fun rows(list: RecyclerView): List<View> {
            // The wait's result is not asserted. If it runs out, the list is still laid out and
            // whatever rows exist are returned, possibly none.
            AppHost.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
            // A RecyclerView creates children only for the space it lays out, so an 8000-pixel
            // square holds every row.
            list.measure(0, 0); list.layout(0, 0, 8000, 8000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

        /** Puts the phone in zone 1 of Guatemala City, logs in and taps the home's providers tile. */
        fun openProviders(): Activity {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // The fix is stamped with the current time, so it is fresh when the app reads it.
            shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 14.6407; longitude = -90.5133; time = System.currentTimeMillis() })
            // Logging in leads to home as the next screen.
            val home = AppHost.next(LoginJobTest.login("502-Guatemala", "1234568", "14/03/1986"), 30)
            // The directory that home downloads (the doctors, then each provider type) is in the phone's store.
            assertTrue(AppHost.waitUntil(30) { listOf(1, 2).all { ProviderRealmRepo.getProvidersByType(it).isNotEmpty() } })
            val tiles = home.findViewById<RecyclerView>(R.id.lst_home_options)
            // rows waits only until the adapter has some items, so the tile, matched by tag, is
            // awaited separately in case it arrives later.
            assertTrue(AppHost.waitUntil { rows(tiles).any { it.tag == "global_title_menu_three" } })
            rows(tiles).first { it.tag == "global_title_menu_three" }.performClick()
            return AppHost.next(home).also { assertTrue(it is ProvidersActivity) }
        }
    }

    @Test fun theTypesAndTheBestRatedShowAndASpecialtyListsItsDoctors() {
        val providers = openProviders()
        val types = providers.findViewById<RecyclerView>(R.id.rv_providerTypeList)
        // All ten provider types, in this order.
        assertEquals(listOf("Médicos especialistas", "Hospitales", "Laboratorios", "Farmacias", "Centros de diagnóstico",
            "Radiología", "Agrupaciones médicas", "Urgencias menores", "Odontólogos", "Consulta externa"),
            rows(types).map { text(it, R.id.title) })
        // The best rated: each name with its score, from the highest score down.
        assertEquals(listOf("DRA. PAOLA ANDREA CASTILLO RUIZ 4.85", "HOSPITAL CENTRAL DEL VALLE 4.47", "LABORATORIO CLÍNICO VIDA 4.30",
            "FARMACIA CENTRAL ZONA 10 4.30", "DR. LUIS FERNANDO ARRIAGA PAZ 3.70"),
            rows(providers.findViewById(R.id.rv_ranking)).map { text(it, R.id.name_item) + " " + text(it, R.id.txt_score) })

        rows(types).first { text(it, R.id.title) == "Médicos especialistas" }.performClick()
        val specialties = AppHost.next(providers)
        assertTrue(specialties is SpecialityActivity)
        val names = specialties.findViewById<RecyclerView>(R.id.rv_speciality)
        // The specialties, in alphabetical order.
        assertEquals(listOf("CARDIOLOGIA", "CIRUGIA GENERAL", "GINECOLOGIA Y OBSTETRICIA", "MEDICINA INTERNA", "PEDIATRIA"),
            rows(names).map { text(it, R.id.specialityName) })
        rows(names).first { text(it, R.id.specialityName) == "PEDIATRIA" }.performClick()
        val doctors = AppHost.next(specialties)
        assertTrue(doctors is ProviderTypeActivity)
        // The one doctor listed under this specialty.
        assertEquals(listOf("DR. LUIS FERNANDO ARRIAGA PAZ"),
            rows(doctors.findViewById(R.id.rv_providerType)).map { text(it, R.id.providerName) })
    }
}
