/*
 * Shows one authorization's details from the JSON text passed in the "param1" intent extra, and
 * lets the user open its PDF. onCreate parses that JSON, sets flags on the shared Constants
 * instance, and shows the download card only for status "AU". It then fills the labels through
 * detail_auth and wires the download button. A tap logs an analytics event, passes the
 * authorization number to DbManager.getFileSettings and opens a dialog. The dialog's "Ver" button
 * watches Manager.cardPdfBytes, writes the bytes to a cache file and hands a FileProvider URI to a
 * PDF viewer, removing its observer afterwards.
 */
package com.brarevan.roblered.view.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.provider.AppLoger
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity

import java.io.File
import java.io.FileOutputStream

import org.json.JSONException
import org.json.JSONObject

class AuthorizationDetailContent : BaseActivity() {
    /**
     * Raw JSON text of the authorization. Each use parses it again, and malformed text makes the
     * JSONObject constructor throw JSONException.
     */
    var param1: String? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Set only when the JSON has an authorizationStatus key, otherwise it stays null.
     */
    private var status:String? =null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_authorization_detail_content)

        Constants.instance.specificAuth = false
        param1 = intent.getStringExtra("param1")
        Constants.instance.isHome = false
        Constants.instance.isDetailAuth = true
        lifecycleOwner = this

        val titleDetailAuth = findViewById<TextView>(R.id.titleDetailAuth)
        titleDetailAuth.text = FbManager.getRcString("global_detailAuth_title")

        val downloadPDF = findViewById<TextView>(R.id.btn_downloadPDF)
        downloadPDF.text = FbManager.getRcString("text_downloadPDF")

        val mngr = LinearLayoutManager(this)
        val list_params = ArrayList<String>()
        val rvItems: RecyclerView =  findViewById(R.id.lst_details_auth)
        val paramsObject: JSONObject = JSONObject(param1)
        // Every key except authorizationStatus goes into list_params, in the order JSONObject.keys
        // returns them.
        val keys: Iterator<*> = paramsObject.keys()
        // Buscamos el status de autorización
        while (keys.hasNext()) {
            val key = keys.next() as String
            if (key == "authorizationStatus") {
                // Obtenemos el status de la autorización
                status = JSONObject(param1).getString(key)
                // "AU" shows the download card, while "DE" and "EP" hide it. Any other status
                // leaves the card at its layout default.
                when(status){
                    "AU"->{
                        val downloadPDFFAB = findViewById<CardView>(R.id.fabDetailAuthDownload)
                        downloadPDFFAB.visibility = View.VISIBLE
                    }
                    "DE"->{
                        val downloadPDFFAB = findViewById<CardView>(R.id.fabDetailAuthDownload)
                        downloadPDFFAB.visibility = View.GONE
                    }
                    "EP"->{
                        val downloadPDFFAB = findViewById<CardView>(R.id.fabDetailAuthDownload)
                        downloadPDFFAB.visibility = View.GONE
                    }
                }
            }else{
                // Capturamos todas las claves menos la del status
                list_params.add(key)
            }
        }
        // Throws JSONException if any key that detail_auth reads with getString, other than
        // dueDate, is missing.
        detail_auth(JSONObject(param1))

        findViewById<TextView>(R.id.btn_downloadPDF).setOnClickListener {
            FbManager.trackEvent("click_button_descargar_pdf_autorizacion", this) {
                this.putString("autorizacion", JSONObject(param1).getString("authorizationCompleteNumber"))
            }
            // getString throws JSONException if authorizationCompleteNumber is absent, which would
            // stop the click before the dialog opens.
            val item_id = JSONObject(param1)
            val params_autho = JSONObject()
            params_autho.put("uuid", "RPN")
            params_autho.put("authorization", item_id.getString("authorizationCompleteNumber"))
            // The request is sent before the dialog appears. The dialog only reacts to bytes that
            // later reach Manager.cardPdfBytes.
            DbManager.getFileSettings(params_autho, this)
            // Llama a la función con el número de autorización
            val authorizationId = item_id.getString("authorizationCompleteNumber")
            showDownloadDialog(this,authorizationId)
        }

    }


    /**
     * The context is cast to LifecycleOwner, so a non-activity context throws ClassCastException
     * when "Ver" is tapped. Here it is always this activity.
     */
    fun showDownloadDialog(context: Context, authNumber: String) {

        val d = AlertDialog.Builder(context)
            .setTitle("Descargar archivo")
            .setPositiveButton("Ver") { dialog, _ ->
                Manager.cardPdfBytes.observe(context as LifecycleOwner) { bytes: ByteArray? ->
                    if (bytes == null) return@observe

                    try {
                        // 🔒 Guardar el PDF en caché
                        val file = File(context.cacheDir, "$authNumber.pdf")
                        FileOutputStream(file).use { it.write(bytes) }

                        // 🔗 Generar URI segura con FileProvider
                        val uri = FileProvider.getUriForFile(
                            context,
                            "com.brarevan.roblered.provider",
                            file
                        )

                        // 📄 Intent para abrir el PDF
                        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(uri, "application/pdf")
                            // Lets the external viewer read the content URI, which it could not
                            // open otherwise.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }

                        // 🚀 Abrir el PDF
                        context.startActivity(viewIntent)

                    } catch (e: Exception) {
                        // Catches failures in writing the file, building the URI, or starting a
                        // viewer, for example when no app handles application/pdf.
                        Toast.makeText(context, "Error al mostrar el PDF", Toast.LENGTH_LONG).show()
                        AppLoger.error("PDF", e.message.toString())
                    } finally {
                        // 🔄 Limpiar observador y caché
                        Manager.cardPdfBytes.removeObservers(context as LifecycleOwner)
                        // The finally block runs once non-null bytes have been handled, whether or
                        // not opening succeeded. Each "Ver" tap therefore consumes one delivery.
                        Manager.clearPDF()
                    }
                }
            }
            .setNegativeButton("Cancelar", null)
            .create()

        // Colors are set in the show listener because getButton returns null until the dialog is
        // shown.
        d.setOnShowListener {
            val color = ContextCompat.getColor(context, R.color.colorPrimary)
            d.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)
            d.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(color)
        }

        d.show()
    }

    @Throws(JSONException::class)
    fun detail_auth(jsonObject: JSONObject) {
        Log.i("AuthInfoFUN",JSONObject(param1).toString())
        findViewById<TextView>(R.id.txt_sentDate).text = FbManager.getRcString("global_reception_date")
        findViewById<TextView>(R.id.txt_dueDate).text =  FbManager.getRcString("global_due_date")
        findViewById<TextView>(R.id.txt_receptionDate).text = FbManager.getRcString("global_auth_date")

        findViewById<TextView>(R.id.txt_insuredName).text = jsonObject.getString("policyHolderCompleteName")
        findViewById<TextView>(R.id.txt_insuredCard).text = jsonObject.getString("policyHolderCompleteCardNumber")

        // The mapping is crossed: sentDateTime controls the reception_date row and fills
        // tv_receptionDate, while receptionDate controls sent_date and fills tv_sentDate. "N/A"
        // keeps a row at its layout default.
        if(jsonObject.getString("sentDateTime")!="N/A"){
            findViewById<LinearLayout>(R.id.reception_date).visibility= View.VISIBLE
        }

        if(jsonObject.getString("receptionDate")!="N/A"){
            findViewById<LinearLayout>(R.id.sent_date).visibility= View.VISIBLE
        }

        // Only dueDate is checked with has, so it is optional. The other date keys must be present
        // or getString throws.
        if (jsonObject.has("dueDate")) {
            if(jsonObject.getString("dueDate")!="N/A") {
                findViewById<LinearLayout>(R.id.due_date).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_dueDate).text =
                    jsonObject.getString("dueDate")
            }
        }

        findViewById<TextView>(R.id.auth_num).text =
            jsonObject.getString("authorizationCompleteNumber")

        findViewById<TextView>(R.id.tv_receptionDate).text = jsonObject.getString("sentDateTime")
        findViewById<TextView>(R.id.tv_sentDate).text = jsonObject.getString("receptionDate")
    }


    /**
     * Clears specificAuth on back, matching the reset done in onCreate.
     */
    override fun onBackPressed() {
        Constants.instance.specificAuth = false
        super.onBackPressed()
    }



}
