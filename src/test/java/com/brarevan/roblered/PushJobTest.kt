/*
 * Drives the app's messaging service with hand-made intents: a new-token intent during login, then
 * a push whose notification is opened. The token is checked twice, in the insurer's fcm records
 * together with the member it was sent for, and on the notifications screen the push leads to. The
 * login must come first, since the token record is expected to carry that member's card. A second
 * push without a title then checks that it still posts a notification.
 */
package com.brarevan.roblered

import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.insurer.InsurerServer

// Pushes to MessaginService (a notification that opens the notifications list) and its token.
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    @Before fun up() { AppHost.up() }

    /** Hands [intent] to the app's messaging service, as FCM does. */
    private fun deliver(intent: Intent) {
        // Builds a fresh service for each call and starts it once with the intent, so every
        // delivery goes through onStartCommand as a separate start.
        Robolectric.buildService(MessaginService::class.java, intent).create().startCommand(0, 1)
    }

    @Test fun aNewTokenIsRegisteredAndAPushOpensTheNotifications() {
        val login = LoginJobTest.login("502-Guatemala", "1234568", "14/03/1986")
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "dTk3:APA91bNuevoToken"))
        val home = AppHost.next(login, 30)
        assertTrue(home is HomeActivity)
        // Polled, because the token reaches the insurer's records only some time after home opens.
        // The last matching record is the one checked for the member.
        assertTrue(AppHost.waitUntil { InsurerServer.records("fcm").any { it.get("tokenFCM").asString == "dTk3:APA91bNuevoToken" } })
        assertEquals("502-1234568", InsurerServer.records("fcm").last { it.get("tokenFCM").asString == "dTk3:APA91bNuevoToken" }.get("member").asString)

        deliver(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title", "Autorización")
            .putExtra("gcm.notification.body", "Tu autorización 502-480123 está autorizada").putExtra("authorization", "502-480123"))
        // single(): the token intent must not post a notification, so the push's notification is
        // the only one.
        val shown = shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Tu autorización 502-480123 está autorizada", shadowOf(shown).contentText)
        shown.contentIntent.send()
        val list = AppHost.next(home)
        assertTrue(list is NotificationActivity)
        assertEquals("dTk3:APA91bNuevoToken", list.findViewById<TextView>(R.id.tokenFcm_).text.toString())

        // A push with a body and no title is shown too.
        deliver(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", "Su reembolso fue pagado"))
        // The earlier notification is still posted, so the test takes the last of the posted
        // notifications as the untitled push's.
        assertEquals("Su reembolso fue pagado",
            shadowOf(shadowOf(home.getSystemService(NotificationManager::class.java)).allNotifications.last()).contentText)
    }
}
