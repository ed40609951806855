/*
 * Drives the notifications list reached from the home drawer. tapNotification opens the list and
 * taps one row, and titles and row read the list back. The test follows two taps to their screens,
 * then checks the read marks that the insurer server recorded.
 */
package com.brarevan.roblered

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.MessageBirthday
import com.brarevan.roblered.view.NotificationActivity
import com.brarevan.roblered.view.fragments.AuthorizationContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.insurer.InsurerServer

// The notifications list; a row's tap marks it read and opens its target.
@RunWith(RobolectricTestRunner::class)
class NotificationsJobTest {
    @Before fun up() { AppHost.up() }

    companion object {
        /** Opens the drawer's notifications from home and taps the row whose title starts with [title]. */
        fun tapNotification(title: String): Activity {
            val home = HomeJobTest.home()
            // The drawer row is found by its tag, not by its shown text.
            HomeJobTest.rows(home, R.id.lst_menu_items).first { it.tag == "Notificaciones" }.performClick()
            val list = AppHost.next(home, 30)
            assertTrue(list is NotificationActivity)
            // Rows fill in after the screen opens, so the tap waits until all four are there and
            // cannot miss the wanted one.
            assertTrue(AppHost.waitUntil { titles(list).size == 4 })
            row(list, title).performClick()
            return list
        }

        fun titles(list: Activity) = HomeJobTest.rows(list, R.id.rv_notification)
            .map { it.findViewById<TextView>(R.id.notification_title).text.toString() }

        /**
         * Matches by prefix because shown titles run on past the words a caller passes. The click
         * goes to the row's notification_card view.
         */
        fun row(list: Activity, title: String): View = HomeJobTest.rows(list, R.id.rv_notification)
            .first { it.findViewById<TextView>(R.id.notification_title).text.startsWith(title) }
            .findViewById(R.id.notification_card)
    }

    @Test fun eachRowMarksItsNotificationReadAndOpensItsTarget() {
        val list = tapNotification("¡Feliz cumpleaños, Ana!")
        assertTrue(AppHost.next(list) is MessageBirthday)
        // The tap leaves the list behind it: its four titles are read from it afterwards, in this
        // order.
        assertEquals(listOf("¡Feliz cumpleaños, Ana! Te deseamos un excelente día.",
            "Tu solicitud 502-480127 fue denegada: Procedimiento en periodo de carencia",
            "Tu autorización 502-480123 está autorizada", "Califica tu atención en: HOSPITAL CENTRAL DEL VALLE"), titles(list))

        row(list, "Tu autorización 502-480123").performClick()
        // Tapping the authorization row goes to home first, and home then starts
        // AuthorizationContent with the authorization number in its auth_notif extra.
        val home = AppHost.next(list)
        assertTrue(home is HomeActivity)
        var auth: Intent? = null
        // Each poll takes the next started intent, so intents for other screens are used up and
        // skipped until AuthorizationContent's appears.
        assertTrue(AppHost.waitUntil { auth = shadowOf(home.application).nextStartedActivity; auth?.component?.className == AuthorizationContent::class.java.name })
        assertEquals("502-480123", auth!!.getStringExtra("auth_notif"))
        // One read mark per tapped row gives two in all, and their ids are compared in recorded
        // order.
        assertTrue(AppHost.waitUntil { InsurerServer.records("notificationsRead").size == 2 })
        assertEquals(listOf(9101, 9102), InsurerServer.records("notificationsRead").map { it.get("id").asInt })
    }
}
