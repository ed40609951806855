/*
 * Shared helpers for the screen tests. They bring the test host up, poll in real time while
 * advancing the main looper, open the screen an activity starts, and read or capture what a screen
 * shows. waitUntil is the one place that moves the looper forward, and next waits through it.
 */
package com.brarevan.roblered

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.host.Host
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

// The phone under Robolectric: the stand-ins up, the main looper turned, and each screen that an
// activity starts opened as the system would.
object AppHost {
    /**
     * Call this before starting any activity, so the providers already exist when app code looks
     * them up.
     */
    fun up() {
        Host.up()
        // The content providers that the merged manifest declares, as the system starts them.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "com.brarevan.roblered.com.squareup.picasso")
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.brarevan.roblered.androidx-startup")
    }

    /**
     * Polls done every 20 ms of wall time for up to seconds. Each round first advances the main
     * looper's clock by 20 ms and runs what is due. On time-out it returns false instead of
     * failing, so each caller chooses whether to assert.
     */
    fun waitUntil(seconds: Int = 15, done: () -> Boolean): Boolean {
        // seconds is widened to Long before multiplying, so large values cannot overflow an Int.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // The phone's clock moves on as time passes: animations, countdowns and delayed posts end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            // Gives background threads real time to post their results between rounds.
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Creates, starts and resumes the activity, so its views are ready when it is returned.
     */
    fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** Waits for [from] to start another screen, and opens it. */
    fun next(from: Activity, seconds: Int = 15): Activity {
        // Declared outside the lambda so the last polled intent is still available after the wait.
        var intent: android.content.Intent? = null
        assertTrue("no screen started from ${from.javaClass.simpleName}",
            waitUntil(seconds) {
                // Intents for the system (permission requests, dialers, browsers) are no screens of the app.
                intent = shadowOf(from.application).nextStartedActivity
                // nextStartedActivity removes each intent it returns. An intent with no component
                // is therefore dropped, and polling moves on to the next one.
                intent != null && intent!!.component != null
            })
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Collects the non-blank text of every visible TextView, depth first from the decor view. A
     * hidden parent hides its whole subtree.
     */
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /**
     * Draws the decor view into a bitmap and writes it as a PNG named name under target/screens.
     */
    fun screenshot(activity: Activity, name: String) {
        val v = activity.window.decorView
        // The size is at least 1×1, because createBitmap rejects a zero width or height, which a
        // view not yet laid out would have.
        val bmp = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bmp))
        File("target/screens").mkdirs()
        FileOutputStream("target/screens/$name.png").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
