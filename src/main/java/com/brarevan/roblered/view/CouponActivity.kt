/*
 * Downloads a coupon PDF from a URL into app storage, opens it in the PDF viewer, and lets the
 * user save a copy through the system document picker. onCreate either restores the file path from
 * saved state or, for a type 2 intent, starts downloadCoupon on a background thread. That thread
 * sets files and enables the open and save buttons on the UI thread. The save button starts a
 * create-document request, and onActivityResult copies files into the chosen location. The
 * streams, uri and files are top-level variables, so they are shared process-wide rather than
 * owned by one activity instance.
 */
package com.brarevan.roblered.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

/**
 * Top-level state: every CouponActivity instance in the process reads and writes these same
 * variables.
 */
var inputStream: InputStream? = null
var fileOutputStream: OutputStream? = null
lateinit var uri: Uri
var files: File? = null

 /**
  * Request code that onActivityResult matches to recognise the answer from the create-document
  * picker.
  */
 const val CREATE_FILE = 1
 const val PICK_PDF_FILE = 2
/**
 * Intent extra key; a value of 2 selects the download path in onCreate.
 */
private val TYPE = "type"

/**
 * One coupon. Type 2 is a coupon of the insured's list, given by its url and token: its PDF is
 * downloaded into files and shown in the PDF viewer, and a copy can be saved where the user picks.
 */
class CouponActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon)
        findViewById<TextView>(R.id.title_cupon).text = FbManager.getRcString("global_title_menu_eight")
        // A recreated activity, such as after rotation, reuses the stored file path instead of
        // downloading again.
        val savedCoupon = savedInstanceState?.getString("coupon")
        if (savedCoupon != null) {
            files = File(savedCoupon)
            findViewById<Button>(R.id.btn_openCupon).isEnabled = true
            findViewById<Button>(R.id.btn_saveCupon).isEnabled = true
        } else if (intent.getIntExtra(TYPE, 0) == 2) {
            // Both extras are required here; a missing url or token throws at the !! before any
            // download starts.
            downloadCoupon(intent.getStringExtra("url")!!, intent.getStringExtra("token")!!)
        }
        findViewById<Button>(R.id.btn_openCupon).setOnClickListener {
            // Reads the whole file into memory at click time; files!! throws if no coupon has been
            // set yet.
            PdfViewerActivity.open(this, files!!.readBytes(), files!!.name)
        }
        findViewById<Button>(R.id.btn_saveCupon).setOnClickListener { createFile() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The path is stored only when a file exists, so onCreate's restore branch runs only after
        // a download or an earlier restore.
        files?.let { outState.putString("coupon", it.path) }
    }

    /**
     * The buttons stay disabled until the PDF is in files, so they never read a missing file.
     */
    private fun downloadCoupon(url: String, token: String) {
        findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
        Thread {
            try {
                // The name comes from the token: token "abc" gives
                // filesDir/RobleRedDocuments/Cupon-abc.pdf; mkdirs creates the folder if missing,
                // and the same token overwrites the earlier file.
                val coupon = File(File(filesDir, "RobleRedDocuments").apply { mkdirs() }, "Cupon-$token.pdf")
                inputStream = URL(url).openStream()
                // Both use blocks close their streams even when the copy throws, and the catch
                // below handles the failure.
                inputStream!!.use { input -> FileOutputStream(coupon).use { input.copyTo(it) } }
                // Set on the background thread before the UI update, so the buttons enabled next
                // find a file.
                files = coupon
                runOnUiThread {
                    findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                    findViewById<Button>(R.id.btn_openCupon).isEnabled = true
                    findViewById<Button>(R.id.btn_saveCupon).isEnabled = true
                    PdfViewerActivity.open(this, coupon.readBytes(), coupon.name)
                }
            } catch (e: Exception) {
                // Any failure, such as a network, URL or file error, only hides the loader and
                // shows a toast; the buttons keep their earlier state.
                runOnUiThread {
                    findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                    Toast.makeText(this, "No se pudo descargar el cupón", Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /**
     * Asks where to save a copy of the coupon; the copy is written when the answer comes back.
     */
    private fun createFile() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            // Suggests the local file name as the default name in the picker.
            putExtra(Intent.EXTRA_TITLE, files!!.name)
        }
        startActivityForResult(intent, CREATE_FILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or an empty result leaves everything unchanged.
        if (requestCode == CREATE_FILE && resultCode == Activity.RESULT_OK && data?.data != null) {
            uri = data.data!!
            inputStream = FileInputStream(files!!)
            fileOutputStream = contentResolver.openOutputStream(uri)
            // The copy runs synchronously on the main thread, and both streams are closed by use.
            inputStream!!.use { input -> fileOutputStream!!.use { input.copyTo(it) } }
            Toast.makeText(this, "Cupón guardado", Toast.LENGTH_SHORT).show()
        }
    }
}
