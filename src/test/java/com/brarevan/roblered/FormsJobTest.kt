/*
 * Opens the forms screen from the drawer and checks that its titles come from Remote Config. The
 * first direct-payment form is downloaded into the app's files and opened as a PDF view intent,
 * then shared through a chooser whose send intent carries the same content Uri. The local
 * started() consumes the next started intent, so each check reads the intent its own tap produced.
 * This is why the intent from the home screen is cleared first.
 */
package com.brarevan.roblered

import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.view.Forms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// The drawer's forms, each downloaded into the app's files, then opened or shared.
@RunWith(RobolectricTestRunner::class)
class FormsJobTest {
    @Test fun formsFromTheDrawerAreListedAndTheirPdfIsOpenedAndShared() {
        val home = HomeJobTest.home()
        HomeJobTest.rows(home, R.id.lst_menu_items).first { it.tag == "Formularios" }.performClick()
        val forms = AppHost.next(home)
        assertTrue(forms is Forms)
        val titles = listOf("form_pd_solicitud_title", "form_pd_informe_medico_title",
            "form_ree_solicitud_title", "form_ree_informe_medico_title").map { FbManager.getRcString(it) }
        assertTrue(AppHost.texts(forms).containsAll(titles))

        val row = forms.findViewById<RecyclerView>(R.id.pagoDirecto_rv).getChildAt(0)
        val app = shadowOf(forms.application)
        // Each poll consumes one started intent, so calls must follow the taps in order.
        fun started(): Intent? {
            var intent: Intent? = null
            AppHost.waitUntil { intent = app.nextStartedActivity; intent != null }
            return intent
        }
        val pdf = File(forms.filesDir, "RobleRedDocuments/formularioRoble.pdf")
        app.clearNextStartedActivities() // the home screen's permission request
        row.findViewById<Button>(R.id.descargaForm).performClick()
        val view = started()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        // The provider maps filesDir's RobleRedDocuments folder under the "files" path of its
        // content Uri.
        assertEquals(Uri.parse("content://com.brarevan.roblered.provider/files/RobleRedDocuments/formularioRoble.pdf"), view.data)
        // The ISO_8859_1 decoding keeps one char per byte, so the header and a text fragment can
        // be matched in the binary file.
        assertTrue(String(pdf.readBytes(), Charsets.ISO_8859_1).run { startsWith("%PDF") && contains("pre-autorizaci") })

        row.findViewById<Button>(R.id.shareForm).performClick()
        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The single-argument getParcelableExtra is deprecated, hence the suppressions.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        @Suppress("DEPRECATION")
        assertEquals(view.data, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The refund forms' share too.
        forms.findViewById<RecyclerView>(R.id.reembolso_rv).getChildAt(0).findViewById<Button>(R.id.shareForm).performClick()
        assertEquals(Intent.ACTION_CHOOSER, started()!!.action)
    }
}
