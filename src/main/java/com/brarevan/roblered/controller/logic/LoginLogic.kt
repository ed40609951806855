/*
 * Runs the login screen of an Android activity: it loads login settings and the country list,
 * restores remembered form values, checks the input, sends a login request and acts on the reply
 * code. initUi must run first. It makes sure device and session UUIDs exist in the "session"
 * preferences, and it registers LiveData observers, tied to the activity's lifecycle, on
 * DbManager.settingLogin, Manager.response and the countries of one Listeners instance. The login
 * button is wired only once settings arrive; it calls login, which builds a parameter map whose
 * keys come from the settings list and sends it with Manager.get_newAPI. The reply comes back
 * through Manager.response to handleResponse, which stores profile data, may fetch coupons, opens
 * the next activity and resets the shared response with Manager.setResponse(""). Loader shows or
 * hides an overlay and turns the form off or on around each wait.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.example.provider.AppLoger
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.datamanager.providers.ProviderRealm
import com.brarevan.dialogmanager.CustomListViewDialog
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.utils.API
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.GlobalDialog
import com.brarevan.roblered.model.firebase.Listeners
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.model.objects.Country
import com.brarevan.roblered.model.objects.User
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.RegistryActivity
import com.brarevan.roblered.view.SmsVerification

import io.realm.Realm

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

import roble.mediprocesos.com.roblered.R

/**
 * Every method reads and changes views of this one activity, so it must already show the login
 * layout that holds these view ids.
 */
class LoginLogic(val context: Activity) {

    /**
     * The cast throws at construction if the activity does not implement LifecycleOwner; every
     * observer below is tied to this owner.
     */
    private val owner: LifecycleOwner = context as LifecycleOwner
    private lateinit var customDialog: AlertDialog

    /**
     * Uses Constants.instance.loginUrl when it is not empty, and the remote config value
     * "base_url" otherwise.
     */
    private var url = if (Constants.instance.loginUrl != "") Constants.instance.loginUrl else FbManager.getRcString("base_url")
    private var source : String = Constants.instance.source
    private var language : String = Constants.instance.language
    private var apiService = API.create(url!!)

    /**
     * This "session" preferences file holds the remembered form, the UUIDs and the profile that
     * handleResponse stores for later screens.
     */
    private val prefs = context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
    private var nameWs : String = Constants.instance.serviceNameLoginWs
    private var userResponse = User()
    // One Listeners, so the countries it loads reach the observer of this screen.
    private val listeners = Listeners()

    /**
     * These lookups run at construction, so the object must be created after the activity's
     * content view is set, or they find nothing.
     */
    private val spinner = context.findViewById<TextInputLayout>(R.id.spin_Country)
    private val switch = context.findViewById<Switch>(R.id.switch_Remember)
    private var uuid = ""
    private var uuidSession = ""
    /**
     * Replaced by each non-empty list from DbManager.settingLogin; login reads the request target
     * from indexes 0 and 1 and the parameter keys from indexes 2 to 11.
     */
    private var setting = ArrayList<String>()
    /**
     * Holds the last choice in the contact dialog and is kept between dialogs, because it is a
     * field.
     */
    var selected_option = ""
    var phone_number = ""
    var phone_number_wss = ""
    var mensaje = ""
    private var parse : ParseData = ParseData()
    private var cardNumber = ""
    private var birthDate = ""

