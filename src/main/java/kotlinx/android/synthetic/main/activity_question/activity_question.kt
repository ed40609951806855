/*
 * Typed Activity properties for the questionnaire views of activity_question, each found by id on
 * every read.
 */
package kotlinx.android.synthetic.main.activity_question

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.R

// The views of activity_question that its activity reaches by id name, as the Kotlin Android
// Extensions plugin generated them (looked up on each use, not cached).

val Activity.btn_closeframe_questionary: View get() = findViewById(R.id.btn_closeframe_questionary)
val Activity.layoutThanks_questionary: View get() = findViewById(R.id.layoutThanks_questionary)
val Activity.provider_name: TextView get() = findViewById(R.id.provider_name)
/**
 * Unlike the other properties, this one is typed as nullable. Callers must handle a missing list,
 * for example with ?. before they set an adapter.
 */
val Activity.rv_questions: RecyclerView? get() = findViewById(R.id.rv_questions)
val Activity.send_questionary: View get() = findViewById(R.id.send_questionary)
