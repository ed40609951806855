package com.brarevan.roblered

import android.widget.Button
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.LoginActivity
import com.google.android.material.textfield.TextInputLayout
import com.brarevan.roblered.view.SplashScreen
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @Before fun up() { AppHost.up() }

    @Test fun splashGoesOnToLogin() {
        val splash = AppHost.start(SplashScreen::class.java)
        val login = AppHost.next(splash)
        assertTrue(login is LoginActivity)
    }

    private fun login(country: String, card: String, birth: String): android.app.Activity {
        val login = AppHost.next(AppHost.start(SplashScreen::class.java))
        AppHost.waitUntil { login.findViewById<Button>(R.id.btn_Login).hasOnClickListeners() }
        login.findViewById<TextInputLayout>(R.id.spin_Country).editText!!.setText(country)
        login.findViewById<TextInputLayout>(R.id.edit_Cardnumber).editText!!.setText(card)
        login.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText!!.setText(birth)
        login.findViewById<Button>(R.id.btn_Login).performClick()
        return login
    }

    @Test fun memberLogsInByCountryCardAndBirthDateAndReachesHome() {
        val home = AppHost.next(login("502-Guatemala", "1234568", "14/03/1986"), 30)
        assertTrue(home is HomeActivity)
    }
}
