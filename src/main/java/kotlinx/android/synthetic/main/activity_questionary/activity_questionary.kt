/*
 * Typed Activity properties for the views of activity_questionary, each found by id on every read.
 */
package kotlinx.android.synthetic.main.activity_questionary

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.R

// The views of activity_questionary that its activity reaches by id name, as the Kotlin Android
// Extensions plugin generated them (looked up on each use, not cached).

val Activity.alert_questionary: TextView get() = findViewById(R.id.alert_questionary)
val Activity.frame_LY: View get() = findViewById(R.id.frame_LY)
val Activity.name_provider: TextView get() = findViewById(R.id.name_provider)
/**
 * The list is typed as nullable while the other views are not, so callers must handle a missing
 * RecyclerView before they use it.
 */
val Activity.rv_questionary: RecyclerView? get() = findViewById(R.id.rv_questionary)
