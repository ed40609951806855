/*
 * Opens the profile from the home drawer, then finds the member's row and the rows of two
 * dependants. It checks that tapping a dependant starts PdfViewerActivity and, for the first
 * dependant, that PDF bytes are left in PdfBytesHolder. The companion helpers poll a list until a
 * matching row is laid out, and they drain started intents.
 */
package com.brarevan.roblered

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.controller.utils.PdfBytesHolder
import com.brarevan.roblered.view.PdfViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The profile (drawer Perfil), its information and its dependants.
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    companion object {
        /** Waits for the row of the list [id] in [screen] that [match] picks, once the list has laid it out. */
        fun row(screen: View, id: Int, match: (View) -> Boolean): View {
            var found: View? = null
            assertTrue(AppHost.waitUntil(30) {
                // A list not yet in the hierarchy counts as not ready rather than failing the
                // test.
                val list = screen.findViewById<RecyclerView>(id) ?: return@waitUntil false
                // The list is laid out by hand on each poll, tall enough that rows below the first
                // screen exist as children.
                list.measure(0, 0); list.layout(0, 0, 1080, 6000)
                found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(match)
                found != null
            })
            return found!!
        }

        /**
         * Searches the activity's whole window, starting from its decor view.
         */
        fun row(screen: Activity, id: Int, match: (View) -> Boolean) = row(screen.window.decorView, id, match)

        /** Taps the drawer's item named [name]. */
        fun drawer(home: Activity, name: String) =
            row(home, R.id.lst_menu_items) { it.tag == name }.performClick()

        fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

        /** The last intent for [action] started since the last look (the others, e.g. permission requests, dropped). */
        fun started(screen: Activity, action: String): Intent? =
            generateSequence { shadowOf(screen.application).nextStartedActivity }.lastOrNull { it.action == action }
    }

    @Before fun up() { AppHost.up() }

    @Test fun profileShowsTheMemberAndADependantsCardOpensAsPdf() {
        val home = HomeJobTest.home()
        drawer(home, "Perfil")

        val info = row(home, R.id.lst_detail_profile) { text(it, R.id.txtdesc) == "ANA LUCÍA MÉNDEZ ORTIZ" }
        // isShown also requires every ancestor to be visible.
        assertTrue(info.isShown)

        home.findViewById<Button>(R.id.btnDependent).performClick()
        val dependant = row(home, R.id.lst_detail_dependent) { text(it, R.id.txtnamedesc) == "SOFÍA GARCÍA MÉNDEZ" }
        assertEquals("502-1234568-02", text(dependant, R.id.txtCardDesc))
        // Polls started intents and discards any that are not for PdfViewerActivity.
        fun viewer() = AppHost.waitUntil(30) {
            shadowOf(home.application).nextStartedActivity?.component?.className == PdfViewerActivity::class.java.name
        }
        dependant.performClick()
        assertTrue(viewer())
        // The held bytes must begin with the PDF header.
        assertTrue(String(PdfBytesHolder.consume()!!, Charsets.ISO_8859_1).startsWith("%PDF"))

        // A second dependant's card waits for that dependant's image (the first one's is not shown again).
        row(home, R.id.lst_detail_dependent) { text(it, R.id.txtCardDesc) == "502-1234568-01" }.performClick()
        // The holder is read right after the second tap and before the viewer check.
        assertEquals(null, PdfBytesHolder.consume())
        assertTrue(viewer())
    }
}
