/*
 * Typed Activity properties for views of the camera invoice layout. Each one finds whatever view
 * has that id in the activity's current content. A property therefore gives the intended view only
 * while activity_camera_factura, or a layout that uses the same ids, is the activity's content.
 */
package kotlinx.android.synthetic.main.activity_camera_factura

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.brarevan.roblered.R

// The views of activity_camera_factura that its activity reaches by id name, as the Kotlin Android
// Extensions plugin generated them (looked up on each use, not cached).

val Activity.backLoad: ContentLoadingProgressBar get() = findViewById(R.id.backLoad)
/**
 * Typed as TextView, while the binding class holds the same id as a Button. The cast still holds
 * because Button extends TextView.
 */
val Activity.btnFinalized_factura: TextView get() = findViewById(R.id.btnFinalized_factura)
val Activity.btn_exit_camera: View get() = findViewById(R.id.btn_exit_camera)
val Activity.btn_header: TextView get() = findViewById(R.id.btn_header)
val Activity.btn_picture: View get() = findViewById(R.id.btn_picture)
val Activity.btn_upload_fact: View get() = findViewById(R.id.btn_upload_fact)
val Activity.cameraCaptureButton: View get() = findViewById(R.id.cameraCaptureButton)
val Activity.camera_torch_button: View get() = findViewById(R.id.camera_torch_button)
val Activity.layoutChoice: View get() = findViewById(R.id.layoutChoice)
val Activity.layoutPreview: View get() = findViewById(R.id.layoutPreview)
val Activity.mainContent: View get() = findViewById(R.id.mainContent)
/**
 * Typed only as View, so calls specific to PreviewView need a cast first.
 */
val Activity.preview_view: View get() = findViewById(R.id.preview_view)
