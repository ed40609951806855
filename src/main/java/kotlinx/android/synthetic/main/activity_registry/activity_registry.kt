/*
 * Typed Activity properties for the registry form fields and the acceptance switch, each found by
 * id on every read.
 */
package kotlinx.android.synthetic.main.activity_registry

import android.app.Activity
import android.widget.CompoundButton
import com.google.android.material.textfield.TextInputLayout
import com.brarevan.roblered.R

// The views of activity_registry that its activity reaches by id name, as the Kotlin Android
// Extensions plugin generated them (looked up on each use, not cached).

val Activity.edit_dpi: TextInputLayout get() = findViewById(R.id.edit_dpi)
/**
 * The edit_ properties are TextInputLayout containers. The typed text is read through their
 * editText, and error messages are set on the layout itself.
 */
val Activity.edit_email: TextInputLayout get() = findViewById(R.id.edit_email)
val Activity.edit_phone: TextInputLayout get() = findViewById(R.id.edit_phone)
/**
 * Typed as CompoundButton, so isChecked and setOnCheckedChangeListener work whatever
 * CompoundButton subclass the layout uses.
 */
val Activity.switchAccept: CompoundButton get() = findViewById(R.id.switchAccept)
