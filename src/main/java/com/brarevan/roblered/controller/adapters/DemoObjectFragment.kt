/*
 * Shows one renovation entry. The layout is inflated, the host activity's renovation dialog is
 * hidden and wired up, and the "options" array from the JSON in the "object" argument fills a list
 * through RenovationDetailAdapter. Both download buttons track an event, then subscribe to
 * Manager.responseCardRenovation and pass non-null PDF bytes to PdfViewerActivity. saveAndOpenPdf
 * and openPdf are a separate path that writes bytes into the shared Downloads collection and asks
 * another app to show them.
 */
package com.brarevan.roblered.controller.adapters

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.example.provider.AppLoger
import com.brarevan.apimanager.network.Manager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.view.PdfViewerActivity

import org.json.JSONObject

class DemoObjectFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_collection_object, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // DialogRenovation, btnDownloadCard and btnClose are looked up on the host activity, not
        // in this fragment's view, so the activity layout must hold them or these calls throw.
        requireActivity().findViewById<RelativeLayout>(R.id.DialogRenovation).visibility = View.GONE
        requireView().findViewById<Button>(R.id.card_renovation).text =
            FbManager.getRcString("card_renovation_text")

        val prefs = requireActivity().getSharedPreferences("session", Context.MODE_PRIVATE)

        requireView().findViewById<Button>(R.id.card_renovation)
            .setOnClickListener {
                // A missing policyHolderType reads as "", so only an explicit "Dependiente" is
                // refused; any other value, including none, may download.
                if (prefs.getString("policyHolderType", "") != "Dependiente") {
                    FbManager.trackEvent("click_button_descargar_renovacion", requireContext())
                    // Earlier observers from this view are removed first, so later emissions
                    // open the viewer only once.
                    Manager.responseCardRenovation.removeObservers(viewLifecycleOwner)
                    // The subscription is tied to viewLifecycleOwner, so it ends with this view
                    // and no callback reaches requireContext after the view is gone.
                    Manager.responseCardRenovation.observe(viewLifecycleOwner) { bytes ->
                        if (bytes != null) PdfViewerActivity.open(requireContext(), bytes, "Cupon.pdf")
                        else Toast.makeText(requireContext(), "Error al descargar PDF", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, FbManager.getRcString("titular_permission"), Toast.LENGTH_LONG).show()
                }
            }

        // Unlike card_renovation, this dialog button skips the policyHolderType check.
        requireActivity().findViewById<Button>(R.id.btnDownloadCard)
            .setOnClickListener {
                FbManager.trackEvent("click_button_descargar_renovacion", requireContext())
                Manager.responseCardRenovation.removeObservers(viewLifecycleOwner)
                Manager.responseCardRenovation.observe(viewLifecycleOwner) { bytes ->
                    if (bytes != null) PdfViewerActivity.open(requireContext(), bytes, "Cupon.pdf")
                    else Toast.makeText(requireContext(), "Error al descargar PDF", Toast.LENGTH_SHORT).show()
                }
            }

        requireActivity().findViewById<ImageButton>(R.id.btnClose)
            .setOnClickListener {
                requireActivity().findViewById<RelativeLayout>(R.id.DialogRenovation).visibility = View.GONE
            }

        // The listeners are already set here, so a missing "object" argument only skips the list;
        // a key present with a null value makes the !! throw.
        val jsonRenovation = arguments?.takeIf { it.containsKey("object") }?.let { it.getString("object")!! } ?: return@onViewCreated
        // JSONObject throws JSONException when the text is not valid JSON or has no "options"
        // array.
        val options = JSONObject(jsonRenovation).getJSONArray("options")
        val items = ArrayList<JSONObject>()
        requireView().findViewById<ListView>(R.id.list_renovation)
            .adapter = RenovationDetailAdapter(options, activity)
    }

    /**
     * Writes pdfBytes as a new Downloads entry and then opens it. Each failing step shows a toast
     * and stops, so openPdf runs only after the write and the pending reset succeed.
     * MediaStore.Downloads exists from API 29 on.
     */
    fun saveAndOpenPdf(context: Context, pdfBytes: ByteArray, fileName: String) {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            // IS_PENDING = 1 hides the new entry from other apps until it is set back to 0 below.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        if (uri == null) {
            Toast.makeText(context, "Error creando archivo", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // A null stream skips the write without an error, and the code still clears the
            // pending flag and opens the entry.
            resolver.openOutputStream(uri)?.use { out ->
                out.write(pdfBytes)
                out.flush()
            }
        } catch (e: Exception) {
            AppLoger.error("GetPDF", e.toString())
            Toast.makeText(context, "Error guardando PDF", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            contentValues.clear()
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
            openPdf(context, uri)
        } catch (e: Exception) {
            AppLoger.error("GetPDF", e.toString())
            Toast.makeText(context, "Error guardando PDF", Toast.LENGTH_SHORT).show()
        }
    }

    fun openPdf(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // Assigning flags replaces any others; the read grant lets the receiving viewer open
            // this content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No hay visor de PDF instalado", Toast.LENGTH_SHORT).show()
        }
    }
}
