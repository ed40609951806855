/*
 * Runs a document-collection screen that gathers up to seven photos or PDFs into the shared
 * Constants.instance.imagesCaptured list, then opens PreviewForm or simply closes. The "type"
 * extra picks the flow: "PRE" is a single step, while "REE" can walk the steps in the
 * remote-config JSON "steps_reinbursment", using contsteps as the step index. Each step starts in
 * a choice layout. From there the user either opens the CameraX preview or picks a PDF. A capture
 * is saved to the cache directory, passed to ScanActivity, and the scanned result is added through
 * addImage. The iTbyStep, pictureTaken and _enableButtom state decides when the capture and finish
 * buttons let the user go on.
 */
package com.brarevan.roblered.view

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.KeyEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.common.util.concurrent.ListenableFuture
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.scanlibrary.ScanActivity
import com.scanlibrary.Utils
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_camera_factura.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import roble.mediprocesos.com.roblered.databinding.ActivityCameraFacturaBinding

class CameraFactura : BaseActivity() {
    val prev: Preview? = null
    /**
     * Request code for the document picker started by performFileSearch; onActivityResult matches
     * it to add the picked PDF.
     */
    val PICK_PDF_REQUEST = 13
    private lateinit var binding: ActivityCameraFacturaBinding

    /**
     * Matched in onRequestPermissionsResult to start the camera or close the screen.
     */
    private val REQUEST_CODE_PERMISSIONS = 10
    /**
     * onActivityResult handles this code by reading the display name through a cursor before
     * adding the file.
     */
    private val READ_REQUEST_CODE = 12
    /**
     * On Android 13 (TIRAMISU) and later the set is camera plus READ_MEDIA_IMAGES; earlier
     * versions ask for camera plus external storage read and write. Both permission checks require
     * every entry in the set.
     */
    private val REQUIRED_PERMISSIONS =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }


    var file: File? = null
    var option: String = ""
    /**
     * Set to true by a finished capture or by any added item, and reset by nextStep.
     * finishBtnclick requires it before leaving a non-optional step.
     */
    var pictureTaken: Boolean  = false
    var DSI_height: Int = 0
    var DSI_width: Int = 0

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var previewView: PreviewView
    lateinit var cameraSelector: CameraSelector
    private lateinit var imageCapture: ImageCapture
    private lateinit var imageAnalysis: ImageAnalysis
    private lateinit var cameraControl: CameraControl
    lateinit private var cameraInfo: CameraInfo
    private lateinit var outputDirectory: File
    private lateinit var imagePreview: Preview

    /**
     * Comes from the "id" extra and is forwarded as "id" to PreviewForm only in the non-PRE flow.
     */
    var idtransApp: String = ""
    /**
     * Written by performFileSearch ("pdf", or empty for images) before the picker opens.
     * onActivityResult copies it into each picked item's ext, so it must be set first.
     */
    var extension: String = ""
    /**
     * "PRE" or "REE". This value decides how nextStep, finishBtnclick and imagen behave.
     */
    var type: String = ""
    var procedure_selected: String = ""
    var selected: String = ""
    var user: String = ""
    /**
     * When true, the header shows the add-document title and contsteps jumps to the number of
     * steps, so the step-by-step flow is skipped.
     */
    var typeOfCall: Boolean = false
    var newDoc: Boolean = false

    /**
     * Index into json. nextStep reads json.getJSONObject(contsteps) in the REE step flow, and
     * finishBtnclick advances the index.
     */
    var contsteps: Int = 0
    /**
     * Number of items added in the current step. nextStep resets it to 0 and addImage increments
     * it. A picked file forces it to 6, which meets the count checks in finishBtnclick.
     */
    var iTbyStep: Int = 0
    var height: Int = 0
    var width: Int = 0
    /**
     * Request code for ScanActivity; its result holds the scanned image URI.
     */
    private val REQUEST_CODE = 99
    var cont = 0


    private val preference: Int = 5

    /**
     * CameraX delivers the capture callbacks on this thread. That is why they use postValue and
     * previewView.post for any UI work.
     */
    private  val executor2 = Executors.newSingleThreadExecutor()
    /**
     * Thread on which LuminosityAnalyzer receives analysis frames.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private var viewFinder: TextureView? = null

    /**
     * Set to false while a capture is in flight. The observer in onCreate copies each value into
     * the capture button's enabled state.
     */
    private val _enableButtom: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Replaced in onCreate by the "steps" array from remote config. Each entry is read for "step",
     * "warn", "condition" and "files".
     */
    var json = JSONArray()

    val enableButtom: LiveData<Boolean> = _enableButtom
    /**
     * The order matters here. The shared image list is reset (unless "add" is set) and the
     * bindings and step JSON are loaded before the intent flags set contsteps. nextStep then runs
     * last, so it reads the final contsteps and type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_camera_factura)
        mainContent.visibility = View.VISIBLE


        idtransApp = intent.getStringExtra("id") ?: idtransApp
            // Without the "add" flag the shared list starts empty. With it, items from an earlier
            // run are kept and count toward the seven-item cap.
            if (!intent.getBooleanExtra("add",false)) {

                Constants.instance.imagesCaptured =  ArrayList()
            }

        _enableButtom.value = true

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_camera_factura
        )
            binding.setLifecycleOwner(this)
        previewView = binding.previewView

        val upload = FbManager.getRcString("upload_btn")
        val photo =  FbManager.getRcString("photo_btn")

        binding.setTitles(Datas(upload,photo))

        cameraProviderFuture = ProcessCameraProvider.getInstance(this)


        // org.json throws JSONException if the remote string is not valid JSON or has no "steps"
        // array, and onCreate does not catch it.
        val configs = JSONObject(FbManager.getRcString("steps_reinbursment"))
        json = configs.getJSONArray("steps")
        json.length()

        btn_upload_fact.setOnClickListener {
                    typeUpload()
        }

        // Runs on every value change: it enables or disables the capture button and hides the
        // loader each time.
        enableButtom.observe(this) {
            cameraCaptureButton.isEnabled = it
            backLoad.hide()
        }



        //SE ESTABLACE EL CONTEXTO PARA OUTPUTDIRECTORY

        outputDirectory = cacheDir

        binding.cameraCaptureButton.setOnClickListener {
            // Capture is allowed while six or fewer items are stored, so at most seven are kept.
            // For example, size 6 still captures, and size 7 shows the limit toast.
            if (Constants.instance.imagesCaptured.size <= 6){
                    takePicture()
                    // The button stays disabled until the capture callback posts true, on success
                    // or on error.
                    _enableButtom.value = false
                }
                else{
                    Toast.makeText(this, "Unicamente se pueden enviar 7 imagenes",Toast.LENGTH_SHORT).show()
                }
        }

        binding.cameraTorchButton.setOnClickListener {
            toggleTorch()
        }
        // The "selection" extra is required; if it is missing, !! throws a NullPointerException
        // and the screen fails to open.
        selected = intent.getStringExtra("selection")!!
        typeOfCall = intent.getBooleanExtra("typeOfCall",false)
        intent.getStringExtra("type")?.let {
            type = it
        }
        newDoc = intent.getBooleanExtra("newDoc",false)
        btn_exit_camera.setOnClickListener {
            offCamera()
        }
        if (typeOfCall ) {
            btn_header.text = FbManager.getRcString("add_doc_header")
            contsteps = json.length()
            btnFinalized_factura.text = FbManager.getRcString("finish_title")
            btnFinalized_factura.isEnabled = true
        }

        // For PRE, a new document goes through newDoc(); otherwise the flow is fixed to one step
        // with the finish label.
        if (type == "PRE") {
            if (newDoc){
                newDoc()
            } else {
                btn_header.text = FbManager.getRcString("unicForm_title")
                contsteps = 1
                btnFinalized_factura.text = FbManager.getRcString("finish_title")
            }
        }
        if (type == "REE") {
            if (newDoc) {
                newDoc()
            }
        }

        nextStep()
    }

    /**
     * In the REE existing-document flow with flag_new_login "YES", the user goes step by step. An
     * optional step advances with no captures. A required step needs pictureTaken and at least the
     * step's "files" count in iTbyStep. Once contsteps reaches the array length, imagen runs and
     * the activity finishes. For example, with three steps and contsteps 2 optional, 2 becomes 3,
     * and 3 >= 3 leads to imagen. Every other case uses the total-count rule below.
     */
    fun finishBtnclick(view: View) {
        val parentView = view.parent as View
        try {
            if (type=="REE" && newDoc == false){
                val flag = FbManager.getRcString("flag_new_login")
                if (flag == "YES") {
                    // getJSONObject throws JSONException when contsteps is at or past the array
                    // length. The generic catch below only prints it, so the click does nothing.
                    Log.d("esto es lo que imprime", json.getJSONObject(contsteps).getString("condition"))
                    if (json.getJSONObject(contsteps).getString("condition") == "optional"){
                        contsteps++
                        if (contsteps >= json.length()){
                            imagen(selected)
                            finish()
                        } else  {
                            nextStep()
                        }

                    } else {
                        // Example: a step with "files" 2 and one photo taken gives iTbyStep 1 < 2,
                        // so its "warn" text is shown and the step does not advance.
                        if (pictureTaken && iTbyStep>=json.getJSONObject(contsteps).getInt("files")){
                            contsteps++
                            if (contsteps >= json.length()){
                                imagen(selected)
                                finish()
                            } else  {
                                nextStep()
                            }
                        } else {
                            Toast.makeText(this,json.getJSONObject(contsteps).getString("warn"), Toast.LENGTH_LONG).show()
                        }

                    }
                 } else {
                    val num = FbManager.getRcString("form_cant_files")
                    // A blank remote value gives a minimum of 2. A non-numeric value throws
                    // NumberFormatException, and the catch below only prints it.
                    val noOfBills = if(num.trim().isNotEmpty()) num.toInt() else 2
                    // Leaving is allowed once the list holds noOfBills items or iTbyStep reaches
                    // 6. For example, with a minimum of 2, one photo (iTbyStep 1) gives a warning,
                    // but one picked PDF (iTbyStep 6) lets the user finish.
                    if (Constants.instance.imagesCaptured.size < noOfBills && iTbyStep<6){
                        Toast.makeText(this, FbManager.getRcString("auth_form_warn"), Toast.LENGTH_SHORT).show()
                    } else {
                        imagen(selected)
                        finish()
                    }
                }
            } else {
                val num = FbManager.getRcString("form_cant_files")
                val noOfBills = if(num.trim().isNotEmpty()) num.toInt() else 2
                if (Constants.instance.imagesCaptured.size < noOfBills && iTbyStep<6){
                    Toast.makeText(this, FbManager.getRcString("auth_form_warn"), Toast.LENGTH_SHORT).show()
                } else {
                    imagen(selected)
                    finish()
                }
            }

        } catch (exception: InvocationTargetException){
            exception.cause?.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Puts the screen into single-step add-document mode: finish is enabled, contsteps is 1 and
     * the labels use the finish text.
     */
    fun newDoc(){

        btnFinalized_factura.isEnabled = true
        btn_header.text = FbManager.getRcString("add_doc_header")
        btnFinalized_factura.text = FbManager.getRcString("finish_title")
        contsteps = 1
        btnFinalized_factura.text = FbManager.getRcString("finish_title")
    }


    /**
     * Deletes the whole cache directory tree through deleteDir; any exception is only printed.
     */
    fun deleteCache(context: Context) {
        try {
            val dir: File = context.getCacheDir()
            deleteDir(dir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes depth-first and returns false at the first child that cannot be removed, leaving the
     * remaining entries in place. A null or missing path returns false.
     */
    fun deleteDir(dir: File?): Boolean {
        return if (dir != null && dir.isDirectory) {
            val children: Array<String> = dir.list()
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
    /**
     * Resets the per-step counters and returns to the choice layout with the camera views hidden.
     * The PRE branch also fixes contsteps to 1, shows a help dialog for the "Hospitalizaciones"
     * procedure, and fills selected. The REE step branch labels the header and description from
     * json at contsteps.
     */
    @Throws(JSONException::class)
    private fun nextStep() {
        iTbyStep = 0

        cameraCaptureButton.visibility = View.GONE
        camera_torch_button.visibility = View.GONE
        preview_view.visibility = View.INVISIBLE
        layoutPreview.visibility = View.INVISIBLE
        layoutChoice.visibility = View.VISIBLE
        pictureTaken = false
        if (type == "PRE") {
            btn_header.text =FbManager.getRcString("add_doc_header")
            contsteps = 1
            btnFinalized_factura.text = FbManager.getRcString("finish_title")
            offCamera()

            intent.getStringExtra("procedure")?.let {
                procedure_selected = it
                if (procedure_selected == "Hospitalizaciones"){

                    DialogManager.dialogHtmlText(
                        this,
                    FbManager.getRcString("help_authorization")
                )
                }

            }

            intent.getStringExtra("selection")?.let {
                user = it
                // An empty selection is replaced by "cardNumber#name" built from
                // Constants.instance.selectedInForms, and the result becomes selected.
                if (user == "" && user.isBlank() ){
                    user = Constants.instance.selectedInForms.getString("policyHolderCompleteCardNumber") + "#" +
                            Constants.instance.selectedInForms.getString("policyHolderCompleteName")
            }
                selected = user
            }
        } else {
           if(!typeOfCall) {
                // json.getJSONObject throws JSONException when contsteps is past the array.
                // nextStep declares this, and callers advance only while contsteps is below the
                // length.
                btn_header.text = json.getJSONObject(contsteps).getString("step")
                val description = json.getJSONObject(contsteps).getString("warn")
                binding.desc = StepDatas("",description)
                if (contsteps >= json.length()) {
                    btnFinalized_factura.text = FbManager.getRcString("finish_title")
                } else {
                    btnFinalized_factura.text = FbManager.getRcString("global_next")
                    offCamera()
                    mainContent.setBackgroundColor(resources.getColor(R.color.colorlight))
                }
            } else {
                btn_header.text = FbManager.getRcString("add_doc_header")
                contsteps = json.length()
                btnFinalized_factura.text = FbManager.getRcString("finish_title")
                offCamera()
            }
        }


        // Reassigned on every step. The "take picture" button switches to the camera layout and a
        // black background.
        btn_picture.setOnClickListener({
            initializeCamera()
            mainContent.setBackgroundColor(resources.getColor(R.color.black))

        })
    }

    /**
     * Changes view visibility only; any bound CameraX use cases stay bound to the lifecycle.
     */
    fun offCamera() {
        cameraCaptureButton.visibility = View.GONE
        camera_torch_button.visibility = View.GONE
        preview_view.visibility = View.INVISIBLE
        layoutPreview.visibility = View.INVISIBLE
        layoutChoice.visibility = View.VISIBLE
        btn_exit_camera.visibility = View.GONE
    }

    /**
     * Shows the camera controls first, then starts the preview. previewView.post defers
     * startCamera until the view has been laid out.
     */
    fun initializeCamera() {

        cameraCaptureButton.visibility = View.VISIBLE
        camera_torch_button.visibility = View.VISIBLE
        preview_view.visibility = View.VISIBLE
        layoutPreview.visibility = View.VISIBLE
        layoutChoice.visibility = View.GONE
        btn_exit_camera.visibility = View.VISIBLE
        when (allPermissionsGranted2()) {
            true -> previewView.post { startCamera() }
            else -> {
                // requestPermissions answers asynchronously in onRequestPermissionsResult. The
                // preview starts at once only if the camera permission was already held, for
                // example when only the storage ones were missing.
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
                    previewView.post { startCamera() }
                } else {
                    requestPermissions(REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS)
                }
            }
        }
    }


    /**
     * Shows a dialog that cannot be dismissed by back or outside taps. Only its PDF button, which
     * opens the picker, or its cancel button closes it.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun typeUpload() {
                val titleUpload        = FbManager.getRcString( "chose_upload_msg")
                val pdftBtn            = FbManager.getRcString( "chose_img_btn")
                val cancelText         = FbManager.getRcString( "global_cancel")

                val dialog : AlertDialog = AlertDialog.Builder(this).create()
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "PDF") { _, _ ->
                    this.performFileSearch("pdf")

                }

                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "${cancelText}") { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                    
                }

                dialog.setTitle("$titleUpload")
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()

                // Change Font Size Of Dialog Message
                val messageView : TextView? = dialog.findViewById(android.R.id.message)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(this, R.color.colorPrimary))
                messageView?.textSize = 20f
    }

    /**
     * Opens the system document picker limited to openable files of the chosen MIME type, wrapped
     * in a chooser. The result comes back to onActivityResult under PICK_PDF_REQUEST.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun performFileSearch(tipo: String) {

        var intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = if (tipo == "image") "image/*" else "application/pdf"
        extension = if (tipo == "image") "" else "pdf"
        Intent().type = "application/pdf"
        intent.action = Intent.ACTION_OPEN_DOCUMENT

        intent = Intent.createChooser(intent, "Select Pdf")
        startActivityForResult(intent, PICK_PDF_REQUEST)

    }

    /**
     * Handles three results. A picked PDF (PICK_PDF_REQUEST) and a read file (READ_REQUEST_CODE)
     * are added with persistable URI access under the seven-item cap. A scanned capture
     * (REQUEST_CODE) is added after its file path is read from MediaStore. Results with other
     * codes, or not RESULT_OK, fall through unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == PICK_PDF_REQUEST
            && resultCode == Activity.RESULT_OK
            && resultData != null && resultData.data != null
        ) {
                contentResolver.takePersistableUriPermission(resultData.data!!, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val captured = Manager.ImagesCaptured()
                // Both image and namereal hold the full URI string, while name is only its last
                // path segment.
                captured.image = resultData.data.toString()
                captured.name = resultData.data!!.lastPathSegment
                captured.path = resultData.data!!.path
                captured.uri = resultData.data
                captured.namereal = resultData.data.toString()
                captured.ext = extension

                    // addImage increments iTbyStep, and then it is forced to 6. A single document
                    // therefore passes both the per-step and total-count checks in finishBtnclick.
                    if (Constants.instance.imagesCaptured.size <=6){
                        addImage(captured)
                        iTbyStep = 6
                        _enableButtom.value = false
                    } else {
                        Toast.makeText(this, "Unicamente se pueden enviar 7 imagenes o documentos",Toast.LENGTH_SHORT).show()
                    }
        }
        // for file
        if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK) {

            resultData?.data?.also { uri ->
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                Log.i("MainActivity", "Uri: " + uri.path)
               // The cursor is assumed non-null (!!). Only the first row's display name and size
               // are read.
               contentResolver.query(uri, null, null, null, null).use { cursor ->

                   val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                   val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                   cursor.moveToFirst()
                   Log.d("CURSORnameIndex", cursor.getString(nameIndex))
                    Log.d("CURSORsizeIndex", "${cursor.getLong(sizeIndex)}")

                    var captured = Manager.ImagesCaptured()
                   var file = cacheDir
                    try {
                        captured.image = uri.toString()
                        captured.name = uri.lastPathSegment
                        captured.path = uri.path
                        captured.uri = uri
                        captured.namereal = cursor.getString(nameIndex)
                        captured.ext = extension

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    if (Constants.instance.imagesCaptured.size <= 6){
                        addImage(captured)
                        iTbyStep = 6
                        _enableButtom.value = false
                    } else {
                        Toast.makeText(this, "Unicamente se pueden enviar 7 imagenes o documentos",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // The scanned URI comes from the "scannedResult" extra. Its DATA column supplies path,
        // which stays null when the query returns no cursor. This branch has no size check,
        // because the capture button already enforces the cap.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            var uri: Uri? = null
            if (resultData != null) {
                uri = resultData.extras?.getParcelable<Uri?>("scannedResult")
            }
            var captured = Manager.ImagesCaptured()
            try {
                uri?.let {
                    contentResolver.query(it, arrayOf(MediaStore.Images.Media.DATA), null, null, null).use { cursor ->
                        cursor?.moveToFirst()


                        captured.image = it.path
                        captured.name = it.lastPathSegment
                        captured.namereal = it.lastPathSegment
                        captured.path = cursor?.getString(0)
                        captured.uri = it
                        addImage(captured)

                    }
                }


            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Appends to the shared list and counts the item for the current step. postValue and
     * previewView.post make this safe to call from the capture callback thread as well as from the
     * main thread.
     */
    private fun addImage(img: Manager.ImagesCaptured) {
        val str = "Archivo "+img.namereal+" subido !!"
        Log.e("path", img.namereal.toString() )
        Constants.instance.imagesCaptured.add(img)
        iTbyStep++
        _enableButtom.postValue(true)
        pictureTaken = true
        previewView.post {
            Toast.makeText(this@CameraFactura,str, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * cameraInfo and cameraControl are assigned in bindPreview; before a camera is bound, this
     * lateinit access throws.
     */
    private fun toggleTorch() {
        val torchState = cameraInfo.torchState.value
        if (torchState == TorchState.ON) {
            cameraControl.enableTorch(false)
        } else {
            cameraControl.enableTorch(true)
        }
    }

    /**
     * Writes the JPEG to a timestamped temporary file in the cache directory on executor2. On
     * success, getBitmap hands the file to ScanActivity, and the scanned result is added later in
     * onActivityResult. Either outcome re-enables the capture button.
     */
    private fun takePicture() {
        val name = SimpleDateFormat(FILENAME, Locale.US)
            .toString()
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
        }

        val photoFile = createFile(outputDirectory, FILENAME, PHOTO_EXTENSION)
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(outputOptions, executor2, object: ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    _enableButtom.postValue(true)
                    val savedUri = Uri.fromFile(photoFile)
                    getBitmap(savedUri,photoFile)
                    previewView.post {
                        Toast.makeText(this@CameraFactura,"Fotografia Hecha!!", Toast.LENGTH_LONG).show()
                    }
                    pictureTaken = true
                    _enableButtom.postValue(true)

                }


                override fun onError(exception: ImageCaptureException) {
                    val msg = "Photo capture failed: $exception"
                    previewView.post {
                        Toast.makeText(this@CameraFactura, msg, Toast.LENGTH_LONG).show()

                    }
                    _enableButtom.postValue(true)
                }
            })

    }

    /**
     * Stores the saved URI and decoded bitmap in Constants.instance, then starts ScanActivity with
     * the file path. Any failure is only logged through its cause, so no scan result follows.
     */
    @Throws(IOException::class)
    private fun getBitmap(selectedimg: Uri, photoFile: File) {
        val options = BitmapFactory.Options()
        val captured = Manager.ImagesCaptured()
        options.inSampleSize = 1
        Constants.instance.fileUri = selectedimg

        Constants.instance.fileBitmap = Utils.getBitmap(this, selectedimg)

        try {
            Constants.instance.fileBitmap = MediaStore.Images.Media.getBitmap(contentResolver, selectedimg)
            val path = photoFile.toString()
            val intent = Intent(this, ScanActivity::class.java)
            intent.putExtra("selectContent", 5)
            intent.putExtra("path", path)
            startActivityForResult(intent, REQUEST_CODE)

        } catch (e: Exception) { Log.d("exception", e.cause.toString())}



    }
    /**
     * Decodes a bitmap from a read-only file descriptor, returning null on any exception. The
     * descriptor is closed again in finally.
     */
    fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
        var fileDescriptor: ParcelFileDescriptor? = null
        return try {
            fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            var image: Bitmap? = BitmapFactory.decodeFileDescriptor(fileDescriptor?.fileDescriptor)
            fileDescriptor?.close()
            image
        } catch (e: Exception) {
            null
        } finally {
            try {
                fileDescriptor?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the analysis and capture use cases and picks the back camera. Binding happens once
     * the provider future completes on the main executor. unbindAll runs first because
     * initializeCamera can start the camera again on every step and after a permission result.
     */
    private fun startCamera() {

        imageAnalysis = ImageAnalysis.Builder()
            .setImageQueueDepth(0)
            .build()
            .apply {
                setAnalyzer(executor, LuminosityAnalyzer())
            }

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()

        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        cameraProviderFuture.addListener({

            try {
                val cameraProvider = cameraProviderFuture.get()
                cameraProvider.unbindAll()

                bindPreview(cameraProvider)

            } catch (e: Exception) {
                Log.e(TAG, "Use case binding failed", e)
            }

        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Binds preview, analysis and capture to this activity's lifecycle together, keeps the
     * camera's control and info for torch, zoom and focus, and wires the torch icon and touch
     * gestures.
     */
    private fun bindPreview(cameraProvider : ProcessCameraProvider) {

        imagePreview = Preview.Builder().build()
        imagePreview.setSurfaceProvider(previewView.surfaceProvider)

        var camera = cameraProvider.bindToLifecycle(
            this, cameraSelector, imagePreview, imageAnalysis,imageCapture)

        cameraControl = camera.cameraControl
        cameraInfo = camera.cameraInfo

        setTorchStateObserver()

        val mScaleGestureDetector = ScaleGestureDetector(this,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
                    // The pinch factor accumulates and is clamped to the range 1 to 8. For
                    // example, 2.0 × 1.5 gives 3.0, while 6 × 2 gives 12, which is clamped to 8.
                    mScaleFactor *= scaleGestureDetector.scaleFactor
                    mScaleFactor = Math.max(1f,
                        Math.min(mScaleFactor, 8f))
                    cameraControl.setZoomRatio(mScaleFactor)
                    return true

                }
            })

        // Every touch event feeds the pinch detector and also starts a focus at that point. The
        // event is always consumed.
        previewView.setOnTouchListener { _, event ->
            mScaleGestureDetector.onTouchEvent(event);
            onTouch(event.x, event.y); return@setOnTouchListener true
        }
    }


    /**
     * Shows the flash-off icon unless the torch state is ON, which includes a null state.
     */
    private fun setTorchStateObserver() {
        cameraInfo.torchState.observe(this, Observer {
            if (it == null || it != TorchState.ON) {
                binding.cameraTorchButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_flash_off_black_24dp
                    )
                )
            } else {
                binding.cameraTorchButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_flash_on_black_24dp
                    )
                )
            }
        })
    }


    /**
     * Same check as allPermissionsGranted, but uses the activity as the context.
     */
    private fun allPermissionsGranted2() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            this,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Converts view coordinates into a metering point from the preview's factory, then asks the
     * camera to focus and meter there.
     */
    private fun onTouch(x: Float, y: Float) {
        val factory = previewView.meteringPointFactory
        val point = factory.createPoint(x, y)
        val action = FocusMeteringAction.Builder(point).build()
        cameraControl.startFocusAndMetering(action)
    }

    /**
     * Volume-key zoom on the 0 to 1 linear scale, kept apart from mScaleFactor, the pinch zoom
     * ratio; neither value updates the other.
     */
    private var linearZoom = 0f
    private var mScaleFactor = 1.0f
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Volume keys move linear zoom in steps of 0.1 within about 0 to 1 and are consumed,
            // so they do not change the volume while this screen is open. The zoom is applied
            // only once a bound camera has set cameraControl.
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Starting from 0, ten presses reach about 1.0; after that, the 0.9 check stops
                // further increases.
                if (linearZoom <= 0.9) {
                    linearZoom += 0.1f
                }
                if (::cameraControl.isInitialized) cameraControl.setLinearZoom(linearZoom)
                return true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (linearZoom >= 0.1) {
                    linearZoom -= 0.1f
                }
                if (::cameraControl.isInitialized) cameraControl.setLinearZoom(linearZoom)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Removes the button observer before leaving, then forwards selection, type and id to
     * PreviewForm. PRE sends the chosen procedure with an empty id, while other types send
     * "Reembolso" and idtransApp. A new document added outside typeOfCall only closes the screen
     * and keeps its items in the shared list.
     */
    fun imagen(user:String) {
        enableButtom.removeObservers(this)
        var intent = Intent(this, PreviewForm::class.java)
        if (type =="PRE") {
            intent.putExtra("selector", procedure_selected)
            intent.putExtra("selection", user)
            intent.putExtra("path", file?.absolutePath)
            intent.putExtra("type", "PRE")
            intent.putExtra("id", "")
        } else {
            intent.putExtra("selection", user)
            intent.putExtra("selector", "Reembolso")
            intent.putExtra("path", file?.absolutePath)
            intent.putExtra("type", "REE")
            intent.putExtra("id",idtransApp)

        }

        if (newDoc && !typeOfCall) {
            finish()
        }else{
            startActivity(intent)
            finish()
        }

    }



    /**
     * When all permissions are granted, the preview starts (or restarts, since startCamera unbinds
     * first). If any permission is refused, a message is shown and the screen closes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults:
        IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                previewView.post { startCamera() }
            } else {
                Toast.makeText(
                    applicationContext,
                    FbManager.getRcString("no_permission_msg"),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    private fun allPermissionsGranted() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            baseContext,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Logs the average luminosity of the first image plane at most once per second. Each byte is
     * read unsigned, so -1 counts as 255. Every frame is closed, including skipped ones, so that
     * CameraX keeps delivering new frames.
     */
    private class LuminosityAnalyzer : ImageAnalysis.Analyzer {

        private var lastAnalyzedTimestamp = 0L

        private fun ByteBuffer.toByteArray(): ByteArray {
            // rewind makes the copy start at position 0 and include the whole buffer.
            rewind()
            val data = ByteArray(remaining())
            get(data)
            return data
        }

        override fun analyze(image: ImageProxy) {
            val currentTimestamp = System.currentTimeMillis()

            if (currentTimestamp - lastAnalyzedTimestamp >= TimeUnit.SECONDS.toMillis(1)) {

                val buffer = image.planes[0].buffer
                val data = buffer.toByteArray()
                val pixels = data.map { it.toInt() and 0xFF }
                val luma = pixels.average()

                Log.d("CameraXApp", "Average luminosity: $luma")

                lastAnalyzedTimestamp = currentTimestamp
            }
            image.close()
        }
    }

    /**
     * Drops the button observer so no value reaches the destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()

        enableButtom.removeObservers(this)
    }

    companion object {
        private const val TAG = "MainActivity"
        /**
         * A SimpleDateFormat pattern. createFile uses the current time, formatted with it, as the
         * file name prefix.
         */
        private const val FILENAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val PHOTO_EXTENSION = ".jpg"

        /** Use external media if it is available, our app's file directory otherwise */
        fun getOutputDirectory(context: Context): File {
            val appContext = context.applicationContext
            val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
                File(it, "AtlantidaImages").apply { mkdirs() }
            }
            return if (mediaDir != null && mediaDir.exists())
                mediaDir else appContext.filesDir
        }

        /**
         * createTempFile appends random digits to the timestamp prefix and adds the given suffix,
         * so two captures in the same millisecond still get distinct files.
         */
        fun createFile(baseFolder: File, format: String, extension: String): File =
            File.createTempFile(
                SimpleDateFormat(format, Locale.US).format(System.currentTimeMillis()),
                extension,
                baseFolder
            )
    }

}
