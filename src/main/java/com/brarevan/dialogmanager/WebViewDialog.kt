/*
 * Shows a URL passed in the fragment arguments inside a WebView, within an AlertDialog that has a
 * single close button. The URL is copied into the file-level img variable in onCreateDialog. It is
 * then loaded either directly or through an external PDF viewer.
 */
package com.brarevan.dialogmanager

import com.brarevan.roblered.R

import android.app.AlertDialog
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView

import androidx.fragment.app.DialogFragment

private const val ARG_PARAM1 = "url"
/**
 * Kept at file level, so the last URL read by any WebViewDialog stays here across instances.
 */
var img = ""

class WebViewDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The outer it is the activity used for the builder; the exception is thrown when the
        // fragment is not attached.
        return activity?.let {
            arguments?.let {
                // The argument must be present; a missing "url" key makes !! throw.
                img = it.getString(ARG_PARAM1)!!
            }

            val inflater: LayoutInflater = requireActivity().layoutInflater;
            val view = inflater.inflate(R.layout.webview_dialog_view, null)

            val builder = AlertDialog.Builder(it)
                    .setView(view)
                    .setNegativeButton("Cerrar") { _, _ ->
                    }

            // WebView cannot render PDFs itself, so any url containing ".pdf" goes through an
            // external viewer; the url is inserted encoded.
            if (img.contains(".pdf")) {
                view.findViewById<WebView>(R.id.webView_dialog).settings.javaScriptEnabled = true
                view.findViewById<WebView>(R.id.webView_dialog).settings.builtInZoomControls = true
                // PDFs are shown through the Google Docs viewer
                view.findViewById<WebView>(R.id.webView_dialog).loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(img)}")
            } else {
                view.findViewById<WebView>(R.id.webView_dialog).settings.javaScriptEnabled = true
                view.findViewById<WebView>(R.id.webView_dialog).settings.builtInZoomControls = true
                view.findViewById<WebView>(R.id.webView_dialog).loadUrl("$img")
            }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
