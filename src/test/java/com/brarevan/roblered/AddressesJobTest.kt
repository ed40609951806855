/*
 * Drives the delivery-address flow end to end under Robolectric. The purchase screen opens the
 * address list, which is built as a controller so the test can pause and resume it, and the add
 * and edit forms return to it. Small helpers read row names from the list's recycler, pick a row
 * by its name, select spinner items once their adapters hold them, and read the saved addresses
 * back from Firestore as a name-to-municipality map. The one test adds, edits, deletes and picks
 * an address, then deletes twice in a fresh list to check that each delete removes the tapped row.
 */
package com.brarevan.roblered

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.brarevan.roblered.view.buy.AddressListActivity
import com.brarevan.roblered.view.buy.LocationForm
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

// Delivery addresses (list, add, edit, delete; country, department and municipality).
@RunWith(RobolectricTestRunner::class)
class AddressesJobTest {
    @Before fun up() { AppHost.up() }

    /**
     * Names come back in display order, so checks after an add or a rename sort them first; only
     * the first load and the last check depend on the list's own order.
     */
    private fun names(list: Activity) = DrugPurchaseJobTest.rows(list, R.id.recyclerAddress)
        .map { it.findViewById<TextView>(R.id.address_Name).text.toString() }

    /**
     * first throws when no row has exactly that name, so a rename that has not shown yet fails
     * here instead of tapping some other row.
     */
    private fun row(list: Activity, name: String) =
        DrugPurchaseJobTest.rows(list, R.id.recyclerAddress).first { it.findViewById<TextView>(R.id.address_Name).text == name }

    private fun choose(form: Activity, spinner: Int, item: String) {
        val sp = form.findViewById<Spinner>(spinner)
        // The adapter can be filled after the form opens, and selecting before the item is in it
        // would get position -1 from getPosition.
        assertTrue(AppHost.waitUntil { (sp.adapter as? ArrayAdapter<*>)?.let { a -> (0 until a.count).any { a.getItem(it) == item } } == true })
        @Suppress("UNCHECKED_CAST")
        sp.setSelection((sp.adapter as ArrayAdapter<String>).getPosition(item))
    }

    /**
     * The result is read at once, so the get task must already be complete; a document without
     * data throws on the double bang, and two documents with the same name collapse into one map
     * entry.
     */
    private fun stored() = FirebaseFirestore.getInstance().collection("UsersSTG").document("5021234568")
        .collection("InsuredAddressOrm").get().result.documents.associate { it.data!!["name"] to it.data!!["municipality"] }

    @Test fun anAddressIsAddedEditedDeletedAndChosen() {
        val buy = AppHost.next(DrugPurchaseJobTest.openDrugsOf("502-480123"), 30)
        buy.findViewById<View>(R.id.add_newaddress).performClick()
        // Kept as a controller: the list reloads when it comes back to the front.
        val screen = Robolectric.buildActivity(AddressListActivity::class.java, shadowOf(buy.application).nextStartedActivity).setup()
        val list = screen.get()
        assertTrue(AppHost.waitUntil { names(list) == listOf("Casa", "Oficina") })

        list.findViewById<View>(R.id.btn_addNewAddress).performClick()
        val form = AppHost.next(list)
        assertTrue(form is LocationForm)
        choose(form, R.id.sp_country, "Guatemala")
        choose(form, R.id.sp_depart, "Sacatepéquez")
        choose(form, R.id.sp_mun, "Antigua Guatemala")
        // Waits for the form's own municipality value to match the last selection before anything
        // is saved, so the save cannot use an older value.
        assertTrue(AppHost.waitUntil { (form as LocationForm).municipality == "Antigua Guatemala" })
        form.findViewById<EditText>(R.id.et_addressName).setText("Casa de mamá")
        form.findViewById<EditText>(R.id.et_fullAddress).setText("4a. Calle Oriente 12")
        form.findViewById<EditText>(R.id.et_phoneCountry).setText("502")
        form.findViewById<EditText>(R.id.et_phoneNumber).setText("55987654")
        form.findViewById<View>(R.id.btn_saveAddress).performClick()
        assertTrue(AppHost.waitUntil { form.isFinishing })
        // Without this pause and resume the list keeps its old rows, and the sorted check for
        // three names would time out.
        screen.pause().resume()
        assertTrue(AppHost.waitUntil { names(list).sorted() == listOf("Casa", "Casa de mamá", "Oficina") })

        row(list, "Oficina").findViewById<View>(R.id.editAddress).performClick()
        val edit = AppHost.next(list)
        // The edit form shows the saved country and municipality and the update label, which sets
        // it apart from the empty add form.
        assertTrue(AppHost.waitUntil { AppHost.texts(edit).containsAll(listOf("Guatemala", "Mixco", "Actualizar Dirección")) })
        edit.findViewById<EditText>(R.id.et_addressName).setText("Oficina central")
        edit.findViewById<View>(R.id.btn_saveAddress).performClick()
        assertTrue(AppHost.waitUntil { edit.isFinishing })
        screen.pause().resume()
        assertTrue(AppHost.waitUntil { names(list).sorted() == listOf("Casa", "Casa de mamá", "Oficina central") })

        row(list, "Casa").findViewById<View>(R.id.deleteAddress).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.waitUntil { names(list).sorted() == listOf("Casa de mamá", "Oficina central") })
        // Firestore must hold exactly the two remaining addresses: the new one with the
        // municipality picked in the spinners, and the renamed one still with its old
        // municipality, which shows the rename kept the other fields.
        assertEquals(mapOf("Casa de mamá" to "Antigua Guatemala", "Oficina central" to "Mixco"), stored())

        // Chosen: kept where the purchase screen reads it, and the list closes.
        row(list, "Casa de mamá").performClick()
        assertTrue(list.isFinishing)
        // Only the street line typed in the form has to appear in the saved value; the rest of its
        // content is not checked.
        assertTrue(buy.getSharedPreferences("insured_address", 0).getString("selected_address", "")!!.contains("4a. Calle Oriente 12"))

        // Two deletes in a row, the second lower in the list, each take off their own row.
        FirebaseFirestore.getInstance().collection("UsersSTG").document("5021234568").collection("InsuredAddressOrm")
            .document("zzzzzzzzzzzzzzzzzzzz").set(mapOf("name" to "Casa de playa", "fullAddress" to "Monterrico"))
        buy.findViewById<View>(R.id.add_newaddress).performClick()
        val again = AppHost.next(buy)
        assertTrue(AppHost.waitUntil { names(again).size == 3 })
        // Each pass deletes whatever row is first at that moment, so the second pass taps a row
        // that moved up after the first delete; the single name left at the end shows that neither
        // pass removed the wrong row.
        for (index in 0..1) {
            DrugPurchaseJobTest.rows(again, R.id.recyclerAddress)[0].findViewById<View>(R.id.deleteAddress).performClick()
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            AppHost.waitUntil { names(again).size == 2 - index }
        }
        assertEquals(listOf("Casa de playa"), names(again))
    }
}
