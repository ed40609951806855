/*
 * A single shared Constants object holds app-wide mutable state: download progress LiveData,
 * screen and map-mode codes, session status letters, Realm configurations, UI references and
 * service names and URLs read from remote config through ParseData. Fields backed by getstringRC
 * are read once when the instance is built, and checkStrings re-reads most of them. Before
 * registerSession posts a session record to registerUrl, uuid and uuidSession must already be set.
 * demoBroker can replace the demo card number, which changes which card registerSession skips.
 */
package com.brarevan.roblered.controller.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.FirebaseAuth
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.RobleObjects.ListProviderCount
import com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.logic.EmergencyLogic
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.model.objects.Authorization
import com.brarevan.roblered.model.objects.ContactParameters
import com.brarevan.roblered.model.objects.Country
import com.brarevan.roblered.model.objects.MenuDrawer
import com.brarevan.roblered.model.objects.MenuParameters
import com.brarevan.roblered.model.objects.RegisterSession
import com.brarevan.roblered.model.objects.User
import com.brarevan.roblered.model.objects.WindowTo

import io.realm.RealmConfiguration

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONObject

/**
 * The private constructor leaves the instance property as the only way to reach this state, so
 * every screen reads and writes the same fields.
 */
class Constants private constructor(){

    /**
     * Each private MutableLiveData has a setter that writes value, which androidx only allows on
     * the main thread, and a public read-only LiveData getter for observers.
     */
    private val _donwloadStatus = MutableLiveData<Long>()
    private val _donwloadSize = MutableLiveData<Long>()
    private val _downloadProviders = MutableLiveData<Boolean>()
    fun setDownload(value: Boolean) { _downloadProviders.value = value }
    val downloadProviders: LiveData<Boolean> get() = _downloadProviders
    fun setDownloadSize(value: Long){ _donwloadSize.value= value }
    val donwloadSize : LiveData<Long> get() = _donwloadSize
    fun setDownloaded(value: Long){_donwloadStatus.value = value}
    val donwloadStatus : LiveData<Long> get() = _donwloadStatus

    companion object {
        /**
         * The lazy delegate reads Holder.INSTANCE once, and later calls return the same object.
         */
        val instance: Constants by lazy { Holder.INSTANCE }
        /**
         * Renamed because the instance property already compiles to a companion getInstance with
         * the same JVM signature.
         */
        @JvmName("instanceOf") fun getInstance() = instance
    }
    /**
     * Building Constants runs every property initializer here, including the remote-config reads
     * and both Realm builders, so the first access to instance does that work.
     */
    private object Holder { val INSTANCE = Constants() }

    var flagEndRegister = false
    var isPdf = false
    var showpdf = false
    var closeSession = false

    /**
     * Screen codes run from 0 to 7. isActivity starts at 1, the same value as isLogin, and the
     * activity property at the end reads and writes it.
     */
    final val isSplash = 0
    final val isLogin = 1
    final val isRegister = 2
    final val isSms = 3
    val channel = "roblered"
    final val isHome = 4
    final val isEmergency = 5
    final val isAuthDetail = 6
    final val isbenefit = 7
    var isActivity = 1
    var isStatus = 8
    var loginCode = 0
    var isquery = false
    var isLogged = false

    var downloaddatesync = ""

    //Controls
    var exitAuthorization = false
    val language = "es"
    var mapAction = 0
    var notification = false
    var reload = false
    var logoutflag = false
    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException, including through getResultWindowOf.
     */
    lateinit var resultWindow: ArrayList<WindowTo>

    var loaderVisible = 0
    var stopDownloading = false

    /**
     * This is read from remote config when the instance is built, and checkStrings overwrites it.
     */
    var loginUrl = ParseData().getstringRC("base_url")
    var imagesCaptured = ArrayList<Manager.ImagesCaptured>()

    var hospitalSelected = ""

    //RegisterSession Variables
    val sessionActive = "A"
    val sessionExpired = "E"
    val sessionInactive = "I"
    val sessionClosed = "C"



