/*
 * Drives the one-time-token screen. Six one-digit fields, txt1 to txt6, fill left to right through
 * checktext and runAnimation, and empty right to left through delete. When the sixth digit lands,
 * sendToken loads request settings from DbManager.settingSms, calls Manager.get_newAPI and watches
 * Manager.response for the reply. On a validation call, a reply with code "701" runs infoInsured,
 * which copies the insured record into the "session" preferences, Constants and a User object
 * before opening home. The send button instead opens messageAlertDialog to resend by SMS or email
 * and starts a countdown that keeps it disabled. typeToken, allowHome and the top-level settings
 * list carry state between these steps.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.model.objects.User
import org.json.JSONException
import org.json.JSONObject
import kotlin.system.exitProcess

/**
 * Top-level, so it holds the latest SMS settings list across SmsLogic instances. sendToken
 * overwrites it on each delivery.
 */
internal var settings: ArrayList<String> = ArrayList()
/**
 * Set to true only once all six digits are entered, and set to false when a resend is chosen. A
 * validation reply leads to home only while it is true.
 */
internal var allowHome: Boolean = false

class SmsLogic(val context: Activity) {

    /**
     * Assigned only in initTimer.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Set from the remote-config "call_time" when a resend starts. Each timer tick then replaces
     * it with the whole seconds left.
     */
    private var secondsRemaining: Long = 0
    private var settingsSMS = ArrayList<String>()
    /**
     * Throws ClassCastException at construction if the Activity is not a LifecycleOwner.
     */
    private val lifecycleOwner: LifecycleOwner = context as LifecycleOwner
    private var token: String = ""
    /**
     * 1 means SMS and 2 means email, as the "tipoToken" analytics value shows. It is sent as the
     * request type when digits are validated.
     */
    private var typeToken = 1
    private var prefs =
        context.getSharedPreferences("session", Context.MODE_PRIVATE)
    /**
     * Read once at construction, so later remote-config changes do not reach this instance.
     */
    private var timer: String = FbManager.getRcString("call_time")

    fun initUi() {
        // Clears any earlier reply. The response observers ignore "", so a stale value cannot be
        // handled as this screen's answer.
        Manager.setResponse("")

        prefs =
            context.getSharedPreferences("session", Context.MODE_PRIVATE)
        prefs.edit()
            .putLong("dateSession", 0)
            .apply()
        prefs.edit().putBoolean("closed", true).apply()


        // Logs the event and then ends the whole process with status 0.
        context.findViewById<Button>(R.id.btn_cancel_otp).setOnClickListener {
            FbManager.trackEvent("click_button_cancelar_token", context)
            exitProcess(0)
        }

        // Opens the resend chooser only. Validation starts by itself when the sixth digit is
        // entered.
        context.findViewById<Button>(R.id.btn_send).setOnClickListener {
            FbManager.trackEvent("click_button_confirmar_token", context)
            messageAlertDialog(context)
        }

        context.findViewById<TextView>(R.id.tv_label_info).text =
            FbManager.getRcString("label_info_token")

        context.findViewById<TextView>(R.id.p).text =
            FbManager.getRcString("label_instruction_token")

        context.findViewById<TextView>(R.id.h1).text =
            FbManager.getRcString("label_account_verification")

        context.findViewById<TextView>(R.id.tv_label_asktoken).text =
            FbManager.getRcString("label_asktoken")
    }

    /**
     * Only Running and Stopped are ever assigned here. Paused is treated like Running in onTick.
     */
    enum class TimerState {
        Stopped, Paused, Running
    }

    private var timerState: TimerState = TimerState.Stopped

    /**
     * Each digit goes into the first empty field. When all six are full, checktext returns null
     * and the tap is ignored.
     */
    fun click(v: View) {
        when (v.id) {
            R.id.btn_cancel_otp -> {
                FbManager.trackEvent("click_button_cancelar_token", context)
                exitProcess(0)
            }
            R.id.btn_send -> {
                messageAlertDialog(context)
                FbManager.trackEvent("click_button_confirmar_token", context)
            }
            R.id.btnreturn -> delete()
            R.id.btn0 -> checktext()?.let { runAnimation(it, "0") }
            R.id.btn1 -> checktext()?.let { runAnimation(it, "1") }
            R.id.btn2 -> checktext()?.let { runAnimation(it, "2") }
            R.id.btn3 -> checktext()?.let { runAnimation(it, "3") }
            R.id.btn4 -> checktext()?.let { runAnimation(it, "4") }
            R.id.btn5 -> checktext()?.let { runAnimation(it, "5") }
            R.id.btn6 -> checktext()?.let { runAnimation(it, "6") }
            R.id.btn7 -> checktext()?.let { runAnimation(it, "7") }
            R.id.btn8 -> checktext()?.let { runAnimation(it, "8") }
            R.id.btn9 -> checktext()?.let { runAnimation(it, "9") }
        }
    }


