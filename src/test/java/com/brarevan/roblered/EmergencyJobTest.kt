/*
 * Runs the emergency countdown from the drawer three times. The first run is cancelled and the
 * second is called at once. The third is left to run out and must dial by itself. Calls are read
 * as ACTION_CALL intents through ProfileJobTest.started, so CALL_PHONE is granted first.
 */
package com.brarevan.roblered

import android.Manifest
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The emergency countdown (drawer Emergencia) calls the configured number, unless cancelled.
@RunWith(RobolectricTestRunner::class)
class EmergencyJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun countdownCallsTheNumberCallNowCallsAtOnceAndCancelStopsIt() {
        val home = HomeJobTest.home()
        // The call intents are only expected once CALL_PHONE is granted.
        shadowOf(home.application).grantPermissions(Manifest.permission.CALL_PHONE)
        fun call(): Intent? = ProfileJobTest.started(home, Intent.ACTION_CALL)

        ProfileJobTest.drawer(home, "Emergencia")
        // The number shows as "2200-0004"; the dialed Uri drops the dash and adds the +502 prefix.
        assertTrue(AppHost.waitUntil { home.findViewById<TextView>(R.id.txtphonenumber)?.text == "2200-0004" })
        home.findViewById<Button>(R.id.btnCancel).performClick()
        // Cancelling removes the countdown's buttons and brings home's tiles back.
        assertTrue(AppHost.waitUntil { home.findViewById<Button>(R.id.btnCancel) == null && HomeJobTest.tiles(home).isNotEmpty() })

        ProfileJobTest.drawer(home, "Emergencia")
        assertTrue(AppHost.waitUntil { home.findViewById<Button>(R.id.btnCallNow) != null })
        home.findViewById<Button>(R.id.btnCallNow).performClick()
        assertEquals("tel:+50222000004", call()!!.dataString)
        // Neither countdown, the cancelled one or the one answered at once, calls when its time is up.
        AppHost.waitUntil(12) { false }
        assertNull(call())

        ProfileJobTest.drawer(home, "Emergencia")
        var dialed: Intent? = null
        // With no cancel and no call-now, the countdown dials when its time is up.
        assertTrue(AppHost.waitUntil(30) { dialed = call(); dialed != null })
        assertEquals("tel:+50222000004", dialed!!.dataString)
    }
}