    //Datos de usuario menu
    var phoneNumber = ""



    /**
     * This stays null until a caller assigns it, so readers through getUserResponseOf must handle
     * null.
     */
    var userResponse: User? = null





    //    Configuración Realm
    var configRealm: RealmConfiguration? = null


    var countdc = false

    // Posicion en el menu
    var positionMenu = 0
    var recyclerItemsMenu: RecyclerView? = null

    /**
     * Map action codes run from 1 to 8. mapAction starts at 0, so it matches none of them until
     * setMapActionOf assigns one.
     */
    val mapStart = 1
    val mapMedic = 2
    val mapProvider = 3
    val mapSpecialty = 4
    val mapOtherSpecialty = 5
    val mapResults = 6
    val mapAll = 7
    val mapOtherSpecialtyResult = 8

    // Pares de número de tarjeta y fecha de nacimiento
    val estadoUser = listOf(
        arrayListOf("502355678", "14/01/81"), arrayListOf("502355679", "09/01/04"), arrayListOf(
            "502355680",
            "16/04/13"
        ), arrayListOf("502350681", "20/12/78"), arrayListOf(
            "502350682",
            "22/05/83"
        ), arrayListOf("502350683", "04/09/92"), arrayListOf(
            "502350681",
            "20/12/78"
        ), arrayListOf("502350682", "22/05/83"), arrayListOf(
            "502350683",
            "04/09/92"
        ), arrayListOf("502414812", "01/07/81"), arrayListOf(
            "502354925",
            "02/10/78"
        ), arrayListOf("502528066", "27/11/92"), arrayListOf(
            "502528068",
            "15/07/15"
        ), arrayListOf("502528067", "28/09/88"), arrayListOf(
            "502529041",
            "02/05/83"
        ), arrayListOf("502529042", "29/09/89"), arrayListOf(
            "502529043",
            "19/07/16"
        ), arrayListOf("502355621", "30/09/74"), arrayListOf(
            "502355622",
            "08/07/69"
        ), arrayListOf("502355623", "10/05/97"), arrayListOf(
            "502550192",
            "11/01/90"
        ), arrayListOf("502357574", "30/09/82"), arrayListOf(
            "502538081",
            "21/04/17"
        ), arrayListOf("502357667", "02/07/86"), arrayListOf(
            "502357668",
            "23/04/15"
        ), arrayListOf("502352477", "17/06/70"), arrayListOf(
            "502352478",
            "04/03/79"
        )
    )
    var cuponAvailable = ""
    var coupons = ""
    /**
     * Both fields start with the same card number. demoBroker can replace them, and
     * registerSession sends nothing for a card equal to demobroker.
     */
    var demobroker = "502354315"
    var insuredemobroker = "502354315"



    // Toma el número como demo si aparece en la lista remota "demobrokerlist"
    fun demoBroker(cardNumber: String, completeCardNumber: String){

        // This is a substring test on the raw remote-config string, not a lookup in a parsed list.
        // Any cardNumber that appears anywhere inside that string is accepted, so a remote value
        // containing 502354315 also matches 50235.
        if (FbManager.getRcString("demobrokerlist").contains(cardNumber)) {
            this.demobroker = cardNumber
            insuredemobroker = completeCardNumber
        }
    }

    var noAuth = "0"



    /**
     * This is passed as the content type in every registerSession post.
     */
    val contentType = "application/json"

    var cardnumberlogin = "cardnumberlogin"
    var doblogin = "doblogin"
    var itemselected = ""
    var menuitems = ArrayList<MenuDrawer>()
    val source = "ROBLE_RED"
    var day: String? = ""
    var month: String? = ""
    var years: String? = "" //Variables para datetimepicker, Mes Dia Y Año seleccionados

    val tagSms = "sms"
    val tagDob = "birthdate"
    val tagCardnumber = "policyHolderCardNumb"
    val tagGroupByCategory = "GroupByCategory"
    val tagUuid = "uuid"
    val tagTimeHideApp = "time"
    val LoginTag = "login"

