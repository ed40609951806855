/*
 * Opens Contacto from the drawer and taps each contact row, checking the intent each one starts.
 * The rows give a direct call, a WhatsApp link and an e-mail chooser, each carrying the configured
 * value.
 */
package com.brarevan.roblered

import android.Manifest
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The contacts (drawer Contacto): call, WhatsApp and e-mail with the configured values.
@RunWith(RobolectricTestRunner::class)
class ContactsJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun eachContactRowStartsItsIntentWithTheConfiguredValue() {
        val home = HomeJobTest.home()
        // CALL_PHONE is granted first, so tapping the phone row starts ACTION_CALL directly.
        shadowOf(home.application).grantPermissions(Manifest.permission.CALL_PHONE)
        ProfileJobTest.drawer(home, "Contacto")
        // Clicks the row with that title and returns the intent started with that action. The !!
        // fails the test if no such intent was started.
        fun tap(title: String, action: String): Intent {
            ProfileJobTest.row(home, R.id.lst_infoContact) { ProfileJobTest.text(it, R.id.txttitle) == title }.performClick()
            return ProfileJobTest.started(home, action)!!
        }

        assertEquals("tel:+50222000000", tap("Central telefónica", Intent.ACTION_CALL).dataString)
        assertEquals("https://wa.me/50222000002?text=", tap("WhatsApp", Intent.ACTION_VIEW).dataString)
        // The e-mail intent is wrapped in a chooser, so the mail intent is read from EXTRA_INTENT.
        val mail = tap("Correo electrónico", Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:servicio@roblered.example?subject=&body=", mail.dataString)
    }
}
