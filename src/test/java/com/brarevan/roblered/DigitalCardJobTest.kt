/*
 * Drives the digital card screen from the profile drawer through sharing, download and the wallet
 * link. The local open() taps the card row and checks that the next screen is a
 * DigitalCardContent. It then waits for the front image to load, so every button press below acts
 * on a fully shown card. Sharing is checked through the chooser's inner intent and the PDF in the
 * cache directory, download through the toast and the last MediaStore insert, and the wallet
 * through the InsurerServer stub's record and the view intent built from it.
 */
package com.brarevan.roblered

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.brarevan.roblered.view.fragments.DigitalCardContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.insurer.InsurerServer
import java.io.File

// The digital card (profile row "Carné digital"), its PDF shared and downloaded, the wallet link.
@RunWith(RobolectricTestRunner::class)
class DigitalCardJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun cardShowsIsSharedAndSavedAsPdfAndOpensTheWalletLink() {
        val home = HomeJobTest.home()
        ProfileJobTest.drawer(home, "Perfil")
        // The card is opened from a local function so it can be reopened the same way after going
        // back. It returns only once the front ImageView has a drawable, because waitUntil's
        // result is asserted.
        fun open(): Activity {
            ProfileJobTest.row(home, R.id.lst_detail_profile) { ProfileJobTest.text(it, R.id.txttitle) == "Carné digital" }.performClick()
            val card = AppHost.next(home)
            assertTrue(card is DigitalCardContent)
            assertTrue(AppHost.waitUntil(30) { card.findViewById<ImageView>(R.id.front).drawable != null })
            return card
        }
        val card = open()
        // The parent activity intent names HomeActivity, so Up navigation from the card leads to
        // the home screen.
        assertEquals(com.brarevan.roblered.view.HomeActivity::class.java.name, card.parentActivityIntent!!.component!!.className)

        card.findViewById<View>(R.id.btnShareCrd).performClick()
        // Each !! makes the test throw at once if no chooser started or if its inner send intent
        // carries no stream Uri.
        val shared = ProfileJobTest.started(card, Intent.ACTION_CHOOSER)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.brarevan.roblered.provider", shared.authority)
        val pdf = File(card.cacheDir, "carnet_502-1234568.pdf")
        // ISO_8859_1 maps every byte to exactly one char, so the binary PDF reads without decoding
        // errors and its header compares as text.
        assertTrue(pdf.readText(Charsets.ISO_8859_1).startsWith("%PDF"))

        card.findViewById<View>(R.id.btnDownload).performClick()
        assertEquals("PDF guardado en Descargas", ShadowToast.getTextOfLatestToast())
        // The download's display name must equal the cached file's name, so both steps write the
        // same card file.
        assertEquals(pdf.name, shadowOf(card.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))

        card.findViewById<View>(R.id.btnAddToWallet).performClick()
        var wallet: Intent? = null
        // The lambda assigns wallet on every poll and stops once a view intent has been started.
        assertTrue(AppHost.waitUntil(30) { wallet = ProfileJobTest.started(card, Intent.ACTION_VIEW); wallet != null })
        // single() fails if the stub stored no wallet pass or more than one, so only this one tap
        // may create a pass.
        val pass = InsurerServer.records("wallet").single()
        assertEquals("502-1234568", pass.get("card").asString)
        assertTrue(wallet!!.data.toString().endsWith("/wallet/save/" + pass.get("passId").asString))

        // Back, and the card again: only a tap opens the wallet.
        card.onBackPressed()
        // Reopening must start no view intent, so the wallet link is not opened when the screen is
        // shown.
        assertEquals(null, ProfileJobTest.started(open(), Intent.ACTION_VIEW))
    }
}
