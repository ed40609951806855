/*
 * Loops over screens until AppHost.next gives up. Each screen is numbered from 01, so the
 * screenshots sort in the order the screens were reached.
 */
package com.brarevan.roblered

import android.app.Activity
import com.brarevan.roblered.view.SplashScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (not a test; the README's start command runs it): launches the launcher activity
 * under Robolectric with the stand-ins up and lets the app go on by itself, saving a PNG of each
 * screen it reaches under target/screens and printing the texts each one shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test fun start() {
        AppHost.up()
        var screen: Activity = AppHost.start(SplashScreen::class.java)
        var n = 1
        while (true) {
            // The condition is never true, so the call only lets the screen settle for its whole
            // limit of 3 before the shot.
            AppHost.waitUntil(3) { false }
            val name = "%02d-%s".format(n++, screen.javaClass.simpleName)
            AppHost.screenshot(screen, name)
            println("== $name (target/screens/$name.png)")
            AppHost.texts(screen).forEach { println("   $it") }
            // next throws AssertionError when no further screen comes within 20, and that is the
            // only way out of the loop.
            screen = try { AppHost.next(screen, 20) } catch (e: AssertionError) { break }
        }
    }
}
