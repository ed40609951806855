/*
 * Exercises three things FbManager does: fetching Remote Config and serving its values, saving,
 * listing and deleting addresses under a card number in Firestore, and showing an alert whose text
 * comes from Remote Config by code. Every call is asynchronous, so each step waits through
 * AppHost.waitUntil. That helper turns the main looper until a callback has set the flag being
 * polled.
 */
package com.brarevan.firebase

import android.app.AlertDialog
import android.widget.TextView
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.roblered.view.MessageBirthday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

// Remote Config, the address book in Firestore and the app's alert dialogs, through FbManager.
@RunWith(RobolectricTestRunner::class)
class FbManagerTest {
    /**
     * Fails the test if the condition is still false after 15 seconds.
     */
    private fun waitUntil(done: () -> Boolean) = assertTrue(com.brarevan.roblered.AppHost.waitUntil(15, done))

    @Test fun remoteConfigFetchPostsSuccessAndServesTheFetchedValue() {
        // Read before the fetch, so it can be compared with the value served afterwards.
        val before = FbManager.getRcString("version_public")
        FbManager.setRemoteConfig(RuntimeEnvironment.getApplication())
        waitUntil { FbManager.fetchSuccess.value == true }
        assertEquals("2.10.2B139", FbManager.getRcString("version_public"))
        // The fetched value must differ from the one read before fetching, so a built-in default
        // cannot pass for a fetched value.
        assertNotEquals(before, "2.10.2B139")
    }

    @Test fun aSavedAddressIsListedAgainAndDeleted() {
        val card = "5021234568"
        var listed: List<Map<String, Any>>? = null
        var saved = false
        // Each onSuccess only sets a local variable that the following wait polls. Each onFailure
        // rethrows the error it receives.
        FbManager.saveAdress(card, mapOf("name" to "Consultorio", "fullAddress" to "6a. Avenida 1-20"), onSuccess = { saved = true }, onFailure = { throw it })
        waitUntil { saved }
        FbManager.getAllAddresses(card, onSuccess = { listed = it }, onFailure = { throw it })
        // Waits until the list holds the saved entry, not merely until some list arrives.
        waitUntil { listed?.any { it["name"] == "Consultorio" } == true }
        val address = listed!!.first { it["name"] == "Consultorio" }
        var deleted = false
        // Deletes by the firestoreId value that the listed entry carries.
        FbManager.deleteAddress(card, address["firestoreId"].toString(), onSuccess = { deleted = true }, onFailure = { throw it })
        waitUntil { deleted }
        // Reset so the next wait sees only the answer to the new listing.
        listed = null
        FbManager.getAllAddresses(card, onSuccess = { listed = it }, onFailure = { throw it })
        waitUntil { listed != null }
        assertTrue(listed!!.none { it["name"] == "Consultorio" })
    }

    @Test fun anAlertDialogShowsTheTextConfiguredForItsCode() {
        // The dialog text is read from Remote Config, so the fetch must have succeeded first.
        FbManager.setRemoteConfig(RuntimeEnvironment.getApplication())
        waitUntil { FbManager.fetchSuccess.value == true }
        val activity = Robolectric.buildActivity(MessageBirthday::class.java).setup().get()
        // Code 616 is compared against the key global_message_616 below.
        DialogManager.alertDialog(activity, "616")
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(FbManager.getRcString("global_message_616"), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // Also requires a non-empty value, so an empty key and an empty dialog cannot match each
        // other.
        assertTrue(FbManager.getRcString("global_message_616").isNotEmpty())
    }
}
