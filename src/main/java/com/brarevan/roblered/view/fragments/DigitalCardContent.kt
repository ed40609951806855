/*
 * This activity shows a card image and lets the user add the card to a wallet, share it as a PDF
 * or save it as a PDF in Downloads. onCreate fills `list` either from a dependent card number
 * passed in the intent or from the session preferences, registers the observers and buttons, and
 * passes `list` to DbManager.getCard. The front image comes back through Manager.cardFrontBitmap
 * and is kept in frontBitmapCache, which is the only image that share and save use. onStart, Home
 * and Back clear that cache and the shared bitmaps. shareInProgress guards both export paths, and
 * both paths first write a one-page PDF into cacheDir.
 */
package com.brarevan.roblered.view.fragments

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.utils.AppLoger
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.json.JSONArray

class DigitalCardContent: BaseActivity(){
    /**
     * Guards both share and save. It is set before an export starts and reset in a finally block,
     * so a failed export cannot leave it stuck at true.
     */
    private var shareInProgress = false
    /**
     * Together with clickWindowMs, this drops share taps that come too close together. For
     * example, if a tap is accepted at 10,000 ms, a tap at 10,400 ms is ignored (400 < 650), and a
     * tap at 10,700 ms is accepted.
     */
    private var lastShareClickAt: Long = 0
    private var cnumber = ""
    /**
     * Holds the last non-null front bitmap from Manager.cardFrontBitmap. When it is null, share
     * and save show a "not loaded yet" toast and do nothing else.
     */
    private var frontBitmapCache: Bitmap? = null
    private val clickWindowMs = 650L

    /**
     * The three arguments for DbManager.getCard, in order. For a dependent card they are the text
     * before the first hyphen, the number without hyphens, and portalRpn. For the holder's card
     * they are countryCode, cardnumber and portalAssa.
     */
    private val list:ArrayList<String>  = ArrayList()
    private var isDependentCard = false // Variable para rastrear si es carnet de dependiente

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // The layout draws edge to edge, under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.fragment_digital_card_content)
        FbManager.logEvents(this,"ScreenOpen", "CardScreen", "CardScreen")
        val sharedPreferences = getSharedPreferences("session", Context.MODE_PRIVATE)
        DbManager.cleancardSettings()
        // The wallet button is shown only when the remote config string is exactly "true".
        findViewById<ImageView>(R.id.btnAddToWallet).visibility =
            if (FbManager.getRcString("wallet_visibility") == "true") View.VISIBLE else View.GONE

        val depends = sharedPreferences?.getString("dependents","")
        val countryCode = sharedPreferences.getString("countryCode","") ?: ""
        val cardnumberDep = intent.getStringExtra("cardnumberDep")

        list.clear()
        if(cardnumberDep != null) {
            isDependentCard = true // Es carnet de dependiente
            // Example: "12-34" gives "12" and then "1234". With no hyphen, both entries are the
            // whole string.
            val dep = cardnumberDep.split("-")
            list.add(dep[0])
            val dep2 = cardnumberDep.replace("-","")
            list.add(dep2)
            list.add(Constants.getInstance().portalRpn)
        } else {
            isDependentCard = false // Es carnet de titular
            // A missing preference becomes "[]", so the loop does not run. An entry that lacks
            // either field makes getString throw a JSONException.
            val depArray = JSONArray(depends ?: "[]")
            val size = depArray.length()
            str = ""
            for (i in 0 until size) {
                val obj = depArray.getJSONObject(i)
                val cNumber = obj.getString("policyHolderCompleteCardNumber")
                val cName = obj.getString("policyHolderCompleteName")
                // Entries whose number equals the session's completeCardNumber are skipped. The
                // other entries are joined as "number name", separated by "<br/>". Two entries
                // give "A nameA<br/>B nameB", with no leading break.
                if (cNumber != sharedPreferences.getString("completeCardNumber","")) {
                    str = if (str.isEmpty()) str else "$str<br/>"
                    str = "$str" + "$cNumber" + " " + "$cName"
                }
            }
            list.add(countryCode)
            list.add(sharedPreferences.getString("cardnumber","") ?: "")
            list.add(Constants.getInstance().portalAssa)
        }

