/*
 * Walks a refund for a dependant from the home screen's refunds entry to the insurer's upload
 * record. On the camera screen three documents are taken in order, and each step is closed by the
 * same finalize button. The first is a picked PDF, the second a scanned page handed over as an
 * activity result, and the third another picked PDF. The preview must list all three documents and
 * send the typed total. The uploaded files are then compared in the order they were sent.
 */
package com.brarevan.roblered

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.controller.logic.HomeLogic
import com.brarevan.roblered.view.CameraFactura
import com.brarevan.roblered.view.PreviewForm
import com.brarevan.roblered.view.ReembolsosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.insurer.InsurerServer
import java.io.File

// A refund request for a dependant (documents by step, the total, the upload).
@RunWith(RobolectricTestRunner::class)
class RefundJobTest {
    @Test fun aDependantsRefundWithItsTotalReachesTheInsurer() {
        val home = AuthorizationsJobTest.home()
        // The refunds entry, as HomeLogic routes its tag.
        HomeLogic(home).selected("Reembolsos")
        val refund = AppHost.next(home)
        assertTrue(refund is ReembolsosActivity)
        refund.findViewById<View>(R.id.rbtn_dependiente).performClick()
        // Chooses index 1 of the dependants spinner. The card checked at the end, 502-1234568-02,
        // is the one the upload carries for that choice.
        AuthorizationsJobTest.choose(refund.findViewById(R.id.sp_dependientes), 1)
        // To the holder and back: the dependant chosen stays the one the refund is for.
        refund.findViewById<View>(R.id.rbtn_titular).performClick()
        refund.findViewById<View>(R.id.rbtn_dependiente).performClick()
        refund.findViewById<View>(R.id.btn_nextR).performClick()

        val camera = AppHost.next(refund)
        assertTrue(camera is CameraFactura)
        // The steps of the refund: the invoice, the prescription, then the optional results.
        val factura = PreAuthorizationJobTest.document("factura")
        PreAuthorizationJobTest.pick(camera, factura)
        camera.findViewById<View>(R.id.btnFinalized_factura).performClick()
        // The prescription scanned (ScanActivity's answer to CameraFactura's request 99, as after a photo), the results a PDF.
        val page = File.createTempFile("receta", ".jpg").apply {
            deleteOnExit()
            outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Feeds the result straight to the camera screen as request 99, with the page's file Uri
        // under scannedResult, so no scanner is started.
        shadowOf(camera).callOnActivityResult(99, Activity.RESULT_OK, Intent().putExtra("scannedResult", Uri.fromFile(page)))
        camera.findViewById<View>(R.id.btnFinalized_factura).performClick()
        val resultados = PreAuthorizationJobTest.document("resultados")
        PreAuthorizationJobTest.pick(camera, resultados)
        camera.findViewById<View>(R.id.btnFinalized_factura).performClick()

        val preview = AppHost.next(camera)
        assertTrue(preview is PreviewForm)
        // Three items, one for each document step.
        assertEquals(3, preview.findViewById<RecyclerView>(R.id.recycler_preview_procedure).adapter!!.itemCount)
        preview.findViewById<EditText>(R.id.totalReinbursment).setText("1250.50")
        preview.findViewById<View>(R.id.btnSendForm).performClick()
        // The question "send the refund?", then the beneficiary's confirmation.
        PreAuthorizationJobTest.accept()
        PreAuthorizationJobTest.accept()

        // A limit of 30, as the thanks layout appears only once the upload has gone through.
        assertTrue(AppHost.waitUntil(30) { preview.findViewById<View>(R.id.layoutThanks).visibility == View.VISIBLE })
        val upload = InsurerServer.records("uploads").single()
        assertEquals("REE", upload.get("type").asString)
        assertEquals("502-1234568-02", upload.get("card").asString)
        assertEquals("1250.50", upload.get("total").asString)
        // The picked PDFs as they are, then the PDF made of the scanned page: one submission.
        val files = InsurerServer.uploadedFiles(upload.get("idTransApp").asString).map { String(it, Charsets.ISO_8859_1) }
        assertEquals(listOf(factura.readText(), resultados.readText()), files.take(2))
        // The third file is checked only for the PDF header, since the app builds it from the
        // scanned page.
        assertTrue(files.size == 3 && files[2].startsWith("%PDF"))
    }
}
