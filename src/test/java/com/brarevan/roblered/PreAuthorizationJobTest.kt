/*
 * Walks a pre-authorization from the home drawer through the form, the document capture screen,
 * the preview and the upload. It then checks the single upload the insurer server recorded and the
 * files stored under its transaction id. document, accept and pick drive the capture screen's
 * upload dialog and the document picker in the order the screen asks for them.
 */
package com.brarevan.roblered

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.view.AuthorizationForm
import com.brarevan.roblered.view.CameraFactura
import com.brarevan.roblered.view.PreviewForm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.insurer.InsurerServer
import java.io.File

// A new pre-authorization (form, documents, preview, upload).
@RunWith(RobolectricTestRunner::class)
class PreAuthorizationJobTest {
    companion object {
        /** A PDF the member keeps on the phone, as the document picker hands it over. */
        fun document(name: String): File = File.createTempFile(name, ".pdf").apply {
            // File.createTempFile needs a name of at least three characters, and deleteOnExit
            // removes the file only when the JVM exits.
            deleteOnExit()
            // The name goes into a comment line, so each file's text differs and the final
            // comparison can tell the two apart and check their order.
            writeText("%PDF-1.4\n% $name\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n")
        }

        /** Taps the positive button of the dialog on screen, and waits for it to close. */
        fun accept() {
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // Waiting for the dialog to close means the caller's next step runs with the dialog
            // gone.
            assertTrue(AppHost.waitUntil { !dialog.isShowing })
        }

        /** Adds [pdf] on the capture screen: "PDF" in the upload dialog, then the picker's answer. */
        fun pick(camera: Activity, pdf: File) {
            camera.findViewById<View>(R.id.btn_upload_fact).performClick()
            accept()
            // Takes started-for-result intents until the chooser, dropping the others. If none of
            // them is a chooser, first throws.
            val picker = generateSequence { shadowOf(camera).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_CHOOSER }
            // The result answers the chooser's own request, with the file's file: URI as data.
            shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        }
    }

    @Test fun thePreAuthorizationWithItsDocumentReachesTheInsurer() {
        val home = AuthorizationsJobTest.home()
        val menu = home.findViewById<RecyclerView>(R.id.lst_menu_items)
        var item: View? = null
        assertTrue(AppHost.waitUntil {
            // Children exist only after a layout. The tall layout makes every menu item a child,
            // and it is redone on each poll because the menu fills in later.
            menu.measure(0, 0); menu.layout(0, 0, 1080, 4000)
            item = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { it.tag == "Pre-autorización" }
            item != null
        })
        item!!.performClick()

        val form = AppHost.next(home)
        assertTrue(form is AuthorizationForm)
        form.findViewById<View>(R.id.rbtn_titularpre).performClick()
        // Tapped twice, the option is still named once.
        form.findViewById<View>(R.id.rbtn_medic).performClick()
        form.findViewById<View>(R.id.rbtn_medic).performClick()
        form.findViewById<View>(R.id.btnNext1).performClick()

        val camera = AppHost.next(form)
        assertTrue(camera is CameraFactura)
        // Finishing with no document: the app's warning.
        camera.findViewById<View>(R.id.btnFinalized_factura).performClick()
        assertEquals(FbManager.getRcString("auth_form_warn"), ShadowToast.getTextOfLatestToast())
        val presupuesto = document("presupuesto")
        pick(camera, presupuesto)
        val receta = document("receta")
        pick(camera, receta)
        // With both documents added, finishing moves on to the preview.
        camera.findViewById<View>(R.id.btnFinalized_factura).performClick()

        val preview = AppHost.next(camera)
        assertTrue(preview is PreviewForm)
        // One preview item per picked document.
        assertEquals(2, preview.findViewById<RecyclerView>(R.id.recycler_preview_procedure).adapter!!.itemCount)
        preview.findViewById<EditText>(R.id.comments).setText("Tratamiento de 30 días")
        preview.findViewById<View>(R.id.btnSendForm).performClick()
        accept()
        assertTrue(AppHost.waitUntil(30) { preview.findViewById<View>(R.id.layoutThanks).visibility == View.VISIBLE })
        // single fails unless exactly one upload was recorded.
        val upload = InsurerServer.records("uploads").single()
        assertEquals("PRE", upload.get("type").asString)
        assertEquals("Medicamentos", upload.get("typeAutorization").asString)
        assertEquals("502-1234568", upload.get("card").asString)
        // The stored files, read as Latin-1 text, must equal the picked ones byte for byte and in
        // pick order.
        assertEquals(listOf(presupuesto.readText(), receta.readText()),
            InsurerServer.uploadedFiles(upload.get("idTransApp").asString).map { String(it, Charsets.ISO_8859_1) })
    }
}
