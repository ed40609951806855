/*
 * Starts at the splash screen with the app host up and checks that the screen it leads to is the
 * login screen.
 */
package com.brarevan.roblered

import com.brarevan.roblered.view.LoginActivity
import com.brarevan.roblered.view.SplashScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The splash signs in to the sync server, fetches Remote Config and goes on to login.
@RunWith(RobolectricTestRunner::class)
class SplashJobTest {
    @Test fun splashGoesOnToLogin() {
        AppHost.up()
        val login = AppHost.next(AppHost.start(SplashScreen::class.java))
        assertTrue(login is LoginActivity)
    }
}
