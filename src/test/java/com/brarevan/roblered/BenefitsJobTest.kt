/*
 * Follows the benefits tile from home to a benefit's detail dialog, then to the benefits PDF
 * written to app storage and offered through the FileProvider. It then opens the deductibles
 * screen and checks its amounts. Finally it logs out and logs in as a second member to check that
 * the benefits list still fills.
 */
package com.brarevan.roblered

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brarevan.roblered.view.Deductible
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

// The benefits (home tile), a benefit's detail, the benefits PDF and the deductibles.
@RunWith(RobolectricTestRunner::class)
class BenefitsJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun benefitsShowTheirDetailTheirPdfAndTheDeductibles() {
        val home = HomeJobTest.home()
        // Tiles are found by their tag, not by their visible text.
        ProfileJobTest.row(home, R.id.lst_home_options) { it.tag == "global_title_menu_one" }.performClick()

        // Benefits are grouped: the group is found by its title, then the benefit inside the
        // group's inner list.
        val group = ProfileJobTest.row(home, R.id.lst_benefits) { ProfileJobTest.text(it, R.id.groupTitle) == "Cobertura Dental y Visión" }
        ProfileJobTest.row(group, R.id.lst_detail_benefits) { ProfileJobTest.text(it, R.id.txttitle) == "Limpieza dental" }.performClick()
        // The detail opens in a dialog, not in a new screen.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("2 por año", dialog.findViewById<TextView>(R.id.txtdetail).text.toString())
        dialog.dismiss()

        home.findViewById<View>(R.id.pdfbtn).performClick()
        var pdf: Intent? = null
        // Polls for up to 30 seconds while the PDF is written and offered. started gives the
        // intent with that action, or null.
        assertTrue(AppHost.waitUntil(30) { pdf = ProfileJobTest.started(home, Intent.ACTION_VIEW); pdf != null })
        assertEquals("com.brarevan.roblered.provider", pdf!!.data!!.authority)
        // The file is stored under filesDir/RobleRedDocuments and read as ISO-8859-1 to check the
        // PDF header bytes.
        val file = File(home.filesDir, "RobleRedDocuments/condiciones generales.pdf")
        assertTrue(file.readText(Charsets.ISO_8859_1).startsWith("%PDF"))

        home.findViewById<View>(R.id.txtDeductible).performClick()
        val deductible = AppHost.next(home)
        assertTrue(deductible is Deductible)
        // Amounts are shown with Q and two decimals, alongside the service names.
        assertTrue(AppHost.waitUntil(30) {
            AppHost.texts(deductible).containsAll(listOf("Q 2500.00", "Q 1724.50", "Consulta de especialidad", "Q 350.00"))
        })

        // Logged out, a COLEC member, whose policy has no benefits_hide node, gets the list too.
        ProfileJobTest.drawer(home, "Cerrar sesión")
        // Logging out leads to a login screen, which is submitted with the second member's data.
        // SmsTokenJobTest.home then finishes the sign-in.
        val colec = SmsTokenJobTest.home(LoginJobTest.submit(AppHost.next(home, 30), "503-El Salvador", "2045871", "30/07/1979"))
        ProfileJobTest.row(colec, R.id.lst_home_options) { it.tag == "global_title_menu_one" }.performClick()
        // The row lookup is the check, and no assertion follows it.
        ProfileJobTest.row(colec, R.id.lst_benefits) { ProfileJobTest.text(it, R.id.groupTitle) == "Servicios" }
    }
}
