/*
 * Logs in, opens the authorizations list and taps into two authorizations. The first is in process
 * and checks which dates its detail shows; the second has its letter downloaded. The letter must
 * reach a viewer as a content URI from the app's FileProvider authority. The bytes read back
 * through that URI must be a PDF that names the authorization.
 */
package com.brarevan.roblered

import android.app.Activity
import android.content.Intent
import android.view.View
import com.brarevan.roblered.view.fragments.AuthorizationDetailContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// An authorization's detail, and its letter (PDF) offered to the phone's PDF viewer.
@RunWith(RobolectricTestRunner::class)
class AuthorizationDetailJobTest {
    @Test fun aRowOpensItsDetailAndItsLetterIsOfferedThroughTheFileProvider() {
        val list = AuthorizationsJobTest.openTile(AuthorizationsJobTest.home(), "Autorizaciones")
        // Waits until the list has loaded the authorization the test will open.
        assertTrue(AppHost.waitUntil { "502-480123" in AuthorizationsJobTest.numbers(list) })
        // The row's card in its group, as the member taps it.
        fun open(number: String): Activity {
            // Rows are grouped. The outer list holds the groups, each group has an inner list of
            // cards, and the number is looked up at both levels.
            val group = AuthorizationsJobTest.row(list.findViewById(R.id.lst_authorization), number)!!
            AuthorizationsJobTest.row(group.findViewById(R.id.lst_detail_authorization), number)!!
                .findViewById<View>(R.id.view_datail).performClick()
            return AppHost.next(list)
        }
        // In process: its reception date shows, and no authorization date.
        AppHost.texts(open("502-480126")).let { assertTrue("Fecha de recepción" in it && "Fecha de autorización" !in it) }

        val detail = open("502-480123")
        assertTrue(detail is AuthorizationDetailContent)
        // The detail shows the number, the member's name and the policy.
        assertTrue(AppHost.texts(detail).containsAll(listOf("502-480123", "ANA LUCÍA MÉNDEZ ORTIZ", "502-1234568")))

        detail.findViewById<View>(R.id.btn_downloadPDF).performClick()
        // PreAuthorizationJobTest.accept runs before the viewer intent is awaited.
        PreAuthorizationJobTest.accept()
        var viewer: Intent? = null
        // Polls the intents started from the detail for up to 30 seconds. Any intent that is not
        // ACTION_VIEW is consumed and passed over.
        assertTrue(AppHost.waitUntil(30) {
            viewer = shadowOf(detail).nextStartedActivity
            viewer != null && viewer!!.action == Intent.ACTION_VIEW
        })
        assertEquals("application/pdf", viewer!!.type)
        assertEquals("com.brarevan.roblered.provider", viewer!!.data!!.authority)
        // Read as ISO-8859-1 so that every byte maps to one character, which lets the header and
        // the number be searched as text.
        val letter = detail.contentResolver.openInputStream(viewer!!.data!!)!!.use { String(it.readBytes(), Charsets.ISO_8859_1) }
        assertTrue(letter.startsWith("%PDF") && "502-480123" in letter)
    }
}
