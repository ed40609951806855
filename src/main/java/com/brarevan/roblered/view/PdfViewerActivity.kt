/*
 * Shows a PDF handed over in memory as scrollable rendered pages, and lets the user save it to the
 * public Downloads area or share it. The companion's open stores the bytes in PdfBytesHolder and
 * starts the activity with the file name. onCreate takes those bytes, writes them to a cache file
 * and opens a PdfRenderer over that file for the page adapter. Saving checks for an existing
 * Downloads entry of the same name and either writes a new copy or offers replace, share or open
 * in a dialog. Shared flags and per-button timestamps drop rapid repeat taps and overlapping
 * dialogs.
 */
package com.brarevan.roblered.view

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.PdfPagesAdapter
import com.brarevan.roblered.controller.utils.AppLoger
import com.brarevan.roblered.controller.utils.PdfBytesHolder

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

class PdfViewerActivity : AppCompatActivity() {
    /**
     * The renderer reads pages through pfd, so both stay open for the activity's life and are
     * closed together in onDestroy.
     */
    private var renderer: PdfRenderer? = null
    private var pfd: ParcelFileDescriptor? = null
    /**
     * Cache copy of the PDF that both share actions send through the FileProvider.
     */
    private var tempFile: File? = null
    /**
     * True only while a save or replace call is running. Download taps are ignored while this or
     * dialogShowing is set.
     */
    private var inFlightSave = false
    private var dialogShowing = false
    private var lastDownloadClickAt = 0L
    private var lastShareClickAt = 0L
    /**
     * Taps on the same button closer together than this are dropped. For example, a tap at 1000 ms
     * followed by one at 1500 ms gives 500 < 650, so the second tap is ignored.
     */
    private val clickWindowMs = 650L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        // The same name is used for the cache file, the Downloads entry and the analytics event.
        val fileName = intent.getStringExtra(EXTRA_FILE_NAME) ?: "documento.pdf"
        // The bytes arrive through PdfBytesHolder, which open() fills before starting the
        // activity. Null or empty bytes end the activity at once.
        val pdfBytes = PdfBytesHolder.consume()
        if (pdfBytes == null || pdfBytes.isEmpty()) {
            Toast.makeText(this, "PDF vacío o no disponible", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // The name is used as given under cacheDir, so an earlier copy with the same name is
        // overwritten.
        val file = File(cacheDir, fileName)
        FileOutputStream(file).use { it.write(pdfBytes) }
        tempFile = file
        try {
            openRenderer(file)
        } catch (_: Exception) {
            // The descriptor, if opened, is closed in onDestroy after finish().
            Toast.makeText(this, "No se pudo abrir el PDF", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        val rv = findViewById<RecyclerView>(R.id.rvPages)
        rv.layoutManager = LinearLayoutManager(this)
        // The renderer is non-null here because openRenderer either sets it or throws, and a
        // throw finishes the activity above.
        rv.adapter = PdfPagesAdapter(renderer!!, scale = 2f)
        findViewById<Button>(R.id.btnDownload).setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so changes to the wall clock cannot shrink or stretch the
        // window.
        if (now - lastDownloadClickAt < clickWindowMs) {
            return@setOnClickListener
        }
        lastDownloadClickAt = now
        if (!inFlightSave && !dialogShowing) {
        // Removes every case-sensitive ".pdf" and lowercases the rest. For example, "Factura.pdf"
        // becomes "factura", giving the event "click_descargar_pdf_factura". A name ending in
        // ".PDF" keeps that suffix in lowercase.
        val simpleName = fileName.replace(".pdf", "", ignoreCase = false ).lowercase(Locale.ROOT)
        FbManager.trackEvent("click_descargar_pdf_$simpleName",this) { putString("nombre_archivo",fileName) }
            // Saves the bytes captured by onCreate, not the cache file.
            onDownloadClicked(pdfBytes, fileName)
        }
    }
    findViewById<Button>(R.id.btnShare).setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastShareClickAt < clickWindowMs) {
            return@setOnClickListener
        }
        lastShareClickAt = now
        // Sharing is debounced but not blocked by inFlightSave or an open dialog.
        tempFile?.let { sharePdf(this,it) }
    }

    }

    /**
     * Each close has its own catch, so a failure closing the renderer still lets the descriptor
     * close.
     */
    override fun onDestroy() {
        super.onDestroy()
        try { renderer?.close() } catch (_: Exception) {}
        try { pfd?.close() } catch (_: Exception) {}
    }

