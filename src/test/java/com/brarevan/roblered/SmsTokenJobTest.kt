/*
 * Shared with other tests through home(). After the login shown, it reads the token the insurer
 * last generated for the card and types it key by key on the screen's keypad. It then returns the
 * next screen.
 */
package com.brarevan.roblered

import android.app.Activity
import android.widget.Button
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.SmsVerification
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.insurer.InsurerServer

@RunWith(RobolectricTestRunner::class)
class SmsTokenJobTest {
    @Before fun up() { AppHost.up() }

    companion object {
        /** Logs in as 503-2045871 (COLEC), whom the insurer asks for a token, types it and opens home. */
        fun home(login: Activity = LoginJobTest.login("503-El Salvador", "2045871", "30/07/1979")): Activity {
            val sms = AppHost.next(login, 30)
            assertTrue(sms is SmsVerification)
            val otp = InsurerServer.lastOtp("503-2045871")!!
            val keys = intArrayOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
                R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
            AppHost.waitUntil { sms.findViewById<Button>(R.id.btn_send).hasOnClickListeners() }
            // Each character picks its key by d - '0': for '7' that is 55 - 48 = 7, which gives
            // btn7.
            for (d in otp) sms.findViewById<Button>(keys[d - '0']).performClick()
            return AppHost.next(sms, 30)
        }
    }

    @Test fun memberAskedForATokenTypesItOnTheKeypadAndReachesHome() {
        assertTrue(home() is HomeActivity)
    }
}
