package com.brarevan.roblered

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.LoginActivity
import com.brarevan.roblered.view.SplashScreen
import com.google.android.material.textfield.TextInputLayout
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
        val login = AppHost.next(AppHost.start(SplashScreen::class.java))
        AppHost.waitUntil { login.findViewById<Button>(R.id.btn_Login).hasOnClickListeners() }
        login.findViewById<TextInputLayout>(R.id.spin_Country).editText!!.setText("502-Guatemala")
        login.findViewById<TextInputLayout>(R.id.edit_Cardnumber).editText!!.setText("1234568")
        login.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText!!.setText("14/03/1986")
        login.findViewById<Button>(R.id.btn_Login).performClick()
        val home = AppHost.next(login, 30)
        assertTrue(home is HomeActivity)

        val menu = home.findViewById<RecyclerView>(R.id.lst_menu_items)
        var item: android.view.View? = null
        assertTrue(AppHost.waitUntil {
            menu.measure(0, 0); menu.layout(0, 0, 1080, 4000)
            item = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { it.tag == "Cerrar sesión" }
            item != null
        })
        item!!.performClick()

        val back = AppHost.next(home, 30)
        assertTrue(back is LoginActivity)
        assertTrue(AppHost.waitUntil { InsurerServer.records("sessions").any { it.get("sessionType")?.asString == "C" } })
        assertEquals("502-1234568", InsurerServer.records("sessions").last { it.get("sessionType").asString == "C" }.get("member").asString)
    }
}