        // The observer is tied to this activity's lifecycle. Null emissions are ignored, so the
        // spinner stays visible until a real bitmap arrives.
        Manager.cardFrontBitmap.observe(this) { bmp ->
            if (bmp != null) {
                frontBitmapCache = bmp
                val progres =
                    findViewById<ContentLoadingProgressBar>(R.id.progresCard)
                progres.hide()

                val front: ImageView = findViewById(R.id.front)
                front.setImageBitmap(bmp)
            }
        }

        Manager.walletLink.observe(this) { url ->
            if (!url.isNullOrEmpty()) {
                // walletOpened keeps a repeated or re-emitted link, or one kept from an earlier
                // visit, from opening the wallet. Each click on the add button resets it, so a new
                // request can open the wallet once more.
                if (!walletOpened) {
                    walletOpened = true
                    FbManager.trackEvent("click_button_listo_wallet", this)
                    openWallet(url)
                }
            }
        }

        findViewById<ImageView>(R.id.btnAddToWallet).setOnClickListener {
            FbManager.trackEvent("click_button_agregar_wallet", this)
            // Resetting the flag before the request lets the next link emitted by walletLink open
            // the wallet.
            walletOpened = false
            DbManager.getWallet(this,sharedPreferences?.getString("cardnumber","") ?: "")
        }

        findViewById<ImageView>(R.id.btnHome).setOnClickListener {
            onNavigateUp()
            Manager.clearCardBitmaps()
            frontBitmapCache =  null
        }

        findViewById<ImageView>(R.id.btnPrevious).setOnClickListener {
            val back:ViewFlipper =findViewById<ViewFlipper>(R.id.fliper)
            // The Previous button is hidden after one step back, and nothing shown here makes it
            // visible again.
            back.showPrevious()
            findViewById<ImageView>(R.id.btnPrevious).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.btnShareCrd).setOnClickListener {
            // The analytics event is logged before the debounce check, so ignored taps are still
            // tracked.
            if (isDependentCard) {
                FbManager.trackEvent("click_button_compartir_carnet_dependiente", this)
            } else {
                FbManager.trackEvent("click_button_compartir_carnet_titular", this)
            }

            val now = SystemClock.elapsedRealtime()
            if (now - lastShareClickAt < clickWindowMs) return@setOnClickListener
            lastShareClickAt = now

            // The PDF file name uses the session's "cardnumber" for both the holder's card and a
            // dependent card.
            val cid = sharedPreferences?.getString("cardnumber","") ?: ""
            shareCardAsPdf(cid)
        }

        findViewById<ImageView>(R.id.btnDownload).setOnClickListener {
            if (isDependentCard) {
                FbManager.trackEvent("click_button_descargar_carnet_dependiente", this)
            } else {
                FbManager.trackEvent("click_button_descargar_carnet_titular", this)
            }

            val cid = sharedPreferences?.getString("cardnumber","") ?: ""
            saveCardAsPdfToDownloads(cid)
        }

