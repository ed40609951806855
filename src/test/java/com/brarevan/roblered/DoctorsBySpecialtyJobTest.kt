/*
 * Opens the doctors list with an explicit intent on top of the providers screen and checks its
 * count, its single row and the copay dialog. The rows and text helpers come from
 * ProvidersJobTest's companion, and openProviders is what loads the directory the list reads from.
 * A tap on the row's ll_medical view must open an androidx AlertDialog that holds the copay list.
 */
package com.brarevan.roblered

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brarevan.roblered.ProvidersJobTest.Companion.openProviders
import com.brarevan.roblered.ProvidersJobTest.Companion.rows
import com.brarevan.roblered.ProvidersJobTest.Companion.text
import com.brarevan.roblered.provider.MedicalListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// The doctors by specialty: nothing opens the screen, so it is opened by an explicit intent from the
// providers home, which keeps the directory's doctors in the "providers" preferences.
@RunWith(RobolectricTestRunner::class)
class DoctorsBySpecialtyJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun thePediatriciansShowWithTheirDistanceAndCopay() {
        val providers = openProviders()
        // The "speciality" extra selects the doctors shown; here only one pediatrician matches.
        providers.startActivity(Intent(providers, MedicalListActivity::class.java).putExtra("speciality", "PEDIATRIA"))
        val doctors = AppHost.next(providers)
        assertTrue(doctors is MedicalListActivity)
        // The count label shows "1", in step with the single row checked next.
        assertEquals("1", doctors.findViewById<TextView>(R.id.tv_cant).text.toString())
        val list = rows(doctors.findViewById(R.id.rv_medical))
        // Each row is read as its name and its distance joined by a space. The distance carries
        // two decimals and "km".
        assertEquals(listOf("DR. LUIS FERNANDO ARRIAGA PAZ 3.60 km"), list.map { text(it, R.id.medicalName) + " " + text(it, R.id.medicaldistance) })

        list.first().findViewById<View>(R.id.ll_medical).performClick()
        // The cast fails unless the latest dialog is an androidx AlertDialog, not the framework
        // one.
        val detail = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Consulta médica: Copago Q 75.00"),
            rows(detail.findViewById(R.id.rv_participation)!!).map { text(it, R.id.tv_copayTitle) + ": " + text(it, R.id.tv_amount) })
    }
}
