/*
 * Typed Activity properties for the toolbar title and the web view of the medicine layout, each
 * found by id on every read.
 */
package kotlinx.android.synthetic.main.activity_medicine

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import com.brarevan.roblered.R

// The views of activity_medicine that its activity reaches by id name, as the Kotlin Android
// Extensions plugin generated them (looked up on each use, not cached).

val Activity.toolbarTittle: TextView get() = findViewById(R.id.toolbarTittle)
/**
 * Typed as WebView, so its loading and settings methods can be reached without a cast.
 */
val Activity.webMedicine: WebView get() = findViewById(R.id.webMedicine)