    /**
     * Call once after the layout is set. The order matters: UUIDs and preferences are ready before
     * the observers fire, and the form is filled before the listeners are attached.
     */
    fun initUi() {
        Constants.instance.activity = Constants.instance.isLogin
        Constants.instance.itemselected = prefs.getString("country", "")!!
        prefs.getString("crash", "")
        Loader(View.GONE)
        Constants.instance.noAuth = "0"
        Constants.instance.logFirebase()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Resets the "codesent" flag every time the login screen starts.
        prefs.edit().putBoolean("codesent", false).apply()
        var editText = context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText

        // TYPE_NULL stops typing into the birth date field, so the date can only come from the
        // date dialog opened below.
        editText!!.inputType = InputType.TYPE_NULL
        editText = context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText

        imm.hideSoftInputFromWindow(editText!!.windowToken, 0)

        uuid = prefs.getString("uuid", "")!!
        uuidSession = prefs.getString("uuidSession", "")!!

        prefs.edit().putInt("first_time", 1).apply()

        context.findViewById<TextView>(R.id.txt_callCallcenter).text =
            FbManager.getRcString("forget_card_number")

        context.findViewById<TextView>(R.id.txt_callGetRoble).text = FbManager.getRcString("not_customer")

        Constants.instance.notification = prefs.getBoolean("notification", false)

        Log.d("uuid shared", uuid)

        // The FCM token arrives asynchronously and is stored in Constants, so a login sent before
        // this listener runs uses whatever token Constants held at that moment.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isComplete) {
                Constants.instance.setTokenFCM(it.result.toString())
                Log.i("FCMTOken", Constants.instance.tokenFCM)
                context.findViewById<EditText>(R.id.tokenFCM).setText(Constants.instance.tokenFCM)
            }
        }

        // The device UUID is created once, upper-cased and saved, then reused on every later
        // start; the session UUID below follows the same rule under its own key.
        if (uuid != "") {
            Constants.instance.setUuid(uuid)
        } else {
            uuid = UUID.randomUUID().toString().toUpperCase(Locale.getDefault())
            val editor = prefs.edit()
            editor.putString("uuid", uuid)
            Constants.instance.setUuid(uuid)
            editor.apply()
        }

        if (uuidSession != "") {
            Constants.instance.setUuidSession(uuidSession)
        } else {
            uuidSession = UUID.randomUUID().toString().toUpperCase(Locale.getDefault())
            val editor = prefs.edit()
            editor.putString("uuidSession", uuidSession)
            Constants.instance.setUuidSession(uuidSession)
            editor.apply()
        }

        DbManager.getLoginSetting(context)
        DbManager.getHomeMenu(context)

        // Settings may not be in the local store yet. An empty list shows the loader and asks
        // again after 2000 ms, and this repeats until a non-empty list arrives.
        DbManager.settingLogin.observe(owner, Observer {
                setting ->
            if (setting.isNotEmpty()) {
                this.setting = setting

                // Countries are fetched only when none are cached; the countries observer below
                // hides the loader again once they arrive.
                if(Constants.instance.countries.size == 0){
                    Loader(View.VISIBLE)
                    listeners.getcountryparameters(context)
                }

                // Each non-empty settings list sets the click listener again, and the new one
                // replaces the old, so login always gets the latest list.
                context.findViewById<Button>(R.id.btn_Login).setOnClickListener {
                    FbManager.trackEvent("click_button_login", context)
                    // A new Listeners instance only runs the version check; login starts only if
                    // checkVersion returns true.
                    if (Listeners().checkVersion(context)) {
                        login(context, setting, imm, prefs)
                    }
                }
            }else{
                Handler().postDelayed({ DbManager.getLoginSetting(context) }, 2000)
                Loader(View.VISIBLE)
            }
        })

        // contRes counts empty responses in a row. A non-empty one resets it to 0, and from the
        // second empty in a row the loader is hidden, e.g. "", "" gives 2 and hides it.
        var contRes = 0
        Manager.response.observe(owner, Observer { res ->
            if (res != "") {
                // JSONObject throws JSONException here if the reply is not JSON, and the observer
                // does not catch it.
                handleResponse(context, JSONObject(res), owner)
                contRes = 0
            } else {
                contRes++
            }

            if (contRes >= 2 && res == ""){
                Loader(View.GONE)
            }
        })

        var contC = 0
        listeners.countries.observe(owner, Observer {
            // contC lets the country dialog be built only for the first non-empty list; it reads
            // Constants.instance.countries, not the emitted list.
            if (it.isNotEmpty() && contC == 0) {
                setCountryAdapter(
                    context,
                    "",
                    context.findViewById(R.id.edit_Cardnumber),
                    context.findViewById(R.id.spin_Country),
                    Constants.instance.countries
                )
                Loader(View.GONE)
                contC = 1
            }
        })

        context.findViewById<TextInputLayout>(R.id.spin_Country).hint =
            FbManager.getRcString("global_select_country_title")

        // Saved values fill the form only when "remember" is true; login saves them on every
        // attempt either way.
        if (prefs.getBoolean("remember", false)) {
            context.findViewById<TextInputLayout>(R.id.edit_Cardnumber).editText!!.setText(
                prefs.getString("cardnumberLogin", "")
            )
            context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText!!.setText(
                prefs.getString("birthdate", "")
            )
            spinner.editText?.setText(prefs.getString("country", ""))
            Constants.instance.itemselected = prefs.getString("country", "")!!
            context.findViewById<Switch>(R.id.switch_Remember).isChecked = prefs.getBoolean("remember", true)
        }

        // itemselected was read from the "country" preference at the top, so this writes the saved
        // country into the field even when remember is off.
        spinner.editText?.setText( Constants.instance.itemselected)
        context.findViewById<TextInputLayout>(R.id.edit_Cardnumber).hint =
            FbManager.getRcString("global_card_number_label")
        context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).hint =
            FbManager.getRcString("global_birthday_label")
        context.findViewById<Switch>(R.id.switch_Remember).text =
            FbManager.getRcString("global_remember_data_label")

        // Both focus and click open the date dialog, so a field that already has focus still opens
        // it when tapped again.
        context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText!!.onFocusChangeListener =
            View.OnFocusChangeListener { _, b ->
                if (b) {
                    GlobalDialog(context).getInstance().datedialog(
                        context
                    )
                }
            }
        context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText!!.setOnClickListener {
            GlobalDialog(context).getInstance().datedialog(
                context
            )
        }

    }


    /**
     * Builds one list dialog from the countries and makes the country field open it on click, not
     * by typing.
     */
    fun setCountryAdapter(
        context: Activity,
        titlecountry: String,
        editCardnumber: TextInputLayout,
        spinCountry: TextInputLayout,
        it: java.util.ArrayList<Country>
    ) {
        // Each entry has the form code-name, e.g. code "12" and name "X" give "12-X"; login later
        // splits on "-" and keeps only the trimmed code.
        val values = ArrayList<String>()
        it.forEach { item ->
            values.add("${item.getCode()}-${item.getName()}")
        }

        // The dialog is built once per call and stored in customDialog; each click on the field
        // shows that same dialog again.
        customDialog = CustomListViewDialog().detailBenefits(
            context,
            titlecountry,
            editCardnumber,
            spinCountry,
            values
        )
        context.findViewById<TextInputLayout>(R.id.spin_Country).editText?.inputType = InputType.TYPE_NULL
        context.findViewById<TextInputLayout>(R.id.spin_Country).editText?.setOnClickListener {
            customDialog.show()
        }
    }


    /**
     * Reads the form, checks it, saves it to preferences, shows the loader and sends the request;
     * the reply is handled asynchronously by handleResponse.
     */
    fun login(context: Activity, loginsetting : ArrayList<String>, imm : InputMethodManager, prefs: SharedPreferences) {
        var date = context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText
        var cardnumber = context.findViewById<TextInputLayout>(R.id.edit_Cardnumber).editText
        var country = spinner.editText
        var remember = context.findViewById<Switch>(R.id.switch_Remember)

        val params = LinkedHashMap<String, String>()
        val pinfo = context.packageManager.getPackageInfo(context.packageName, 0)

        // A stored UUID shorter than 3 characters is replaced by a new random one, lower-case here
        // unlike initUi, and that value is saved below.
        var uuid = prefs.getString("uuid", "")!!
        if (uuid.length < 3) {
            uuid = UUID.randomUUID().toString()
        }

        // "12-X" splits into ["12", "X"], and only the first part, trimmed, is sent as the country
        // code.
        val countrySplit = country?.text.toString().split("-")
        if (validateInput(context, countrySplit, cardnumber?.text.toString(), date?.text.toString())){
            // The keys come from the settings list and LinkedHashMap keeps insertion order; the
            // list must have at least 12 entries or indexing throws.
            params += loginsetting!![2] to cardnumber?.text.toString()
            params += loginsetting!![3] to countrySplit[0].trim()
            params += loginsetting!![4] to date?.text.toString()
            params += loginsetting!![5] to com.brarevan.datamanager.Constants.instance.portalRpn
            params += loginsetting!![6] to "es"
            params += loginsetting!![7] to Build.MODEL
            params += loginsetting!![8] to Build.VERSION.CODENAME
            params += loginsetting!![9] to pinfo.versionName!!
            params += loginsetting!![10] to uuid
            params += loginsetting!![11] to Constants.instance.tokenFCM

            // The form is saved on every valid attempt whatever the switch says; the "remember"
            // flag only decides whether initUi fills it back in.
            prefs.edit().putString("cardnumberLogin", cardnumber?.text.toString()).apply()
            prefs.edit().putString("birthdate", date?.text.toString()).apply()
            prefs.edit().putString("country", country?.text.toString()).apply()
            prefs.edit().putBoolean("remember", remember.isChecked).apply()
            prefs.edit().putString("countryCode", countrySplit[0].trim()).apply()
            prefs.edit().putString("uuid", uuid).apply()

            // The country code is copied into both Constants singletons, because later code reads
            // it from either.
            Constants.instance.countryCode = countrySplit[0].trim()
            com.brarevan.datamanager.Constants.instance.countryCode = countrySplit[0].trim()

            Loader(View.VISIBLE)
            // Index 0 and index 1 of the settings list are passed with the parameters; the loader
            // stays up until the reply or the empty-response counter hides it.
            Manager.get_newAPI(context, loginsetting!![0], loginsetting[1],params, false )
        }
    }

    /**
     * Checks in order, and the first failure shows a dialog with a remote config message and
     * returns false.
     */
    private fun validateInput(
        context: Activity,
        country: List<String>,
        cardnumber: String,
        date: String
    ): Boolean {

        if (country.isEmpty()){
            DialogManager.MessagealertDialog(context, FbManager.getRcString("global_login_card_number_error"))
            return false
        }

        // Lengths count characters only: a card number needs at least 4 and a date at least 6,
        // with no check of format.
        if (cardnumber.length < 4){
            DialogManager.MessagealertDialog(context, FbManager.getRcString("global_login_card_number_error"))
            return false
        }

        if (date.length < 6){
            DialogManager.MessagealertDialog(context, FbManager.getRcString("global_login_birthdate_error"))
            return false
        }

        return true
    }

    /**
     * Picks a branch by the "code" value. Each matched branch removes this owner's observers from
     * Manager.response, so no later reply reaches this handler, and then it moves to another
     * activity.
     */
    private fun handleResponse(context: Activity, json: JSONObject, owner: LifecycleOwner) {

        try {
            when {
                // get returns an Integer for a numeric code, so these equality tests match only
                // numeric codes; a string "701" falls to the else branch and is ignored there.
                json.get("code") == 701 -> {
                    Manager.response.removeObservers(owner)
                    var obj = json.getJSONObject("result").getJSONObject("success")
                    val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
                    prefs.edit().putString("policyHolderCardNumb", json.optString("policyHolderCardNumb")).apply()

                    // The complete card number without dashes, e.g. "12-345-678" becomes
                    // "12345678", is what demoBroker and getCoupons receive.
                    cardNumber = obj.getString("policyHolderCompleteCardNumber").replace("-", "")
                    Constants.instance.demoBroker(cardNumber, obj.getString("policyHolderCompleteCardNumber"))

                    val ctry = prefs.getString("countryCode", "")
                    // Strips the saved country code and its dash from the front, e.g. ctry "12"
                    // and "12-3456789" give "3456789".
                    val wocountry = obj.getString("policyHolderCompleteCardNumber").replace("$ctry-", "")
                    com.brarevan.datamanager.Constants.instance.cardWoTCountry = wocountry

                    prefs.edit().putString(
                        "policyHolderCompleteCardNumber",
                        obj.getString("policyHolderCompleteCardNumber")
                    ).apply()
                    prefs.edit()
                        .putString("cardnumber", obj.getString("policyHolderCompleteCardNumber"))
                        .apply()
                    prefs.edit().putString("cardnumberWoCountry", wocountry).apply()
                    prefs.edit().putBoolean("deviceFound", obj.getBoolean("deviceFound")).apply()
                    prefs.edit().putBoolean("insuredFound", obj.getBoolean("insuredFound")).apply()
                    prefs.edit().putString("policy", obj.getString("policy")).apply()
                    prefs.edit().putString("realPolicy", obj.getString("realPolicy")).apply()
                    prefs.edit().putString("companyName", obj.getString("companyName")).apply()
                    prefs.edit().putString("OwnerCardnumber", obj.getString("policyOwnerCompleteCardNumber")).apply()
                    prefs.edit().putString("completeCardNumber", obj.getString("policyHolderCompleteCardNumber")).apply()
                    prefs.edit().putString("policyHolderCompleteName", obj.getString("policyHolderCompleteName")).apply()
                    prefs.edit().putString("contactCode", obj.getString("contactCode")).apply()
                    prefs.edit().putString("emergencyPhoneNumber", obj.getString("emergencyPhoneNumber")).apply()
                    // When the reply has no "setOfProviders", the empty JSON array "[]" is stored
                    // instead, here and in Constants below.
                    prefs.edit().putString("providerSet", if (obj.has("setOfProviders")) obj.getString("setOfProviders") else "[]").apply()
                    prefs.edit().putString("emergencyPhoneNumberMsg", obj.getString("emergencyPhoneNumberMsg")).apply()
                    prefs.edit().putString("dependents", obj.getString("dependents")).apply()
                    prefs.edit().putString("policyCategory", obj.getString("policyCategory")).apply()
                    prefs.edit().putString("companyClass", obj.getString("companyClass")).apply()

                    // Coupons are fetched only when companyClass is exactly "COLEC"; getCoupons
                    // adds its own observer to Manager.response after this branch removed the
                    // login one.
                    if (obj.getString("companyClass") == "COLEC") getCoupons(
                        context,
                        ctry!!,
                        cardNumber
                    )

                    if (obj.has("phoneNumber")) {
                        prefs.edit().putString("phoneNumber", obj.getString("phoneNumber"))
                            .apply()
                    }

                    prefs.edit().putString("InsuredResponse", obj.toString()).apply()
                    prefs.edit().putString("email", obj.optString("email", "no posee").toString()).apply()
                    prefs.edit().putString("policyHolderType", obj.getString("policyHolderType")).apply()

                    // This local User shadows the field with the same name; it fills
                    // Constants.instance.userResponse, which later screens read.
                    val userResponse = User()
                    com.brarevan.datamanager.Constants.instance.setProviders =
                        if (obj.has("setOfProviders")) obj.getString("setOfProviders")
                        else "[]"

                    userResponse.certificate = obj.getString("certificate")
                    userResponse.birthDate = prefs.getString("birthdate", "")
                    userResponse.companyClass = obj.getString("companyClass")
                    userResponse.companyName = obj.getString("companyName")
                    userResponse.contactCode = obj.getString("contactCode")
                    userResponse.dependentNumber = 0
                    userResponse.descriptionResult = ""
                    userResponse.emergencyPhoneNumber = obj.getString("emergencyPhoneNumber")
                    userResponse.emergencyPhoneNumberMsg = obj.getString("emergencyPhoneNumberMsg")
                    userResponse.insuranceCompany = obj.getString("insuranceCompany")
                    userResponse.insuranceCompanyId = obj.getString("insuranceCompanyId").toInt()
                    userResponse.policy = obj.getString("policy")
                    userResponse.policyCategory = obj.getString("policyCategory")
                    userResponse.policyCategoryPSMReference = obj.getString("policyCategoryPSMReference")
                    userResponse.policyHolderCardNumber = obj.getString("policyHolderCompleteCardNumber")
                    // Both country code fields parse the saved "countryCode" as an Int, so they
                    // depend on the code that login stored.
                    userResponse.policyHolderCardNumberCountryCode =
                        prefs.getString("countryCode", "0").toString().toInt()
                    userResponse.policyHolderOwnerCompleteCardNumber = obj.getString("policyOwnerCompleteCardNumber")
                    userResponse.policyHolderCompleteCardNumber =
                        obj.getString("policyHolderCompleteCardNumber")
                    userResponse.policyHolderCompleteName = obj.getString("policyHolderCompleteName")
                    userResponse.policyHolderOwnerCardNumberCountryCode =
                        prefs.getString("countryCode", "0").toString().toInt()
                    userResponse.policyHolderOwnerCompleteName =
                        obj.getString("policyHolderCompleteName")
                    userResponse.policyHolderStatus = obj.getString("policyHolderStatus")
                    userResponse.policyHolderType = obj.getString("policyHolderType")
                    userResponse.portalAllowed = ""
                    userResponse.realPolicy = obj.getString("realPolicy")
                    userResponse.resultCode = ""
                    userResponse.policyHolderOwnerCardNumber = obj.getString("policyHolderType")

                    prefs.edit().putString("dependents", obj.getString("dependents")).apply()
                    Constants.instance.userResponse = userResponse


                    prefs.edit().putBoolean("Closed", false).apply()

                    // The new activity opens before the welcome toast and the reset of the shared
                    // response.
                    ActivityChange().openActivity(context, HomeActivity::class.java)

                    Toast.makeText(
                        context,
                        "Bienvenido \n${obj.getString("policyHolderCompleteName")}",
                        Toast.LENGTH_LONG
                    ).show()

                    // Clearing the shared response keeps a later observer from seeing this reply
                    // again; the coupon observer ignores empty values.
                    Manager.setResponse("")
                    FbManager.logLogin(context)
                }
                // Codes 615, 679 and 681 do the same thing apart from the login code set: open
                // RegistryActivity and keep the card number the reply returned.
                json.get("code") == 615 -> {
                    Manager.response.removeObservers(owner)
                    ActivityChange().openActivity(context, RegistryActivity::class.java)
                    Constants.instance.setLoginCode(615)
                    prefs.edit().putString("policyHolderCardNumb", json.optString("policyHolderCardNumb")).apply()
                    prefs.edit().putBoolean("Closed", false).apply()
                    Manager.setResponse("")
                    Loader(View.GONE)
                }
                json.get("code") == 616 -> {
                    Manager.response.removeObservers(owner)
                    Constants.instance.setLoginCode(616)
                    // getString throws when "phonenumber" is missing, and the catch below then
                    // hides the loader, although the observers are already gone.
                    Constants.instance.phoneNumber = json.getString("phonenumber")
                    prefs.edit().putString("policyHolderCardNumb", json.optString("policyHolderCardNumb")).apply()
                    prefs.edit().putString("phonenumber", json.optString("phonenumber")).apply()
                    prefs.edit().putBoolean("Closed", false).apply()
                    ActivityChange().openActivity(context, SmsVerification::class.java)
                    Loader(View.GONE)
                    Manager.setResponse("")
                }
                json.get("code") == 679 -> {
                    Manager.response.removeObservers(owner)
                    ActivityChange().openActivity(context, RegistryActivity::class.java)
                    Constants.instance.setLoginCode(679)
                    prefs.edit().putString("policyHolderCardNumb", json.optString("policyHolderCardNumb")).apply()
                    prefs.edit().putBoolean("Closed", false).apply()
                    Loader(View.GONE)
                    Manager.setResponse("")
                }
                json.get("code") == 681 -> {
                    Manager.response.removeObservers(owner)
                    ActivityChange().openActivity(context, RegistryActivity::class.java)
                    Constants.instance.setLoginCode(681)
                    prefs.edit().putString("policyHolderCardNumb", json.optString("policyHolderCardNumb")).apply()
                    prefs.edit().putBoolean("Closed", false).apply()
                    Loader(View.GONE)
                    Manager.setResponse("")
                }
                else -> {
                    // Unmatched codes leave the observers attached, so the user can try again on
                    // this screen.
                    Loader(View.GONE)

                    // The code is read as text and parsed, so codes that are strings are handled
                    // here as well.
                    when (json.get("code").toString().toInt()) {
                        // 700 and 701 that reach this point, for instance as strings, show no
                        // dialog.
                        700, 701 -> {}
                        // For 601 the dialog shows the nested error code from result.error.code,
                        // not the top-level code.
                        601 -> {
                            val obj = json.getJSONObject("result").getJSONObject("error")
                            val code = obj.getString("code")
                            DialogManager.alertDialog(context, code)
                        }
                        else -> DialogManager.alertDialog(context, json.get("code").toString())
                    }

                    // Clearing the response sends an empty value to the initUi observer, where it
                    // counts toward hiding the loader.
                    Manager.setResponse("")
                }
            }



            // Logs how many ProviderRealm rows are stored after any branch that did not throw; use
            // closes the Realm instance.
            Realm.getDefaultInstance().use { realm ->
                val count = realm.where(ProviderRealm::class.java).count()
                AppLoger.state("REALM_CLEAN", "Providers en Realm = $count")
            }

        } catch (ex: JSONException) {
            // Only a JSONException is caught; it hides the loader and clears the response so the
            // user can try again.
            Loader(View.GONE)
            Manager.setResponse("")
        }
    }

    /**
     * Runs two observers in a row: coupon settings give the request parameters, then the first
     * non-empty reply on the shared response gives the coupon count.
     */
    fun getCoupons(context: Activity, country: String, cardnumber: String) {
        var couponSetting = ArrayList<String>()
        val owner = context as LifecycleOwner
        DbManager.getCouponsSettings(context)

        // An empty settings list removes this owner's observers from couponSetting and sends
        // nothing.
        DbManager.couponSetting.observe(owner, Observer {
                element ->
            if (element.isEmpty()) {
                DbManager.couponSetting.removeObservers(owner)
            } else {
                couponSetting = element
                val params = LinkedHashMap<String, String>()
                // Index 0 and index 1 are the request target and indexes 2 to 5 are parameter
                // keys, so the list needs at least 6 entries.
                params += element[2] to cardnumber
                params += element[3] to country
                params += element[4] to "es"
                params += element[5] to com.brarevan.datamanager.Constants.instance.portalAssa
                Manager.get_newAPI(context, element!![0], element!![1],params)
            }
        })

        // The login reply still held by the shared stream is cleared first, so the reply this
        // observer reads, once, is the coupon call's.
        Manager.setResponse("")
        Manager.response.observe(owner, Observer {
            // Empty values, including the reset just above, are skipped without removing the
            // observer.
            if (it == "") return@Observer
            // Observers are removed before parsing, so only one reply is read, whether or not it
            // parses.
            Manager.response.removeObservers(owner)
            try {
                val obj2 = JSONObject(it)
                val obj = obj2.getJSONObject("result").getJSONObject("success")

                // Coupons are stored only when the reply code is 701; any exception while parsing
                // leaves Constants.instance.coupons unchanged.
                if (obj2.get("code") == 701) {
                    Log.d("DECUPON", obj.getString("couponsAvailable"))
                    Constants.instance.coupons = obj.getString("couponsAvailable")
                }
            } catch (ex: java.lang.Exception) {
            }
            // Clears the shared stream so the coupon reply is not delivered again.
            Manager.setResponse("")
        })
    }

    /**
     * The loader overlay and form are mutually exclusive: while it is visible the inputs and the
     * two contact links are disabled.
     */
    fun Loader(visible: Int) {
        // The value is stored in Constants.instance.loaderVisible before use, so other code can
        // read the current loader state.
        var back = context.findViewById<RelativeLayout>(R.id.backLoading)

        Constants.instance.loaderVisible = visible
        back.visibility = Constants.instance.loaderVisible

        // Only GONE turns the form on; VISIBLE or INVISIBLE both turn it off.
        when (Constants.instance.loaderVisible) {
            View.GONE -> {
                context.findViewById<Button>(R.id.btn_Login).isClickable = true
                context.findViewById<Switch>(R.id.switch_Remember).isEnabled = true
                context.findViewById<TextInputLayout>(R.id.spin_Country).isEnabled = true
                context.findViewById<TextInputLayout>(R.id.edit_Cardnumber).isEnabled = true
                context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).isEnabled = true
                context.findViewById<TextView>(R.id.txt_callCallcenter).isEnabled = true
                context.findViewById<TextView>(R.id.txt_callGetRoble).isEnabled = true
            }
            else -> {
                // The login button is made unclickable but not disabled, while the other views are
                // disabled.
                context.findViewById<Button>(R.id.btn_Login).isClickable = false
                context.findViewById<Switch>(R.id.switch_Remember).isEnabled = false
                context.findViewById<TextInputLayout>(R.id.spin_Country).isEnabled = false
                context.findViewById<TextInputLayout>(R.id.edit_Cardnumber).isEnabled = false
                context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).isEnabled = false
                context.findViewById<TextView>(R.id.txt_callGetRoble).isEnabled = false
                context.findViewById<TextView>(R.id.txt_callCallcenter).isEnabled = false
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both lead to the toast.
     */
    fun call(phoneNo: String) {
        if (!TextUtils.isEmpty(phoneNo)) {
            val print = "tel:$phoneNo"
        } else {
            Toast.makeText(context, "No hay numero de telefono", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The phone number is passed to ActivityChange().callPhone; other contacts open a wa.me link
     * through ACTION_VIEW.
     */
    private fun goToContact(
        contact: String,
        number: String,
        mensaje: String,
        selection: String
    ) {
        // Only the exact text "Telefono" chooses a call; every other value, including "", takes
        // the wa.me path.
        if (contact == "Telefono") {
            ActivityChange().callPhone(context, number)
        } else {
            val url = "https://wa.me/$number?text=$mensaje"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            context.startActivity(i)
        }
    }


    /**
     * Selection "1" loads the forgotten card contact values from remote config, and any other
     * value loads the not-customer ones; the user then picks phone or wa.me.
     */
    fun dialog_selection(context: Activity, selection: String) {

        // The three fields are overwritten each time, so the positive button always uses the
        // values for the latest selection.
        if (selection == "1") {
            phone_number = ParseData().getstringRC("forget_number")
            phone_number_wss = ParseData().getstringRC("forget_number_wss")
            mensaje = ParseData().getstringRC("whatsapp_contact_message")
        } else {
            phone_number = ParseData().getstringRC("not_costumer")
            phone_number_wss = ParseData().getstringRC("not_costumer_wss")
            mensaje = ParseData().getstringRC("wpp_message_notcostumer")
        }

        val mBuilder = AlertDialog.Builder(context)
        val singleItems = arrayOf("Telefono", "Whatsapp")

        mBuilder.setTitle(ParseData().getstringRC("realice_with"))

        // Nothing is preselected (-1); if the user accepts without choosing, selected_option keeps
        // its earlier value, and "" leads to the wa.me path.
        mBuilder.setSingleChoiceItems(singleItems, -1) { dialogInterface, i ->
            selected_option = singleItems[i]
        }
        // Set the positive/yes button click listener
        mBuilder.setPositiveButton(ParseData().getstringRC("global_accept")) { dialogInterface, i ->

            if (selected_option == "Telefono") {
                // A call uses phone_number and wa.me uses phone_number_wss; both get the same
                // message.
                goToContact(selected_option, phone_number, mensaje, selection)
            } else {
                goToContact(selected_option, phone_number_wss, mensaje, selection)
            }
            dialogInterface.dismiss()
        }
        // Set the negative/cancel button click listener
        mBuilder.setNegativeButton(ParseData().getstringRC("global_cancel")) { dialogInterface, i -> }

        // Display the alert dialog on app interface
        mBuilder.show()
    }
}
