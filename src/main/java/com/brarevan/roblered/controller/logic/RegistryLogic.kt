/*
 * Drives the registration screen: it binds the form views, labels them with remote-config strings,
 * checks the input and sends the registration to one or two backends depending on the login code.
 * initUi must be called first, because it wires the buttons and starts observing the register
 * settings that fill urlParams for the elementary request. Each request suspends on a LiveData
 * held by Manager until a non-empty JSON reply arrives. The resulting integer code goes to
 * response, which either opens the SMS step or shows an error dialog. The card number and
 * birthdate come from the session preferences, which are read once at construction.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.webkit.WebView
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.AppLoger
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.GlobalDialog
import com.brarevan.roblered.model.firebase.Listeners
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.model.objects.Register
import com.brarevan.roblered.view.LoginActivity
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import roble.mediprocesos.com.roblered.R

class RegistryLogic(val context: Activity) {

    private val editMail: TextInputLayout
    private val editPhone: TextInputLayout
    private val editDpi: TextInputLayout
    private val btnCancel: Button
    private val btnCreate: Button
    private val txttitle: TextView
    private val txtterms: WebView
    private val switchAccept: Switch
    /**
     * Read once from the session preferences in init; a missing key yields an empty string, not
     * null.
     */
    private var dob: String?
    private var cardnumber: String?
    val lifecycleOwner: LifecycleOwner
    private val prefs: SharedPreferences
    private val parseData: ParseData
    private var url: String
    /**
     * Recomputed by handleFields from the birthdate's year; true means the ID field must be
     * filled.
     */
    private var dpineeded: Boolean
    private var language: String
    var card: String?
    var validation: Boolean = false
    /**
     * Register settings from DbManager. Indexes 0 and 1 are passed to Manager.get_newAPI and 2 to
     * 14 are used as parameter names, so registerElementarySuspend needs at least 15 entries.
     */
    var urlParams: ArrayList<String>

    init {
        editMail = context.findViewById(R.id.edit_email)
        editPhone = context.findViewById(R.id.edit_phone)
        editDpi = context.findViewById(R.id.edit_dpi)
        btnCancel = context.findViewById(R.id.btn_Cancel)
        btnCreate = context.findViewById(R.id.btn_createUser)
        txttitle = context.findViewById(R.id.titleRegister)
        txtterms = context.findViewById(R.id.text_termconditions)
        switchAccept = context.findViewById(R.id.switchAccept)
        // The Activity must also be a LifecycleOwner, otherwise this cast throws
        // ClassCastException.
        lifecycleOwner = context as LifecycleOwner
        prefs = context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        parseData = ParseData()
        url = Constants.getInstance().registerUrl
        dpineeded = true
        language = Constants.getInstance().language
        dob = prefs.getString("birthdate", "")
        cardnumber = prefs.getString(Constants.getInstance().tagCardnumber, "")
        card = prefs.getString("cardnumberLogin", "")
        urlParams = arrayListOf()
    }

    fun initUi() {
        // Login code 615 shows the update title instead of the register title; every other label
        // is the same in both branches.
        if (Constants.getInstance().loginCode == 615) {
            Constants.getInstance().activity = Constants.getInstance().isRegister
            txttitle.text = FbManager.getRcString("global_update_title")
            editMail.hint = FbManager.getRcString("global_email_address")
            editPhone.hint = FbManager.getRcString("global_phone_number")
            editDpi.hint = FbManager.getRcString("global_number_id")
            btnCancel.text = FbManager.getRcString("global_cancel")
            btnCreate.text = FbManager.getRcString("global_accept")
            (context.findViewById<WebView>(R.id.text_termconditions)).setBackgroundColor(0x00000000)
        } else {
            Constants.getInstance().activity = Constants.getInstance().isRegister
            txttitle.text = FbManager.getRcString("global_register_title")
            editMail.hint = FbManager.getRcString("global_email_address")
            editPhone.hint = FbManager.getRcString("global_phone_number")
            editDpi.hint = FbManager.getRcString("global_number_id")
            btnCancel.text = FbManager.getRcString("global_cancel")
            btnCreate.text = FbManager.getRcString("global_accept")
            (context.findViewById(R.id.text_termconditions) as WebView).setBackgroundColor(0x00000000)
        }
        // Requested before observing DbManager.settingRegister below, whose non-empty lists
        // replace urlParams.
        DbManager.getRegisterSettings(context)
        context.findViewById<WebView>(R.id.text_termconditions).loadDataWithBaseURL(
            null,
            FbManager.getRcString("global_terms_and_condition"),
            "text/html",
            "utf-8",
            null
        )
        switchAccept.text = FbManager.getRcString("global_terms_condition")
        var prefix = ""
        // The first three characters of the card number become the phone prefix, e.g. card number
        // 50212345 gives +502; a card number shorter than three characters leaves the prefix
        // empty.
        if (cardnumber!!.length > 2) {
            prefix = "+" + cardnumber!!.substring(0, 3)
        }
        // Empty lists are ignored, so urlParams keeps its last non-empty value, or stays empty if
        // none ever arrives.
        DbManager.settingRegister.observe(lifecycleOwner, { its ->
            if (its.size > 0) {
                urlParams = its
            }
        })

        editPhone.editText?.setText(prefix)
        // Places the cursor right after the prefix.
        editPhone.editText?.setSelection(prefix.length)
        editPhone.editText?.addTextChangedListener(object :
            TextWatcher {
            // p2 is the number of characters about to be replaced; when only the prefix is left
            // and one character is being deleted, the prefix text is set back.
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                Log.d("beforeTextChanged", "charsequece:$p0,,$p1,,,$p2,,$p3")
                if (p0.toString() == prefix && p2 == 1) {
                    editPhone.editText?.setText(prefix)
                }
            }

            // Keeps the cursor after the prefix whenever the field holds only the prefix.
            override fun afterTextChanged(p0: Editable?) {
                Log.d("afterTextChanged", "p0:$p0")
                if (p0.toString() == prefix) {
                    editPhone.editText?.setSelection(prefix.length)
                }
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                Log.d("onTextChanged", "charsequece:$p0,,start:$p1,,,,before:$p2,,,count:$p3")
            }
        })
        // Cancelling marks the registration as cancelled in the preferences, then opens the login
        // screen in a new task and finishes this Activity.
        btnCancel.setOnClickListener {
            FbManager.trackEvent("click_button_cancelar_registro", context)
            prefs.edit().putBoolean("register", false).putBoolean("cancelRegister", true)
                .apply()
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            context.finish()
        }
        btnCreate.setOnClickListener {
            FbManager.trackEvent("click_button_aceptar_registro", context)
            // Nothing is sent unless handleFields passes; on failure it has already shown its own
            // dialog.
            if (handleFields()) {
                lifecycleOwner.lifecycleScope.launch {
                    try {
                        // The login code chooses the backend: 615 runs only the elementary
                        // request, 679 only registerSuspend, and 681 runs both in sequence. Any
                        // other code yields 600, which response treats as an error.
                        val code = when (Constants.getInstance().loginCode) {
                            615 -> registerElementarySuspend()
                            679 -> registerSuspend()
                            681 -> {
                                // AWS registration followed by the elementary one
                                val res1 = registerSuspend()
                                val res2 = registerElementarySuspend()

                                // 707 results only when both requests succeed; otherwise the first
                                // failing code wins. For example, 707 then 706 gives 706, and 610
                                // then anything gives 610.
                                when {
                                    res1 == 707 && res2 == 701 -> 707
                                    res1 != 707 -> res1
                                    else -> res2
                                }
                            }
                            else -> 600
                        }
                        response(code)
                    } catch (e: Exception) {
                        // Any exception from either request, including an urlParams list that is
                        // too short, ends as code 600 and the generic error dialog.
                        AppLoger.error("RegistryLogic", "Error en registro: ${e.message}", e)
                        response(600)
                    }
                }
            }
        }
    }

    /**
     * Posts the registration through Manager.postRobleAPI and suspends until Manager.responseRoble
     * emits a non-empty reply. It returns the reply's code field, 600 if the field is absent and
     * 666 if the reply is not JSON.
     */
    suspend fun registerSuspend(): Int = suspendCancellableCoroutine { cont ->
        val lstString: ArrayList<String> = arrayListOf()
        val newRegister = Register()
        val phone = editPhone.editText!!.text.toString()
        val dpi = editDpi.editText!!.text.toString().trim()
        // An empty ID is sent as 0, since handleFields requires the ID only for adults.
        val dpine = dpi.ifEmpty { "0" }

        newRegister.birthdate = dob
        newRegister.cardNumber = cardnumber
        newRegister.phoneNumber = phone.toLong()
        newRegister.documentID = dpine
        newRegister.email = editMail.editText!!.text.toString().trim()
        newRegister.lang = language
        newRegister.uuid = Constants.getInstance().uuid

        lstString.add(newRegister.cardNumber.toString())
        lstString.add(newRegister.birthdate.toString())
        lstString.add(editPhone.editText!!.text.toString())
        lstString.add(newRegister.documentID!!)
        lstString.add(newRegister.email!!)
        lstString.add(newRegister.uuid!!)
        lstString.add(Constants.getInstance().version)
        lstString.add(Constants.getInstance().tokenFCM)

        // The progress dialog is closed on reply, on cancellation, or at once for the demo card.
        val alert = GlobalDialog(context).getInstance().showprogress(context)

        // When no register URL was available at construction, the remote-config base URL is stored
        // in Constants.registerUrl, which the post below reads.
        if (url.isEmpty()) {
            Constants.getInstance().registerUrl =
                FbManager.getRcString("base_url_aws_new_prod")
        }
        val header = mapOf(
            "cardNumber" to newRegister.cardNumber.toString(),
            "birthdate" to newRegister.birthdate.toString(),
            "email" to newRegister.email.toString(),
            "documentID" to newRegister.documentID.toString(),
            "phoneNumber" to newRegister.phoneNumber.toString(),
            "lang" to newRegister.lang.toString(),
            "uuid" to newRegister.uuid.toString()
        )
        // The demo card never reaches the server and returns 600.
        if (card != Constants.getInstance().demobroker) {
            Manager.postRobleAPI(
                context,
                Constants.getInstance().registerUrl,
                FbManager.getRcString("service_register_aws_newapi"),
                header,
                FbManager.getRcString("security_key"),
                "usr_example",
                FbManager.getRcString("x_api_key"),
                Constants.getInstance().contentType
            )

            // The observer removes itself before resuming, so the continuation is resumed at most
            // once; empty values are skipped and leave it waiting.
            val observer = object : Observer<String> {
                override fun onChanged(value: String) {
                    if (value.isNotEmpty()) {
                        alert.dismiss()
                        try {
                            val json = JSONObject(value)
                            val code = json.optInt("code", 600)
                            Manager.responseRoble.removeObserver(this)
                            cont.resume(code)
                        } catch (e: Exception) {
                            AppLoger.state("observer", "Error parseando JSON: ${e.message}")
                            Manager.responseRoble.removeObserver(this)
                            cont.resume(666)
                        }
                    }
                }
            }

            // observeForever is not tied to any lifecycle, so only the removals on reply and on
            // cancellation detach this observer.
            Manager.responseRoble.observeForever(observer)

            cont.invokeOnCancellation {
                Manager.responseRoble.removeObserver(observer)
                alert.dismiss()
            }
        } else {
            alert.dismiss()
            cont.resume(600)
        }
    }

    /**
     * Sends the elementary registration as a map keyed by names from urlParams and waits on
     * Manager.response. It returns the reply's code, or 706 when the code is absent or the reply
     * cannot be parsed.
     */
    suspend fun registerElementarySuspend(): Int =
        suspendCancellableCoroutine { cont ->
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            val param = mapOf(
                urlParams[2] to cardnumber.toString(),
                urlParams[3] to "502",
                urlParams[4] to dob.toString(),
                urlParams[5] to editDpi.editText!!.text.toString().trim(),
                urlParams[6] to editMail.editText!!.text.toString().trim(),
                urlParams[7] to editPhone.editText!!.text.toString().trim(),
                urlParams[8] to "Android " + android.os.Build.VERSION.SDK_INT,
                urlParams[9] to packageInfo.versionName + "B" + packageInfo.versionCode,
                urlParams[10] to Constants.getInstance().tokenFCM,
                urlParams[11] to android.os.Build.MODEL,
                urlParams[12] to Constants.getInstance().uuid,
                urlParams[13] to "es",
                urlParams[14] to com.brarevan.datamanager.Constants.getInstance().portalAssa
            )

            // The trimmed phone is stored in Constants before the request is sent.
            Constants.getInstance().phoneNumber = editPhone.editText!!.text.toString().trim()
            Manager.get_newAPI(context, urlParams[0], urlParams[1], param)

            val observer = object : Observer<String> {
                override fun onChanged(value: String) {
                    if (value.isNotEmpty()) {
                        AppLoger.state("observer", value)
                        try {
                            val json = JSONObject(value)
                            val code = json.optInt("code", 706)
                            // Removed before resuming, as in registerSuspend, so later emissions
                            // cannot resume the continuation again.
                            Manager.response.removeObserver(this)
                            cont.resume(code)
                        } catch (e: Exception) {
                            AppLoger.state("observer", "Error parseando JSON: ${e.message}")
                            Manager.response.removeObserver(this)
                            cont.resume(706)
                        }
                    }
                }
            }
            Manager.response.observeForever(observer)

            cont.invokeOnCancellation {
                // Unlike registerSuspend, no dialog is shown here, so cancellation only detaches
                // the observer.
                Manager.response.removeObserver(observer)
            }
        }

    private fun response(code: Int) {
        AppLoger.state("RegistryLogic", "$code")
        when (code) {
            // 707 and 701 mean success: the SMS flag and uuid are saved, the uuid is updated
            // through Listeners, the phone is stored, and the SMS activity opens with the
            // birthdate and card number.
            707, 701 -> {
                prefs.edit().putBoolean(Constants.getInstance().tagSms, true)
                    .putString(Constants.getInstance().tagUuid, Constants.getInstance().uuid)
                    .apply()
                Listeners().updateUuid(
                    context,
                    cardnumber!!,
                    Constants.getInstance().uuid
                )
                Constants.getInstance().flagEndRegister = true
                prefs.edit().putString("phonenumber", editPhone.editText!!.text.toString())
                    .apply()
                val changeActivities = ActivityChange(prefs)
                changeActivities.smsActivity(
                    context,
                    Constants.getInstance().uuid,
                    dob!!,
                    cardnumber!!,
                    true
                )

                Manager.setResponse("")
            }

            // 610 has its own message; every other code, including 600, 666 and 706, shows the
            // generic web-service error.
            610 -> {
                GlobalDialog(context).alertDialog(
                    context,
                    ParseData().getstringRC("global_message_610")
                )
            }

            else -> {
                GlobalDialog(context).alertDialog(
                    context,
                    ParseData().getstringRC("global_message_error_ws")
                )
            }
        }
    }

    /**
     * Checks the email, phone length, ID for adults and the terms switch, in that order. The first
     * failure shows its message and returns false.
     */
    private fun handleFields(): Boolean {
        val birthdate = prefs.getString("birthdate", "")!!
        return if (editMail.editText!!.text.isNotEmpty() && Constants.getInstance()
                .isEmailValid(editMail.editText!!.text.toString())
        ) {
            // The phone needs at least 12 characters, because the text after index 6 must be
            // longer than 5. For example, +50212345678 (12 characters) passes while +5021234567
            // (11 characters) fails.
            if (editPhone.editText?.text!!.length < 6 || editPhone.editText?.text!!.subSequence(
                    6,
                    editPhone.editText?.text!!.length
                )
                    .toString().length <= 5
            ) {
                GlobalDialog(context).alertDialog(
                    context,
                    parseData.getstringRC("global_error_phone_number")
                )
                return false
            }

            val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
            try {
                // The last four characters of the stored birthdate are read as the year. Only
                // years are compared, so someone whose birth year is 18 below the current year
                // counts as an adult and must enter an ID.
                if (birthdate.length > 4) {
                    val over = birthdate.substring(birthdate.length - 4, birthdate.length)
                    dpineeded = currentYear - over.toInt() >= 18
                    if (dpineeded && editDpi.editText!!.text.isEmpty()) {
                        GlobalDialog(context).alertDialog(
                            context,
                            parseData.getstringRC("global_error_identification_id")
                        )
                        return false
                    }
                } else {
                    dpineeded = false
                }
            } catch (e: Exception) {
                Log.d("error dob", "dob")
                dpineeded = false
            }


            // The terms switch is checked last, so field errors are reported before a missing
            // acceptance.
            if (!switchAccept.isChecked()) {
                GlobalDialog(context).alertDialog(
                    context,
                    parseData.getstringRC("global_error_accept_terms_conditions")
                )
                return false
            }
            return true
        } else {
            GlobalDialog(context).alertDialog(
                context,
                parseData.getstringRC("global_error_email")
            )
            return false
        }
    }
}
