/*
 * Covers the coupons tile for two members: one with an available and a used coupon, and one with
 * none. The first test checks each row's texts, then opens the available coupon and waits for its
 * PDF viewer. The second reads the insurer's recorded reply and checks that the screen shows the
 * empty-state card with the configured text.
 */
package com.brarevan.roblered

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.view.CouponActivity
import com.brarevan.roblered.view.PdfViewerActivity
import com.brarevan.roblered.view.ViewCuponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.insurer.InsurerServer
import java.io.File

// The member's coupons, and one coupon shown.
@RunWith(RobolectricTestRunner::class)
class CouponsJobTest {
    /**
     * Opens the coupons screen from home's tile tagged global_title_menu_eight.
     */
    private fun coupons(home: Activity): Activity {
        HomeJobTest.rows(home, R.id.lst_home_options).first { it.tag == "global_title_menu_eight" }.performClick()
        return AppHost.next(home).also { assertTrue(it is ViewCuponActivity) }
    }

    @Test fun couponsAreListedWithWhereTheUsedOneWasUsedAndAnAvailableOneIsShown() {
        val coupons = coupons(HomeJobTest.home())
        val list = coupons.findViewById<RecyclerView>(R.id.rv_cupon)
        // Laid out inside the wait, because the rows arrive after the list is first measured.
        // Exactly two coupons are expected.
        assertTrue(AppHost.waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 2000); list.childCount == 2 })
        val rows = (0 until 2).map { list.getChildAt(it) }
        // Returns the text of a visible view, or null when the view is hidden, so an assertion can
        // tell a hidden field from an empty one.
        fun text(row: View, id: Int) = row.findViewById<TextView>(id).run { if (visibility == View.VISIBLE) text.toString() else null }
        assertEquals(listOf("Consulta general sin costo", "Cupón disponible"), listOf(text(rows[0], R.id.txt_titleCupon), text(rows[0], R.id.txt_validez)))
        // The used coupon shows in txtName the place where it was used.
        assertEquals(listOf("Cupón utilizado", "Clínica Dental Las Américas"), listOf(text(rows[1], R.id.txt_validez), text(rows[1], R.id.txtName)))

        rows[0].performClick()
        val coupon = AppHost.next(coupons)
        assertTrue(coupon is CouponActivity)
        // The tapped row passes its type and token to the coupon screen as extras.
        assertEquals(listOf(2, "CPN-48A1"), listOf(coupon.intent.getIntExtra("type", 0), coupon.intent.getStringExtra("token")))
        // The coupon screen then starts PdfViewerActivity, which is awaited for up to 30 seconds.
        assertTrue(AppHost.waitUntil(30) {
            shadowOf(coupon.application).nextStartedActivity?.component?.className == PdfViewerActivity::class.java.name
        })
        // The file is named after the token, and its raw bytes must contain the coupon's title.
        val file = File(coupon.filesDir, "RobleRedDocuments/Cupon-CPN-48A1.pdf")
        assertTrue(String(file.readBytes(), Charsets.ISO_8859_1).contains("Consulta general sin costo"))
    }

    @Test fun aMemberWithoutCouponsIsToldSo() {
        val home = AppHost.next(LoginJobTest.login("502-Guatemala", "2208815", "08/06/1990"), 30)
        // Waits until home shows the coupons tile before tapping it.
        assertTrue(AppHost.waitUntil(30) { HomeJobTest.tiles(home).contains("global_title_menu_eight") })
        val coupons = coupons(home)
        // Picks the last recorded insuredCoupons request whose body names this member, so another
        // member's request cannot match.
        fun answer() = InsurerServer.requests().lastOrNull { it.path.endsWith("/insuredCoupons") && it.body.contains("2208815") }
        assertTrue(AppHost.waitUntil { answer() != null })
        // The reply holds code 627, and the checks below follow what the screen shows for it.
        assertTrue(answer()!!.responseText.contains("\"code\":627"))
        assertTrue(AppHost.waitUntil { coupons.findViewById<CardView>(R.id.no_cupon).visibility == View.VISIBLE })
        // The card's text is the Remote Config value no_cupon_data_alert.
        assertEquals(FbManager.getRcString("no_cupon_data_alert"), coupons.findViewById<TextView>(R.id.alert_cupon).text.toString())
    }
}