        getcard()
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreate and again each time the activity comes back from the stopped state.
        // It resets the screen to its loading state and asks for the card again, so
        // frontBitmapCache stays null until a new bitmap arrives.
        findViewById<ImageView>(R.id.front).setImageDrawable(null)
        findViewById<ImageView>(R.id.back).setImageDrawable(null)
        findViewById<ImageView>(R.id.btnPrevious).visibility = View.GONE
        findViewById<ContentLoadingProgressBar>(R.id.progresCard).show()
        frontBitmapCache =  null
        Manager.clearCardBitmaps()
        getcard()
    }

    override fun  onBackPressed() {
        onNavigateUp()
        Manager.clearCardBitmaps()
        frontBitmapCache =  null
    }

    private var walletOpened = true
    private fun openWallet(url: String) {
        try {
            // If no activity can handle the URL, startActivity throws, and the user sees an alert
            // dialog instead.
            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
            FbManager.trackEvent("click_button_ir_billetera", this)

        } catch (e: Exception) {
            DialogManager.alertDialog(this,"No se pudo abrir Google Wallet")
        }
    }

    private var str = ""

    private fun getcard() {
        DbManager.getCard(this,list)
    }

    private fun shareCardAsPdf(carnet: String) {
        if (shareInProgress) return

        val bmpToShare = frontBitmapCache
        if (bmpToShare == null) {
            Toast.makeText(this, "Aún no se ha cargado el carnet", Toast.LENGTH_SHORT).show()
            return
        }

        shareInProgress = true
        try {
            // The file sits in cacheDir under a name built from the card number, so each share
            // overwrites the previous file for the same card.
            val outFile = File(cacheDir, "carnet_${carnet}.pdf")
            writeBitmapToPdfFile(bmpToShare, outFile)

            // The authority must match a FileProvider declared for this app whose paths cover
            // cacheDir. Otherwise getUriForFile throws, and the catch below reports the error.
            val uri = FileProvider.getUriForFile(
                this,
                "com.brarevan.roblered.provider",
                outFile
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Setting clipData along with FLAG_GRANT_READ_URI_PERMISSION lets the read grant
                // reach the app the user picks in the chooser.
                clipData = ClipData.newRawUri("PDF", uri)
            }

            startActivity(Intent.createChooser(shareIntent, "Compartir carnet digital (PDF)"))
        } catch (e: Exception) {
            Toast.makeText(this, "Error al compartir carnet", Toast.LENGTH_LONG).show()
            AppLoger.error("SharePDF", e.message.toString())
        } finally {
            // This runs as soon as the chooser is launched, not when the share finishes, so the
            // flag only blocks overlapping calls inside this method.
            shareInProgress = false
        }
    }

    private fun saveCardAsPdfToDownloads(carnet: String) {
        if (shareInProgress) return

        val bmpToShare = frontBitmapCache
        if (bmpToShare == null) {
            Toast.makeText(this, "Aún no se ha cargado el carnet", Toast.LENGTH_SHORT).show()
            return
        }

        shareInProgress = true
        try {
            // The same cache file name as the share path, so the temporary PDF is overwritten here
            // as well.
            val fileName = "carnet_${carnet}.pdf"
            val tmpFile = File(cacheDir, fileName)
            writeBitmapToPdfFile(bmpToShare, tmpFile)

            val resolver = contentResolver
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                // On Android Q and later, the item goes into Downloads by relative path and is
                // marked pending, which keeps it hidden until the bytes are written. Older
                // versions give an absolute path in the public Downloads folder instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                } else {
                    put(
                        MediaStore.MediaColumns.DATA,
                        File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            fileName
                        ).absolutePath
                    )
                }
            }

            val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Files.getContentUri("external")
            }

            // A null result from insert is turned into an exception, which leads to the "Error al
            // guardar PDF" toast.
            val itemUri = resolver.insert(collection, values)
                ?: throw IllegalStateException("No se pudo crear el archivo en Descargas")

            // Copies the temporary PDF into the new MediaStore item. Both streams are closed by
            // use, even if the copy fails.
            resolver.openOutputStream(itemUri)?.use { out ->
                FileInputStream(tmpFile).use { input ->
                    input.copyTo(out)
                }
            } ?: throw IllegalStateException("No se pudo abrir OutputStream para Descargas")

            // Clearing IS_PENDING makes the finished file visible to other apps in Downloads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(itemUri, values, null, null)
            }

            Toast.makeText(this, "PDF guardado en Descargas", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Error al guardar PDF", Toast.LENGTH_LONG).show()
            AppLoger.error("SavePDF", e.message.toString())
        } finally {
            shareInProgress = false
        }
    }

    @Throws(IOException::class)
    private fun writeBitmapToPdfFile(bmp: Bitmap, pdfFile: File) {
        pdfFile.outputStream().use { fos ->
            val document = PdfDocument()
            try {
                // The page size equals the bitmap's pixel size, and the bitmap is drawn unscaled
                // at the origin. For example, a 1000×630 bitmap gives a 1000×630 page with the
                // image covering the whole page.
                val pageInfo = PdfDocument.PageInfo.Builder(bmp.width, bmp.height, 1).create()
                val page = document.startPage(pageInfo)
                page.canvas.drawBitmap(bmp, 0f, 0f, null)
                document.finishPage(page)
                document.writeTo(fos)
            } finally {
                // Closing the PdfDocument in finally releases it even if writeTo throws, and the
                // outer use closes the file stream after that.
                document.close()
            }
        }
    }
}
