package com.brarevan.roblered.view

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.utils.API
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared PDF downloader for Forms actions.
 * Supports both "Ver formulario" (open) and "Compartir formulario" (share),
 * cancelable per URL, with in‑flight tracking and one-time dispatch guard.
 */
object FormDownloader {

    // Track in‑flight calls per URL so they can be canceled.
    private val inFlight = ConcurrentHashMap<String, Call<ResponseBody>>()

    // One-time dispatch guard per URL to avoid launching the Intent more than once.
    private val opened = ConcurrentHashMap<String, Boolean>()

    /**
     * Download a PDF and either open it in a viewer or launch a share chooser.
     *
     * @param show true -> open (viewer), false -> share.
     * @param url  file path to request from the API.
     * @param context any context (activity/fragment/service).
     * @param formTitle title reported with the analytics event.
     */
    fun downloadForm(show: Boolean, url: String, context: Context, formTitle: String = "") {
        // The application context is used for the file location and for launching the Intent,
        // since the callback can run after the calling screen is gone.
        val appContext = context.applicationContext

        // Si ya hay una descarga en curso para el mismo URL, ignorar
        if (inFlight.containsKey(url)) return

        // Reset the dispatch guard to allow launching exactly once for this URL.
        opened[url] = false

        if (show) {
            FbManager.trackEvent("click_ver_formulario", context) {
                putString("formulario", url)
                putString("titulo", formTitle)
            }
        } else {
            FbManager.trackEvent("click_compartir_formulario", context) {
                putString("formulario", url)
                putString("titulo", formTitle)
            }
        }

        val baseUrl = FbManager.getRcString("aws_url_forms")

        // Every form is written to this one file, so a second download for another URL overwrites
        // the PDF a viewer may still be reading.
        val dir = File(appContext.filesDir, "RobleRedDocuments").apply { mkdirs() }
        val fixedFile = File(dir, "formularioRoble.pdf")

        // The callback closes over this url, so cleanup and the launch guard always act on the key
        // that started the request.
        val call = API.create(baseUrl).downlload(url)
        inFlight[url] = call

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    // A failed or empty response ends here silently; the finally block still
                    // clears the in-flight entry.
                    if (!response.isSuccessful || response.body() == null) return

                    // The whole body is copied in 4 KB chunks before any Intent is sent, so the
                    // viewer never sees a partial file.
                    response.body()!!.byteStream().use { input ->
                        FileOutputStream(fixedFile).use { output ->
                            val buffer = ByteArray(4 * 1024)
                            var read: Int
                            while (input.read(buffer).also { read = it } != -1) {
                                output.write(buffer, 0, read)
                            }
                            output.flush()
                        }
                    }

                    // Prevent duplicate launches
                    if (opened[url] == true) return
                    // The guard is set before the launch, so a later callback for the same URL in
                    // this request returns without opening a second activity.
                    opened[url] = true

                    // This authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws and the exception is swallowed below.
                    val uri = FileProvider.getUriForFile(
                        appContext,
                        "com.brarevan.roblered.provider",
                        fixedFile
                    )

                    if (show) {
                        // Open with PDF viewer
                        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(uri, "application/pdf")
                            // Without the read grant the receiving app cannot open the content
                            // URI.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        appContext.startActivity(viewIntent)
                    } else {
                        // Share from the application context -> NEW_TASK is required
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "application/pdf"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // Setting ClipData carries the read grant to the share target, which
                            // EXTRA_STREAM alone may not receive.
                            clipData = ClipData.newRawUri("PDF", uri)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val chooser = Intent.createChooser(shareIntent, "Compartir PDF").apply {
                            // The chooser is started from the application context, so it also
                            // needs NEW_TASK or startActivity throws.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        appContext.startActivity(chooser)
                    }
                } catch (_: Exception) {
                    // Download or launch errors are ignored
                } finally {
                    // Remove from in‑flight map once we're done (success or failure).
                    cleanup(url)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A cancelled call also lands here, which clears the entry so the same URL can be
                // requested again.
                cleanup(url)
            }
        })
    }

    private fun cleanup(url: String) {
        inFlight.remove(url)
    }

    /**
     * Cancel an in‑flight download for a given URL.
     */
    fun cancel(url: String) {
        // Removing before cancelling lets a new download for this URL start at once, even before
        // onFailure runs.
        inFlight.remove(url)?.cancel()
    }
}
