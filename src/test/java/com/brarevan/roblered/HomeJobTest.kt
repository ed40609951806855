/*
 * Covers home after login: its eight tiles, the drawer entries, the status button leading to
 * StatusActivity, and the ways back from the emergency countdown. The companion's home() is the
 * login path other tests reuse. rows() lays a list out before reading it, because a RecyclerView
 * with no layout has no children. Drawer and tile rows are told apart by their view tags.
 */
package com.brarevan.roblered

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.StatusActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.insurer.InsurerServer

// The home shell (drawer, fragments), the home menu with the insured-status button, and
// the insured status screen.
@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    @Before fun up() { AppHost.up() }

    companion object {
        /** The rows a list shows, laid out as on a tall screen. */
        fun rows(home: Activity, id: Int): List<View> {
            val list = home.findViewById<RecyclerView>(id)
            list.measure(0, 0); list.layout(0, 0, 1080, 8000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        fun tiles(home: Activity) = rows(home, R.id.lst_home_options).map { it.tag }

        /** Logs in as the member 502-1234568 and waits for home's tiles. */
        fun home(): Activity {
            val home = AppHost.next(LoginJobTest.login("502-Guatemala", "1234568", "14/03/1986"), 30)
            assertTrue(home is HomeActivity)
            // home() returns only once all eight tiles are bound.
            assertTrue(AppHost.waitUntil(30) { tiles(home).size == 8 })
            return home
        }
    }

    @Test fun homeShowsTheMembersTilesAndTheStatusButtonOpensThePayments() {
        val home = home()
        assertEquals(listOf("global_title_menu_one", "global_title_menu_two", "global_title_menu_three", "global_title_cert",
            "global_title_menu_four", "global_title_menu_discharges", "global_title_menu_five", "global_title_menu_eight"), tiles(home))
        // The renewal offered to the holder's card is a GOLD plan: the drawer has Asistencia.
        assertEquals("502-1234568", InsurerServer.requests().last { it.path.endsWith("/insuredRenewal") }.json().get("cardNumber").asString)
        assertEquals(listOf("Inicio", "Emergencia", "Contacto", "Perfil", "Asistencia", "Notificaciones", "Formularios",
            "Pre-autorización", "Cerrar sesión"), rows(home, R.id.lst_menu_items).map { it.tag })

        val status = home.findViewById<Button>(R.id.statusUserBtn)
        assertTrue(AppHost.waitUntil { status.text == "VIGENTE" })
        status.performClick()
        val payments = AppHost.next(home)
        assertTrue(payments is StatusActivity)
        // The status screen lists four payments, at least one with an invoice prefix.
        assertTrue(AppHost.waitUntil { rows(payments, R.id.lst_status).size == 4 })
        assertTrue(AppHost.texts(payments).any { it.contains("FAC-") })
    }

    /**
     * Both "Inicio" and the countdown's cancel must remove the countdown and restore the full tile
     * list.
     */
    @Test fun drawerEntriesAndEmergencyCancelComeBackToHome() {
        val home = home()
        rows(home, R.id.lst_menu_items).first { it.tag == "Emergencia" }.performClick()
        assertTrue(AppHost.waitUntil { home.findViewById<Button>(R.id.btnCancel) != null })
        rows(home, R.id.lst_menu_items).first { it.tag == "Inicio" }.performClick()
        assertTrue(AppHost.waitUntil { home.findViewById<Button>(R.id.btnCancel) == null && tiles(home).size == 8 })

        rows(home, R.id.lst_menu_items).first { it.tag == "Emergencia" }.performClick()
        assertTrue(AppHost.waitUntil { home.findViewById<Button>(R.id.btnCancel) != null })
        home.findViewById<Button>(R.id.btnCancel).performClick()
        assertTrue(AppHost.waitUntil { home.findViewById<Button>(R.id.btnCancel) == null && tiles(home).size == 8 })
        // After returning, the tiles keep their order, with the first tile in first place.
        assertEquals("global_title_menu_one", tiles(home).first())
    }
}
