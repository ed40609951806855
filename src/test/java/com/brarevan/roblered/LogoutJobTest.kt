/*
 * Logs in and taps "Cerrar sesión" in the drawer, then expects LoginActivity. The InsurerServer
 * stub must also record a session of type "C" for the member. The menu is laid out on each poll
 * until that entry is bound.
 */
package com.brarevan.roblered

import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.insurer.InsurerServer

@RunWith(RobolectricTestRunner::class)
class LogoutJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun logoutFromTheMenuClosesTheSessionAndReturnsToLogin() {
        val login = LoginJobTest.login("502-Guatemala", "1234568", "14/03/1986")
        val home = AppHost.next(login, 30)
        assertTrue(home is HomeActivity)

        val menu = home.findViewById<RecyclerView>(R.id.lst_menu_items)
        var item: android.view.View? = null
        assertTrue(AppHost.waitUntil {
            // Each poll lays the menu out again so late-bound rows get views.
            menu.measure(0, 0); menu.layout(0, 0, 1080, 4000)
            // The entry is found by its tag, not its position.
            item = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { it.tag == "Cerrar sesión" }
            item != null
        })
        item!!.performClick()

        val back = AppHost.next(home, 30)
        assertTrue(back is LoginActivity)
        // Session closing reaches the stub as a record with sessionType "C".
        assertTrue(AppHost.waitUntil { InsurerServer.records("sessions").any { it.get("sessionType")?.asString == "C" } })
        // The last "C" record must belong to the member who logged in.
        assertEquals("502-1234568", InsurerServer.records("sessions").last { it.get("sessionType").asString == "C" }.get("member").asString)
    }
}
