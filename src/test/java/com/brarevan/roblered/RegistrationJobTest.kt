/*
 * Logs in with a card whose login leads to the registration screen, then fills the form and
 * accepts the terms. It checks that the SMS token screen follows. The insurer's records must then
 * hold exactly one registration for the card, and the member must carry the typed email.
 */
package com.brarevan.roblered

import android.widget.Button
import android.widget.Switch
import com.brarevan.roblered.view.RegistryActivity
import com.brarevan.roblered.view.SmsVerification
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.insurer.InsurerServer

@RunWith(RobolectricTestRunner::class)
class RegistrationJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun newMemberRegistersAndIsAskedForTheSmsToken() {
        val login = LoginJobTest.login("502-Guatemala", "3312409", "05/05/1992")

        val registry = AppHost.next(login, 30)
        assertTrue(registry is RegistryActivity)
        // Waits until the create button has a click listener, so the later click is not lost. A
        // timeout here is not asserted.
        AppHost.waitUntil { registry.findViewById<Button>(R.id.btn_createUser).hasOnClickListeners() }
        registry.findViewById<TextInputLayout>(R.id.edit_email).editText!!.setText("lucia.perez@correo.test")
        // append keeps whatever the phone field already shows and adds the digits after it.
        registry.findViewById<TextInputLayout>(R.id.edit_phone).editText!!.append("55512345")
        registry.findViewById<TextInputLayout>(R.id.edit_dpi).editText!!.setText("2987654320101")
        registry.findViewById<Switch>(R.id.switchAccept).isChecked = true
        shadowOf(registry.application).clearNextStartedActivities() // the permission request of the screen
        registry.findViewById<Button>(R.id.btn_createUser).performClick()

        val sms = AppHost.next(registry, 30)
        assertTrue(sms is SmsVerification)
        // single(): the registration must be sent exactly once.
        val registration = InsurerServer.records("registrations").single()
        assertEquals("502-3312409", registration.get("card").asString)
        assertEquals("lucia.perez@correo.test", InsurerServer.member("502-3312409")!!.get("email").asString)
    }
}