    //Session variables
    var sessionType = ""

    var currContext:Activity? = null

    //Variables ambiente
    var version = ""
    /**
     * This is read once at construction, unlike loginUrl and registerUrl.
     */
    var jsonUrl = ParseData().getstringRC("url_aws_json")
    var registerUrl = ParseData().getstringRC("base_url_aws_new_prod")
    var versionTest = ""

    //Realms
    var realmconfig: RealmConfiguration? = null

    var titlejsonObject = JSONObject()
    var listResponseQuestion = JSONArray()
    var tokenQuestionary = "TOKEN_QUESTIONARY_PLACEHOLDER"

    //Items
    var itemDetailAuthorization = ""

    var specificSearch: Activity? = null

    // Service names
    var serviceNameLoginWs = ParseData().getstringRC("service_name_login_ws")
    /**
     * Each service name is fetched separately from remote config when the instance is built.
     */
    var serviceCouponsWs = ParseData().getstringRC("services_name_cupons_inf_ws")
    var serviceDependents = ParseData().getstringRC("services_name_dependent_ws")
    var serviceBenefit = ParseData().getstringRC("services_name_policy_holder_benefits")
    var serviceAuthorization = ParseData().getstringRC("services_name_policy_holder_authorization")
    var serviceAuthbyDate =
        ParseData().getstringRC("services_name_policy_holder_authorization_ByDate")


    /**
     * Re-reads the service names, the login URL and the register URL from remote config.
     * serviceAuthbyDate and jsonUrl keep the values read when the instance was created.
     */
    fun checkStrings(){
        // Every assignment creates a new ParseData and reads the current remote value, so these
        // fields take whatever remote config holds at call time.
        serviceNameLoginWs = ParseData().getstringRC("service_name_login_ws")
        serviceCouponsWs = ParseData().getstringRC("services_name_cupons_inf_ws")
        serviceDependents = ParseData().getstringRC("services_name_dependent_ws")
        serviceBenefit = ParseData().getstringRC("services_name_policy_holder_benefits")
        serviceAuthorization = ParseData().getstringRC("services_name_policy_holder_authorization")

        loginUrl = ParseData().getstringRC("base_url")
        registerUrl = ParseData().getstringRC("base_url_aws_new_prod")

    }

    lateinit var windowList: RecyclerView



    /**
     * This returns true when context is null, and also when no permissions are passed, because all
     * on an empty array is true. Otherwise every listed permission must be granted.
     */
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean = context == null || permissions.all {
        ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun isEmailValid(email: String): Boolean {
        val pattern = Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}\$", Pattern.CASE_INSENSITIVE)
        return pattern.matcher(email).matches()
    }

    /**
     * This throws ParseException on text that does not fit dd/MM/yyyy. Because the source pattern
     * uses four y letters, a two-digit year is taken literally, so "14/01/81" becomes
     * "0081-01-14". The default lenient parsing rolls "32/01/2020" over to "2020-02-01".
     */
    fun convertirFecha(fecha: String): String {
        val formatoOriginal = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val formatoDestino = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = formatoOriginal.parse(fecha)
        return formatoDestino.format(date!!)
    }

