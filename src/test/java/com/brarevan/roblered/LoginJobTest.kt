/*
 * Drives the login form. The companion opens the app from the splash screen, waits for the form
 * and submits it, and submit also works on a form that is already open. The test sends an empty
 * card and expects the refusal text from remote config and no stored login. It then opens the
 * contact help dialog and retries with a card number, expecting the home screen.
 */
package com.brarevan.roblered

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.SplashScreen
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.insurer.InsurerServer

// Login by country, card number and birth date.
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    companion object {
        /** Opens the app, waits for the login form and submits it. */
        fun login(country: String, card: String, birth: String): Activity {
            AppHost.up()
            return submit(AppHost.next(AppHost.start(SplashScreen::class.java)), country, card, birth)
        }

        /** Fills the login form of [login] and submits it. */
        fun submit(login: Activity, country: String, card: String, birth: String): Activity {
            // The button gets its click listener only once the form is ready; filling and clicking
            // earlier would make the click do nothing.
            AppHost.waitUntil { login.findViewById<Button>(R.id.btn_Login).hasOnClickListeners() }
            login.findViewById<TextInputLayout>(R.id.spin_Country).editText!!.setText(country)
            login.findViewById<TextInputLayout>(R.id.edit_Cardnumber).editText!!.setText(card)
            login.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText!!.setText(birth)
            login.findViewById<Button>(R.id.btn_Login).performClick()
            return login
        }
    }

    @Test fun memberLogsInAndReachesHomeWhileAnEmptyCardIsRefused() {
        val login = login("502-Guatemala", "", "14/03/1986")
        assertTrue(AppHost.waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        val refusal = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The expected text comes from the same remote config key the app uses, so the test does
        // not depend on its wording.
        assertEquals(FbManager.getRcString("global_login_card_number_error"),
            refusal.findViewById<TextView>(android.R.id.message).text.toString())
        // No stored login shows the empty card was stopped before it reached the insurer.
        assertTrue(InsurerServer.records("logins").isEmpty())

        refusal.dismiss()
        // The help link under the form takes a tap and offers its ways of contact.
        shadowOf(login.findViewById<View>(R.id.txt_callCallcenter)).checkedPerformClick()
        assertEquals(FbManager.getRcString("realice_with"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // Only the card changes on the retry; the country and birth date stay as they were filled
        // on the first try.
        login.findViewById<TextInputLayout>(R.id.edit_Cardnumber).editText!!.setText("1234568")
        login.findViewById<Button>(R.id.btn_Login).performClick()
        assertTrue(AppHost.next(login, 30) is HomeActivity)
    }
}
