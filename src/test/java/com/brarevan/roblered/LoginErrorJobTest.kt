/*
 * Logs in with a birth date that does not match the card and checks that the dialog shows Remote
 * Config's global_message_604 text. The stub still stores the attempt, but without a member.
 */
package com.brarevan.roblered

import android.app.AlertDialog
import android.widget.TextView
import com.brarevan.firebase.FbManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import stubs.insurer.InsurerServer

// The insurer's error codes as the app shows them (Remote Config's global_message_<code>).
@RunWith(RobolectricTestRunner::class)
class LoginErrorJobTest {
    @Test fun aWrongBirthDateGetsTheMessageForDataThatDoNotMatch() {
        // The card is valid, but the birth date differs by one day.
        LoginJobTest.login("502-Guatemala", "1234568", "15/03/1986")
        assertTrue(AppHost.waitUntil(30) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        assertEquals(FbManager.getRcString("global_message_604"), (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
            .findViewById<TextView>(android.R.id.message).text.toString())
        // A login record is stored, but without a "member" field.
        assertFalse(InsurerServer.records("logins").single().has("member"))
    }
}
