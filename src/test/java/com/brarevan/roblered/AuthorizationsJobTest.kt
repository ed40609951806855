/*
 * Shared steps for the authorization tests, plus one test of the list and its filters: date range,
 * type and status, and the hospital mode reached from the discharge notice. Lists are forced
 * through measure and layout in a 1080 by 6000 frame, because a RecyclerView has no child views
 * until it is laid out. The helpers then search those views by their text.
 */
package com.brarevan.roblered

import android.app.Activity
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applandeo.materialcalendarview.CalendarView
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.fragments.AuthorizationContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Calendar

// The authorizations list of the member and the dependants, and its filters.
@RunWith(RobolectricTestRunner::class)
class AuthorizationsJobTest {
    companion object {
        /** The row of [list] that shows [text], the list laid out as on a phone's screen. */
        fun row(list: RecyclerView, text: String): View? {
            // Without a layout pass the RecyclerView has no children, and the tall frame lets all
            // rows be bound at once.
            list.measure(0, 0); list.layout(0, 0, 1080, 6000)
            // True for a TextView whose whole text equals text, or for a group that holds such a
            // view anywhere below it.
            fun shows(v: View): Boolean = v is TextView && v.text.toString() == text ||
                v is android.view.ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) }
            // Returns the top-level row rather than the matching TextView, so the caller can click
            // it or search inside it. Returns null when no row shows text.
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it) }
        }

        /** Logs in as the holder of 502-1234568 and waits for home. */
        fun home(): Activity = AppHost.next(LoginJobTest.login("502-Guatemala", "1234568", "14/03/1986"), 30)
            .also { assertTrue(it is HomeActivity) }

        /** Taps home's tile [title] and opens the screen it starts. */
        fun openTile(home: Activity, title: String): Activity {
            // Waits up to 20 seconds for the tile to be bound, then clicks the row found by its
            // title.
            val tiles = home.findViewById<RecyclerView>(R.id.lst_home_options)
            assertTrue(AppHost.waitUntil(20) { row(tiles, title) != null })
            row(tiles, title)!!.performClick()
            return AppHost.next(home)
        }

        /** Chooses the entry at [position] of [spinner] and waits for the screen to take it in. */
        fun choose(spinner: Spinner, position: Int) {
            // A selectedView exists only once the spinner has been laid out with its adapter.
            assertTrue(AppHost.waitUntil { spinner.selectedView != null })
            // With animate false, the selection applies at once.
            spinner.setSelection(position, false)
            // Waits until the layout requested by the new selection has run.
            assertTrue(AppHost.waitUntil { !spinner.isLayoutRequested })
        }

        /** The authorization numbers the list shows, all its groups laid out. */
        fun numbers(list: Activity): List<String> {
            // Lays out the outer list so every group and its cards have views before their texts
            // are read.
            list.findViewById<RecyclerView>(R.id.lst_authorization).apply { measure(0, 0); layout(0, 0, 1080, 6000) }
            // Keeps texts shaped like 502-480123 (three digits, a dash, six digits) and sorts
            // them, so their order on screen does not matter.
            return AppHost.texts(list).filter { it.matches(Regex("\\d{3}-\\d{6}")) }.sorted()
        }
    }

    @Test fun theFamilysAuthorizationsAreListedAndEachFilterNarrowsThem() {
        val home = home()
        val list = openTile(home, "Autorizaciones")
        assertTrue(list is AuthorizationContent)
        // The last three months: the holder's and both dependants' (-01, -02), not the one of 120 days ago.
        val all = listOf("502-480123", "502-480124", "502-480125", "502-480126", "502-480127", "502-480129")
        // The result of this wait is ignored, and the assertion below reports the difference if
        // the list never matches.
        AppHost.waitUntil { numbers(list) == all }
        assertEquals(all, numbers(list))

        // The filter panel: the calendar's last [days] days.
        fun filterLast(days: Int) {
            list.findViewById<View>(R.id.fabMenuDepliegue).performClick()
            list.findViewById<TextView>(R.id.rangedatestitle).performClick()
            // The range starts at today minus days, and the calendar gets every day from there
            // through today. That is days + 1 dates, so 10 gives 11.
            val from = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }
            list.findViewById<CalendarView>(R.id.calendarView).selectedDates =
                (0..days).map { d -> (from.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, d) } }
            list.findViewById<View>(R.id.btn_filter).performClick()
        }
        filterLast(200)
        // A 200-day range is longer than six months, so the screen rejects it with this message.
        assertEquals("Solo se pueden seleccionar un rango de 6 meses", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        filterLast(10)
        // Ten days keep only the three most recent authorizations.
        assertTrue(AppHost.waitUntil { numbers(list) == listOf("502-480123", "502-480126", "502-480129") })

        // Type "Medicamentos" and status "En proceso", in the same ten days.
        list.findViewById<View>(R.id.fabMenuDepliegue).performClick()
        // Positions 4 and 2 pick the type and status named above, and the ten-day range stays set.
        choose(list.findViewById(R.id.sp_authorization_type), 4)
        choose(list.findViewById(R.id.sp_authorization_status), 2)
        list.findViewById<View>(R.id.btn_filter).performClick()
        assertTrue(AppHost.waitUntil { numbers(list) == listOf("502-480129") })

        // Hospital mode: back home, the discharge notice's "see discharges" lists the hospitalizations alone.
        list.onBackPressed()
        val discharge = openTile(home, "Aviso de egreso hospitalario")
        discharge.findViewById<View>(R.id.btn_ver_egreso).performClick()
        // The button starts one screen, which in turn starts the authorizations list, so next is
        // called twice.
        val hospital = AppHost.next(AppHost.next(discharge))
        assertTrue(hospital is AuthorizationContent)
        assertTrue(AppHost.waitUntil { numbers(hospital) == listOf("502-480125") })
        // Its filter keeps to them.
        hospital.findViewById<View>(R.id.fabMenuDepliegue).performClick()
        hospital.findViewById<View>(R.id.btn_filter).performClick()
        // Gives the filter up to 3 seconds to show more rows. The result is not checked, because a
        // time-out is the expected outcome.
        AppHost.waitUntil(3) { numbers(hospital).size > 1 }
        assertEquals(listOf("502-480125"), numbers(hospital))
    }
}
