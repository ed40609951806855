/*
 * Opens renewal from the home menu row tagged global_title_menu_five. It then waits until the
 * pager has three tabs and the screen shows the plan and the first group's texts. Tapping the
 * renewed card must start the PDF viewer. The PDF's bytes are taken from PdfBytesHolder, not from
 * the viewer's intent.
 */
package com.brarevan.roblered

import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.brarevan.roblered.controller.utils.PdfBytesHolder
import com.brarevan.roblered.view.PdfViewerActivity
import com.brarevan.roblered.view.RenovationActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The renewal offer in tabs, and the renewed card's PDF.
@RunWith(RobolectricTestRunner::class)
class RenewalJobTest {
    @Test fun renewalTabsShowTheOfferAndTheRenewedCardOpens() {
        val home = HomeJobTest.home()
        HomeJobTest.rows(home, R.id.lst_home_options).first { it.tag == "global_title_menu_five" }.performClick()
        val renewal = AppHost.next(home)
        assertTrue(renewal is RenovationActivity)
        // The tabs (the first one named after the plan) and the first group's values.
        val offer = listOf("PLAN GOLD INDIVIDUAL", "Hospitalización", "Asistencia", "Prima mensual renovada",
            "Observación: Incluye ajuste por edad y siniestralidad")
        assertTrue(AppHost.waitUntil { renewal.findViewById<ViewPager>(R.id.pager)?.adapter?.count == 3 && AppHost.texts(renewal).containsAll(offer) })

        val app = shadowOf(renewal.application)
        // Cleared first, so the next started activity seen is the one started by the card's tap.
        app.clearNextStartedActivities()
        renewal.findViewById<Button>(R.id.card_renovation).performClick()
        assertTrue(AppHost.waitUntil(30) { app.nextStartedActivity?.component?.className == PdfViewerActivity::class.java.name })
        // The bytes are read as ISO-8859-1, so the plain text inside the PDF can be searched for
        // the plan name.
        assertTrue(String(PdfBytesHolder.consume()!!, Charsets.ISO_8859_1).contains("Plan renovado: PLAN GOLD INDIVIDUAL"))
    }
}
