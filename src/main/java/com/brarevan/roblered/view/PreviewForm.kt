/*
 * Shows the captured documents for the chosen form in a two-column grid, collects comments and,
 * for any type other than "PRE", an invoice total, then builds a PDF and hands it to
 * DbManager.sendpdf for upload. Sending runs from the send button to sendData's confirmation
 * dialog, then createPdf, then the CreateBitMap background task, then the DbManager create-PDF
 * flag and its observer, then the upload. The captured items come from
 * Constants.instance.imagesCaptured, shared with the adapter and the camera screen. The selection
 * is a "#"-separated string that needs at least two parts. Progress strings from
 * Manager.progressUpload, and a non-empty id from Manager.idUpload, drive the progress and
 * thank-you panels.
 */
package com.brarevan.roblered.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.play.core.review.ReviewManagerFactory
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.ImagesAdapter
import com.brarevan.roblered.controller.logic.BaseActivity
import com.squareup.picasso.Picasso

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class PreviewForm : BaseActivity() {
    /**
     * Rebuilt in both onCreate and onResume over the same shared imagesCaptured list, so the grid
     * always shows that list's current contents.
     */
    var adapter: ImagesAdapter? = null
    /**
     * Cache directory set in onCreate; createPdf makes its temp PDF here, and its path string is
     * passed to every sendpdf call.
     */
    lateinit var path: File
    lateinit var fmanager: FragmentManager
    private var backloading: RelativeLayout? = null
    private lateinit var contexto: Activity
    var status = 0
    var mProgressStatus = 0
    private var viewManagerBenefit: RecyclerView.LayoutManager? = null
    /**
     * Last formatted total, with the currency sign removed but thousands separators kept.
     */
    private var current = ""
    val help = ArrayList<Int>()
    val mListCaptured = ArrayList<Manager.ImagesCaptured>()
    /**
     * Holds the "path" intent extra; createPdf declares its own local named file, so that method
     * does not read this field.
     */
    var file: String? = ""
    /**
     * "PRE" hides the total fields and sends without the extra confirmation; any other value shows
     * the total and requires it before sending.
     */
    var type = "PRE"
    private val _createPdf = MutableLiveData<Boolean>()
    private val createPdf: LiveData<Boolean> = _createPdf
    /**
     * Shown as the form title, drawn on the PDF cover page and sent as the ninth upload field.
     */
    var selector = ""
    val handler = Handler()
    var goToHome = Intent()
    val tsLong = System.currentTimeMillis()
    /**
     * Default name built from the creation timestamp; createPdf replaces it with the temp file's
     * name only when it renders camera images.
     */
    var fileName: String = "image" + tsLong + ".pdf"
    /**
     * Attached files whose bytes are uploaded as they are, plus the generated PDF once it exists.
     */
    var filesPdf = ArrayList<Manager.ImagesCaptured>()
    /**
     * Captured items with an empty ext, which CreateBitMap renders as PDF pages.
     */
    var filesCaptured = ArrayList<Manager.ImagesCaptured>()
    /**
     * Stays empty for "PRE" unless an upload id arrives; for other types it starts from the "id"
     * extra. It is sent as the eighth upload field either way.
     */
    var idtransApp = ""
    var total = ""
    var owner = ""
    /**
     * Runs after onCreate and on every return to the screen, so items added or removed elsewhere
     * show without recreating the activity.
     */
    override fun onResume() {
        super.onResume()
        adapter =
            ImagesAdapter(this, Constants.instance.imagesCaptured, findViewById(R.id.recycler_preview_procedure))
        findViewById<RecyclerView>(R.id.recycler_preview_procedure).layoutManager =
            GridLayoutManager(applicationContext, 2)

        findViewById<RecyclerView>(R.id.recycler_preview_procedure)
            .setAdapter(adapter)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_form)
        Manager.setIdTransApp("")
        fmanager = supportFragmentManager
        path = cacheDir
        // getStringExtra returns null for a missing key. toString() then yields the text "null",
        // so a missing "type" counts as a non-"PRE" form.
        file = intent.getStringExtra("path")
        selector = intent.getStringExtra("selector").toString()
        type = intent.getStringExtra("type").toString()
        findViewById<Button>(R.id.btnAddNew).text = FbManager.getRcString("add_document_title")
        findViewById<TextView>(R.id.titlecomment).text = FbManager.getRcString("comments_title")
        findViewById<Button>(R.id.btnSendForm).text = FbManager.getRcString("btn_send_form")
        if (type == "PRE") {
            findViewById<TextView>(R.id.titletotalReinbursment).visibility = View.GONE
            findViewById<EditText>(R.id.totalReinbursment).visibility = View.GONE
            findViewById<EditText>(R.id.comments).hint = FbManager.getRcString("comments_hint_auth")
            findViewById<TextView>(R.id.toolbarTittle).visibility = View.VISIBLE
        } else {
            // Read only in this branch; for "PRE", idtransApp keeps its empty start value.
            idtransApp = intent.getStringExtra("id").toString()
            findViewById<EditText>(R.id.comments).hint = FbManager.getRcString("comments_hint")
            findViewById<TextView>(R.id.titletotalReinbursment).visibility = View.VISIBLE
            findViewById<EditText>(R.id.totalReinbursment).visibility = View.VISIBLE
            findViewById<TextView>(R.id.toolbarTittle).visibility = View.VISIBLE
        }
        // Reformats the total when the field loses focus. For example, "1,234.5" becomes "1234.5",
        // then 1234.50, then "$1,234.50", and "1,234.50" is shown.
        findViewById<EditText>(R.id.totalReinbursment).setOnFocusChangeListener { _, b ->
            if (!b) {
                val cleanString =
                    findViewById<EditText>(R.id.totalReinbursment).text.replace("""[%$,]""".toRegex(), "")
                // Used only as a guard: text that does not parse, such as an empty field, is left
                // unchanged.
                val parsed = cleanString.toDoubleOrNull() ?: return@setOnFocusChangeListener
                val formatted =
                    BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_UP)
                // Format the number as US currency
                val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)
                currencyFormat.maximumFractionDigits = 2
                currencyFormat.minimumFractionDigits = 2
                // Commas stay in the shown text; the upload code removes them when it builds the
                // total field.
                current = currencyFormat.format(formatted).replace( "[%$]".toRegex(), "")
                findViewById<EditText>(R.id.totalReinbursment).setText(current)
            }
        }


        // Opens the camera screen to add another document, carrying the current selection, id and
        // type. finish() removes this preview from the back stack.
        findViewById<Button>(R.id.btnAddNew).setOnClickListener {
            var intent = Intent(this, CameraFactura::class.java)
            intent.putExtra("selection", Constants.instance.selection)
            intent.putExtra("id", idtransApp)
            intent.putExtra("typeOfCall", true)
            intent.putExtra("type", type)
            intent.putExtra("add", true)
            intent.putExtra("newDoc", true)
            startActivity(intent)
            finish()

        }
        findViewById<TextView>(R.id.count).visibility = View.GONE
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("")

        // !! throws if the "selection" extra is missing. The value is later split on "#" and
        // indexed at 0 and 1, so it needs at least two parts.
        Constants.instance.selection = intent.getStringExtra("selection")!!
        contexto = this
        val preferences = contexto.getSharedPreferences("session", MODE_PRIVATE)
        // The empty default keeps !! from failing when the key is absent.
        owner = preferences.getString("OwnerCardnumber", "")!!
        Manager.setProgress()
        findViewById<ImageButton>(R.id.btnclosePreview).setOnClickListener {
            findViewById<FrameLayout>(R.id.framePreview).visibility = View.GONE
        }
        // Hides the keyboard first, then either rejects an empty form or disables the button so
        // repeated taps cannot start a second send.
        findViewById<Button>(R.id.btnSendForm).setOnClickListener {
            val view = this.currentFocus
            if (view != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }

            // The button stays enabled here because it is disabled only in the branch below.
            if (Constants.instance.imagesCaptured.isEmpty()) {
                Toast.makeText(this, "Formulario vacio", Toast.LENGTH_SHORT).show()
            } else {
                // Every path that ends without an upload enables the button again: cancelling, a
                // total that is too short, the sendData cancel button, and the "error" progress
                // value.
                findViewById<Button>(R.id.btnSendForm).isEnabled = false
                if (type != "PRE") {
                    val mBuilder = AlertDialog.Builder(this).create()
                    mBuilder.setButton(
                        AlertDialog.BUTTON_POSITIVE,
                        FbManager.getRcString("global_accept")
                    ) { dialog, _ ->
                        dialog.dismiss()
                        val total =
                            findViewById<EditText>(R.id.totalReinbursment).text
                        // Needs at least two non-blank characters, so "5" is rejected while "50"
                        // or "5.00" passes.
                        if (total.trim().length >= 2) {
                            sendData(Constants.instance.selection)
                            findViewById<Button>(R.id.btnSendForm).isEnabled = false

                        }
                        else {
                            findViewById<Button>(R.id.btnSendForm).isEnabled = true
                            Toast.makeText(
                                this,
                                FbManager.getRcString("global_total_needed"),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    }
                    mBuilder.setButton(
                        AlertDialog.BUTTON_NEGATIVE,
                        FbManager.getRcString("global_cancel")
                    ) { dialog, _ ->
                        dialog.dismiss()
                        findViewById<Button>(R.id.btnSendForm).isEnabled = true
                    }
                    // Setting Alert Dialog Title
                    mBuilder.setTitle(FbManager.getRcString("global_alert_label"))

                    // Setting Alert Dialog Message
                    mBuilder.setMessage(FbManager.getRcString("questions_alert"))
                    // Without cancel or outside-tap dismissal, the dialog can only close through
                    // its two buttons, and each one settles the button state.
                    mBuilder.setCancelable(false)
                    mBuilder.setCanceledOnTouchOutside(false)
                    mBuilder.show()

                    // Done after show() because the message view and the dialog buttons exist only
                    // once the dialog is shown.
                    val window = mBuilder.findViewById<TextView>(android.R.id.message)
                    mBuilder.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    window?.textSize = 20f
                } else {
                    // Enabled again here because sendData shows its own confirmation, whose cancel
                    // button also enables it.
                    findViewById<Button>(R.id.btnSendForm).isEnabled = true
                    sendData(Constants.instance.selection)
                }
            }


        }

        // Each progress string picks a branch. Text containing "100%" shows the panel and sets the
        // bar from the integer before the first "/"; for example, "40 / 100%" gives 40. That
        // prefix must parse as an integer.
        Manager.progressUpload.observe(
            this
        ) { h ->

            if (h.toString().contains("100%") && h != "error") {
                findViewById<FrameLayout>(R.id.layoutProgress).visibility = View.VISIBLE
                findViewById<TextView>(R.id.count).text = h.toString()
                findViewById<ProgressBar>(R.id.progressbarupload).setProgress(
                    h.replace(" ", "")
                        .split("/")[0].toInt(), true
                )

            }
            // Handles the other values. "error" alerts and resets the UI, "pdf" shows the
            // creating-PDF text, any other non-empty value hides the panel and enables sending,
            // and "" does nothing.
            if (h == "error" || !h.toString().contains("100%")) {

                if (h == "error") {
                    DialogManager.MessagealertDialog(
                        this,
                        FbManager.getRcString("global_message_614")
                    )
                    findViewById<FrameLayout>(R.id.layoutProgress).visibility = View.GONE
                    findViewById<Button>(R.id.btnSendForm).isEnabled = true
                } else if (h == "pdf") {
                    findViewById<FrameLayout>(R.id.layoutProgress).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.count).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.count).text =
                        FbManager.getRcString("global_creating_pdf")
                } else if (h != "") {
                    findViewById<FrameLayout>(R.id.layoutProgress).visibility = View.GONE
                    findViewById<Button>(R.id.btnSendForm).isEnabled = true
                }

            }

        }

        adapter =
            ImagesAdapter(this, Constants.instance.imagesCaptured, findViewById(R.id.recycler_preview_procedure))
        findViewById<RecyclerView>(R.id.recycler_preview_procedure).layoutManager =
            GridLayoutManager(applicationContext, 2)

        findViewById<RecyclerView>(R.id.recycler_preview_procedure)
            .setAdapter(adapter)
        findViewById<TextView>(R.id.txtProcedureForm).text = selector
        help.add(R.drawable.view_help1)

        // Tapping either the preview layout or the help cancel icon closes the help overlay
        // through ocultar.
        findViewById<LinearLayout>(R.id.rlpreview).setOnClickListener {
            ocultar()
        }
        findViewById<ImageView>(R.id.btn_cancel_help1).setOnClickListener {

            ocultar()
        }


        contexto = this

    }

    /**
     * While the question fragment overlay is visible, Back hides it and pops the fragment back
     * stack instead of leaving the screen.
     */
    override fun onBackPressed() {

        if (findViewById<FrameLayout>(R.id.fragment_layout_quest).visibility == View.VISIBLE) {
            findViewById<FrameLayout>(R.id.fragment_layout_quest).visibility = View.GONE

            val fragmentManager: FragmentManager = supportFragmentManager
            fragmentManager.popBackStackImmediate()


        } else {
            super.onBackPressed()
        }
    }

    private fun regexCommafy(inputNum: String): String {
        val split = inputNum.split("\\.".toRegex())
        val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(
            Locale.getDefault()
        )
        val currency: String
        if (split.size == 2) {
            currencyFormat.maximumFractionDigits = 2
            currencyFormat.minimumFractionDigits = 2
            currency = currencyFormat.format(split[0]).toString() + "." + split[1]
        } else {
            currency = NumberFormat.getCurrencyInstance().format(split[0])
        }
        return currency
    }

    /**
     * Shows a confirmation dialog that names the second "#" part of the selection. Accepting it
     * starts PDF creation and waits on Manager.idUpload for the finished upload.
     */
    @SuppressLint("InflateParams")
    fun sendData(selection: String) {
        val sharedPreferences = contexto.getSharedPreferences("session", MODE_PRIVATE)
        val s = selection.split("#")

        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.confirmation_dialog, null)

        // Configurar el contenido del diálogo
        val dialogTextView = view.findViewById<TextView>(R.id.txt_dependiente)
        // Throws IndexOutOfBounds if the selection has no "#"-separated second part.
        dialogTextView.text = s[1]

        builder.setPositiveButton("ACEPTAR") { dialog, which ->
            findViewById<TextView>(R.id.count).text = FbManager.getRcString("global_creating_pdf")
            findViewById<FrameLayout>(R.id.layoutProgress).visibility = View.VISIBLE
            findViewById<TextView>(R.id.count).visibility = View.VISIBLE

            findViewById<TextView>(R.id.count).text = FbManager.getRcString("global_creating_pdf")
            // Sends the "pdf" value through the progress LiveData, which the onCreate observer
            // shows as the creating-PDF message.
            Manager.setProgress("pdf")
            createPdf(s, "")

            // Empty ids are ignored, so only a real transaction id ends the flow. That id is
            // stored in idtransApp before the thank-you panel appears.
            Manager.idUpload.observe(this) { idtrans ->
                if (idtrans != "") {
                    idtransApp = idtrans
                    // "PRE" uploads show the message image and ask for an in-app review; other
                    // types show only the thank-you panel.
                    if (type == "PRE") {

                        Picasso.get().load(R.drawable.mensaje)
                            .into(findViewById<ImageView>(R.id.image_dialog))
                        findViewById<FrameLayout>(R.id.layoutProgress).visibility = View.GONE
                        Constants.instance.sendpdf = true
                        findViewById<FrameLayout>(R.id.layoutThanks).visibility = View.VISIBLE
                        rate_us_alert(sharedPreferences)
                        findViewById<ImageButton>(R.id.btnclosethanks).setOnClickListener {
                            findViewById<FrameLayout>(R.id.layoutThanks).visibility = View.GONE

                            // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the
                            // task and clears the activities above it, instead of stacking a new
                            // home screen.
                            goToHome = Intent(this, HomeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(goToHome)

                            finish()

                        }


                    } else {
                        findViewById<FrameLayout>(R.id.layoutProgress).visibility = View.GONE
                        Constants.instance.sendpdf = true
                        findViewById<FrameLayout>(R.id.layoutThanks).visibility = View.VISIBLE

                        findViewById<ImageButton>(R.id.btnclosethanks).setOnClickListener {
                            findViewById<FrameLayout>(R.id.layoutThanks).visibility = View.GONE

                            goToHome = Intent(this, HomeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(goToHome)

                            finish()
                        }
                    }

                }

            }

        }

        // Cancelling only enables the send button again; nothing has been created yet.
        builder.setNegativeButton(FbManager.getRcString("global_cancel")) { dialog, which ->
            findViewById<Button>(R.id.btnSendForm).isEnabled = true
        }

        builder.setView(view)

        val dialog = builder.create()
        dialog.show()


    }

    /**
     * Stores the remote-config "version_public" value under "rate_us" in the given preferences. It
     * then asks the review manager for a ReviewInfo and launches the review flow with it. Failure
     * to get a ReviewInfo only shows an "Error" toast.
     */
    fun rate_us_alert(prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.putString("rate_us", FbManager.getRcString("version_public"))
        editor.apply()
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                // The completion result is ignored, so the screen continues the same way whether
                // or not a review dialog was shown.
                flow.addOnCompleteListener { _ ->

                }
            } else {

                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Deletes depth-first, removing children before their directory. It returns false at the first
     * child that fails, leaving the rest in place. A null or non-existent path returns false.
     */
    fun deleteDir(dir: File?): Boolean {
        return if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
            dir.delete()
        } else if (dir != null && dir.isFile) {
            dir.delete()
        } else {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Uses a "RobleRedImages" folder in the first external media directory, created when needed.
     * It falls back to the internal files directory when there is no media directory or the folder
     * does not exist after mkdirs.
     */
    fun getOutputDirectory(context: Context): File {
        val appContext = context.applicationContext
        val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
            File(it, "RobleRedImages").apply { mkdirs() }
        }
        return if (mediaDir != null && mediaDir.exists())
            mediaDir else appContext.filesDir
    }


    /**
     * Bundles everything the background task needs into one object: the document with its cover
     * page already finished, the images to render, the context whose content resolver loads them,
     * and the target file.
     */
    private class MyTaskParams(
        var document: PdfDocument,
        var images: ArrayList<Manager.ImagesCaptured>,
        var contexto: Context,
        var filePath: File
    )

    /**
     * Sorts the captured items into images to render and files to attach. With images, it draws a
     * cover page and starts CreateBitMap; without them, it uploads the attachments at once. In
     * both cases it then registers the observer that uploads once the PDF is ready.
     */
    fun createPdf(dataSelection: List<String>, idtrans: String) {

        var document = PdfDocument()
        findViewById<FrameLayout>(R.id.layoutProgress).visibility = View.VISIBLE
        findViewById<TextView>(R.id.count).visibility = View.VISIBLE

        findViewById<TextView>(R.id.count).text = "Creando pdf..."
        /**
         * Drops observers left on the shared flag by earlier calls, so only the one registered at
         * the end of this call can react.
         */
        DbManager.getCreatePdf().removeObservers(this)
        val filePath: String = path.toString() + "/" + "fpdf.pdf"
        /**
         * Creates a uniquely named, empty "fpdf…pdf" file in the cache directory; the task later
         * writes the document into it.
         */
        val file = File.createTempFile("fpdf", ".pdf", path)

        filesCaptured = ArrayList()
        filesPdf = ArrayList()
        /**
         * Used only for its side effects. An item whose IllegalStateException is caught is left
         * out of both lists. Attachments are read fully into memory through the content resolver
         * from their image URI string.
         */
        Constants.instance.imagesCaptured.map {

            try {
                if (it.ext == "") {
                    filesCaptured.add(it)
                } else {
                    it.stream = contentResolver.openInputStream(it.image!!.toUri())?.readBytes()
                    filesPdf.add(it)
                }
            } catch (e: java.lang.IllegalStateException) {
            }
        }
        if (filesCaptured.isNotEmpty()) {
            // Cover page of 800 by 400, with text lines at y = 100, 140, 180, 220 and 260, and the
            // total at 360, all inside the page height.
            val pageInfo = PdfDocument.PageInfo.Builder(800, 400, 1).create()
            var page = document.startPage(pageInfo);
            val canvas = page.getCanvas()
            val paint = Paint()
            paint.color = Color.BLACK
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.textSize = 20f
            // The first two "#" parts of the selection, in order.
            canvas.drawText(
                dataSelection[0],
                100f,
                100f,
                paint
            )

            canvas.drawText(
                dataSelection[1],
                100f,
                140f,
                paint
            )
            canvas.drawText(
                "PRUEBAS ROBLERED",
                100f,
                180f,
                paint
            )

            canvas.drawText(
                selector,
                100f,
                220f,
                paint
            )
            // Both branches draw the comments line; only the non-"PRE" branch adds the invoice
            // total.
            if (type == "PRE") {
                canvas.drawText(
                    "Comentarios: " + contexto.findViewById<EditText>(R.id.comments).editableText,
                    100f,
                    260f,
                    paint
                )
            } else {
                canvas.drawText(
                    "Comentarios: " + contexto.findViewById<EditText>(R.id.comments).editableText,
                    100f,
                    260f,
                    paint
                )
                canvas.drawText(
                    "Total de facturas: " + contexto.findViewById<EditText>(R.id.totalReinbursment).editableText,
                    100f,
                    360f,
                    paint
                )
            }


            // The cover page must be finished before the task starts its pages, because a
            // PdfDocument allows only one open page at a time.
            document.finishPage(page)
            fileName = file.name
            // The task renders each image as a page, writes the document to the temp file and, on
            // success, sets the createPdf flag to true, which fires the observer below.
            CreateBitMap().execute(MyTaskParams(document, filesCaptured, contexto, file))
        } else {
            // No camera images: the flag is reset and the upload is sent with the attachments
            // alone, so no PDF is written to the temp file.
            DbManager.getCreatePdf().removeObservers(this)
            DbManager.setCreatePdf(false)
            val data = ArrayList<String>()
            // The ten fields are positional: country code, first selection part, owner, type,
            // second selection part, fixed label, total, id, selector, comments. The observer
            // below builds the same order.
            val selection: List<String> = Constants.instance.selection.split("#")
            data.add(Constants.instance.countryCode)
            data.add(selection[0])
            data.add(owner)
            data.add(type)
            data.add(selection[1])
            data.add("ROBLE_RED")
            data.add(
                contexto.findViewById<EditText>(R.id.totalReinbursment).editableText.toString()
                    .replace(",", "")
            )
            data.add(idtransApp)
            data.add(selector)
            data.add(findViewById<EditText>(R.id.comments).editableText.toString())
            DbManager.sendpdf(
                this,
                data,
                fileName,
                path.toString(),
                Constants.instance.imagesCaptured,
                file.toUri()
            )
        }





        /**
         * LiveData passes its current value when the observer registers; the guard ignores false,
         * so only the true set by a successful task starts the upload.
         */
        DbManager.getCreatePdf().observe(this) {
            if (it) {

                // Removes itself and resets the flag before uploading, so one success uploads once
                // and a later observer cannot see a leftover true.
                DbManager.getCreatePdf().removeObservers(this)
                DbManager.setCreatePdf(false)
                val data = ArrayList<String>()
                val splits: List<String> = Constants.instance.selection.split("#")
                data.add(Constants.instance.countryCode)
                data.add(splits[0])
                data.add(owner)
                data.add(type)
                data.add(splits[1])
                data.add("ROBLE_RED")
                data.add(
                    contexto.findViewById<EditText>(R.id.totalReinbursment).editableText.toString()
                        .replace(",", "")
                )
                data.add(idtransApp)
                data.add(selector)
                data.add(findViewById<EditText>(R.id.comments).editableText.toString())
                // Reads the finished PDF back from the temp file and wraps it as one more captured
                // entry. The generated PDF is therefore added to filesPdf after any attachments.
                var bytes: ByteArray?
                var stream = contentResolver.openInputStream(file.toUri())
                val captured = Manager.ImagesCaptured()
                captured.image = file.path
                captured.name = fileName
                captured.namereal = fileName
                captured.path = file.path
                captured.uri = file.toUri()
                bytes = stream?.readBytes()
                captured.stream = bytes
                filesPdf.add(captured)
                DbManager.sendpdf(
                    this,
                    data,
                    fileName,
                    path.toString(),
                    filesPdf,
                    file.toUri()
                )
            }
        }

    }


    private fun sendPost() {
        findViewById<TextView>(R.id.count).text = "Enviando Archivo..."
        val data = ArrayList<String>()
        val s: List<String> = Constants.instance.selection.split("#")
        data.add(Constants.instance.countryCode)
        data.add(s[0])
        data.add(owner)
        data.add(type)
        data.add(s[1])
        data.add("ROBLERED")
        data.add(
            contexto.findViewById<EditText>(R.id.totalReinbursment).editableText.toString()
                .replace(",", "")
        )
        data.add(idtransApp)

    }


    /**
     * A null uri makes !! throw before the query; use closes the cursor after the first row is
     * logged.
     */
    @SuppressLint("Recycle")
    fun getPath(uri: Uri?) {
        val cursor = this.contentResolver.query(uri!!, null, null, null, null)
        cursor.use { cursor ->
            // Logs the display name and size of the first row
            val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            Log.d("CURSORnameIndex", cursor.getString(nameIndex))
            Log.d("CURSORsizeIndex", cursor.getLong(sizeIndex).toString())
        }

    }


    /**
     * INVISIBLE hides the help overlay while keeping its layout space, then the form card, send
     * button and step image are shown.
     */
    fun ocultar() {
        findViewById<FrameLayout>(R.id.frameHelp2).visibility = View.INVISIBLE
        findViewById<CardView>(R.id.card_image).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnSendForm).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgStep).visibility = View.VISIBLE
    }


    /**
     * Nested without inner, so it holds no reference to the activity and reaches the content
     * resolver only through the passed context. doInBackground runs off the main thread and
     * onPostExecute on it.
     */
    private class CreateBitMap :
        AsyncTask<MyTaskParams?, Void?, Boolean>() {
        override fun doInBackground(vararg taskParams: MyTaskParams?): Boolean {
            // Only the first parameter object is ever read.
            val x = 0
            try {
                // A 0-degree rotation leaves the matrix as identity, so the copy keeps the image's
                // orientation.
                val degrees = 0f

                val matrix = Matrix()
                matrix.postRotate(degrees)
                for (img in taskParams[x]!!.images) {
                    val bitmap = MediaStore.Images.Media.getBitmap(
                        taskParams[x]!!.contexto.contentResolver,
                        img.uri
                    )
                    val imgFile = img.image
                    imgFile!!.contains("roblered")

                    val orgBitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    // Each image is encoded as JPEG at quality 100 and decoded again before
                    // scaling.
                    val out = ByteArrayOutputStream()
                    orgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    val decoded =
                        BitmapFactory.decodeStream(ByteArrayInputStream(out.toByteArray()))
                    val scaledBitmap: Bitmap
                    // Both branches give 900 by 1600, so every image page has that size, whatever
                    // the image's proportions.
                    if (decoded.height > decoded.width) {
                        scaledBitmap = Bitmap.createScaledBitmap(decoded, 900, 1600, false)
                    } else {
                        scaledBitmap = Bitmap.createScaledBitmap(decoded, 900, 1600, false)
                    }
                    val width = scaledBitmap.width
                    val height = scaledBitmap.height
                    // The page takes the scaled bitmap's size, so the image fills the page from
                    // its top-left corner.
                    val pageInfo =
                        PdfDocument.PageInfo.Builder(width, height, 2).create()
                    val page = taskParams[x]!!.document.startPage(pageInfo)
                    val canvas = page.canvas
                    canvas.drawBitmap(scaledBitmap, 0f, 0f, null)
                    taskParams[x]!!.document.finishPage(page)
                    bitmap.recycle()
                }
                try {
                    taskParams[x]!!.document.writeTo(FileOutputStream(taskParams[x]!!.filePath))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // close the document
                taskParams[x]!!.document.close()
                return true
            } catch (e: Exception) {
                Log.d("asdf", e.stackTrace.toString())
                try {
                    taskParams[x]!!.document.close()
                } catch (closeError: IllegalStateException) {
                }
            }
            return false
        }

        /**
         * The flag is set to true only when the PDF was created, so the upload observer runs after
         * a successful task. A failure reports an error to the progress observer.
         */
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            if (result) {
                DbManager.setCreatePdf(true)
            } else {
                Manager.setProgress("error")
            }
        }

        override fun onProgressUpdate(vararg values: Void?) {}
    }
}
