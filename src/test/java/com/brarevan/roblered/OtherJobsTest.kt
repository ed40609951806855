/*
 * Checks three screens reached from a logged-in home: the telemedicine tile's web view, the
 * assistance card with its contact actions, and the provider review screen. Expected texts,
 * numbers and links are not written out but taken from FbManager.getRcString or the session
 * preferences. Each assertion therefore compares what a screen shows or starts with its configured
 * source. Two assertions open real connections, and they need the configured addresses to answer
 * 200.
 */
package com.brarevan.roblered

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.view.AssistanceActivity
import com.brarevan.roblered.view.MedicineActivity
import com.brarevan.roblered.view.ProviderReviewActivity
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The telemedicine web view, the assistance card of a GOLD plan, and the provider
// review screen (nothing in the app starts it: opened by an explicit intent after login).
@RunWith(RobolectricTestRunner::class)
class OtherJobsTest {
    @Before fun up() { AppHost.up() }

    @Test fun telemedicineTileGivesItsWebViewTheConfiguredUrl() {
        val home = HomeJobTest.home()
        // The tile is chosen by its tag.
        HomeJobTest.rows(home, R.id.lst_home_options).first { it.tag == "global_title_menu_four" }.performClick()
        val medicine = AppHost.next(home)
        assertTrue(medicine is MedicineActivity)
        assertEquals(FbManager.getRcString("title_telemedicine"), medicine.findViewById<TextView>(R.id.toolbarTittle).text.toString())
        // The web view's shadow only records the URL handed to it. The request on the next line is
        // what shows the address answers.
        assertEquals(FbManager.getRcString("url_telemedicine"), shadowOf(medicine.findViewById<WebView>(R.id.webMedicine)).lastLoadedUrl)
        assertEquals(200, (java.net.URL(FbManager.getRcString("url_telemedicine")).openConnection() as java.net.HttpURLConnection).responseCode)
    }

    @Test fun assistanceShowsTheMemberAndStartsEachContact() {
        val home = HomeJobTest.home()
        HomeJobTest.rows(home, R.id.lst_menu_items).first { it.tag == "Asistencia" }.performClick()
        val assistance = AppHost.next(home)
        assertTrue(assistance is AssistanceActivity)
        val session = assistance.getSharedPreferences("session", 0)
        // The policy is checked non-empty first, so the two comparisons below cannot pass with
        // both sides empty.
        assertTrue(session.getString("policy", "")!!.isNotEmpty())
        assertEquals(session.getString("policyHolderCompleteName", ""), assistance.findViewById<TextView>(R.id.txtName).text.toString())
        assertEquals(session.getString("policy", ""), assistance.findViewById<TextView>(R.id.txtPolicy).text.toString())

        val app = shadowOf(assistance.application)
        // The permission is granted before the tap because the next started activity is expected
        // to be the call itself.
        app.grantPermissions(Manifest.permission.CALL_PHONE)
        assistance.findViewById<LinearLayout>(R.id.layoutEmergency).performClick()
        // The intents are compared as URI strings because Intent defines no value equality.
        assertEquals(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + FbManager.getRcString("asistance_emergency"))).toUri(0), app.nextStartedActivity.toUri(0))
        assistance.findViewById<LinearLayout>(R.id.layoutWhatsapp).performClick()
        // A chat link to the configured number, with an empty text parameter.
        assertEquals("https://wa.me/" + FbManager.getRcString("assistance_whatsapp") + "?text=", app.nextStartedActivity.dataString)
        assistance.findViewById<LinearLayout>(R.id.layoutEmail).performClick()
        // The email tap starts a chooser, and the mailto intent sits inside it under EXTRA_INTENT,
        // with empty subject and body.
        val email = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:" + FbManager.getRcString("assistance_email") + "?subject=&body=", email.dataString)
        // The phone knows the PDF type; Robolectric's type map starts empty.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        assistance.findViewById<Button>(R.id.downloadTerms).performClick()
        val terms = app.nextStartedActivity
        // Data and MIME type are compared together as one pair. The type comes from the mapping
        // added just above.
        assertEquals(FbManager.getRcString("condition_url") to "application/pdf", terms.dataString to terms.type)
        assertEquals(200, (java.net.URL(terms.dataString).openConnection() as java.net.HttpURLConnection).responseCode)
        assistance.findViewById<Button>(R.id.showTermsAssistance).performClick()
        assertEquals(View.VISIBLE, assistance.findViewById<View>(R.id.termsAssistance).visibility)
        assistance.findViewById<Button>(R.id.DownloadApp).performClick()
        // Only the end of the link is checked: the store listing path with the package id.
        assertTrue(app.nextStartedActivity.dataString!!.endsWith("details?id=com.americanassist.afiliado.roble"))
    }

    @Test fun providerReviewOpensAfterLogin() {
        val home = HomeJobTest.home()
        val review = AppHost.start(ProviderReviewActivity::class.java, Intent(home, ProviderReviewActivity::class.java))
        // Reaching RESUMED shows the screen stayed open after being started.
        assertTrue(review.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        // The root content view's background must be a ColorDrawable, or the cast fails, and its
        // colour must be the app's white.
        assertEquals(review.getColor(R.color.white), (review.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background as ColorDrawable).color)
    }
}
