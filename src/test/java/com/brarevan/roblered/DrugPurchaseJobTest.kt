/*
 * Buys drugs from an authorization, from logging in through to the purchase record the
 * InsurerServer stub stores. The companion helpers are shared with other tests. openDrugsOf logs
 * in and opens the authorizations tile, then buy() taps an authorization's "Ver medicamentos".
 * rows() and quantities() read the drug lists and their spinners. The test first checks the dose
 * limits of an FE authorization. It then buys from a second authorization and switches to another
 * pharmacy through MorePharmaciesActivity, whose choice returns in a fresh BuyActivity. Finally it
 * picks an address, checks one drug and confirms. Each screen hands the next one its data, so the
 * steps must run in this order.
 */
package com.brarevan.roblered

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.view.buy.BuyActivity
import com.brarevan.roblered.view.buy.ConfirmSelectionActivity
import com.brarevan.roblered.view.buy.MorePharmaciesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.insurer.InsurerServer

// Drug purchase from an authorization (drugs, dose, pharmacy, address, confirm).
@RunWith(RobolectricTestRunner::class)
class DrugPurchaseJobTest {
    companion object {
        /** Logs in, opens the authorizations tile and taps [number]'s "Ver medicamentos"; returns the list, which then opens BuyActivity. */
        fun openDrugsOf(number: String): Activity {
            // The login screen leads to home, and the helper waits for the authorizations tile,
            // tagged "global_title_menu_two", to be attached.
            val home = AppHost.next(LoginJobTest.login("502-Guatemala", "1234568", "14/03/1986"), 30)
            var tile: View? = null
            assertTrue(AppHost.waitUntil(30) { tile = home.window.decorView.findViewWithTag("global_title_menu_two"); tile != null })
            tile!!.performClick()
            // also() taps the authorization's buy button before returning, so callers get the
            // authorizations list with the buy screen already started.
            return AppHost.next(home).also { buy(it, number) }
        }

        /** Taps [number]'s "Ver medicamentos" in the authorizations list [auths]. */
        fun buy(auths: Activity, number: String) {
            // The authorization must be listed before its rows can be searched.
            assertTrue(AppHost.waitUntil(30) { number in AuthorizationsJobTest.numbers(auths) })
            val group = AuthorizationsJobTest.row(auths.findViewById(R.id.lst_authorization), number)!!
            // Authorizations are grouped. The group row is found in lst_authorization, then the
            // detail row inside the group's own list holds btn_buyAuth.
            AuthorizationsJobTest.row(group.findViewById(R.id.lst_detail_authorization), number)!!.findViewById<View>(R.id.btn_buyAuth).performClick()
        }

        /**
         * Only the children the RecyclerView has already attached are returned; no layout is
         * forced here.
         */
        fun rows(a: Activity, id: Int): List<View> =
            a.findViewById<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

        /** Each drug of the list [id] with the quantities its spinner offers. */
        fun quantities(a: Activity, id: Int) = rows(a, id).associate {
            it.findViewById<TextView>(R.id.tv_drug_name).text.toString() to it.findViewById<Spinner>(R.id.et_unit).adapter.count }
    }

    @Before fun up() { AppHost.up() }

