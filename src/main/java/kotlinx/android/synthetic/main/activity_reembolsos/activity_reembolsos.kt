/*
 * Typed Activity properties for the views of activity_reembolsos, covering the buttons, the two
 * radio choices, the dependants spinner and the terms text. Each is found by id on every read.
 */
package kotlinx.android.synthetic.main.activity_reembolsos

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.brarevan.roblered.R

// The views of activity_reembolsos that its activity reaches by id name, as the Kotlin Android
// Extensions plugin generated them (looked up on each use, not cached).

val Activity.btnDownlod: ImageView get() = findViewById(R.id.btnDownlod)
val Activity.btn_docs: TextView get() = findViewById(R.id.btn_docs)
val Activity.btn_nextR: TextView get() = findViewById(R.id.btn_nextR)
val Activity.rbtn_dependiente: View get() = findViewById(R.id.rbtn_dependiente)
val Activity.rbtn_titular: View get() = findViewById(R.id.rbtn_titular)
/**
 * Typed as Spinner, so the selected item and adapter can be reached without a cast.
 */
val Activity.sp_dependientes: Spinner get() = findViewById(R.id.sp_dependientes)
val Activity.termsAssistance: View get() = findViewById(R.id.termsAssistance)
/**
 * The activity_medicine package declares the same toolbarTittle property, with the same type and
 * id. Importing both into one file makes the name ambiguous.
 */
val Activity.toolbarTittle: TextView get() = findViewById(R.id.toolbarTittle)
val Activity.txtTermsAssistence: TextView get() = findViewById(R.id.txtTermsAssistence)
