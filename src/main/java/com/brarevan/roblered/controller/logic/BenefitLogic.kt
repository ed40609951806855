/*
 * Drives the benefits screen: it wires the toolbar, loader and buttons of the given Activity, asks
 * DbManager for request settings, passes them to Manager.get_newAPI, and lists the JSON reply in a
 * RecyclerView through BenefitAdapter. Both results arrive through LiveData observers tied to the
 * Activity's lifecycle, so initUi needs an Activity that is also a LifecycleOwner and whose layout
 * is already set. Strings read through ParseData().getstringRC and fields of
 * Constants.instance.userResponse decide which extra buttons appear. downloadBenefit fetches a PDF
 * with Retrofit, writes it to app storage on a worker thread, and opens or shares it through a
 * FileProvider URI, hiding the shared loader on every outcome.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.adapters.BenefitAdapter
import com.brarevan.roblered.controller.utils.API
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.view.Deductible

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import roble.mediprocesos.com.roblered.R

class BenefitLogic {
    private lateinit var contexto: Activity
    private lateinit var recyclerBenefit: RecyclerView
    private lateinit var viewManagerBenefit: RecyclerView.LayoutManager
    /**
     * Read once, when the object is built, and later tested as a substring against the user's
     * realPolicy to decide whether the PDF button shows.
     */
    private var policies = ParseData().getstringRC("benefit_display")
    /**
     * Null until initUi runs, so calling Loader earlier only records the value in Constants
     * without touching a view.
     */
    private var backloading: RelativeLayout? = null
    /**
     * Filled asynchronously by the listener that parseConditions registers, holding the snapshot
     * value as text.
     */
    private var benefits = ""
    val database = FirebaseDatabase.getInstance()
    private var benefitPolicies: String = ""
    /**
     * Settings list from DbManager; indices 0 and 1 are passed to the API call and indices 2 to 7
     * become request keys, so it needs at least eight entries.
     */
    private var benefitSettings: java.util.ArrayList<String> = ArrayList()
    var data: String = ""
    private var showBenefit = true

    fun initUi(context: Activity) {
        val prefs = context.getSharedPreferences(
            "session", Context.MODE_PRIVATE
        )
        parseConditions()
        Constants.instance.activity = Constants.instance.isbenefit
        if (Constants.instance.loginUrl == "") {
            Constants.instance.loginUrl = ParseData().getstringRC("base_url")
        }
        contexto = context
        // With a null userResponse both tests fall back to Kotlin's nullable equals, so false ||
        // !false hides the button; it shows only for a non-COLEC user whose policy is exactly
        // "50".
        if (Constants.instance.userResponse?.companyClass
                .equals("COLEC") || !Constants.instance.userResponse?.policy.equals("50")
        ) {
            contexto.findViewById<ImageView>(R.id.btnDownlod).visibility = View.GONE
            contexto.findViewById<ImageView>(R.id.btnDownlod)
                .setImageResource(com.brarevan.roblered.R.drawable.ic_share)

        } else {
            contexto.findViewById<ImageView>(R.id.btnDownlod).visibility = View.VISIBLE
            contexto.findViewById<ImageView>(R.id.btnDownlod)
                .setImageResource(com.brarevan.roblered.R.drawable.ic_share)
        }
        backloading = contexto.findViewById(R.id.backLoading)
        recyclerBenefit = contexto.findViewById(R.id.lst_benefits)
        viewManagerBenefit = LinearLayoutManager(context)
        contexto.findViewById<TextView>(R.id.toolbarTittle).text = Constants.instance.fragmentTitle
        contexto.findViewById<ImageView>(R.id.toolbarlogo).visibility = View.GONE
        val prefss = context.applicationContext.getSharedPreferences(
            "session",
            Context.MODE_PRIVATE
        )
        Constants.instance.showpdf = false
        // Passes true, so the tap opens the PDF in a viewer rather than sending it.
        contexto.findViewById<ImageView>(R.id.btnDownlod).setOnClickListener {
            downloadBenefit(true, prefss, context)
        }
        // Starts hidden; the response observer below shows it when the reply text mentions a
        // deductible.
        contexto.findViewById<Button>(R.id.txtDeductible).visibility = View.GONE
        contexto.findViewById<Button>(R.id.txtDeductible)
            .setOnClickListener { context.startActivity(Intent(context, Deductible::class.java)) }

        DbManager.getBenefitSetting(contexto)
        // A one-shot observer: the first non-empty list detaches it, so later updates do not fire
        // a second API request.
        DbManager.benefitSettings.observe(contexto as LifecycleOwner) { firebaseData ->
            if (firebaseData.isNotEmpty()) {
                DbManager.benefitSettings.removeObservers(contexto as LifecycleOwner)
                benefitSettings = firebaseData as java.util.ArrayList<String>
                // Request parameters, keyed by the names stored in the settings list; missing
                // preferences become empty strings and the language is always "es".
                val k = mapOf(
                    benefitSettings[2] to prefss.getString(FbManager.getRcString("benefit_CARNET"), "")!!,
                    benefitSettings[3] to prefss.getString("countryCode", "")!!,
                    benefitSettings[4] to "es",
                    benefitSettings[5] to prefs.getString("companyName", "")!!,
                    benefitSettings[6] to prefs.getString("policy", "")!!,
                    benefitSettings[7] to com.brarevan.datamanager.Constants.instance.portalAssa
                )
                Manager.get_newAPI(context, benefitSettings[0], benefitSettings[1], k)
            }
        }

        val lm = LinearLayoutManager(context)
        // Empty strings are skipped, so only a real reply triggers parsing.
        Manager.response.observe(contexto as LifecycleOwner) { data ->
            if (data != "") {
                try {

                    // Runs before JSON parsing, so the deductible button can appear even when the
                    // reply later fails to parse.
                    if (data.uppercase(Locale.getDefault()).contains("DEDUCI")) {
                        contexto.findViewById<Button>(R.id.txtDeductible).visibility =
                            View.VISIBLE
                    }

                    val json = JSONObject(data)
                    // Read before the code check, so a reply without resultBenefits.success throws
                    // here and lands in the empty catch, leaving the loader on screen.
                    val benefits = json.getJSONObject("resultBenefits").getJSONArray("success")
                    // json.get returns a boxed number for a numeric field, so only a numeric code
                    // of 701 matches; a string "701" would not.
                    if (json.get("code") == 701) {
                        // Detaches only after a successful reply, so earlier non-matching replies
                        // keep the observer waiting for another value.
                        Manager.response.removeObservers((contexto as LifecycleOwner))

                        context.findViewById<RelativeLayout>(R.id.backLoading).visibility =
                            View.GONE

                        val recy = context.findViewById<RecyclerView>(R.id.lst_benefits)

                        recy.setHasFixedSize(true)
                        recy.layoutManager = lm

                        recy.adapter =
                            BenefitAdapter(
                                benefits,
                                contexto
                            )
                    }

                } catch (e: Exception) {


                }
            }
        }
        val userResponse = Constants.instance.userResponse
        if (userResponse != null) {

            // The path is the conditions/benefits_hide node name with the user's realPolicy
            // appended directly, e.g. realPolicy 123 gives conditions/benefits_hide123.
            val find = database.getReference("conditions/benefits_hide" + userResponse.realPolicy)
            find.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    benefitPolicies = snapshot.value.toString()
                }
                override fun onCancelled(p0: DatabaseError) {
                }
            })
            if (benefitPolicies == userResponse.realPolicy) {
                showBenefit = true
            }
            // Plain case-insensitive substring test on the whole string: with "101,202" and
            // realPolicy 202 the button shows, and a "*" anywhere shows it for every non-COLEC
            // user.
            val visibility = if(policies.contains(userResponse.realPolicy.toString(),ignoreCase = true) || (policies.contains("*",ignoreCase = true) && userResponse.companyClass != "COLEC")){
                contexto.findViewById<FloatingActionButton>(R.id.pdfbtn)
                    .setOnClickListener {
                        downloadBenefit(true, prefss, context)
                    }
                 View.VISIBLE
            } else {
                View.GONE
            }
           // Inside the null check, so without a userResponse the button keeps its layout
           // visibility and gets no click handler.
           contexto.findViewById<FloatingActionButton>(R.id.pdfbtn).visibility = visibility
        }

    }

    /**
     * Registers a persistent listener on conditions/benefits_hide each time it is called; every
     * change overwrites the benefits field.
     */
    fun parseConditions() {
        val find = database.getReference("conditions/benefits_hide")
        find.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                benefits = snapshot.value.toString()
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        })

    }
    /**
     * Stores the value globally in Constants before applying it, so other code reading
     * loaderVisible sees the same state.
     */
    fun Loader(visible: Int) {
        Constants.instance.loaderVisible = visible
        backloading?.visibility = Constants.instance.loaderVisible
    }

    fun downloadBenefit(
        show: Boolean,
        prefs: SharedPreferences,
        context: Context,
    ) {
        Loader(View.VISIBLE)

        // Relative path appended to the base URL; preferences are concatenated unencoded, e.g.
        // country EC, policy 123, category A gives
        // demobroker/?country=EC&insurancecompany=50&policy=123&category=A.
        val data =
            "demobroker/?country=" + prefs.getString(
                "countryCode",
                ""
            ) + "&insurancecompany=50" + "&policy=" + prefs.getString(
                "realPolicy",
                ""
            ) + "&category=" + prefs.getString("policyCategory", "")
        val url = ParseData().getstringRC("url_aws_pdf_benefit")

        // Fixed name inside an app-private folder created on demand, so each download replaces the
        // previous file.
        val pdfFile = File(
            File(context.applicationContext.filesDir, "RobleRedDocuments").apply { mkdirs() },
            "condiciones generales.pdf"
        )

        val service = API.Factory.create(url)

        service.downlload(data)
            .enqueue(object : Callback<ResponseBody> {
                // Retrofit delivers this callback on the main thread on Android, which is why
                // Loader and Toast can be called here directly.
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        Loader(View.GONE)
                        Toast.makeText(context, "Error descargando PDF", Toast.LENGTH_SHORT).show()

                        return
                    }

                    // Disk writing runs on a separate thread to keep file I/O off the main thread;
                    // all UI work from here on is posted back.
                    Thread {
                        try {
                            // use closes both streams even when a read or write throws, before the
                            // outer catch reports the failure.
                            body.byteStream().use { input ->
                                FileOutputStream(pdfFile).use { output ->
                                    val buffer = ByteArray(8 * 1024)
                                    while (true) {
                                        val read = input.read(buffer)
                                        if (read == -1) break
                                        output.write(buffer, 0, read)
                                    }
                                    output.flush()
                                }
                            }

                            val appContext = context.applicationContext
                            // The authority must match a FileProvider declared in the manifest
                            // whose paths cover this folder; otherwise this throws and the catch
                            // below shows the error toast.
                            val uri = FileProvider.getUriForFile(
                                appContext,
                                "com.brarevan.roblered.provider",
                                pdfFile
                            )

                            val intent = if (show) {
                                Intent(Intent.ACTION_VIEW).apply {
                                    setDataAndType(uri, "application/pdf")
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                            } else {
                                Intent(Intent.ACTION_SEND).apply {
                                    type = "application/pdf"
                                    putExtra(Intent.EXTRA_STREAM, uri)
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    // Grant flags apply to the data URI and clipData, not to
                                    // extras, so the URI is repeated here for the receiving app to
                                    // get read access.
                                    clipData = ClipData.newRawUri("PDF", uri)
                                }.let {
                                    Intent.createChooser(it, "Compartir PDF")
                                }
                            }

                            // Starting an activity from a non-Activity context requires a new
                            // task, otherwise startActivity throws.
                            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            // When no app can handle the intent, startActivity throws
                            // ActivityNotFoundException on the UI thread, so it is caught there
                            // rather than by the catch below.
                            fun open(from: Context) {
                                try {
                                    from.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    Toast.makeText(
                                        context,
                                        "No se pudo guardar/abrir el PDF",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                            (context as? Activity)?.runOnUiThread {
                                Loader(View.GONE)
                                open(context)
                            } ?: Handler(Looper.getMainLooper()).post {
                                Loader(View.GONE)
                                open(appContext)
                            }
                        } catch (e: Exception) {
                            // Any failure while copying, building the URI or building the intent
                            // ends here; the loader is hidden and the toast shown on the main
                            // looper, because both need it.
                            Handler(Looper.getMainLooper()).post {
                                Loader(View.GONE)
                                Toast.makeText(
                                    context,
                                    "No se pudo guardar/abrir el PDF",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }.start()
                }

                // Called when no HTTP response was received, such as a connection failure, so no
                // file is written.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Loader(View.GONE)
                    Toast.makeText(context, "Error de red al descargar", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
