/*
 * Opens the insurability letter from the home menu and checks it in the PDF viewer. The request to
 * the stubbed insurer carries the card number, and the viewer lists one page. Download writes a
 * named file through the content resolver, and share hands a content URI from the app's file
 * provider to a chooser. Last, it starts the letter's own screen directly and expects it to
 * request the letter again and show the same viewer.
 */
package com.brarevan.roblered

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import com.brarevan.roblered.view.InsurabilityLetterActivity
import com.brarevan.roblered.view.PdfViewerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.insurer.InsurerServer
import java.time.Duration

// The insurability letter from home's tile, in the in-app PDF viewer (download, share).
@RunWith(RobolectricTestRunner::class)
class InsurabilityLetterJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun letterTileShowsTheLetterThatIsSavedToDownloadsAndShared() {
        val home = HomeJobTest.home()
        HomeJobTest.rows(home, R.id.lst_home_options).first { it.tag == "global_title_cert" }.performClick()
        val viewer = AppHost.next(home, 30)
        assertTrue(viewer is PdfViewerActivity)
        val asked = InsurerServer.requests().last { it.path.endsWith("/insurabilityLetter") }
        assertEquals("1234568", asked.json().get("cardNumber").asString)
        // The page list's row count is the number of pages in the returned letter.
        assertEquals(1, HomeJobTest.rows(viewer, R.id.rvPages).size)

        // The member reads a moment first: a phone's clock is never within the viewer's 650 ms tap window of zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        viewer.findViewById<Button>(R.id.btnDownload).performClick()
        assertEquals("Guardado en Descargas", ShadowToast.getTextOfLatestToast())
        // The download is checked through the one MediaStore insert it makes; its display name is
        // the file name the member sees.
        assertEquals("CartaDeAsegurabilidad.pdf", shadowOf(viewer.contentResolver).insertStatements.single()
            .contentValues.getAsString("_display_name"))

        viewer.findViewById<Button>(R.id.btnShare).performClick()
        // Share starts a chooser, so the send intent is taken from the chooser's EXTRA_INTENT.
        val send = shadowOf(viewer.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val shared = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.brarevan.roblered.provider", shared.authority)
        val letter = viewer.contentResolver.openInputStream(shared)!!.use { it.readBytes() }
        // ISO-8859-1 maps each byte to one character, so the binary PDF decodes without loss and a
        // text marker inside it can be searched for.
        assertTrue(String(letter, Charsets.ISO_8859_1).contains("CARTA DE ASEGURABILIDAD"))

        // The letter's own screen, which nothing in the app starts, shows the same letter.
        val again = AppHost.next(AppHost.start(InsurabilityLetterActivity::class.java), 30)
        assertTrue(again is PdfViewerActivity)
        // Counting the letter requests shows the second screen fetched its own copy instead of
        // reusing the first.
        assertTrue(AppHost.waitUntil { InsurerServer.requests().count { it.path.endsWith("/insurabilityLetter") } == 2 })
        assertEquals(1, HomeJobTest.rows(again, R.id.rvPages).size)
    }
}