    /**
     * Clears the last filled field, checking txt6 down to txt1. It does nothing when all six are
     * empty.
     */
    private fun delete() {
        when {
            context.findViewById<EditText>(R.id.txt6).text.toString() != "" -> runAnimationdelete(
                context.findViewById<EditText>(
                    R.id.txt6
                )
            )
            context.findViewById<EditText>(R.id.txt5).text.toString() != "" -> runAnimationdelete(
                context.findViewById<EditText>(
                    R.id.txt5
                )
            )
            context.findViewById<EditText>(R.id.txt4).text.toString() != "" -> runAnimationdelete(
                context.findViewById<EditText>(
                    R.id.txt4
                )
            )
            context.findViewById<EditText>(R.id.txt3).text.toString() != "" -> runAnimationdelete(
                context.findViewById<EditText>(
                    R.id.txt3
                )
            )
            context.findViewById<EditText>(R.id.txt2).text.toString() != "" -> runAnimationdelete(
                context.findViewById<EditText>(
                    R.id.txt2
                )
            )
            context.findViewById<EditText>(R.id.txt1).text.toString() != "" -> runAnimationdelete(
                context.findViewById<EditText>(
                    R.id.txt1
                )
            )
        }
    }

    /**
     * Shows the digit with a fade. Once txt6 holds a value, it joins the six fields in order, for
     * example 1,2,3,4,5,6 into "123456", and sends them for validation.
     */
    private fun runAnimation(tv: TextView, num: String) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.fadeout)
        tv.text = num
        tv.clearAnimation()
        tv.startAnimation(animation)
        if (context.findViewById<EditText>(R.id.txt6).text.toString() != "") {
            token =
                "" + context.findViewById<EditText>(R.id.txt1).text + context.findViewById<EditText>(
                    R.id.txt2
                ).text +
                        context.findViewById<EditText>(R.id.txt3).text + context.findViewById<EditText>(
                    R.id.txt4
                ).text +
                        context.findViewById<EditText>(R.id.txt5).text + context.findViewById<EditText>(
                    R.id.txt6
                ).text
            allowHome = true
            FbManager.trackEvent("envio_token_otp_completo", context) {
                putString("tipoToken", if (typeToken == 1) "SMS" else "Email")
            }


            // typeValidate 1 with the current typeToken as the request type, and resend false, so
            // the reply takes the validation branch.
            sendToken(1, typeToken, token, false)
        }
    }

    /**
     * Shows the loader and asks DbManager for the SMS settings. typeValidate and typeRequest are
     * sent as their string forms. Each call adds fresh observers to both DbManager.settingSms and
     * Manager.response.
     */
    private fun sendToken(typeValidate: Int, typeRequest: Int, token: String, resend: Boolean) {

        context.findViewById<ContentLoadingProgressBar>(R.id.backLoading).show()
        context.findViewById<ContentLoadingProgressBar>(R.id.backLoading).visibility = View.VISIBLE
        DbManager.getSmsSettings(context)


        // Acts on the first non-empty settings list and then stops observing. Entries 0 and 1 go
        // to get_newAPI, and entries 2 to 14 become the keys of the ordered parameter map, so the
        // list needs at least 15 entries. An empty list requests the settings again.
        DbManager.settingSms.observe(lifecycleOwner, { element ->

            settings = element
            if (settings.isNotEmpty()) {
                DbManager.settingSms.removeObservers(lifecycleOwner)
                val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName,0)
                val par = linkedMapOf<Any, String>(
                    settings[2] to prefs.getString("policyHolderCardNumb", "")!!,
                    settings[3] to prefs.getString("countryCode", "")!!,
                    settings[4] to prefs.getString("birthdate", "")!!,
                    settings[5] to (if (token.length > 3) token else "nada"),
                    settings[6] to typeValidate.toString(),
                    settings[7] to typeRequest.toString(),
                    settings[8] to Build.MODEL,
                    settings[9] to Constants.instance.portalAssa,
                    settings[10] to prefs.getString("uuid", "")!!,
                    settings[11] to com.brarevan.roblered.controller.utils.Constants.instance.tokenFCM,
                    settings[12] to "es",
                    settings[13] to "Android " + Build.VERSION.SDK_INT,
                    settings[14] to pInfo.versionName!!


                )

                com.brarevan.apimanager.network.Manager.get_newAPI(
                    context,
                    settings[0],
                    settings[1],
                    par
                )

            } else {
                DbManager.getSmsSettings(context)
            }
        })

        // Skips "" and "0". The first other value removes this observer, so each sendToken handles
        // a single reply.
        Manager.response.observe(lifecycleOwner, { s ->

            if (s != "" && s != "0") {
                Manager.response.removeObservers(lifecycleOwner)
                try {
                    // On a resend, only code "701" gives feedback: an analytics event and a "Token
                    // enviado." dialog. Any other code passes silently.
                    if (resend) {
                        when {
                            JSONObject(s).getString("code") == "701" -> {
                                FbManager.trackEvent("token_reenviado_exitoso", context) {
                                    putString("metodo", if (typeRequest == 1) "SMS" else "Email")
                                }

                                DialogManager.MessagealertDialog(context, "Token enviado.")
                            }

                            else -> {
                            }
                        }
                    }

                    if (!resend) {
                        when {
                            // Both allowHome and code "701" are required. infoInsured saves the
                            // session before homeActivity and getHomeMenu run.
                            allowHome && JSONObject(s).getString("code") == "701" -> {
                                FbManager.trackEvent("validacion_otp_exitosa", context) {
                                    putString("tipoToken", if (typeToken == 1) "SMS" else "Email")
                                }
                                infoInsured(lifecycleOwner, JSONObject(s))
                                ActivityChange().homeActivity(context)
                                DbManager.getHomeMenu(context)
                            }
                            else -> {
                                // Logs the reply's code, or "desconocido" when it has none. It
                                // then shows the error and resets the response to "" so the next
                                // reply is not confused with this one.
                                FbManager.trackEvent("validacion_otp_fallida", context) {
                                    putString("codigoError", JSONObject(s).optString("code", "desconocido"))
                                }
                                DialogManager.MessagealertDialog(context, FbManager.getRcString("global_error_token"))
                                Manager.setResponse("")
                            }
                        }
                    }

                    // The loading view is hidden here when the reply parses; a JSONException hides
                    // it in the catch below and shows the error message.
                    context.findViewById<ContentLoadingProgressBar>(R.id.backLoading).hide()

                } catch (e: JSONException) {
                    context.findViewById<ContentLoadingProgressBar>(R.id.backLoading).hide()
                    DialogManager.MessagealertDialog(context, FbManager.getRcString("global_error_token"))
                }
            }
        })
    }



    @Throws(JSONException::class)
    fun infoInsured(owner: LifecycleOwner, json: JSONObject) {

        Manager.response.removeObservers(owner)
        val editor = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        val insuredResponse: JSONObject = json.getJSONObject("result").getJSONObject("success")

        val countryCode = editor.getString("countryCode", "")
        // replace removes every occurrence of the prefix, not just the leading one. With
        // countryCode "7" and card "7-123-45", this gives "123-45". If no countryCode is stored,
        // the pattern is just "-", so every dash is removed.
        val cardnumber = insuredResponse.getString("policyHolderCompleteCardNumber").replace("$countryCode-","")
        Constants.instance.cardWoTCountry = cardnumber

        // Removes all dashes, so "7-123-45" becomes "712345". This form is what getCoupons
        // receives.
        val broker = insuredResponse.getString("policyHolderCompleteCardNumber").replace("-","")

        com.brarevan.roblered.controller.utils.Constants.instance.demoBroker(broker, insuredResponse.getString("policyHolderCompleteCardNumber"))

        editor.edit().putString("policyHolderCompleteCardNumber", insuredResponse.getString("policyHolderCompleteCardNumber")).apply()
        editor.edit().putString("cardnumber", insuredResponse.getString("policyHolderCompleteCardNumber")).apply()
        editor.edit().putString("cardnumberWoCountry", cardnumber).apply()
        editor.edit().putBoolean("deviceFound", insuredResponse.getBoolean("deviceFound")).apply()
        editor.edit().putBoolean("insuredFound", insuredResponse.getBoolean("insuredFound")).apply()
        editor.edit().putString("policy", insuredResponse.getString("policy")).apply()
        editor.edit().putString("realPolicy", insuredResponse.getString("realPolicy")).apply()
        editor.edit().putString("companyName", insuredResponse.getString("companyName")).apply()
        editor.edit().putString("OwnerCardnumber", insuredResponse.getString("policyOwnerCompleteCardNumber")).apply()
        editor.edit().putString("completeCardNumber", insuredResponse.getString("policyHolderCompleteCardNumber")).apply()
        editor.edit().putString("policyHolderCompleteName", insuredResponse.getString("policyHolderCompleteName")).apply()
        editor.edit().putString("contactCode", insuredResponse.getString("contactCode")).apply()
        editor.edit().putString("emergencyPhoneNumber", insuredResponse.getString("emergencyPhoneNumber")).apply()
        // Falls back to "[]" when setOfProviders is absent. The same fallback is used for
        // Constants.setProviders below.
        editor.edit().putString("providerSet", if (insuredResponse.has("setOfProviders")) insuredResponse.getString("setOfProviders") else "[]").apply()
        editor.edit().putString("emergencyPhoneNumberMsg", insuredResponse.getString("emergencyPhoneNumberMsg")).apply()
        editor.edit().putString("dependents", insuredResponse.getString("dependents")).apply()
        editor.edit().putString("policyCategory", insuredResponse.getString("policyCategory")).apply()
        editor.edit().putString("companyClass", insuredResponse.getString("companyClass")).apply()

        // Collective companies fetch coupons. The result lands in Constants.coupons, which
        // ProfileLogic shows in place of the company row.
        if (insuredResponse.getString("companyClass")== "COLEC"){
            getCoupons(context,countryCode!!,broker)
        }

        if (insuredResponse.has("phoneNumber"))
            editor.edit().putString("phoneNumber", insuredResponse.getString("phoneNumber")).apply()

        // The whole success object is stored as text here; ProfileLogic.fillProfile later parses
        // it to build the profile rows.
        editor.edit().putString("InsuredResponse", insuredResponse.toString()).apply()
        // Falls back to "no posee" when the reply has no email.
        editor.edit().putString("email", insuredResponse.optString("email", "no posee").toString()).apply()

        editor.edit()
            .putString("policyHolderType", insuredResponse.getString("policyHolderType"))
            .apply()


        // The object is published to Constants before its fields are filled. Because it is the
        // same reference, readers see the values set below.
        val userResponse = User() // se crea objeto para ser usado
        com.brarevan.datamanager.Constants.instance.setProviders =
            if (insuredResponse.has("setOfProviders")) insuredResponse.getString("setOfProviders") else "[]"
        editor.edit().putString("dependents", insuredResponse.getString("dependents")).apply()

        val refConstants = com.brarevan.roblered.controller.utils.Constants.instance

        refConstants.userResponse = userResponse

        userResponse.certificate = insuredResponse.getString("certificate")
        userResponse.birthDate = editor.getString("birthdate", "")
        userResponse.companyClass = insuredResponse.getString("companyClass")
        userResponse.companyName = insuredResponse.getString("companyName")
        userResponse.contactCode = insuredResponse.getString("contactCode")
        userResponse.dependentNumber = 0 // NO HAY VALOR
        userResponse.descriptionResult = "" // NO HA RETORNO
        userResponse.emergencyPhoneNumber = insuredResponse.getString("emergencyPhoneNumber")
        userResponse.emergencyPhoneNumberMsg = insuredResponse.getString("emergencyPhoneNumberMsg")
        userResponse.insuranceCompany = insuredResponse.getString("insuranceCompany")
        userResponse.insuranceCompanyId =
            insuredResponse. getString ("insuranceCompanyId").toInt()
        userResponse.policy = insuredResponse.getString("policy")
        userResponse.policyCategory = insuredResponse.getString("policyCategory")
        userResponse.policyCategoryPSMReference =
            insuredResponse.getString("policyCategoryPSMReference")
        userResponse.policyHolderCardNumber =
            insuredResponse.getString("policyHolderCompleteCardNumber")
        userResponse.policyHolderCardNumberCountryCode =
            editor.getString("countryCode", "0").toString().toInt()
        userResponse.policyHolderOwnerCompleteCardNumber =
            insuredResponse.getString("policyOwnerCompleteCardNumber")
        userResponse.policyHolderCompleteCardNumber =
            insuredResponse.getString("policyHolderCompleteCardNumber")
        userResponse.policyHolderCompleteName = insuredResponse.getString("policyHolderCompleteName")
        userResponse.policyHolderOwnerCardNumberCountryCode =
            editor.getString("countryCode", "0").toString().toInt()
        userResponse.policyHolderOwnerCompleteName =
            insuredResponse.getString("policyHolderCompleteName")
        userResponse.policyHolderStatus = insuredResponse.getString("policyHolderStatus")
        userResponse.policyHolderType = insuredResponse.getString("policyHolderType")
        userResponse.portalAllowed = "" // NO HAY VALOR
        userResponse.realPolicy = insuredResponse.getString("realPolicy")
        userResponse.resultCode = "" // no hay valor
        userResponse.policyHolderOwnerCardNumber =
            insuredResponse.getString("policyHolderType")

        // The welcome toast uses the insured's full name. Resetting the response afterwards keeps
        // observers that are still attached from reprocessing this reply.
        Toast.makeText(context, "Bienvenido \n" + insuredResponse.getString("policyHolderCompleteName"), Toast.LENGTH_LONG).show()
        Manager.setResponse("")
        FbManager.logLogin(context)
    }

    /**
     * Loads the coupon settings and then sends a request through get_newAPI. Entries 0 and 1 go to
     * the call, and entries 2 to 5 become the parameter keys. An empty settings list removes the
     * observer without sending anything.
     */
    fun getCoupons(context: Activity, country: String, cardnumber: String){
        var settingCoupons = ArrayList<String>()
        val lifecycleOwner: LifecycleOwner = context as LifecycleOwner
        DbManager.getCouponsSettings(context)

        DbManager.couponSetting.observe(lifecycleOwner, { element ->
            if (element.isEmpty()) {
                DbManager.couponSetting.removeObservers(lifecycleOwner)
            } else {
                settingCoupons = element

                var par = linkedMapOf<Any, String>(
                    settingCoupons[2] to cardnumber,
                    settingCoupons[3] to country,
                    settingCoupons[4] to "es",
                    settingCoupons[5] to Constants.instance.portalAssa
                )
                com.brarevan.apimanager.network.Manager.get_newAPI(
                    context,
                    settingCoupons[0],
                    settingCoupons[1],
                    par
                )
            }
        })
        // Listens to the same Manager.response as sendToken, so it sees whatever reply arrives
        // next. It stores couponsAvailable only when code compares equal to the integer 701. Any
        // exception while parsing is ignored, leaving Constants.coupons as it was.
        Manager.response.observe(lifecycleOwner, { s ->
            if (s != "") {
                try {
                    val responseJson = JSONObject(s)
                    val insuredResponse: JSONObject = responseJson.getJSONObject("result").getJSONObject("success")

                    if (responseJson.get("code") == 701) {
                        Log.d("DECUPON",insuredResponse.getString("couponsAvailable"))
                        com.brarevan.roblered.controller.utils.Constants.instance.coupons = insuredResponse.getString("couponsAvailable")
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * The positive button resends by SMS and the negative button by email. Both set allowHome to
     * false, set typeToken, send a resend request, start the countdown and disable the send
     * button.
     */
    private fun messageAlertDialog(m_Context: Context) {

        val alertDialog: AlertDialog = AlertDialog.Builder(m_Context).create()
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "Mensaje de texto"
        ) { _, _ ->
            run {
                FbManager.trackEvent("click_button_token_telefono", context)
                allowHome = false
                typeToken = 1
                sendToken(1, 2, "", true)
                // Throws NumberFormatException if the remote-config value is not a number. The
                // countdown itself always runs the 30 seconds fixed in initTimer, and the first
                // tick replaces this value.
                secondsRemaining = timer.toLong()
                timerState = TimerState.Running
                initTimer(context)
                context.findViewById<Button>(R.id.btn_send).isEnabled = false
            }
        }
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "Correo electrónico"
        ) { _, _ ->
            run {
                    FbManager.trackEvent("click_button_token_correo", context)
                    allowHome = false
                    typeToken = 2
                    sendToken(2, 2, "", true)
                    secondsRemaining = timer.toLong()
                    timerState = TimerState.Running
                    initTimer(context)
                    context.findViewById<Button>(R.id.btn_send).isEnabled = false
            }
        }

        alertDialog.setMessage("Seleccione el método de reenvío.")
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()

        // Called after show(), because AlertDialog.getButton returns null until the dialog has
        // been shown.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(
                context.let { ContextCompat.getColor(it,
                    R.color.colorAccent
                ) })

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(
                context.let { ContextCompat.getColor(it,
                    R.color.colorAccent
                ) })

        // Enlarges the message text to 20 sp. The safe cast allows for the view not being found.
        val textView = alertDialog.findViewById<View>(android.R.id.message) as TextView?
        textView?.textSize = 20F
    }

    /**
     * Fades the field and clears its text only when the animation ends. Until then, delete and
     * checktext still see the digit.
     */
    private fun runAnimationdelete(tv: TextView) {

        val animationOut = AnimationUtils.loadAnimation(context, R.anim.fadein)
        tv.clearAnimation()
        tv.startAnimation(animationOut)

        animationOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                tv.text = ""
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })


    }

    /**
     * Returns the first empty field from txt1 to txt6, or null when all are filled. For example,
     * with txt1 and txt2 filled it returns txt3.
     */
    private fun checktext(): TextView? {
        return when {
            context.findViewById<EditText>(R.id.txt1).text.toString() == "" -> context.findViewById<TextView>(
                R.id.txt1
            )
            context.findViewById<EditText>(R.id.txt2).text.toString() == "" -> context.findViewById<TextView>(
                R.id.txt2
            )
            context.findViewById<EditText>(R.id.txt3).text.toString() == "" -> context.findViewById<TextView>(
                R.id.txt3
            )
            context.findViewById<EditText>(R.id.txt4).text.toString() == "" -> context.findViewById<TextView>(
                R.id.txt4
            )
            context.findViewById<EditText>(R.id.txt5).text.toString() == "" -> context.findViewById<TextView>(
                R.id.txt5
            )
            context.findViewById<EditText>(R.id.txt6).text.toString() == "" -> context.findViewById<TextView>(
                R.id.txt6
            )
            else -> {
                null

            }
        }
    }

    /**
     * Runs only when the state is Running. It counts 30 seconds in 1-second ticks. Each tick shows
     * the whole seconds left, so 29500 ms shows "29". When it finishes, the button is re-enabled
     * and relabelled "Volver a enviar".
     */
    private fun initTimer(activity: Activity) {
        if (timerState == TimerState.Running) {
            countDownTimer = object : CountDownTimer(30000, 1000) {
                override fun onFinish() {
                    timerState = TimerState.Stopped
                    activity.findViewById<Button>(R.id.btn_send).isEnabled = true
                    activity.findViewById<Button>(R.id.btn_send).text = "Volver a enviar"
                }

                override fun onTick(millisUntilFinished: Long) {
                    secondsRemaining = millisUntilFinished / 1000

                    // If btn_send is no longer in the Activity's layout, the countdown is
                    // cancelled and marked Stopped.
                    if (activity.findViewById<Button>(R.id.btn_send) != null) {
                        when (timerState) {
                            TimerState.Running, TimerState.Paused -> {
                                activity.findViewById<Button>(R.id.btn_send).text = secondsRemaining.toString()
                            }

                            TimerState.Stopped -> {
                                countDownTimer.cancel()
                                timerState = TimerState.Stopped
                                activity.findViewById<Button>(R.id.btn_send).isEnabled = true
                                activity.findViewById<Button>(R.id.btn_send).text = "Reenviar"
                            }
                        }

                    } else {
                        countDownTimer.cancel()
                        timerState = TimerState.Stopped
                    }
                }

            }.start()
        }
    }

}
