/*
 * Typed Activity properties for three views of the login layout. Each one runs a fresh
 * findViewById by id on every read.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brarevan.roblered.R

// The views of activity_login that its activity reaches by id name, as the Kotlin Android
// Extensions plugin generated them (looked up on each use, not cached).

val Activity.labelVersion: TextView get() = findViewById(R.id.labelVersion)
/**
 * Both call entries are typed as plain View, so only View members such as click listeners can be
 * reached without a cast.
 */
val Activity.txt_callCallcenter: View get() = findViewById(R.id.txt_callCallcenter)
val Activity.txt_callGetRoble: View get() = findViewById(R.id.txt_callGetRoble)
