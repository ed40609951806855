/*
 * Drives DbManager against a real activity: log in, idle the main looper so the posted result
 * lands, then load the home menu and read it from the menuHome live value. The login has to have
 * completed, with responseSync true, before getHomeMenu is called.
 */
package com.brarevan.datamanager

import android.os.Looper
import com.brarevan.roblered.view.MessageBirthday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The home menu comes from the iOSApp partition once the App Services sign-in has run.
@RunWith(RobolectricTestRunner::class)
class DbManagerTest {
    @Test fun homeMenuHoldsTheActiveRowsOfThisAppInTheirOrder() {
        val activity = Robolectric.buildActivity(MessageBirthday::class.java).setup().get()
        DbManager.logInAsync(false, activity)
        // The login answer is delivered through the main looper. Without idling it, responseSync
        // would still hold its old value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, DbManager.responseSync.value)

        DbManager.getHomeMenu(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val menu = DbManager.menuHome.value!!
        // The expected list is in the order menuHome holds, so any change in row order fails the
        // test.
        assertEquals(listOf("benefits", "authorization", "providers", "cert", "telemedicine", "discharges", "renovation", "cupons"),
            menu.map { it.storyboardId })
        assertTrue(menu.all { it.active == true && it.appList.contains("ROBLE") })
    }
}
