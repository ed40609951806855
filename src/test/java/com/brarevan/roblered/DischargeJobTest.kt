/*
 * Walks the hospital discharge notice from the home menu through the screen that sends it to the
 * stubbed insurer server, with the screen built as a controller so it can be recreated later. It
 * first sends with no hospital and expects a refusal and no request. It then waits for the patient
 * and the provider directory to load, finds a hospital by search, sets the date and time in their
 * pickers, sends again and checks the one stored record.
 */
package com.brarevan.roblered

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.view.EgresoActivity
import com.example.provider.ProviderManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.insurer.InsurerServer

// The hospital discharge notice, from the home tile to what the insurer stores.
@RunWith(RobolectricTestRunner::class)
class DischargeJobTest {
    @Test fun dischargeNoticeNeedsAHospitalAndReachesTheInsurer() {
        val home = HomeJobTest.home()
        HomeJobTest.rows(home, R.id.lst_home_options).first { it.tag == "global_title_menu_discharges" }.performClick()
        val screen = Robolectric.buildActivity(EgresoActivity::class.java, shadowOf(home.application).nextStartedActivity).setup()
        val egreso = screen.get()

        egreso.findViewById<Button>(R.id.btn_notifydischarges).performClick()
        val refusal = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Debe seleccionar un hospital", refusal.findViewById<TextView>(android.R.id.message).text.toString())
        // A null last request shows the refusal came before any call to the insurer.
        assertTrue(InsurerServer.lastRequest("hospitalDischarge") == null)
        refusal.dismiss()

        // The patient, then the hospital found by name in the provider directory.
        AppHost.waitUntil { egreso.insuredName.isNotEmpty() && ProviderManager.providers.value.orEmpty().startsWith("[") }
        assertEquals("CARLOS ANDRÉS GARCÍA MÉNDEZ", egreso.insuredName)
        egreso.findViewById<CardView>(R.id.card_search).performClick()
        egreso.findViewById<SearchView>(R.id.hospital_search).setQuery("valle", false)
        val list = egreso.findViewById<RecyclerView>(R.id.listaHosp)
        // Measure and layout are done by hand so the RecyclerView creates its child views; without
        // them childCount stays 0 in the test, even when the search has matches.
        assertTrue(AppHost.waitUntil { list.measure(0, 0); list.layout(0, 0, 1080, 2000); list.childCount > 0 })
        list.getChildAt(0).performClick()

        // The date, then the time, chosen in their pickers.
        egreso.findViewById<CardView>(R.id.picker_time).performClick()
        // Tapping the card leaves both pickers open at once, the time picker after the date
        // picker, and the date one is confirmed first.
        AppHost.waitUntil { ShadowDialog.getShownDialogs().any { it is TimePickerDialog } }
        val date = ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().last()
        // DatePickerDialog months start at zero, so month 2 reads as 03 in the day/month/year text
        // checked below.
        date.updateDate(2026, 2, 5)
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.waitUntil { egreso.findViewById<TextView>(R.id.date_d).text.toString() == "05/03/2026" })
        val time = ShadowDialog.getShownDialogs().filterIsInstance<TimePickerDialog>().last()
        time.updateTime(9, 5)
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
        // Hour and minute are shown without zero padding and with spaces around the colon; the
        // stored value below also keeps 9:5, followed by :00 for seconds.
        assertTrue(AppHost.waitUntil { egreso.findViewById<TextView>(R.id.hora_d).text.toString() == "9 : 5" })

        egreso.findViewById<Button>(R.id.btn_notifydischarges).performClick()
        assertTrue(AppHost.waitUntil { egreso.findViewById<FrameLayout>(R.id.layoutThanks_d).visibility == View.VISIBLE })
        val stored = InsurerServer.records("discharges").single()
        assertEquals("502-1234568-01", stored.get("card").asString)
        assertEquals("2201", stored.get("providerCode").asString)
        assertEquals("05/03/2026 9:5:00", stored.get("dischargeDate").asString)

        // Turned while the time dialog shows, the screen comes back with it.
        egreso.findViewById<CardView>(R.id.picker_time).performClick()
        screen.recreate()
        // The picker is looked up by its fragment tag after recreate, which only succeeds if it is
        // shown as a fragment that the manager restores.
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("TimePicker") != null)
    }
}