    @Test fun drugsOfAnotherPharmacyAreBoughtForTheChosenAddress() {
        // An FE authorization first: each drug's spinner offers what the dose calculator allows for it.
        val auths = openDrugsOf("502-480124")
        // The FE authorization's buy screen is used only to read its spinner limits.
        val fe = AppHost.next(auths, 30)
        fe.findViewById<View>(R.id.ll_displayDrugs).performClick()
        assertTrue(AppHost.waitUntil { quantities(fe, R.id.recycler_drugs) ==
            mapOf("Salbutamol inhalador 200 dosis" to 2, "Amoxil 500 mg x 21 cápsulas" to 3) })

        buy(auths, "502-480123")
        val first = AppHost.next(auths, 30)
        // The second authorization starts at its own pharmacy with its totals shown.
        assertTrue(AppHost.texts(first).containsAll(listOf("Farmacia Central Zona 10", "Q366.00", "Q150.00")))
        // The generics: each spinner offers what the dose calculator allows for its own drug.
        first.findViewById<View>(R.id.ll_displayDrugsAlternative).performClick()
        assertTrue(AppHost.waitUntil { quantities(first, R.id.recycler_drugsAlternative) ==
            mapOf("Amoxicilina 500 mg genérica x 21 cápsulas" to 2, "Ibuprofeno 400 mg genérico x 10 tabletas" to 3) })

        first.findViewById<View>(R.id.view_morePharmacys).performClick()
        val more = AppHost.next(first)
        assertTrue(more is MorePharmaciesActivity)
        assertTrue(AppHost.waitUntil { rows(more, R.id.rv_allPharmacies).size == 2 })
        rows(more, R.id.rv_allPharmacies).first {
            it.findViewById<TextView>(R.id.tv_pharmacyName).text == "Farmacia San Cristóbal" }.performClick()
        // The chosen pharmacy comes back in a new BuyActivity (CLEAR_TOP), kept here to be resumed.
        val screen = Robolectric.buildActivity(BuyActivity::class.java, shadowOf(more.application).nextStartedActivity).setup()
        val buy = screen.get()
        // Original 2 x 119.90; its generic 2 x 49.00; the difference shown.
        assertTrue(AppHost.texts(buy).containsAll(listOf("Farmacia San Cristóbal", "Q239.80", "Q98.00", "Q141.80")))

        buy.findViewById<View>(R.id.add_newaddress).performClick()
        val addresses = AppHost.next(buy)
        assertTrue(AppHost.waitUntil { rows(addresses, R.id.recyclerAddress).size == 2 })
        rows(addresses, R.id.recyclerAddress)[0].performClick()
        // Tapping an address finishes the address list, returning to the buy screen.
        assertTrue(addresses.isFinishing)
        // The chosen address appears only once the buy screen runs pause then resume.
        screen.pause().resume()
        assertTrue(AppHost.texts(buy).contains("Casa    5a. Avenida 10-25, Zona 14"))

        buy.findViewById<View>(R.id.confirm_selection).performClick()
        // With no drug checked, confirming shows a toast and does not advance.
        assertEquals("No hay medicamentos seleccionados", ShadowToast.getTextOfLatestToast())

        buy.findViewById<View>(R.id.ll_displayDrugs).performClick()
        buy.findViewById<View>(R.id.ll_displayDrugsAlternative).performClick()
        // Both lists are expanded, then the test waits for the original drugs to be bound before
        // checking one.
        AppHost.waitUntil { rows(buy, R.id.recycler_drugs).isNotEmpty() }
        rows(buy, R.id.recycler_drugs)[0].findViewById<CheckBox>(R.id.checkbox_Drug).performClick()
        // 2 packages of 119.90 at the plan's 20% coinsurance.
        assertTrue(AppHost.waitUntil { buy.findViewById<TextView>(R.id.tv_bill_totalAmount).text == "Q47.96" })
        // The confirm is pressed only after the app has called the smartdose service.
        assertTrue(AppHost.waitUntil { InsurerServer.lastRequest("/web-api-smartdose/") != null })

        buy.findViewById<View>(R.id.confirm_selection).performClick()
        val confirm = AppHost.next(buy)
        assertTrue(confirm is ConfirmSelectionActivity)
        assertTrue(AppHost.waitUntil { AppHost.texts(confirm).containsAll(listOf("Farmacia San Cristóbal", "Amoxil 500 mg x 21 cápsulas", "2", "47.96")) })
        confirm.findViewById<View>(R.id.confirm_selection).performClick()
        // The confirm screen's button opens a dialog, and its btn_confirm sends the purchase.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btn_confirm).performClick()

        assertTrue(AppHost.waitUntil(30) { ShadowToast.getTextOfLatestToast() == "Solicitud realizada con éxito" })
        assertEquals(FbManager.getRcString("success_alert_meds"), ShadowAlertDialog.getLatestAlertDialog()
            .findViewById<TextView>(R.id.alert_message).text.toString())
        // single() fails unless exactly one purchase reached the stub.
        val purchase = InsurerServer.records("purchases").single()
        assertEquals("502-480123", purchase.get("authorization").asString)
        // The provider code is the pharmacy chosen in MorePharmaciesActivity, not the
        // authorization's first one.
        assertEquals("4102", purchase.get("providerCode").asString)
        assertEquals("SC-77", purchase.getAsJsonArray("lstDrug")[0].asJsonObject.get("providerDrugCode").asString)
        // Two units, the quantity checked on the original drug.
        assertEquals(2, purchase.getAsJsonArray("lstDrug")[0].asJsonObject.get("totalUnitsDispatch").asInt)
        // The address string with the exact spacing and order the app builds, ending in the label
        // and the number.
        assertEquals("Guatemala ,  Guatemala, 5a. Avenida 10-25, Zona 14, Casa: 10-25", purchase.get("fullAddress").asString)
    }
}