    /**
     * If the PdfRenderer constructor throws, pfd is already assigned, which lets onDestroy close
     * it.
     */
    private fun openRenderer(file: File) {
        pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        renderer = PdfRenderer(pfd!!)
    }




    private fun onDownloadClicked(sourceBytes: ByteArray, fileName: String) {
        // Repeats the caller's guard so that direct calls also respect a running save or an open
        // dialog.
        if (inFlightSave || dialogShowing) return

        // From Android 10, public Downloads goes through MediaStore, so an existing file is found
        // by display name instead of by path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val existingUri = findDownloadUriByName(fileName)
            if (existingUri != null) {
                showDownloadOptionsDialog(existingUri, sourceBytes, fileName)
            } else {
                // The save runs synchronously on the main thread, so the flag is only true for the
                // length of this call.
                inFlightSave = true
                val ok = saveToDownloads(this, sourceBytes, fileName)
                inFlightSave = false
                toastSave(ok)
            }
        } else {
            val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(downloads, fileName)
            // A zero-length file counts as absent and is simply overwritten by saveToDownloads.
            if (file.exists() && file.length() > 0L) {
                showDownloadOptionsDialogLegacy(file, sourceBytes)
            } else {
                inFlightSave = true
                val ok = saveToDownloads(this, sourceBytes, fileName)
                inFlightSave = false
                toastSave(ok)
            }
        }
    }

    /**
     * dialogShowing is cleared only by the dismiss listener. That listener runs whether the user
     * picks an item, presses Cerrar or cancels.
     */
    private fun showDownloadOptionsDialog(existingUri: android.net.Uri, sourceBytes: ByteArray, fileName: String) {
        if (dialogShowing) return
        dialogShowing = true

        val options = arrayOf<CharSequence>("Reemplazar", "Compartir", "Abrir Descargas")
        val dlg = AlertDialog.Builder(this)
            .setTitle("Archivo ya existe")
            .setMessage("Ya existe \"$fileName\" en Descargas.")
            .setItems(options) { dialog, which ->
                when (which) {
                    // The which index follows the options array: 0 replaces, 1 shares the cache
                    // copy, 2 opens Downloads.
                    0 -> {
                        inFlightSave = true
                        val ok = replaceDownload(existingUri, sourceBytes)
                        inFlightSave = false
                        toastSave(ok)
                    }
                    1 -> tempFile?.let { sharePdf(this, it) }
                    2 -> openDownloads()
                }
                dialog.dismiss()
            }
            .setPositiveButton("Cerrar") { d, _ -> d.dismiss() }
            .setOnDismissListener { dialogShowing = false }
            .create()

        dlg.show()
        // getButton returns the button only after show(), so the tint must come after showing the
        // dialog.
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(this, R.color.colorPrimary)
        )
    }

    /**
     * Same flow as the MediaStore dialog, but it replaces a plain File in the Downloads directory.
     */
    private fun showDownloadOptionsDialogLegacy(existingFile: File, sourceBytes: ByteArray) {
        if (dialogShowing) return
        dialogShowing = true

        val options = arrayOf<CharSequence>("Reemplazar", "Compartir", "Abrir Descargas")
        val dlg = AlertDialog.Builder(this)
            .setTitle("Archivo ya existe")
            .setMessage("Ya existe \"${existingFile.name}\" en Descargas.")
            .setItems(options) { dialog, which ->
                when (which) {
                    0 -> {
                        inFlightSave = true
                        val ok = replaceLegacy(existingFile, sourceBytes)
                        inFlightSave = false
                        toastSave(ok)
                    }
                    1 -> tempFile?.let { sharePdf(this, it) }
                    2 -> openDownloads()
                }
                dialog.dismiss()
            }
            .setPositiveButton("Cerrar") { d, _ -> d.dismiss() }
            .setOnDismissListener { dialogShowing = false }
            .create()

        dlg.show()
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(this, R.color.colorPrimary)
        )
    }

    private fun openDownloads() {
        try {
            // No app may handle this action. In that case the catch shows a toast instead of
            // crashing.
            val i = Intent(android.app.DownloadManager.ACTION_VIEW_DOWNLOADS)
            startActivity(i)
        } catch (_: Exception) {
            Toast.makeText(this, "No se pudo abrir Descargas", Toast.LENGTH_SHORT).show()
        }
    }
    private fun replaceLegacy(file: File, sourceBytes: ByteArray): Boolean {
        return try {
            // append=false truncates the existing file before the new bytes are written.
            FileOutputStream(file, /*append=*/false).use { it.write(sourceBytes) }
            true
        } catch (_: Exception) {
            false
        }
    }
    private fun toastSave(ok: Boolean) {
        Toast.makeText(
            this,
            if (ok) "Guardado en Descargas" else "No se pudo guardar",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Matches the exact display name, newest first by DATE_ADDED, so with duplicates the latest
     * entry is chosen. Returns null when the query yields no cursor or no rows.
     */
    private fun findDownloadUriByName(displayName: String): android.net.Uri? {
        val projection = arrayOf(
            MediaStore.Downloads._ID,
            MediaStore.Downloads.DISPLAY_NAME
        )
        val selection = "${MediaStore.Downloads.DISPLAY_NAME}=?"
        val args = arrayOf(displayName)
        val order = "${MediaStore.Downloads.DATE_ADDED} DESC"

        contentResolver.query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            projection, selection, args, order
        )?.use { c ->
            val idColumn = c.getColumnIndexOrThrow(MediaStore.Downloads._ID)
            if (c.moveToFirst()) {
                val id = c.getLong(idColumn)
                // Builds the item's content URI from its _ID under the Downloads collection.
                return Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id.toString())
            }
        }
        return null
    }

    private fun replaceDownload(existingUri: android.net.Uri, sourceBytes: ByteArray): Boolean {
        return try {
            // Mode "wt" truncates the existing content before writing. A null stream returns
            // false.
            contentResolver.openOutputStream(existingUri, "wt")?.use { out ->
                out.write(sourceBytes); out.flush()
            } ?: return false
            true
        } catch (_: Exception) { false }
    }
        /**
         * On API 29 and above the entry is inserted with IS_PENDING=1, written, then updated to
         * IS_PENDING=0 so it becomes visible to other apps. Older versions write a plain file into
         * Downloads. Any exception returns false.
         */
        fun saveToDownloads(context: Context, pdfBytes: ByteArray, fileName: String): Boolean {
            return try {
                if (Build.VERSION.SDK_INT >= 29) {
                    val resolver = context.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                    val uri: Uri? = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    uri ?: return false

                    resolver.openOutputStream(uri)?.use { it.write(pdfBytes); it.flush() }

                    // Clearing first means the update changes only IS_PENDING, not the name or
                    // MIME type again.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(uri, contentValues, null, null)
                } else {
                    val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    // The result of mkdirs is not checked. A directory that still cannot be
                    // written makes the FileOutputStream throw into the catch.
                    if (!downloads.exists()) downloads.mkdirs()
                    val file = File(downloads, fileName)
                    FileOutputStream(file).use { it.write(pdfBytes) }
                }
                true
            } catch (_: Exception) {
                false
            }

    }

    /**
     * Needs a FileProvider under the authority packageName + ".provider" that covers the file's
     * directory. Otherwise getUriForFile throws, and the catch logs the error and shows a toast.
     */
    fun sharePdf(context: Context, pdfFile: File) {
        try {
            if (!pdfFile.exists() || pdfFile.length() == 0L) {
                Toast.makeText(context, "El PDF no existe o está vacío", Toast.LENGTH_SHORT).show()
                return
            }

            val authority = context.packageName + ".provider"
            val uri = FileProvider.getUriForFile(context, authority, pdfFile)

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Setting clipData as well as EXTRA_STREAM lets the read-permission flag apply to
                // the URI in the chosen target.
                clipData = ClipData.newRawUri("PDF", uri)
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(Intent.createChooser(intent, "Compartir PDF"))
        } catch (e: Exception) {
            AppLoger.error("sharePdf", e.toString())
            Toast.makeText(context, "No se pudo compartir el PDF", Toast.LENGTH_SHORT).show()
        }
    }





    companion object {
        private const val EXTRA_FILE_NAME = "extra_file_name"

        /**
         * The bytes travel through PdfBytesHolder rather than the intent. Only the file name goes
         * in the extra, which onCreate reads back with the same key.
         */
        fun open(context: Context, pdfBytes: ByteArray, fileName: String = "documento.pdf") {
            com.brarevan.roblered.controller.utils.PdfBytesHolder.set(pdfBytes)
            val i = Intent(context, PdfViewerActivity::class.java)
            i.putExtra(EXTRA_FILE_NAME, fileName)
            context.startActivity(i)
        }
    }
}
