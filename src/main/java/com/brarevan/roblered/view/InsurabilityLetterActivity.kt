/*
 * Fetches the insurability letter PDF and opens it in PdfViewerActivity. onCreate registers two
 * observers, then calls DbManager.getCardInsurability. When the settings list arrives, it is
 * turned into a Manager.getPdfFile request. When Manager.cardPdfBytes then delivers bytes, the
 * viewer opens. The requestedPdf and dialogShown flags let each step run once per activity
 * instance. showDownloadDialog instead writes the bytes to a cache file and hands them to an
 * external PDF viewer.
 */
package com.brarevan.roblered.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import com.example.provider.AppLoger
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

class InsurabilityLetterActivity : BaseActivity() {

    private var requestedPdf = false
    private var dialogShown = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurability_letter)

        val sharedPreferences = applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        val authNumber = sharedPreferences.getString( "policyHolderCompleteCardNumber","") ?: ""

        Manager.cardPdfBytes.observe(this){ pdfBytes ->
            if(pdfBytes == null) return@observe
            if (dialogShown) return@observe
            dialogShown = true
            PdfViewerActivity.open(this, pdfBytes, "CartaDeAsegurabilidad.pdf")
        }

        DbManager.insurabilitySetting.observe(this){ localReferences ->
            if (localReferences.isNullOrEmpty()) return@observe
            if (requestedPdf) return@observe
            requestedPdf = true

            // Entries 0 and 1 form the request path and entries 2 to 6 are body keys, so the list
            // needs at least seven entries; authNumber "12-345" gives "12" and "345", and any
            // missing part becomes "".
            val data = mutableMapOf(
                localReferences[2] to authNumber.split("-").getOrElse(0){""},
                localReferences[3] to authNumber.split("-").getOrElse(1){"" } ,
                localReferences[4] to Constants.instance.portalAssa,
                localReferences[5] to (sharedPreferences.getString("birthdate", "") ?: ""),
                localReferences[6] to Constants.instance.idioma
            )

            Manager.getPdfFile(this, "${localReferences[0]}/${localReferences[1]}",
                JSONObject(data),false)

        }
        // The settings the observer above reads are asked for here, as the home tile does.
        DbManager.getCardInsurability(this)

    }

    /**
     * context must be a LifecycleOwner or the cast throws; whatever the outcome, the finally block
     * removes every cardPdfBytes observer of that owner, calls Manager.clearPDF and finishes this
     * activity.
     */
    fun showDownloadDialog(context: Context, authNumber: String){

Manager.cardPdfBytes.observe(context as LifecycleOwner){ pdfBytes->
    if (pdfBytes == null) return@observe

    try {
        // The file is named after authNumber in the cache directory, so a repeat call overwrites
        // it.
        val file = File(context.cacheDir, "$authNumber.pdf")
        FileOutputStream(file).use { output -> output.write(pdfBytes) }

        val uri = FileProvider.getUriForFile(context, "com.brarevan.roblered.provider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // The read-permission flag lets the receiving viewer open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(context, "Error al mostrar el PDF", Toast.LENGTH_LONG).show()
        AppLoger.error("PDF", "${e.message}")
    } finally {
        Manager.cardPdfBytes.removeObservers(context as LifecycleOwner)
        Manager.clearPDF()
        finish()
    }
}



    }



}