    fun rate_us(context: Context) {
        // The in-app review request runs asynchronously. Only when it succeeds does its ReviewInfo
        // start the review flow.
        val manager: ReviewManager = ReviewManagerFactory.create(context)
        val request: Task<*> = manager.requestReviewFlow()
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                val reviewInfo = it.result as ReviewInfo
                // context is cast to Activity, so passing any other Context throws
                // ClassCastException. The listener on the launched flow does nothing with its
                // result.
                val flow: Task<*> = manager.launchReviewFlow(context as Activity, reviewInfo)
                flow.addOnCompleteListener {
                }
            } else {
                // A failed review request only shows a short "Error" toast.
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun logFirebase(){

        try{
            // This starts an email/password sign-in with FirebaseAuth. The completion listener
            // reads isSuccessful but does not act on it.
            val auth = FirebaseAuth.getInstance()
            auth.signInWithEmailAndPassword("service-account@mail.example", "PASSWORD_PLACEHOLDER").addOnCompleteListener {
                it.isSuccessful
            }
        }catch (e:IllegalArgumentException){
            logFirebase()
        }


    }

    /*métodos para manejar la sesion activa, inactiva, cerrada*/

    fun registerSession(context: Activity, birthDate: String, cardNumber: String, status: String) {
        // The method builds a RegisterSession, copies it into a string map and posts that map. An
        // empty card, or a card equal to demobroker, causes no post.
        Log.d("SessionRoble", "entra registrer session $status")
        val sessionRegister = RegisterSession()
        val map = mutableMapOf<String, String>()
        val c = Calendar.getInstance()
        // The timestamp is day/month/year hour:minute:second with no zero padding. MONTH is
        // zero-based, hence the plus(1). Day 5, month index 2, at 9:07:03 gives "5/3/<year>
        // 9:7:3".
        val s = "${c[Calendar.DAY_OF_MONTH]}/${c[Calendar.MONTH].plus(1)}/${c[Calendar.YEAR]} ${c.get(Calendar.HOUR_OF_DAY)}:${c.get(Calendar.MINUTE)}:${c.get(Calendar.SECOND)}"
        // An empty card skips everything, including the sessionType update.
        if(cardNumber != "") {
            if(cardNumber != this.demobroker) {
                sessionRegister.birthdate = birthDate
                // toLong throws NumberFormatException if cardNumber holds anything other than a
                // number in Long range.
                sessionRegister.cardNumber = cardNumber.toLong()
                // uuid and uuidSession are sent as they stand, so they should be set first through
                // setUuidOf and setUuidSessionOf, or empty strings are posted.
                sessionRegister.uuid = uuid
                sessionRegister.session_uuid = uuidSession
                sessionRegister.session_type = status
                sessionRegister.session_time = s
                sessionRegister.app_id = "Android"

                // sessionType is recorded before the post and does not depend on the request's
                // outcome.
                sessionType = status

                map["birthdate"] = "${sessionRegister.birthdate}"
                map["cardNumber"] = "${sessionRegister.cardNumber}"
                map["uuid"] = "${sessionRegister.uuid}"
                map["session_uuid"] = "${sessionRegister.session_uuid}"
                map["session_type"] = "${sessionRegister.session_type}"
                map["session_time"] = "${sessionRegister.session_time}"
                map["app_id"] = sessionRegister.app_id.toString()
                // Only the closed status sets logoutflag, and this method never clears it.
                if(status == sessionClosed) logoutflag = true
                // The security key and API key are read from remote config on each call.
                // registerUrl is the base, and "api/v1/appRegisterSession" is the path.
                Manager.postRobleAPI(
                    context,
                    registerUrl,
                    "api/v1/appRegisterSession",
                    map,
                    ParseData().getstringRC("security_key"),
                    "usr_roble",
                    ParseData().getstringRC("x_api_key"),
                    contentType,
                    false
                )
            }
        }

    }

    /**
     * This starts Stopped, and the value is shared across screens through the singleton.
     */
    var timerState = EmergencyLogic.TimerState.Stopped

    var fragmentManager: FragmentManager? = null

    var listaRanking = ArrayList<ProvidersRankingOrm>()

    var fragmentTitle = ""
    var fragmentSubTitle = ""

    var authitemNotify = Authorization()

    var countries = ArrayList<Country>()
    var contactParametersLocal: MutableList<ContactParameters> = ArrayList()
    var contactParametersInternational: MutableList<ContactParameters> = ArrayList()
    var countryCode = ""

    var providersCount = ArrayList<ListProviderCount>()
    var menuParameters = ArrayList<MenuParameters>()

    var uuid = ""
    var uuidSession = ""
    var phoneupdate = ""

    var receiverRegister = false

    var homeActionBar : ActionBar?=null

    var isdownloading = false

    //Active Filter Searchs
    var filteringProviders = false

    var resultCodeSpecificSearch = 7

    var resultCodeSpecificLocation = 8

    var resultOKSearch = 77

    var iskm = false


    var tokenFCM = ""

    val charset = Charsets.UTF_8

    /**
     * realmV0 and realmV7 share the same key and schema version 0 and differ only in file name.
     * deleteRealmIfMigrationNeeded drops a file's data instead of migrating when its stored schema
     * differs.
     */
    var realmV0: RealmConfiguration? = RealmConfiguration.Builder()
        .encryptionKey("REALM_ENCRYPTION_KEY_PLACEHOLDERREALM_ENCRYPTION_KEY_PLACEHOLDER".toByteArray(charset))
        .name("v0.realm").schemaVersion(0).deleteRealmIfMigrationNeeded()
        .build()
    var realmV7: RealmConfiguration? = RealmConfiguration.Builder()
        .encryptionKey("REALM_ENCRYPTION_KEY_PLACEHOLDERREALM_ENCRYPTION_KEY_PLACEHOLDER".toByteArray(charset))
        .name("v7.realm").schemaVersion(0).deleteRealmIfMigrationNeeded()
        .build()

    // Java-style accessors, as the callers use them on the shared instance.
    @JvmName("getMapActionOf") fun getMapAction() = mapAction
    /**
     * These accessors get an Of suffix on the JVM because the Kotlin properties already compile to
     * getX and setX methods with identical signatures. From Kotlin, both the property and these
     * functions stay callable.
     */
    @JvmName("setMapActionOf") fun setMapAction(value: Int) { mapAction = value }
    @JvmName("getMapStartOf") fun getMapStart() = mapStart
    @JvmName("getMapMedicOf") fun getMapMedic() = mapMedic
    @JvmName("getMapResultsOf") fun getMapResults() = mapResults
    @JvmName("getMapOtherSpecialtyOf") fun getMapOtherSpecialty() = mapOtherSpecialty
    @JvmName("setIsqueryOf") fun setIsquery(value: Boolean) { isquery = value }
    @JvmName("getCurrContextOf") fun getCurrContext() = currContext
    @JvmName("setCurrContextOf") fun setCurrContext(value: Activity?) { currContext = value }
    @JvmName("setLoggedOf") fun setLogged(value: Boolean) { isLogged = value }
    @JvmName("setLoginCodeOf") fun setLoginCode(value: Int) { loginCode = value }
    @JvmName("getProvidersCountOf") fun getProvidersCount() = providersCount
    @JvmName("setProvidersCountOf") fun setProvidersCount(value: ArrayList<ListProviderCount>) { providersCount = value }
    @JvmName("getIskmOf") fun getIskm() = iskm
    /**
     * This reads lateinit fields, so it throws if resultWindow has not been assigned. The same
     * applies to windowList on the next line.
     */
    @JvmName("getResultWindowOf") fun getResultWindow() = resultWindow
    @JvmName("getWindowListOf") fun getWindowList() = windowList
    @JvmName("getResultCodeSpecificSearchOf") fun getResultCodeSpecificSearch() = resultCodeSpecificSearch
    @JvmName("getCountryCodeOf") fun getCountryCode() = countryCode
    @JvmName("getUuidSessionOf") fun getUuidSession() = uuidSession
    @JvmName("setUuidSessionOf") fun setUuidSession(value: String) { uuidSession = value }
    @JvmName("setUuidOf") fun setUuid(value: String) { uuid = value }
    @JvmName("setTokenFCMOf") fun setTokenFCM(value: String) { tokenFCM = value }
    @JvmName("getUserResponseOf") fun getUserResponse() = userResponse
    /**
     * The activity property is a view over isActivity. Its setter is exposed to the JVM as
     * activityTo, so both names always hold the same value.
     */
    var activity: Int
        get() = isActivity
        @JvmName("activityTo") set(value) { isActivity = value }
}
