/*
 * Provides the app's shared data layer as one object. It opens Realm sync databases, one per
 * partition, for the stored user, and queries providers, locations, menus and settings from them.
 * Results go out through LiveData that screens observe. Settings methods look up SettingsOrmProd
 * rows by strDescription; each row's value becomes either part of a URL or the name of a request
 * parameter, and the finished request goes to Manager. Provider searches filter the cached
 * Constants.instance.providerListUser by code or name, query those providers' LocationOrm rows,
 * detach them with copyFromRealm and hand them to a coroutine that builds ListProvidersTo items.
 * logInAsync or setUser must run first, because every Realm configuration here is built from the
 * stored user.
 */
package com.brarevan.datamanager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.RobleObjects.FormOrm
import com.brarevan.datamanager.RobleObjects.ListProviderCount
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.RobleObjects.MathController
import com.brarevan.datamanager.appOrm.ContactAppOrmProd
import com.brarevan.datamanager.appOrm.CountryAppSettingsProd
import com.brarevan.datamanager.appOrm.HomeMenuOrmProd
import com.brarevan.datamanager.appOrm.OptionsMenuOrmProd
import com.brarevan.datamanager.localOrm.SearchResultObject
import com.brarevan.datamanager.remoteOrm.ContactOrm
import com.brarevan.datamanager.remoteOrm.LocationOrm
import com.brarevan.datamanager.remoteOrm.NotificationAdapter
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd
import com.brarevan.datamanager.remoteOrm.SpecialtyOrm
import com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm
import com.brarevan.datamanager.viewModelDB.SyncModule
import com.brarevan.firebase.FbManager
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import io.realm.mongodb.App
import io.realm.mongodb.AppConfiguration
import io.realm.mongodb.Credentials
import io.realm.mongodb.User
import io.realm.mongodb.sync.SyncConfiguration
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

 //Home Menu
 private lateinit var queryHomeMenu: RealmResults<HomeMenuOrmProd>
 //Option Menu
 private lateinit var queryMenuOption: RealmResults<OptionsMenuOrmProd>
 //Search providers
 private lateinit var queryProviders: RealmResults<ProviderOrm>
 private lateinit var querySearchSubSpecialty: RealmResults<SubSpecialtyOrm>
 private lateinit var querySpecialty: RealmResults<SpecialtyOrm>

/**
 * As a Kotlin object this is a single process-wide instance, so every LiveData below is shared by
 * all screens. A query started from one screen replaces the value another screen is observing. The
 * public LiveData properties are read-only views of the same MutableLiveData instances that the
 * methods here write.
 */
object DbManager {

    // The signed-in user from which every SyncConfiguration in this object is built. logInAsync
    // and setUser write it, and getUser_2 returns it.
    private var User: User? = null

    // Receives the result of each logInAsync attempt: true on success, false on failure. Observers
    // therefore hear about failed logins too.
    private val _responseSync: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val _countries: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _responseRealm: MutableLiveData<ContactOrm> = MutableLiveData<ContactOrm>()
    private val _responseNotification: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    // Internal rather than private, so code elsewhere in this module can publish login settings
    // into it. setLoginSetting resets it to null.
    internal val _settingLogin: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _settingSession: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _settingRegister: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _menuHome: MutableLiveData<ArrayList<HomeMenuOrmProd>> = MutableLiveData<ArrayList<HomeMenuOrmProd>>()
    private val _formRoble: MutableLiveData<ArrayList<FormOrm>> = MutableLiveData<ArrayList<FormOrm>>()
    private val _menuOption: MutableLiveData<ArrayList<OptionsMenuOrmProd>> = MutableLiveData<ArrayList<OptionsMenuOrmProd>>()
    private val _notification: MutableLiveData<ArrayList<NotificationAdapter>> = MutableLiveData<ArrayList<NotificationAdapter>>()
    private val _notificationpending: MutableLiveData<ArrayList<NotificationAdapter>> = MutableLiveData<ArrayList<NotificationAdapter>>()
    private val _benefitSettings: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _rankingProviders: MutableLiveData<ArrayList<ProvidersRankingOrm>> = MutableLiveData<ArrayList<ProvidersRankingOrm>>()
    // _contactLocal and _contactInt are internal so module code outside this object can publish
    // contact lists into them. They are exposed as contactLocal and contactInt.
    internal val _contactLocal: MutableLiveData<ArrayList<ContactAppOrmProd>> = MutableLiveData<ArrayList<ContactAppOrmProd>>()
    internal val _contactInt: MutableLiveData<ArrayList<ContactAppOrmProd>> = MutableLiveData<ArrayList<ContactAppOrmProd>>()
    private val _authorizationSettings: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _settingString: MutableLiveData<String> = MutableLiveData<String>()
    // Internal for the same reason as the contact lists. It and _insurability are exposed as
    // couponSetting and insurabilitySetting.
    internal val _couponSetting: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    internal val _insurability: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _settingSms: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _searchSpecialty: MutableLiveData<ArrayList<SearchResultObject>> = MutableLiveData<ArrayList<SearchResultObject>>()
    private val _specialtyList: MutableLiveData<ArrayList<SearchResultObject>> = MutableLiveData<ArrayList<SearchResultObject>>()
    private val _providersList: MutableLiveData<ArrayList<ProviderOrm>> = MutableLiveData<ArrayList<ProviderOrm>>()
    private val _providersList2: MutableLiveData<ArrayList<ProviderOrm>> = MutableLiveData<ArrayList<ProviderOrm>>()
    private val _hospitalList: MutableLiveData<ArrayList<ProviderOrm>> = MutableLiveData<ArrayList<ProviderOrm>>()
    private val _providerInfoList: MutableLiveData<Map<LocationOrm, List<ContactOrm>>> = MutableLiveData<Map<LocationOrm, List<ContactOrm>>>()
    private val _providerInfoContactList: MutableLiveData<RealmList<ContactOrm>> = MutableLiveData<RealmList<ContactOrm>>()
    private val _locationList: MutableLiveData<ArrayList<LocationOrm>> = MutableLiveData<ArrayList<LocationOrm>>()
    private val _rankingList: MutableLiveData<ProvidersRankingOrm> = MutableLiveData<ProvidersRankingOrm>()
    private val _cardSettings: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _providerListUser: MutableLiveData<ArrayList<LocationOrm>> = MutableLiveData<ArrayList<LocationOrm>>()
    private val _countryList: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _providerListCount: MutableLiveData<Long> = MutableLiveData<Long>()
    private val _providerLocationCount: MutableLiveData<Long> = MutableLiveData<Long>()
    private val _stringSpecialties: MutableLiveData<String> = MutableLiveData<String>()
    // Written only through setCreatePdf, which uses postValue, so it can be set from any thread.
    private var _createPdf : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    // The JVM getter is renamed because the property's default getter, getCreatePdf, would clash
    // with the explicit getCreatePdf function on the next line. Kotlin callers still read
    // createPdf.
    @get:JvmName("createPdfData") val createPdf: LiveData<Boolean> = _createPdf
    fun getCreatePdf() = createPdf
    // Lateinit, and assigned inside the initializer of closeSession on the next line. Property
    // initializers run top to bottom, so it is set while the object is created, before
    // setCloseSession can run.
    private lateinit var _closeSession : MutableLiveData<Boolean>
    // The public LiveData and the private writer are the same instance; also hands that instance
    // to _closeSession.
    val closeSession: LiveData<Boolean> = MutableLiveData<Boolean>().also { _closeSession = it }
    val stringSpecialties: LiveData<String> = _stringSpecialties
    val providerLocationCount: LiveData<Long> = _providerLocationCount
    val providerListCount: LiveData<Long> = _providerListCount
    val countryList: LiveData<ArrayList<String>> = _countryList
    val providerListUser: LiveData<ArrayList<LocationOrm>> = _providerListUser
    val cardSettings: LiveData<ArrayList<String>> = _cardSettings
    val locationList: LiveData<ArrayList<LocationOrm>> = _locationList
    val providerInfoList: LiveData<Map<LocationOrm, List<ContactOrm>>> = _providerInfoList
    val providerInfoContactList: LiveData<RealmList<ContactOrm>> = _providerInfoContactList
    val providersList: LiveData<ArrayList<ProviderOrm>> = _providersList
    val specialtyList: LiveData<ArrayList<SearchResultObject>> = _specialtyList
    val searchSpecialty: LiveData<ArrayList<SearchResultObject>> = _searchSpecialty
    val settingSms: LiveData<ArrayList<String>> = _settingSms
    val couponSetting: LiveData<ArrayList<String>> = _couponSetting
    val insurabilitySetting: LiveData<ArrayList<String>> = _insurability
    val settingString: LiveData<String> = _settingString
    // Renamed for the same reason as createPdf: the default getter would clash with the
    // no-argument getAuthorizationSettings below. The overload that takes a context is the one
    // that fills this LiveData.
    @get:JvmName("authorizationSettingsData") val authorizationSettings: LiveData<ArrayList<String>> = _authorizationSettings
    fun getAuthorizationSettings() = authorizationSettings
    val contactLocal: LiveData<ArrayList<ContactAppOrmProd>> = _contactLocal
    val contactInt: LiveData<ArrayList<ContactAppOrmProd>> = _contactInt
    val benefitSettings: LiveData<ArrayList<String>> = _benefitSettings
    val settingRegister: LiveData<ArrayList<String>> = _settingRegister
    val settingSession: LiveData<ArrayList<String>> = _settingSession
    val settingLogin: LiveData<ArrayList<String>> = _settingLogin
    val responseSync: LiveData<Boolean> = _responseSync
    val responseRealm: LiveData<ContactOrm> = _responseRealm
    val countries: LiveData<ArrayList<String>> = _countries
    val menuHome: LiveData<ArrayList<HomeMenuOrmProd>> = _menuHome
    val rankingProviders : LiveData<ArrayList<ProvidersRankingOrm>> = _rankingProviders
    private var _resultFilter = MutableLiveData<List<ListProvidersTo>>()
    private var _resultFilter2 = MutableLiveData<List<ListProvidersTo>>()
    private val _rankingInfoProv = MutableLiveData< List<ListProvidersTo>>()
    // Renamed to avoid a clash with getResultFilter on the next line. This is a var, so assigning
    // another LiveData changes what later reads return, while the methods here keep writing
    // _resultFilter.
    @get:JvmName("resultFilterData") var resultFilter: LiveData<List<ListProvidersTo>> = _resultFilter
    fun getResultFilter() = resultFilter
    // Filled by test22, which getProvidersByType0 calls.
    var resultFilter2: LiveData<List<ListProvidersTo>> = _resultFilter2
    // Filled by getFirstLocation with locations sorted by distance alone.
    var rankingInfo : LiveData<List<ListProvidersTo>> = _rankingInfoProv
    // Posted by logInAsync with the app's current user after a successful login.
    private val _user = MutableLiveData<User>()
    val user: LiveData<User> = _user
    private val _providerProgress = MutableLiveData<String>()
    // Posted false by getProvidersBySearch just before each branch hands its list to a job.
    private val _loadingData = MutableLiveData<Boolean>()
    // Replaced with an empty list by getHospitals when code is not "3".
    private var providerList = ArrayList<ProviderOrm>()
    val providerProgress: LiveData<String> = _providerProgress

    // Inicializamos el LiveData para almacenar la lista de objetos
    private val _resultFilter3 = MutableLiveData<ArrayList<ListProvidersTo>>().apply {
        value = ArrayList()  // Inicializamos como un ArrayList vacío
    }
    val resultFilter3: LiveData<ArrayList<ListProvidersTo>>
        get() = _resultFilter3
    private val _getObjectProvidersTo = MutableLiveData<ListProvidersTo>() // Aquí guardas el ListProvidersTo
    // Renamed because the default getter getGetObjectProvidersTo would clash with the function of
    // that name, which returns this same LiveData. getProvidersById sets it with value.
    @get:JvmName("getObjectProvidersToData") val getObjectProvidersTo: LiveData<ListProvidersTo> = _getObjectProvidersTo
    // The provider that getProvidersById sets, as the map's marker and search result read it.
    val getObjectProvidersTo2: LiveData<ListProvidersTo> = _getObjectProvidersTo

    // Provider ids, as strings, that getAllLocationRanking checks so it can skip providers already
    // handled.
    private val proveedoresProcesados = HashSet<String>()

    // Set with value by searchSpecialty, so it is written on the main thread.
    private val _specialtyListRoble = MutableLiveData<ArrayList<SearchResultObject>>()
    val specialtyListRoble: LiveData<ArrayList<SearchResultObject>> = _specialtyListRoble
    // Set with value by getSpecialtyString to the joined specialty text.
    private val _StringSpecialty = MutableLiveData<String>()
    val StringSpecialty: LiveData<String> = _StringSpecialty

    // Uses postValue, so it may be called from any thread. If two posts land before the main
    // thread runs, observers see only the last one.
    fun setCloseSession(session : Boolean){
        _closeSession.postValue(session)
    }

    fun getUser_2() : User? {
        return User
    }

    // Lets code that already holds a user skip logInAsync. The Realm instance methods below read
    // the value stored here.
    fun setUser(user: User?) {
        User = user
    }

    // Opens the ProdSybaseSync partition for the stored User; the provider, location and specialty
    // queries in this object read from it. The context must be a LifecycleOwner or the cast throws
    // ClassCastException. allowQueriesOnUiThread lets the synchronous where and findAll calls here
    // run on the main thread.
    fun getProviderInstance(context: Context): Realm {
        val owner = context as LifecycleOwner
        lateinit var realm: Realm
            val config: SyncConfiguration = User.let {
                SyncConfiguration.Builder(
                    it,
                    "ProdSybaseSync"
                )
                    .modules(SyncModule())
                    .allowQueriesOnUiThread(true)
                    .build()
            }

            // Realm.getInstance counts open references per configuration, so each call needs a
            // matching close. getSmsSettings, getCard, getFileSettings and getRegisterSettings
            // close theirs with use.
            realm = Realm.getInstance(config)

        return realm
    }

    // Same builder as getProviderInstance, but for the partition "5", which logInAsync also opens
    // a session for as its third configuration. getRankingProv is the only reader.
    private fun getRanking(): Realm {
        lateinit var realm: Realm
            val config: SyncConfiguration = User.let {
                SyncConfiguration.Builder(
                    it,
                    "5"
                )
                    .allowQueriesOnUiThread(true)
                    .modules(SyncModule())
                    .build()
            }

            realm = Realm.getInstance(config)

        return realm
    }

    // Opens the SettingsApps partition. Its SettingsOrmProd rows feed every settings lookup in
    // this object, in sendPdfWork and in updateNotificationJob.
    internal fun getProviderSettingsInstance(context: Context): Realm {
        lateinit var realm: Realm
        val config: SyncConfiguration = User.let {
            SyncConfiguration.Builder(
                it,
                "SettingsApps"
            )
                .allowQueriesOnUiThread(true)
                .modules(SyncModule())
                .build()
        }
        realm = Realm.getInstance(config)
        return realm
    }

    // Opens the iOSApp partition, the source of menus and country rows for getHomeMenu,
    // getMenuOption and getCountries.
    internal fun getProviderAppInstance(context: Context): Realm {
        lateinit var realm: Realm
        val config: SyncConfiguration = User.let {
            SyncConfiguration.Builder(
                it,
                "iOSApp"
            )
                .modules(SyncModule())
                .allowQueriesOnUiThread(true)
                .build()
        }

        realm = Realm.getInstance(config)

        return realm
    }

    // Logs in with API-key credentials asynchronously. The callback runs later, so callers learn
    // the outcome through responseSync and user rather than a return value. On success it stores
    // the user, opens sync sessions for the settings, providers and "5" partitions, and keeps
    // those sessions on Constants.
    fun logInAsync(delete: Boolean, context: Context){
        val app = App(AppConfiguration.Builder("YOUR_APP_ID").build()) // replace this with your App ID
        val credentials: Credentials = Credentials.apiKey("YOUR_API_KEY")
        val parti1 = "SettingsApps"
        val part2 = "ProdSybaseSync"
        val part3 = "5"

        app.loginAsync(credentials) { result ->
            if (result.isSuccess) {
                Log.v("TAG", "Successfully authenticated anonymously.")
                // User is stored before the builders below, which are given User!! and would throw
                // on null.
                User = app.currentUser()

                val config = SyncConfiguration.Builder(User!!, parti1)
                    .allowQueriesOnUiThread(true)
                    .modules(SyncModule())
                    .build()

                val config2 = SyncConfiguration.Builder(User!!, part2)
                    .allowQueriesOnUiThread(true)
                    .modules(SyncModule())
                    .build()

                val config3 = SyncConfiguration.Builder(User!!, part3)
                    .allowQueriesOnUiThread(true)
                    .modules(SyncModule())
                    .build()

                Constants.getInstance().sessionSettins = app.getSync().getOrCreateSession(config)
                Constants.getInstance().sessionProviders = app.getSync().getOrCreateSession(config2)
                Constants.getInstance().sessionNotification = app.getSync().getOrCreateSession(config3)

                _user.postValue(app.currentUser())

            }
            // Posted outside the success branch, so a failed login delivers false and leaves User
            // and user unchanged.
            _responseSync.postValue(result.isSuccess())
        }
    }

    // Reads the home-menu entries for the app list held in Constants that are active, in ascending
    // order, and posts detached copies to menuHome. findAll never returns null, so no match posts
    // an empty list.
    fun getHomeMenu(context: Context) {
        val owner = context as LifecycleOwner
        var menuHome = arrayListOf<HomeMenuOrmProd>()
        val realm = getProviderAppInstance(context)
        // appList must contain Constants.appList and active must be true; sort("order") defaults
        // to ascending.
        val config = realm.where(HomeMenuOrmProd::class.java)
            .contains("appList", Constants.getInstance().appList)
            .equalTo("active", true).sort("order")
            .findAll()

        if (config != null) {
            Log.d("MongoHomeMenu", realm.toString())
            // copyFromRealm detaches the rows, so the posted list stays readable from other
            // threads and after the Realm changes or closes.
            menuHome.addAll(realm.copyFromRealm(config))
            _menuHome.postValue(menuHome)
        }
    }

    // Works like getHomeMenu, but for options whose appList contains the fixed text ROBLE, with no
    // active filter. The result goes to _menuOption.
    fun getMenuOption(context: Context) {
        val owner = context as LifecycleOwner
        var menuOption = arrayListOf<OptionsMenuOrmProd>()
        val realm = getProviderAppInstance(context)
        val config = realm.where(OptionsMenuOrmProd::class.java)
            .contains("appList", "ROBLE")
            .sort("order")
            .findAll()

        if (config != null) {
            menuOption.addAll(realm.copyFromRealm(config))
            _menuOption.postValue(menuOption)
        }
    }

    // Reads stored settings from the local databases and passes them on to the
    // remote manager or publishes them as live data.
    fun setLoginSetting(res: String) {
        // Uses value, so this must run on the main thread. Observers of settingLogin receive null.
        _settingLogin.value = null
    }

    fun getLoginSetting(
        context: Context
    ) {
        // The list is positional, in the order that loadLoginSetting gives and LoginLogic reads.
        val data = ArrayList<String>()
        // invokeOnCompletion runs the handler when the job ends, whether normally, by exception or
        // by cancellation. The handler gets the same list loadLoginSetting was given.
        CoroutineScope(Dispatchers.Main).launch(
            block = { loadLoginSetting(context, data) }
        ).invokeOnCompletion(LoginSettingErrorHandler(data))
    }

    // Looks up fifteen settings by strDescription and posts their values to settingSms in lookup
    // order. A missing setting is skipped, not padded, so every later value moves up one index,
    // and readers that index by position then see shifted values.
    fun getSmsSettings(
        context: Activity
    ) {
        var data = ArrayList<String>()
        // use closes the Realm when the block ends, even if a lookup throws. The values copied out
        // are plain strings, so they remain valid afterwards.
        getProviderSettingsInstance(context).use {
            var setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.getInstance().insuredUrl)
                .findFirst()
            if (null != setting) {
                // A row whose value is null throws here. Nothing catches it, so settingSms is then
                // not posted.
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "method_otp")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCardNumber")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCountryCode")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_birthDate")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_token")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_typeValidate")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_typeRequest")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_modelDevice")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_portalAllowed")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_uuid")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_tokenFcm")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_language")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_versionso")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_versionapp")
                .findFirst()
            if (null != setting) {
                data.add(setting.value!!)
            }
        }

        // postValue, so this method may run off the main thread.
        _settingSms.postValue(data)
    }

    // Collects the descriptionCountry of every CountryAppSettingsProd row and posts the list to
    // countryList. No sort is applied, so the order is the query's.
    fun getCountries(context: Context) {
        val owner = context as LifecycleOwner
        val res = getProviderAppInstance(context)!!.let {
            it.where(CountryAppSettingsProd::class.java).findAll()
        }
        if (res != null) {
            val data = arrayListOf<String>()
            for (m in res) {
                // Rows with no description are skipped rather than added as null.
                m.descriptionCountry?.let { data.add(it) }
            }

            _countryList.postValue(data)
        }
    }

    // Builds the participation request: the url from the insured-URL setting, the method from
    // method_participation, and up to five parameters whose names come from settings. data is
    // positional: [0] policy country code, [1] provider type, [2] provider code, [3] provider
    // country code, [4] policy card number, each paired with the setting of the same meaning
    // below.
    fun getParticipation(data: ArrayList<String>, context: Activity) {
        var url = ""
        var method = ""
        val params = mutableMapOf<String, String>()
        val owner = context as LifecycleOwner

        getProviderSettingsInstance(context).let {
            var setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.getInstance().insuredUrl)
                .findFirst()

            url = if (null != setting) {
                setting.value!!
            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "method_participation")
                .findFirst()
            method = if (null != setting) {
                setting.value!!
            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCountryCode")
                .findFirst()

            if (null != setting) {
                // Each setting's value is the request parameter's name, not its content: if
                // param_policyCountryCode holds "cc", data[0] is sent as cc. data needs an index
                // for every setting present, or this throws IndexOutOfBoundsException.
                params[setting.value!!] = data[0]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_providerType")
                .findFirst()
            if (null != setting) {
                params[setting.value!!] = data[1]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_providerCode")
                .findFirst()
            if (null != setting) {
                params[setting.value!!] = data[2]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_providerCountryCode")
                .findFirst()
            if (null != setting) {
                params[setting.value!!] = data[3]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCardNumber")
                .findFirst()
            if (null != setting) {
                params[setting.value!!] = data[4]
            }
        }

        // An empty url means the insured-URL setting was absent, and the request is then skipped.
        if (url != "") {
            Manager.get_newAPI(context, url, method, params)
        }
    }

    // Insured-status request with the card number from data[0] and the birth date from data[1],
    // under names held by settings.
    fun getStatusSettings(context: Activity, data: ArrayList<String>) {
        var params = mutableMapOf<String, String>()
        var url = ""
        var method = ""
        val owner = context as LifecycleOwner

        getProviderSettingsInstance(context).let {
            var setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.getInstance().insuredUrl)
                .findFirst()
            url = if (null != setting) {
                setting.value!!
            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "method_url_insured_state")
                .findFirst()
            method = if (null != setting) {
                setting.value!!
            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCardNumber")
                .findFirst()
            if (setting != null) {
                params[setting.value!!] = data[0]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_birthDate")
                .findFirst()
            if (setting != null) {
                params[setting.value!!] = data[1]
            }
        }

        // Unlike getParticipation, this sends even when the url or method setting is missing,
        // passing empty strings.
        Manager.getStatus(context, url, method, params)
    }

    // Renewal request with the card number from data[0] and the country code from data[1]. The
    // last argument to Manager.getRenovation is fixed at false.
    fun getRenovationSettings(context: Activity, data: ArrayList<String>) {
        var params = mutableMapOf<String, String>()
        var url = ""
        var method = ""

        getProviderSettingsInstance(context).let {
            var setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.getInstance().insuredUrl)
                .findFirst()
            url = if (null != setting) {
                setting.value!!
            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "method_url_renewed")
                .findFirst()
            method = if (null != setting) {
                setting.value!!
            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCardNumber")
                .findFirst()
            if (setting != null) {
                params[setting.value!!] = data[0]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_countryCode")
                .findFirst()
            if (setting != null) {
                params[setting.value!!] = data[1]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_portalAllowed")
                .findFirst()
            if (setting != null) {
                // data[2] goes under the fixed name portalAllow whenever param_portalAllowed
                // exists; that setting's own value is not used as the name.
                params["portalAllow"] = data[2]
            }
        }

        Manager.getRenovation(context, url, method, params, false)
    }

    // Single-parameter variant: data is the card number, sent under the name held by
    // param_policyCardNumber. Manager.getRenovationCardPdf is called even when url is empty.
    fun getRenovationCardSettings(context: Activity, data: String) {
        var params = mutableMapOf<String, String>()
        var url = ""
        var method = ""

        getProviderSettingsInstance(context).let {
            var setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.getInstance().insuredUrl)
                .findFirst()
            url = if (null != setting) {
                setting.value!!
            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "method_cart_renewed")
                .findFirst()
            method = if (null != setting) {
                setting.value!!
            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCardNumber")
                .findFirst()
            if (setting != null) {
                params[setting.value!!] = data
            }
        }

        Manager.getRenovationCardPdf(context, url, method, params)

    }

    // Builds and returns the coupon URL and also stores it in Constants.cuponAvailable. The base
    // comes from the setting keyed by Constants.cardRenovationUrl, not from the insured URL. The
    // card number comes from the session preferences.
    @Throws(MalformedURLException::class)
    fun getRenovationCuponSettings(context: Activity, data: ArrayList<String>): String {
        var params = mutableMapOf<String, String>()
        var url = ""
        var method = ""
        val owner = context as LifecycleOwner
        // policyHolderCompleteCardNumber from these preferences is spliced into the path; if it is
        // missing, the empty string is used.
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

        getProviderSettingsInstance(context).let {
            var setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.getInstance().cardRenovationUrl)
                .findFirst()
            url = if (null != setting) {
                Log.d("URL COUPON", "this "+setting.value!!);

                setting.value!!

            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "method_digital_coupon")
                .findFirst()
            method = if (null != setting) {
                setting.value!!
            } else {
                ""
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_countryCode")
                .findFirst()
            if (setting != null) {
                // Only data[1] and data[2] are read here; data needs at least three entries when
                // both settings exist.
                params[setting.value!!] = data[1]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_portalAllowed")
                .findFirst()
            if (setting != null) {
                params["portalAllow"] = data[2]
            }
        }
        // Worked example: url B, method m and card 77, with params cc=x and portalAllow=y, build
        // B/m=77?cc=x&portalAllow=y. appendQueryParameter encodes each key and value.
        var getUrl = Uri.parse("$url/$method=${prefs.getString("policyHolderCompleteCardNumber", "")}")
            .buildUpon()

        for ((key, value) in params) {
            getUrl.appendQueryParameter(key, value)
        }

        val build = getUrl.build()
        // java.net.URL throws the MalformedURLException declared above when the text has no known
        // protocol. For example, a missing url setting gives text starting with a slash.
        val theURL = URL(getUrl.toString())
        Constants.getInstance().cuponAvailable = theURL.toString()
        return theURL.toString()

    }


    // Posts to benefitSettings up to eight values in fixed order: the insured URL, the
    // method_benefit value and six parameter names. Missing settings are skipped, so later
    // positions shift down.
    fun getBenefitSetting(context: Context) {
        var localBenefit: SettingsOrmProd? = null
        val benefitSettingValues: ArrayList<String> = arrayListOf()
        val uiThreadRealm = getProviderSettingsInstance(context)

        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", Constants.instance.insuredUrl).findFirst()
        if (localBenefit != null) {
            benefitSettingValues.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "method_benefit").findFirst()
        if (localBenefit != null) {
            benefitSettingValues.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policyCardNumber").findFirst()
        if (localBenefit != null) {
            benefitSettingValues.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policyCountryCode").findFirst()
        if (localBenefit != null) {
            benefitSettingValues.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_language").findFirst()
        if (localBenefit != null) {
            benefitSettingValues.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_companyName").findFirst()
        if (localBenefit != null) {
            benefitSettingValues.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policy").findFirst()
        if (localBenefit != null) {
            benefitSettingValues.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_portalAllowed").findFirst()
        if (localBenefit != null) {
            benefitSettingValues.add(localBenefit!!.value!!)
        }

        _benefitSettings.postValue(benefitSettingValues)
    }

    // Sends the deductible request. Here the parameter names are the fixed country and cardNumber,
    // and their values come from Constants; the settings only decide whether each one is added.
    // Nothing is sent without the insured-URL setting.
    fun getDeductible(context: Activity) {
        try {
            val realmDeductible = getProviderSettingsInstance(context)
            var objectRealm: SettingsOrmProd? = null

            var url_deductible = ""
            var param_method = ""
            var hashParams: MutableMap<String, String> = mutableMapOf()

            objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.instance.insuredUrl).findFirst()
            if (objectRealm != null) {
                url_deductible = objectRealm!!.value!!
            }

            objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "method_deductible").findFirst()
            if (objectRealm != null) {
                param_method = objectRealm!!.value!!
            }

            //Parametro de pais
            objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCountryCode").findFirst()
            if (objectRealm != null) {
                hashParams["country"] = Constants.instance.countryCode
            }

            //Parametro de tarjeta
            objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCardNumber").findFirst()
            if (objectRealm != null) {
                hashParams["cardNumber"] = Constants.instance.cardWoTCountry
            }

            if (url_deductible != "") {
                Manager.get_newAPI(context, url_deductible, param_method, hashParams)
            }
        } catch (e: Exception) {
            // Only the cause is logged. An exception thrown without a cause logs the text null.
            Log.e("getDeductible", e.cause.toString())
        }

    }

    //Authorizations
    fun getAuthorizationSettings(context: Context) {
        // Fills the LiveData that the no-argument getAuthorizationSettings returns, posting ten
        // values in fixed order: the insured URL, the method_authorization value and eight
        // parameter names. Missing settings are skipped and shift later positions.
        var localAuthorization: SettingsOrmProd? = null
        val localAuthlist: ArrayList<String> = arrayListOf()
        val uiThreadRealm = getProviderSettingsInstance(context)

        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", Constants.instance.insuredUrl).findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }
        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "method_authorization").findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }
        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policyCardNumber").findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }
        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policyCountryCode").findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }
        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_toDate").findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }
        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_endDate").findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }
        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_language").findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }
        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_companyName").findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }
        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policy").findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }
        localAuthorization = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_portalAllowed").findFirst()
        if (localAuthorization != null) {
            localAuthlist.add(localAuthorization!!.value!!)
        }


        _authorizationSettings.postValue(localAuthlist)

    }

    // Starts getLocalContactInfoJob on the main dispatcher and returns before the job runs.
    fun getLocalContactInfo(id: String, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            getLocalContactInfoJob(context, id)
        }
    }

    // get Questinarios del provider
    fun getQuestionaryProvider(context: Context, token: String) {
        // Sends the questionary request with the given token when the insured-URL setting exists.
        // Exceptions are caught, and only their cause is logged.
        try {
            val realmDeductible = getProviderSettingsInstance(context)
            var objectRealm: SettingsOrmProd? = null

            var url_deductible = ""
            var param_method = ""
            var hashParams: MutableMap<String, String> = mutableMapOf()

            objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.instance.insuredUrl).findFirst()
            if (objectRealm != null) {
                url_deductible = objectRealm!!.value!!
            }

            objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "provider_questionary").findFirst()
            if (objectRealm != null) {
                param_method = objectRealm!!.value!!
            }

            //Parametro de pais
            objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCountryCode").findFirst()
            if (objectRealm != null) {
                hashParams["country"] = Constants.instance.countryCode
            }


            if (url_deductible != "") {
                Manager.getQuestionary(context, url_deductible, param_method, token)
            }
        } catch (e: Exception) {
            Log.e("getDeductible", e.cause.toString())
        }
    }

    //Coupon
    fun getCouponsSettings(context: Context) {
        val localSettingsResetClean = ArrayList<String>()
        // Each call gives the job a new empty list, so nothing from an earlier call is reused. The
        // scope is created per call and not kept, so callers cannot cancel or await it.
        CoroutineScope(Dispatchers.IO).launch {
            getCouponsSettingsJob(context, localSettingsResetClean)
        }
    }

    // Sets an empty list with value, so this must be called on the main thread. cardSettings
    // observers see the cleared list at once.
    fun cleancardSettings() {
        val emptySettings = ArrayList<String>()
        _cardSettings.value = emptySettings
    }

    // Same pattern as getCouponsSettings: a fresh list and a job on the IO dispatcher.
    fun getCardInsurability(context: Context) {
        val localSettingsResetClean = ArrayList<String>()
        CoroutineScope(Dispatchers.IO).launch {
            getCardInsurabilityJob(context, localSettingsResetClean)
        }
    }

    // Posts the questionary JSON. The url comes from the base_url_api_payara setting rather than
    // the insured URL, and nothing is sent when that setting is absent.
    fun postQuestionary(context: Context, json: JSONObject) {
        val realmDeductible = getProviderSettingsInstance(context)
        var objectRealm: SettingsOrmProd? = null

        var url_deductible = ""
        var param_method = ""
        var hashParams: MutableMap<String, String> = mutableMapOf()

        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "base_url_api_payara").findFirst()
        if (objectRealm != null) {
            url_deductible = objectRealm!!.value!!
        }

        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "provider_postquestionary").findFirst()
        if (objectRealm != null) {
            param_method = objectRealm!!.value!!
        }

        if (url_deductible != "") {
            Manager.postQuestionary(context, url_deductible, param_method, json)
        }
    }

    // Fire-and-forget: the scope is built per call and not stored, so the caller cannot cancel or
    // await the job. updateNotification follows the same pattern.
    fun getAllNotications(context: Context, cardNumber: String, country: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            getAllNoticationsJob(context, cardNumber, country)
        }
    }

    fun updateNotification(context: Context, obj: JSONObject) {
        CoroutineScope(Dispatchers.IO).launch {
            updateNotificationJob(context, obj)
        }
    }

    // hospital Discharges
    fun hospitalDischarges(
        context: Context,
        cardNumber: String,
        insuredName: String,
        insuredHolder: String,
        providerName: String,
        providerCode: String,
        date: String
    ) {
        // Builds the hospital-discharge request. Setting values become the parameter names for
        // card number, portal, insured name, provider name, provider code and date. Nothing is
        // sent without the insured-URL setting.
        val realmDeductible = getProviderSettingsInstance(context)
        var objectRealm: SettingsOrmProd? = null

        var url_deductible = ""
        var param_method = ""
        var hashParams: MutableMap<String, String> = mutableMapOf()

        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", Constants.instance.insuredUrl).findFirst()
        if (objectRealm != null) {
            url_deductible = objectRealm!!.value!!
        }

        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "hospitalDischarges").findFirst()
        if (objectRealm != null) {
            param_method = objectRealm!!.value!!
        }

        //Parametro de tarjeta
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policyCardNumber").findFirst()
        if (objectRealm != null) {
            hashParams[objectRealm!!.value!!] = cardNumber
        }

        //Parametro de Portal
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_portalAllowed").findFirst()
        if (objectRealm != null) {
            // The portal value is always Constants.portalAssa; only its name comes from the
            // setting.
            hashParams[objectRealm!!.value!!] = Constants.instance.portalAssa
        }
        //Parametro de Nombre de Asegurado
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_insuredName").findFirst()
        if (objectRealm != null) {
            hashParams[objectRealm!!.value!!] = insuredName
        }

        //Parametro de Nombre de Providers
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_providerName").findFirst()
        if (objectRealm != null) {
            hashParams[objectRealm.value!!] = providerName
        }
        //Parametro de Codigo de Providers
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_providerCode").findFirst()
        if (objectRealm != null) {
            hashParams[objectRealm.value!!] = providerCode
        }

        //Parametro de Nombre de Fecha
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_dischargeDate").findFirst()
        if (objectRealm != null) {
            hashParams[objectRealm.value!!] = date
        }


        //Parametro de hospital
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_dischargeDate").findFirst()
        // These two entries use fixed names and are gated by the same param_dischargeDate lookup
        // as the date. Without that setting, neither hospital nor insuredHolder is sent.
        if (objectRealm != null) {
            hashParams["hospital"] = providerName
        }

        //Parametro de titular
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_dischargeDate").findFirst()
        if (objectRealm != null) {
            hashParams["insuredHolder"] = insuredHolder
        }

        if (url_deductible != "") {
            Manager.get_newAPI(context, url_deductible, param_method, hashParams)
        }
    }

    // Private counterpart of getLocalContactInfo; it runs getIntContactInfoJob on the main
    // dispatcher.
    private fun getIntContactInfo(id: String, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            getIntContactInfoJob(context, id)
        }
    }

    // Reads the providerSet JSON array from the session preferences. It passes that array, an
    // empty list and the callback to ParseProvidersJob on the main dispatcher.
    fun parseProviders(context: Context, myCallback: (ArrayList<ProviderOrm>) -> Unit) {
        val providerArrayTemp = ArrayList<ProviderOrm>()
        // define el array de prestadores
        val sharedPreferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        // A missing preference yields "[]", an empty array. Text that is not a JSON array throws
        // JSONException here, before any coroutine starts.
        val providerSet = JSONArray(sharedPreferences.getString("providerSet", "[]"))
        CoroutineScope(Dispatchers.Main).launch {
            ParseProvidersJob(context, providerArrayTemp, myCallback, providerSet).execute()
        }
    }

    fun parseSpecialty(context: Context, myCallback: (ArrayList<SearchResultObject>) -> Unit) {
        val specialtyArrayTemp = ArrayList<SearchResultObject>()

        val Objectresult = RealmList<SearchResultObject>()



        // postValue, so this may run off the main thread.
        _resultFilter.postValue(ArrayList<ListProvidersTo>())
        // In the IO branch, Constants.specialties points at the very list that
        // parseSpecialtyRunJob fills and sorts. Constants therefore sees each entry as it is
        // added.
        Constants.instance.specialties = specialtyArrayTemp
        // With no cached providers, the provider list is first rebuilt from preferences and then
        // parsed into a list of its own, which the callback appends to this one. Otherwise the
        // cached list is used on the IO dispatcher.
        if (Constants.instance.providerListUser.isEmpty()) {
            parseProviders(context) { providersTemp -> ParseSpecialtyCallback(ArrayList()).invoke(providersTemp) }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                parseSpecialtyRunJob(context, specialtyArrayTemp, myCallback)
            }
        }


    }




    //--------------------------------------------------------------------------------------------

    //ObjectRPOTO
    fun getGetObjectProvidersTo(): LiveData<ListProvidersTo> {
        // The same shared LiveData is returned on every call.
        return getObjectProvidersTo
    }

    // Backed by _resultFilter, the same source as resultFilter. resultFilter2 is the property
    // backed by _resultFilter2.
    val resultFiltro2: LiveData<List<ListProvidersTo>>
        get() = _resultFilter



    // Builds one ListProvidersTo for one location id and sets it on getObjectProvidersTo.
    // locationId must parse as an Int, or toInt throws NumberFormatException. The value is set
    // with value, so this must run on the main thread. An unknown id sets nothing.
    @SuppressLint("RestrictedApi")
    fun getProvidersById(locationId: String, lastLocation: Location?,context: Context) {

        val lifecycleOwner = context as LifecycleOwner
        val realmInTread = getProviderInstance(context)
        //Get location provider
        val locationProvider = realmInTread.where(LocationOrm::class.java)
                .equalTo("_id", locationId.toInt()).findFirst()

        locationProvider?.let {
            val mathController = MathController()
            val idProvider = ListProvidersTo()
            var kilometers: Double = 0.0
            if(lastLocation != null && it.latitude != null){
                // calculationByDistance takes both latitudes first, then both longitudes: the
                // device's, then the provider's, in each pair.
                kilometers =  mathController.calculationByDistance(lastLocation.latitude,it.latitude!!.toDouble(),lastLocation.longitude,it.longitude!!.toDouble())
            }
            else if (lastLocation != null){
                // Without a provider location latitude, distance is measured from the device to
                // the point 0,0. Without a device location the distance stays 0.
                kilometers =  mathController.calculationByDistance(lastLocation.latitude,0.0,lastLocation.longitude,0.0)
            }

            var icon = ""
            // Service codes map to one-letter icons. Unlike test, codes 6 to 9 map to L here, and
            // any unlisted code leaves the icon empty.
            when (locationProvider.idService?.code) {
                "1" -> icon = "M"
                "2" -> icon = "H"
                "3" -> icon = "L"
                "4" -> icon = "F"
                "6" -> icon = "L"
                "7" -> icon = "L"
                "8" -> icon = "L"
                "9" -> icon = "L"
            }
            // A missing priority becomes 0. Unlike test, it is not moved to 99.
            val priority = locationProvider.idProvider?.priority?.toInt() ?: 0
            idProvider.idProvider = locationProvider.idProvider?._id.toString()
            idProvider.idProviderLocation = locationProvider._id.toString()
            idProvider.distance = kilometers
            idProvider.order = priority
            idProvider.icon = icon
            idProvider.zoneCountry = ""
            idProvider.title = locationProvider.idProvider!!.name
            idProvider.latitude = if(locationProvider.latitude != null)locationProvider.latitude!!.toDouble() else 0.0
            idProvider.longitude = if (locationProvider.longitude != null)locationProvider.longitude!!.toDouble() else 0.0
            idProvider.subTitle = locationProvider.fullAddress
            _getObjectProvidersTo.value = idProvider
        }
    }


    // Gathers detached copies of every location of the given provider and passes them to
    // allLocationRankingTask on the main dispatcher. A provider whose id string is in
    // proveedoresProcesados is skipped entirely.
    fun getAllLocationRanking(providerOrm: ProviderOrm, context: Context) {
        if(!proveedoresProcesados.contains(providerOrm._id.toString())){
            val lifecycleOwner = context as LifecycleOwner
            var locationsRanking: ArrayList<LocationOrm> = ArrayList()
            val realmInTread = getProviderInstance(context)
            //Get location provider
            val providerLoOb =
                realmInTread.where(LocationOrm::class.java).equalTo("idProvider._id", providerOrm._id)
                    .findAll()
            providerLoOb?.let { objetos ->
                val listaLocationProvider = ArrayList<LocationOrm>()
                // copyFromRealm detaches the rows, so the list can be used in the coroutine
                // independently of this Realm.
                listaLocationProvider.addAll(realmInTread.copyFromRealm(objetos)!!)
                locationsRanking.addAll(listaLocationProvider)
            }
            CoroutineScope(Dispatchers.Main).launch {
                allLocationRankingTask(locationsRanking)
            }
        }
    }

    // Builds the top-ranking list from rows in the "5" partition whose _partition contains 5 and
    // whose state is 1. A row is kept only if some cached provider's code equals
    // country-omegaType-omegaCode from that row: a row with x, y and z matches a provider coded
    // exactly "x-y-z". The list is sorted with ProvidersRankingComparator, cut to five and posted
    // to rankingProviders.
    fun getRankingProv() {
        val realmInTread = getRanking()

        val realmR = realmInTread.where(ProvidersRankingOrm::class.java)




        var prov5 : RealmQuery<ProvidersRankingOrm> = realmR
        val providerRankingProvi = prov5.contains("_partition","5").findAll()

        providerRankingProvi?.let { objetos ->
            val listaProvrk = ArrayList<ProvidersRankingOrm> ()
            var listaProvOb = ArrayList<ProvidersRankingOrm> ()
            listaProvrk.addAll(realmInTread.copyFromRealm(objetos)!!)
                for (listProv in objetos.iterator()) {
                    if (listProv.state == 1) {
                        var listTemp: ArrayList<ProviderOrm> = ArrayList()
                        //OBTENEMOS LA LISTA DE PROVEEDORES DE LOS QUE ESTAN CONFIGURADOS EN EL RANKING
                        Constants.instance?.providerListUser?.filter { it.code!!.equals("${listProv.country}-${listProv.omegaType}-${listProv.omegaCode}") }
                            ?.forEach {
                                listTemp.add(it)
                            }
                        // Runs once per matching provider, but the contains check stops a row from
                        // being added twice when several providers share its code.
                        for (obTemp in listTemp) {
                            //SE VALIDA QUE SI YA CONTENGA EL OBJETO SE SALTE
                            if (listaProvOb.contains(listProv)) {
                                Log.d("Rankng", "Ya lo tiene")

                            } else {
                                listaProvOb.add(listProv)
                            }

                        }


                    }
                }
            Log.d("RankigSize", listaProvOb.size.toString())
            // Sorting is skipped for zero or one row, where the order cannot change.
            if (listaProvOb.size > 1) {
                listaProvOb.sortWith(ProvidersRankingComparator())
            }
            // With seven qualifying rows, the five that sort first are kept.
            if (listaProvOb.size >= 5) {
                listaProvOb = ArrayList(listaProvOb.take(5))
            }
            _rankingProviders.postValue(listaProvOb)

        }
    }

    // Joins, for one provider, each specialty description and then each sub-specialty description,
    // each preceded by a newline, and sets the text on StringSpecialty. Specialties [A] and
    // sub-specialties [B] give "\nA\nB"; a provider with neither gives "". An unknown id sets
    // nothing, and value must parse as an Int.
    @SuppressLint("RestrictedApi")
    fun getSpecialtyString(value: String, context: Context) {

        val lifecycleOwner = context as LifecycleOwner
        val realmInTread = getProviderInstance(context)
        //Get provider
        val locationProvider = realmInTread.where(ProviderOrm::class.java)
            .equalTo("_id", value.toInt()).findFirst()

        locationProvider?.let {
            var especlaty = ""
            for(objeto in  it.specialty){
                especlaty += "\n"+objeto.strDescription
            }
            for(objestedo in it.subSpecialty){
                especlaty+="\n"+objestedo.strDescription
            }

            _StringSpecialty.value = especlaty
        }
    }

    // Builds the shortcut specialty list from four fixed SpecialtyOrm ids, each wrapped in a
    // SearchResultObject with a count of 0. It sets the list on specialtyListRoble with value, on
    // the main thread. No sort is applied, so the order is the query's.
    fun searchSpecialty(value: String, context: Context) {
        val listSearch = ArrayList<String>()

        val listPrincipal: ArrayList<SearchResultObject> = ArrayList()



        val lifecycleOwner = context as LifecycleOwner
        val realmTemp = getProviderInstance(context)

        val realmR = realmTemp.where(SpecialtyOrm::class.java)
        var prov5 : RealmQuery<SpecialtyOrm> = realmR
        val providerRankingProvi = prov5.equalTo("_id",8).or().equalTo("_id",16).or().equalTo("_id",5).or().equalTo("_id",2).findAll()

        providerRankingProvi.let { objetos ->
            for(lista in objetos.iterator()){
                var hed = SearchResultObject(lista._id,lista.strDescription,lista.alias,lista,0)
                listPrincipal.add(hed)

            }
        }
        _specialtyListRoble.value = listPrincipal
    }

    //Task para obtener la lista de hospitales
    fun getHospitals(country: String, code:String,  context: Context) {

        // Collects the locations of cached providers that fit the country and code, then hands
        // them to a hospitals job on the IO dispatcher. _resultFilter is cleared with value; off
        // the main thread that call throws, the catch logs it, and nothing else runs.
        try{
       val lifecycleOwner = context as LifecycleOwner
       Constants.instance?.downloadingProv = true

        _resultFilter.value = ArrayList()
         val realmH = getProviderInstance(context)
            if (code.equals("3")) {
                val listaProvidersUserTodosLocation: ArrayList<LocationOrm> = ArrayList()
                //Incluye los tipos 7, 6 y 9 y algunos proveedores puntuales
                val pro = Constants.instance.providerListUser.filter {
                    // contains is a substring test, so a listed code such as 502-2-18 also matches
                    // longer codes that contain it, such as 502-2-180. A null code throws, and the
                    // catch below logs it.
                    it.code!!.contains("$country-$code-") ||
                        it.code!!.contains("$country-7-") ||
                        it.code!!.contains("$country-6-") ||
                        it.code!!.contains("$country-9-") ||
                        it.code!!.contains("502-2-650") ||
                        it.code!!.contains("502-2-18") ||
                        it.code!!.contains("502-2-6") ||
                        it.code!!.contains("502-2-690") ||
                        it.code!!.contains("502-2-610") ||
                        it.code!!.contains("502-2-577") ||
                        it.code!!.contains("502-2-10")
                }

                for (home in pro){

                    val locationMeds = realmH.where(LocationOrm::class.java).equalTo("idProvider._id", home._id).findAll()
                    locationMeds?.let { objetos ->
                        val lisProvLoM = ArrayList<LocationOrm> ()
                        lisProvLoM.addAll(realmH.copyFromRealm(objetos)!!)
                        listaProvidersUserTodosLocation.addAll(lisProvLoM)
                    }
                }
                // The copies are detached, so the job on the IO dispatcher does not read the Realm
                // opened here.
                CoroutineScope(Dispatchers.IO).launch {
                   testHospitals1Nested2(listaProvidersUserTodosLocation)
                }
            } else {
                providerList = ArrayList<ProviderOrm>()
                var  listaProvidersUserTodosLocation: ArrayList<LocationOrm> = ArrayList()
                //Para nocturnos
                if(code == "Day" ){
                    // The list is split on commas without trimming, so an entry with surrounding
                    // spaces, as in "a, b", will not equal a provider code.
                    val listaNocturnos = FbManager.getRcString("night_hospital_android").split(",")
                    val listaProvidersUser = Constants.instance.providerListUser.filter { it.code!!.contains("$country-2-") }
                    for (providerIte in listaProvidersUser) {
                        if (listaNocturnos.contains(providerIte.code)) {
                            val locationMeds = realmH.where(LocationOrm::class.java)
                                .equalTo("idProvider._id", providerIte._id).findAll()
                            locationMeds?.let { objetos ->
                                listaProvidersUserTodosLocation.addAll(realmH.copyFromRealm(objetos)!!)
                            }
                        }
                    }
                }
                else if(code == "2"){
                    //Excluye los nocturnos
                    val listaNocturnos = FbManager.getRcString("night_hospital_android").split(",")
                    val listaProvidersUser = Constants.instance.providerListUser.filter { it.code!!.contains("$country-2-") }
                    for (providerIte in listaProvidersUser) {
                        // The three nested ifs act as one condition: a code outside the night list
                        // that is neither 502-2-649 nor 502-2-679.
                        if (!listaNocturnos.contains(providerIte.code))
                        if (!providerIte.code.equals("502-2-649"))
                            if (!providerIte.code.equals("502-2-679"))
                        {
                            val locationMeds = realmH.where(LocationOrm::class.java)
                                .equalTo("idProvider._id", providerIte._id).findAll()
                            locationMeds?.let { objetos ->
                                val listaProvLoM = ArrayList<LocationOrm>()
                                listaProvLoM.addAll(realmH.copyFromRealm(objetos)!!)
                                listaProvidersUserTodosLocation.addAll(listaProvLoM)
                            }
                        }
                    }
                }
                else{
                    val listaProvidersUser = Constants.instance.providerListUser.filter { it.code!!.contains("$country-$code-") }

                    for (listaProComparar in listaProvidersUser.iterator()){
                        val locationMeds = realmH.where(LocationOrm::class.java).equalTo("idProvider._id", listaProComparar._id).findAll()
                        locationMeds?.let { objetos ->
                            val listaProvLoM = ArrayList<LocationOrm> ()
                            listaProvLoM.addAll(realmH.copyFromRealm(objetos)!!)
                            listaProvidersUserTodosLocation.addAll(listaProvLoM)
                        }
                    }
                }


                // Every branch other than "3" ends in this same job.
                CoroutineScope(Dispatchers.IO).launch {
                    testHospitals1Nested8(listaProvidersUserTodosLocation)
                }
            }
        }catch (ex: Exception){
            Log.d("exeption", ex.toString())
        }
    }

    // Provider-loading functions that filter the cached providers by type and
    // country, query their locations from Realm, and launch a coroutine with the result.
    fun getProvidersByType(setProviders:String,country:String,code: String, typeFiltrer:String, lastLocation: Location?, idSpecialtie: String,
                           latitude : Double,longitude: Double,specificText: String, context: Context){
        // Uses the same selection rules as getHospitals, plus an extra "8" branch. The result goes
        // to providersByType1_2 for "3" and to providersByType1_9 otherwise, both on the IO
        // dispatcher.
        try {
            val lifecycleOwner = context as LifecycleOwner
            Constants.instance.downloadingProv = true
            // Cleared with value before any query, so this must run on the main thread; otherwise
            // the catch logs the error and nothing is queried.
            _resultFilter.value = arrayListOf()
            val realmInstance = getProviderInstance(context)
            if(code == "3"){
                var locationListTemp = ArrayList<LocationOrm>()
                var providerList = Constants.instance.providerListUser
                var providerListTemp = providerList.filter{
                    (it.code!!.contains(country+"-$code-")) or (it.code!!.contains(country+"-7-")) or (it.code!!.contains(country+"-6-")) or (it.code!!.contains(country+"-9-")) or
                            (it.code!!.contains("502-2-650")) or (it.code!!.contains("502-2-18")) or (it.code!!.contains("502-2-6")) or
                            (it.code!!.contains("502-2-690")) or (it.code!!.contains("502-2-610")) or (it.code!!.contains("502-2-577")) or (it.code!!.contains("502-2-10"))
                }

                providerListTemp.forEach { item ->
                    val residentsList =
                        realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", item._id)
                            .findAll()
                    if (residentsList != null) {
                        val list = residentsList.let{
                            ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                        }
                        locationListTemp.addAll(list)
                    }
                }
                CoroutineScope(Dispatchers.IO).launch{
                    providersByType1_2(locationListTemp)
                }
            }else{
                var providerList = ArrayList<ProviderOrm>()
                // Posts an empty providersList before the non-"3" branches rebuild the locations.
                setProviderList(providerList)
                var locationListTemp = ArrayList<LocationOrm>()
                if(code == "8"){
                    // Codes in the agrupacion_medica_queryAndroid list are added on top of the
                    // country-8- group, by exact match; the no-trimming rule of split applies.
                    val ids = FbManager.getRcString("agrupacion_medica_queryAndroid").split(",")
                    val hashSet = mutableSetOf<String>()
                    for (item in Constants.instance.providerListUser) {
                        val itemCode = item.code
                        if (itemCode != null && (itemCode.contains(country + "-8-") || ids.contains(itemCode))) {
                            // The set dedupes by code: when two cached providers share a code,
                            // only the first one met has its locations fetched.
                            if (hashSet.add(itemCode)) {//True: Lo agrega al hashset y devuelve true, no existe. False: Si ya esta en la lista no hace nada y devuelve false
                                val residentsList =
                                    realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", item._id).findAll()
                                if (residentsList != null) {
                                    val list = residentsList.let{
                                        ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                                    }
                                    locationListTemp.addAll(list)
                                }
                            }
                        }
                    }
                }else if(code == "2"){
                    val ids = FbManager.getRcString("night_hospital_android").split(",")
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-2-")
                    }
                    providerListTemp1.forEach {
                        // The empty branches skip night-list providers and the two fixed codes;
                        // only the final else queries locations.
                        if (ids.contains(it.code)) {//El provider esta en la lista
                        }else if ((it.code  == "502-2-649") || (it.code ==  "502-2-679") ){

                        }else {//El provider no esta en la lista
                            val residentsList =
                                realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id).findAll()
                            if (residentsList != null) {
                                val list = residentsList.let{
                                    ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                                }
                                locationListTemp.addAll(list)
                            }
                        }
                    }
                }else if (code == "Day"){
                    val ids = FbManager.getRcString("night_hospital_android").split(",")
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-2-")
                    }


                    providerListTemp1.forEach {
                        // The inverse of "2": only night-list providers are queried, and the two
                        // fixed exclusions do not apply here.
                        if (ids.contains(it.code)) {//El provider esta en la lista
                            val residentsList =
                                realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id)
                                    .findAll()
                            if (residentsList != null) {
                                val list = residentsList.let{
                                    realmInstance.copyFromRealm(it)
                                }
                                locationListTemp.addAll(list)
                            }
                        } else {//El provider no esta en la lista

                        }
                    }
                } else{
                    //Mismo query para todos los demas filtros
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-$code-")
                    }
                    providerListTemp1.forEach {
                        val residentsList =
                            realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id).findAll()
                        if (residentsList != null) {
                            val list = residentsList.let{
                                ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                            }
                            locationListTemp.addAll(list)
                        }
                    }
                }
                // The detached list leaves this thread here; providersByType1_9 runs on the IO
                // dispatcher.
                CoroutineScope(Dispatchers.IO).launch{
                    providersByType1_9(locationListTemp)
                }
            }
        }catch (e:Exception){
            Log.d("exeption",e.toString())
        }
    }

    /**
     * This method repeats getProvidersByType with fewer filters (no "8" branch) and builds the
     * result with test22, which posts to resultFilter2, instead of test.
     */
    fun getProvidersByType0(country:String,specialty: String,code: String,  context: Context){
        try {
            val lifecycleOwner = context as LifecycleOwner
            Constants.instance.downloadingProv = true

            // Cleared with value, so this method also has to run on the main thread.
            _resultFilter.value = arrayListOf()

            val realmInstance = getProviderInstance(context)
            if(code == "3"){
                var locationListTemp = ArrayList<LocationOrm>()
                var providerList = Constants.instance.providerListUser
                var providerListTemp = providerList.filter{
                    (it.code!!.contains(country+"-$code-")) or (it.code!!.contains(country+"-7-")) or (it.code!!.contains(country+"-6-")) or (it.code!!.contains(country+"-9-")) or
                            (it.code!!.contains("502-2-650")) or (it.code!!.contains("502-2-18")) or (it.code!!.contains("502-2-6")) or
                            (it.code!!.contains("502-2-690")) or (it.code!!.contains("502-2-610")) or (it.code!!.contains("502-2-577")) or (it.code!!.contains("502-2-10"))
                }

                providerListTemp.forEach { item ->
                    val residentsList =
                        realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", item._id).findAll()
                    if (residentsList != null) {
                        val list = residentsList.let{
                            ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                        }
                        locationListTemp.addAll(list)
                    }
                }
                // Both branches end in test22, so results reach resultFilter2, while resultFilter
                // was cleared above.
                CoroutineScope(Dispatchers.IO).launch{
                    test22(locationListTemp)
                }
            }else{
                var providerList = ArrayList<ProviderOrm>()
                setProviderList(providerList)
                var locationListTemp = ArrayList<LocationOrm>()
                if (code == "Day"){
                    val ids = FbManager.getRcString("night_hospital_android").split(",")
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-2-")
                    }


                    providerListTemp1.forEach { item ->
                        if (ids.contains(item.code)) {//El provider esta en la lista
                            val residentsList =
                                realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", item._id)
                                    .findAll()
                            if (residentsList != null) {
                                val list = residentsList.let{
                                    realmInstance.copyFromRealm(it)
                                }
                                locationListTemp.addAll(list)
                            }
                        } else {//El provider no esta en la lista

                        }
                    }
                }else if(code == "2"){
                    val ids = FbManager.getRcString("night_hospital_android").split(",")
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-2-")
                    }
                    providerListTemp1.forEach {
                        if (ids.contains(it.code)) {//El provider esta en la lista
                        }else if ((it.code  == "502-2-649") || (it.code ==  "502-2-679") ){

                        }else {//El provider no esta en la lista
                            val residentsList =
                                realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id).findAll()
                            if (residentsList != null) {
                                val list = residentsList.let{
                                    ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                                }
                                locationListTemp.addAll(list)
                            }
                        }
                    }
                }else {//Demas filtros
                    //Mismo query
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-$code-")
                    }

                    providerListTemp1.forEach {
                        val residentsList = realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id).findAll()
                        if (residentsList != null) {
                            val list = residentsList.let{
                                ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                            }
                            locationListTemp.addAll(list)
                        }
                    }
                }
                CoroutineScope(Dispatchers.IO).launch{
                    test22(locationListTemp)
                }
            }
        }catch (e:Exception){
            Log.d("exeption",e.toString())
        }
    }



    /**
     * Clears both published lists, then hands test the providers whose code contains "502-1-" and
     * whose specialty or sub-specialty description equals specialty, ordered by SpecialtyComparator.
     * Any failure is only logged.
     */
    fun getProvidersBySpecialty(specialty: String,setProviders: String,country: String,typeFiltrer: String,lastLocation: Location?,
                                idSpecialtie: String="", latitude:Double=0.0,longitude: Double=0.0, specificText: String="",
                                context: Context) {

        // Resets providersList and resultFilter with postValue, then queries on the calling
        // thread. The detached, sorted locations go to providersBySpecialty1_2 on the IO
        // dispatcher.
        try {
            setProviderList(arrayListOf())
            _resultFilter.postValue(arrayListOf())
            var filterList =  ArrayList<Any>()
            val lifecycleOwner = context as LifecycleOwner

            getProviderInstance(context)
            val providerDtoList   = ArrayList<LocationOrm>()

            val pinstance =  getProviderInstance(context)

            pinstance?.let { realm ->

                val resultDb = realm.where(LocationOrm::class.java).contains("idProvider.code", "502-1-")
                                    .equalTo("idProvider.specialty.strDescription", specialty)
                                    .or()
                                    .contains("idProvider.code", "502-1-").equalTo("idProvider.SubSpecialty.strDescription", specialty)
                                    .sort("name", Sort.ASCENDING)
                                    .findAll()

                if (resultDb != null) {
                    val resultFormat  =  realm.copyFromRealm(resultDb)
                    // SpecialtyComparator replaces the query's name order. The name order only
                    // survives among items the comparator treats as equal, because sortedWith is
                    // stable.
                    resultFormat.sortedWith(SpecialtyComparator()).also {
                        providerDtoList.addAll(it)
                    }
                }



            }
            filterList.size

            CoroutineScope(Dispatchers.IO).launch {

                providersBySpecialty1_2(providerDtoList)
            }

        } catch (e: Exception) {
            Log.d("exeption", e.toString())
        }
    }


    /**
     * Same query as getProvidersBySpecialty, but the locations keep the database's ascending name
     * order with no further sort before test22.
     */
    fun getProvidersBySpecialty22(specialty: String,context: Context) {

        try {
            setProviderList(arrayListOf())
            _resultFilter.postValue(arrayListOf())
            var filterList =  ArrayList<Any>()
            val lifecycleOwner = context as LifecycleOwner

            getProviderInstance(context)
            val providerDtoList   = ArrayList<LocationOrm>()

            val pinstance =  getProviderInstance(context)

            pinstance?.let { realm ->

                val resultDb = realm.where(LocationOrm::class.java).contains("idProvider.code", "502-1-")
                    .equalTo("idProvider.specialty.strDescription", specialty)
                    .or()
                    .contains("idProvider.code", "502-1-").equalTo("idProvider.SubSpecialty.strDescription", specialty)
                    .sort("name", Sort.ASCENDING)
                    .findAll()

                if (resultDb != null) {
                    val resultFormat  =  realm.copyFromRealm(resultDb)
                    resultFormat.also {
                        providerDtoList.addAll(it)
                    }
                }



            }
            filterList.size


                CoroutineScope(Dispatchers.IO).launch {

                    providersBySpecialty22_1_2(providerDtoList)
                }


        } catch (e: Exception) {
            Log.d("exeption", e.toString())
        }
    }



    fun getProvidersBySearch(country: String,typeFiltrer: String,lastLocation: Location?, idSpecialtie: String="",
                             latitude:Double=0.0,longitude: Double=0.0, specificText: String="",newtext:String,textos: List<String>,
                             zonetext:String,context: Context) {
        // Picks one of five queries by typeFiltrer. Each takes detached locations of cached
        // providers, sorts them with its own comparator and passes them to its own job on the IO
        // dispatcher, after posting _loadingData false. Everything before the launch runs on the
        // calling thread, which must be the main thread because _resultFilter is set with value.
        try {
            setProviderList(arrayListOf())
            val filterList =  ArrayList<LocationOrm>()
            _resultFilter.setValue(arrayListOf())


            getProviderInstance(context)
            if(Constants.getInstance().providerListUser.isEmpty())  Constants.getInstance().providerListUser=Constants.getInstance().providerListUser

            val npartners = arrayOfNulls<Long>(Constants.getInstance().providerListUser.size)

            // With no cached providers the range 0..-1 is empty, so no id is collected and every
            // branch below finds nothing.
            for(x:Int in 0..Constants.getInstance().providerListUser.size-1)
                npartners[x]=Constants.getInstance().providerListUser.get(x)._id

            val aValues=arrayOfNulls<String>(textos.size)
            for(x:Int in 0..textos.size-1)
                aValues[x]=textos.get(x)

            // "specific" matches newtext, "all" takes every provider, "CAMPI" and "minor" take
            // codes from two comma lists, and any other text is matched against provider names.
            when (typeFiltrer) {

                "specific"-> {

                    val pinstance =  getProviderInstance(context)

                    val resultsx   = ArrayList<LocationOrm>()

                    for (i:Int in 0..Constants.getInstance().providerListUser.size-1) {
                        val result = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", Constants.getInstance().providerListUser.get(i)._id)
                            .findFirst()

                        // findFirst keeps at most one location per provider; only the "minor"
                        // branch collects every location.
                        result?.let {
                            val providerData   = pinstance.copyFromRealm(result)

                            // Case-insensitive match on the provider name or the full address; a
                            // null field counts as no match.
                            if ((providerData.idProvider?.name?.contains(newtext, ignoreCase = true) == true) || (providerData.fullAddress?.contains(newtext, ignoreCase = true) == true))
                                resultsx.add(providerData)
                        }
                    }

                    // SpecificSearchComparator decides the order of the matches handed to
                    // providersBySearch6_2.
                    val resultEnd = resultsx.sortedWith(SpecificSearchComparator())
                    Log.d("DEBUG_SEARCH", "Coincidencias encontradas para '$newtext': ${resultEnd.size}")

                    CoroutineScope(Dispatchers.IO).launch {

                            _loadingData.postValue(false)

                            providersBySearch6_2(resultEnd)


                    }// IO Dispatcher

                }

                "all"-> {

                    val resultsx   = ArrayList<LocationOrm>()

                    val pinstance =  getProviderInstance(context)

                    for (i:Int in 0..Constants.getInstance().providerListUser.size-1) {
                        val result = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", Constants.getInstance().providerListUser.get(i)._id)
                            .findFirst()

                        result?.let {
                            val providerData   = pinstance.copyFromRealm(result)

                            resultsx.add(providerData)
                        }
                    }

                    // Every cached provider's first location, ordered by SortedByComparator.
                    val resultEnd = resultsx.sortedWith(SortedByComparator())
                    filterList.addAll(resultEnd)

                    CoroutineScope(Dispatchers.IO).launch {


                            _loadingData.postValue(false)


                            providersBySearch3(filterList)


                    }

                }
                "CAMPI" -> {

                    val pinstance =  getProviderInstance(context)

                    val resultsx   = ArrayList<LocationOrm>()
                    // Exact code match against the urgency_query_android list; the no-trimming
                    // rule of split applies.
                    val strArray: List<String> = FbManager.getRcString("urgency_query_android").split(",")
                    val resultsCampi = Constants.getInstance().providerListUser.filter {
                        strArray.contains(it.code!!)
                    }


                    for (i:Int in 0..resultsCampi.size-1) {
                        val result = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", resultsCampi.get(i)._id)
                            .findFirst()

                        result?.let {
                            val providerData   = pinstance.copyFromRealm(result)

                            resultsx.add(providerData)
                        }
                    }
                    val resultCampi = resultsx.sortedWith(CampiComparator())
                    filterList.addAll(resultCampi)

                    CoroutineScope(Dispatchers.IO).launch {


                            _loadingData.postValue(false)


                            providersBySearch4_3(filterList)
                        return@launch

                    }
                }

                "minor" -> {

                    val pinstance =  getProviderInstance(context)

                    val resultsx   = ArrayList<LocationOrm>()
                    // Same pattern as "CAMPI", but with the minor_urgency_query list and
                    // MinorComparator.
                    val strArray: List<String> = FbManager.getRcString("minor_urgency_query").split(",")
                    val resultsCampi = Constants.getInstance().providerListUser.filter {
                        strArray.contains(it.code!!)
                    }


                    // findAll here, so a provider with three locations contributes three entries.
                    for (i:Int in 0..resultsCampi.size-1) {
                        val results = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", resultsCampi.get(i)._id)
                            .findAll()

                        results?.let {
                            resultsx.addAll(pinstance.copyFromRealm(results))
                        }
                    }

                    val resultEnd = resultsx.sortedWith(MinorComparator())
                    filterList.addAll(resultEnd)

                    CoroutineScope(Dispatchers.IO).launch {


                            _loadingData.postValue(false)

                            providersBySearch5_3(filterList)


                    }// IO Dispatcher
                }

                else -> {

                    val pinstance =  getProviderInstance(context)

                    val resultsx   = ArrayList<LocationOrm>()
                    val resultsCampi = Constants.getInstance().providerListUser.filter {
                        // Case-sensitive substring match of typeFiltrer against provider names. A
                        // null name throws, and the catch logs it.
                        it.name!!.contains(typeFiltrer)
                    }


                    for (i:Int in 0..resultsCampi.size-1) {
                        val result = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", resultsCampi.get(i)._id)
                            .findFirst()

                        result?.let {
                            val providerData   = pinstance.copyFromRealm(result)

                            resultsx.add(providerData)
                        }
                    }

                    val resultsxx = resultsx.sortedWith(DefaultComparator())
                    filterList.addAll(resultsxx)

                    CoroutineScope(Dispatchers.IO).launch {

                            _loadingData.postValue(false)


                            providersBySearch7_4(filterList)


                    }


                }
            }



        } catch (e: Exception) {
            Log.d("exeption", e.toString())
        }
    }



    // Filtra los proveedores por nombre, por "all" o por los códigos de urgencia ("CAMPI")
    // y publica sus ubicaciones en _resultFilter2
    fun getProvidersBySearch2(newtext : String, typeFiltrer: String, textos: List<String>, zonetext: String, context: Context) {
        // Clears _providersList2 and _resultFilter2, then, depending on typeFiltrer, hands
        // detached locations to a callee that runs on the main thread. _resultFilter2 is set with
        // value, so the method must start on the main thread.
        try {
            setProviderList2(ArrayList<ProviderOrm>())


            val providerListOrm: MutableList<LocationOrm> = mutableListOf<LocationOrm>()
            val providerListTo: MutableList<ProviderOrm> = mutableListOf( )

            _resultFilter2.value =  ArrayList<ListProvidersTo>()


            getProviderInstance(context)
            val owner: LifecycleOwner = context as LifecycleOwner


            val filtred = Constants.instance.providerListUser.filter { it.name!!.uppercase(Locale.getDefault()).contains(newtext.uppercase(Locale.getDefault())) }


            val mproviderListOrm: List<ProviderOrm> =
                filtred.ifEmpty {
                    Constants.instance.providerListUser
                }


            val ids = mproviderListOrm.map { it._id }.toTypedArray()
            val areas = textos.toTypedArray()

            // The "all" branch walks every cached provider, independent of newtext, and keeps the
            // first location of each.
            if (typeFiltrer == "all") {
                val mrealm = getProviderInstance(context)
                for (value in Constants.instance.providerListUser) {
                    val prov = mrealm.where(LocationOrm::class.java).equalTo("idProvider._id", value._id).findFirst()
                    if (prov != null) {
                        providerListOrm.add(mrealm.copyFromRealm(prov))
                    }
                }
                CoroutineScope(Dispatchers.IO).launch {
                    // The launch on IO switches to Main at once, so the callee runs on the main
                    // thread with the detached copies.
                    withContext(Dispatchers.Main) {
                        providersBySearch2_2(ArrayList(providerListOrm))
                    }
                }

            } else if (typeFiltrer == "CAMPI" ) {
                val mrealm = getProviderInstance(context)
                val listLocation = ArrayList<LocationOrm>()
                // códigos de proveedores de urgencia definidos en la configuración remota
                val array = FbManager.getRcString("urgency_query_android").split(",")

                val f = Constants.instance.providerListUser.filter { array.contains(it.code!!) }
                for (value in f) {
                    // findAll here, so every location of each urgency provider is kept;
                    // getHospitalBySearch keeps only the first.
                    val data =
                        mrealm.where(LocationOrm::class.java).equalTo("idProvider._id", value._id)
                            .findAll()
                    if (data != null) {
                        providerListOrm.addAll(mrealm.copyFromRealm(data))
                    }
                }
                providerListOrm.addAll(listLocation)

                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        providersBySearch2_3_2(ArrayList(providerListOrm))
                    }
                }
            }else {
                val mrealm = getProviderInstance(context)
                // Case-sensitive name match; the same callee as "CAMPI" receives the result.
                val filtred = Constants.instance.providerListUser.filter { it.name!!.contains(typeFiltrer) }
                for(value in filtred)
                {
                    val prov = mrealm.where(LocationOrm::class.java).equalTo("idProvider._id", value._id).findFirst()
                    if (prov != null) {
                        providerListOrm.add(mrealm.copyFromRealm(prov))
                    }
                }
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        providersBySearch2_3_2(ArrayList(providerListOrm))
                    }
                }
            }
        } catch (ex: Exception) {
            Log.d("exeption", ex.toString())

        }
    }

    // Igual que getProvidersBySearch2, pero ordena las ubicaciones y las publica en _resultFilter
    fun getHospitalBySearch(typeFiltrer: String, newtext : String, textos: List<String>, zonetext: String, context: Context) {
        // Each branch keeps the first location per provider and hands the list to its own job,
        // which runs on the main thread.
        try {
            setProviderList(ArrayList<ProviderOrm>())

            val providerListOrm: MutableList<LocationOrm> = mutableListOf<LocationOrm>()
            val providerListTo: MutableList<ProviderOrm> = mutableListOf( )

            // Set with value, so this must run on the main thread; otherwise the catch logs the
            // error and nothing runs.
            _resultFilter.value =  ArrayList<ListProvidersTo>()


            getProviderInstance(context)
            val owner: LifecycleOwner = context as LifecycleOwner


            val filtred = Constants.instance.providerListUser.filter { it.name!!.uppercase(Locale.getDefault()).contains(newtext.uppercase(Locale.getDefault())) }

            val mproviderListOrm: List<ProviderOrm> =
                filtred.ifEmpty {
                    Constants.instance.providerListUser
                }

            val ids = mproviderListOrm.map { it._id }.toTypedArray()
            val areas = textos.toTypedArray()


            if (typeFiltrer == "all") {
                val listLocation = ArrayList<LocationOrm>()
                val mrealm = getProviderInstance(context)
                for (value in Constants.instance.providerListUser) {
                    val prov = mrealm.where(LocationOrm::class.java)
                        .equalTo("idProvider._id", value._id)
                        .findFirst()
                    if (prov != null) {
                        listLocation.add(mrealm.copyFromRealm(prov))
                    }
                }
                // HospitalBySearchComparator sorts each branch's list before the hand-off.
                providerListOrm.addAll(listLocation.sortedWith(HospitalBySearchComparator()))
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        testHospitalBySearch3(ArrayList(providerListOrm))
                    }
                }

            }  else if (typeFiltrer == "CAMPI" ) {
                val mrealm = getProviderInstance(context)
                val listLocation = ArrayList<LocationOrm>()
                // códigos de proveedores de urgencia definidos en la configuración remota
                val array = FbManager.getRcString("urgency_query_android").split(",")

                val f = Constants.instance.providerListUser.filter { array.contains(it.code!!) }

                for (value in f) {
                    val data =    mrealm.where(LocationOrm::class.java)
                         .equalTo("idProvider._id", value._id)
                        .findFirst()
                    if(data != null){
                        listLocation.add( mrealm.copyFromRealm(data))
                    }
                }
                providerListOrm.addAll(listLocation.sortedWith(HospitalBySearchComparator()))
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        testHospitalBySearch4Nested3(ArrayList(providerListOrm))
                    }
                }
            }else {
                val mrealm = getProviderInstance(context)
                val listLocation = ArrayList<LocationOrm>()
                val filtred = Constants.instance.providerListUser.filter { it.name!!.contains(typeFiltrer) }
                for(value in filtred)
                {
                    val prov = mrealm.where(LocationOrm::class.java).equalTo("idProvider._id", value._id).findFirst()
                    if (prov != null) {
                        listLocation.add(mrealm.copyFromRealm(prov))
                    }
                }
                providerListOrm.addAll(listLocation.sortedWith(HospitalBySearchComparator()))
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main){
                        testHospitalBySearch5Nested4(ArrayList(providerListOrm))
                    }

                }
            }


        } catch (ex: Exception) {
            Log.d("exeption", ex.toString())

        }
    }



    // Turns detached locations into ListProvidersTo items and groups them by coordinates in
    // Constants.providersCount. It posts the list to resultFilter sorted by order, then distance.
    // A location without a provider, or whose provider is not in the cached providerListUser, is
    // dropped.
    fun test(objectsLocations: ArrayList<LocationOrm>){
        var List = ArrayList<ListProviderCount>()
        val instance = Constants.instance!!
        // providersCount starts from the fresh list given to setProvidersCount, so groups from
        // earlier calls are discarded.
        instance.setProvidersCount(List)

        var mathController = MathController()
        val providersTemp = arrayListOf<ListProvidersTo>()
        try {
            objectsLocations?.forEach { item ->
                var listproviderOrm = Constants.instance!!.providerListUser!!.filter { it._id == item.idProvider?._id }
                if (item.idProvider != null && listproviderOrm.count() > 0) {
                    var temp = ListProvidersTo()

                    var distance = 0.0
                    // Distance is measured from the position in Constants.latitude and
                    // Constants.longitud to the location. If either coordinate of the location is
                    // missing, it is measured to the point 0,0 instead.
                    if (item.latitude != null && item.longitude != null) {
                        distance = mathController.calculationByDistance(
                            Constants.instance!!.latitude,
                            item.latitude!!.toDouble(), Constants.instance!!.longitud, item.longitude!!.toDouble()
                        );
                    } else {
                        distance = mathController.calculationByDistance(
                            Constants.instance!!.latitude,
                            0.0,
                            Constants.instance!!.longitud,
                            0.0
                        );
                    }

                    // Icon letters by service code. Here codes 6 to 9 give H, and unlisted codes
                    // give an empty icon.
                    var icon = when(item.idService?.code){
                        "1" -> "M"
                        "2" -> "H"
                        "3" -> "L"
                        "4" -> "F"
                        "6" -> "H"
                        "7" -> "H"
                        "8" -> "H"
                        "9" -> "H"
                        else -> ""
                    }
                    var order: Int = 0
                    order = item.idProvider?.priority?.toInt() ?: 0

                    temp.idProvider = item.idProvider!!._id.toString()
                    temp.idProviderLocation = item._id.toString()
                    temp.distance = distance
                    // Providers without a priority go to the end
                    temp.order = if (order == 0) 99 else order
                    temp.icon = icon
                    temp.zoneCountry = ""
                    temp.title = item.idProvider!!.name
                    Log.d("MATCH", item.idProvider!!.name.toString())
                    temp.latitude = item.latitude?.toDouble() ?: 0.0
                    temp.longitude = item.longitude?.toDouble() ?: 0.0
                    temp.subTitle = item.fullAddress
                    temp.code = item.code

                    if (order == 1) {
                        Log.d("asdfadsfas", item.idProvider!!._id.toString())
                    }

                    providersTemp.add(temp)
                    // The grouping key is latitude-longitude as text: 1.5 and -2.5 give
                    // "1.5--2.5". A location missing both coordinates gets "null-null", so all
                    // such locations share one group.
                    var listCount =
                        Constants.instance!!.providersCount.filter { it2 -> it2.idKey == item.latitude?.toDouble().toString() + "-" + item.longitude?.toDouble().toString() }
                    if (listCount.count() == 0) {
                        var temCount = ListProviderCount().apply {

                            //IdLocation Lat-Lon
                            idKey =
                                item.latitude?.toDouble().toString() + "-" + item.longitude?.toDouble().toString()
                            items = arrayListOf<ListProvidersTo>().apply {
                                add(temp)
                            }
                        }
                        Constants.instance!!.providersCount.add(temCount)
                    } else {
                        var listToUpdate = listCount[0]
                        // Location already listed: add the provider to its items
                        listToUpdate!!.items!!.add(temp)
                    }
                }
            }
        }catch (ex: Exception) {
            Log.d("Exception", ex.toString())
        }

        // The final order is order, then distance. Example: A with order 2 at 1.5 km, B with
        // priority 0 (so 99) at 0.3 km and C with order 2 at 0.8 km sort to C, A, B.
        val sortedList = providersTemp.sortedBy { it.order }.sortedWith(compareBy({ it.order }, { it.distance }))

        Log.d("TEST_RESULTS", "Proveedores preparados: ${sortedList.size}")
        sortedList.forEach {
            Log.d("TEST_RESULTS", " -> ${it.title} (${it.distance} km)")
        }

        // postValue, so test may run off the main thread.
        _resultFilter.postValue(sortedList)
    }
    // Builds the list the same way as test but posts to resultFilter2. Here order keeps a raw
    // priority of 0, and code is not copied.
    fun test22(objectsLocations: ArrayList<LocationOrm>){
        var List = ArrayList<ListProviderCount>()
        val instance = Constants.instance!!
        instance.setProvidersCount(List)

        var mathController = MathController()
        val providersTemp = arrayListOf<ListProvidersTo>()
        try {
            objectsLocations?.forEach { item ->
                var listproviderOrm = Constants.instance!!.providerListUser!!.filter { it._id == item.idProvider?._id }
                if (item.idProvider != null && listproviderOrm.count() > 0) {
                    var temp = ListProvidersTo()

                    var distance = 0.0
                    if (item.latitude != null && item.longitude != null) {
                        distance = mathController.calculationByDistance(
                            Constants.instance!!.latitude,
                            item.latitude!!.toDouble(), Constants.instance!!.longitud, item.longitude!!.toDouble()
                        );
                    } else {
                        distance = mathController.calculationByDistance(
                            Constants.instance!!.latitude,
                            0.0,
                            Constants.instance!!.longitud,
                            0.0
                        );
                    }

                    var icon = when(item.idService?.code){
                        "1" -> "M"
                        "2" -> "H"
                        "3" -> "L"
                        "4" -> "F"
                        "6" -> "H"
                        "7" -> "H"
                        "8" -> "H"
                        "9" -> "H"
                        else -> ""
                    }
                    var order: Int = 0
                    order = item.idProvider?.priority?.toInt() ?: 0

                    temp.idProvider = item.idProvider!!._id.toString()
                    temp.idProviderLocation = item._id.toString()
                    temp.distance = distance
                    // Priority 0 stays 0 here, so those items sort before every prioritized one.
                    temp.order = order
                    temp.icon = icon
                    temp.zoneCountry = ""
                    temp.title = item.idProvider!!.name
                    temp.latitude = item.latitude?.toDouble() ?: 0.0
                    temp.longitude = item.longitude?.toDouble() ?: 0.0
                    temp.subTitle = item.fullAddress

                    providersTemp.add(temp)
                    var listCount =
                        Constants.instance!!.providersCount.filter { it2 -> it2.idKey == item.latitude?.toDouble().toString() + "-" + item.longitude?.toDouble().toString() }
                    if (listCount.count() == 0) {
                        var temCount = ListProviderCount().apply {

                            //IdLocation Lat-Lon
                            idKey =
                                item.latitude?.toDouble().toString() + "-" + item.longitude?.toDouble().toString()
                            items = arrayListOf<ListProvidersTo>().apply {
                                add(temp)
                            }
                        }
                        Constants.instance!!.providersCount.add(temCount)
                    } else {
                        var listToUpdate = listCount[0]
                        // Location already listed: add the provider to its items
                        listToUpdate!!.items!!.add(temp)
                    }
                }
            }
        }catch (ex: Exception) {
            Log.d("Exception", ex.toString())
        }

        // Sorted by order alone. sortedBy is stable, so equal orders keep input order. With the
        // example given in test, the posted order is B, A, C.
        val sortedList = providersTemp.sortedBy { it.order }
        val q = providersTemp.sortedWith(compareBy({ it.order }, { it.distance }))

        _resultFilter2.postValue(sortedList)
    }

    // Builds items like test, without icons, and regroups Constants.providersCount by coordinates.
    // It posts the list to rankingInfo sorted by distance alone: with the example given in test, B
    // at 0.3 km, C at 0.8 km, then A at 1.5 km.
    fun getFirstLocation(objectsLocations: ArrayList<LocationOrm>) {
        // Assigning a new list discards the groups from earlier calls.
        Constants.instance.providersCount = arrayListOf()
        val mathController = MathController()
        val result1 = arrayListOf<ListProvidersTo>()
        try {
            objectsLocations.forEach {

                val listProv = Constants.instance.providerListUser.filter { x -> x._id == it.idProvider!!._id }
                if (it.idProvider != null && listProv.isNotEmpty()) {
                    var distance = 0.0
                    distance = if (it.latitude != null && it.longitude != null) {
                        mathController.calculationByDistance(
                            Constants.instance.latitude,
                            it.latitude!!.toDouble(),
                            Constants.instance.longitud,
                            it.longitude!!.toDouble()
                        )
                    } else {
                        mathController.calculationByDistance(
                            Constants.instance.latitude,
                            0.0,
                            Constants.instance.longitud,
                            0.0
                        )
                    }
                    val order = it.idProvider?.priority?.toInt() ?: 0
                    val provider = ListProvidersTo().apply {
                        idProvider = it.idProvider!!._id.toString()
                        idProviderLocation = it._id.toString()
                        this.distance = distance
                        this.order = order
                        zoneCountry = ""
                        title = it.idProvider!!.name
                        latitude = if (it.latitude != null) it.latitude!!.toDouble() else 0.0
                        longitude = if (it.longitude != null) it.longitude!!.toDouble() else 0.0
                        subTitle = it.fullAddress
                    }
                    result1.add(provider)

                    // Group locations that share the same coordinates
                    val prov = Constants.instance.providersCount.filter { x ->
                        x.idKey == "${it.latitude?.toDouble()}-${it.longitude?.toDouble()}"
                    }
                    if (prov.size == 0) {
                        val newProv = ListProviderCount().apply {
                            idKey = "${it.latitude?.toDouble()}-${it.longitude?.toDouble()}"
                            items = arrayListOf(provider)
                        }
                        Constants.instance.providersCount.add(newProv)
                    } else {
                        prov[0].items!!.add(provider)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        }

        val sortedList = result1.sortedBy { l -> l.distance }
        result1.sortedWith(compareBy<ListProvidersTo>({ l -> l.distance }, { l -> l.order }))
        Log.d("LocationByProv", result1.firstOrNull()?.subTitle.toString())
        // postValue, so this may run off the main thread.
        _rankingInfoProv.postValue(sortedList)
    }

    // Clears the list in place, then posts a copy, so observers get a new, empty list object.
    fun clearResultFilter3() {
        _resultFilter3.value?.clear()
        _resultFilter3.postValue(ArrayList(_resultFilter3.value!!))
    }

    // Adds to resultFilter3 the single best location of one batch: the lowest order, with 0 read
    // as 99, then the shortest distance. Repeated calls accumulate one entry per batch.
    fun findLocations(objectsLocations: ArrayList<LocationOrm>) {
        Constants.instance.providersCount = arrayListOf()
        val mathController = MathController()
        val result1 = arrayListOf<ListProvidersTo>()
        var ranking = HashSet<Any>()
        try {
            objectsLocations.forEach {
                val listProv =
                    Constants.instance.providerListUser.filter { x -> x._id == it.idProvider!!._id }
                if (it.idProvider != null && listProv.isNotEmpty()) {
                    var distance = 0.0
                    distance = if (it.latitude != null && it.longitude != null) {
                        mathController.calculationByDistance(
                            Constants.instance.latitude,
                            it.latitude!!.toDouble(),
                            Constants.instance.longitud,
                            it.longitude!!.toDouble()
                        )
                    } else {
                        mathController.calculationByDistance(
                            Constants.instance.latitude,
                            0.0,
                            Constants.instance.longitud,
                            0.0
                        )
                    }
                    val icon = when (it.idService?.code) {
                        "2" -> "H"
                        "1" -> "M"
                        "3" -> "L"
                        "6" -> "H"
                        "4" -> "F"
                        "7" -> "H"
                        "8" -> "H"
                        "9" -> "H"
                        else -> ""
                    }
                    val order = it.idProvider?.priority?.toInt() ?: 0
                    result1.add(
                        ListProvidersTo().apply {
                            idProvider = it.idProvider!!._id.toString()
                            idProviderLocation = it._id.toString()
                            this.distance = distance
                            this.order = if (order == 0) 99 else order
                            this.icon = icon
                            zoneCountry = ""
                            title = it.idProvider!!.name
                            latitude = if (it.latitude != null) it.latitude!!.toDouble() else 0.0
                            longitude = if (it.longitude != null) it.longitude!!.toDouble() else 0.0
                            subTitle = it.fullAddress
                        }
                    )
                    if (order == 1) {
                        Log.d("asdfadsfas", it.idProvider!!._id.toString())
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("findLocationRanking", e.toString())
        }
        // firstOrNull is null only when no location in the batch passed the provider checks.
        val findedLocation = result1
            .sortedWith(compareBy<ListProvidersTo>({ l -> l.order }, { l -> l.distance })).firstOrNull()
        if (findedLocation != null) {
            // The duplicate check compares provider id and subtitle, so the same provider at
            // another address is still added.
            if (_resultFilter3.value?.any {
                    it.idProvider == findedLocation.idProvider &&
                    it.subTitle == findedLocation.subTitle
                } != true) {

                _resultFilter3.value?.add(findedLocation)
                // The mutated list is posted as a copy, so each notification carries a new list
                // object rather than the one just changed.
                _resultFilter3.postValue(ArrayList(_resultFilter3.value!!))
            } else {
                Log.d("findLocationRanking", "Ya tiene ${findedLocation.title}")
            }
        } else {
            Log.d("findLocationRanking", "El resultado de findLocations es nulo")
        }
    }

    // Requests the digital card image with the policy country code from data[0], the card number
    // from data[1] and the portal from Constants.portalAssa, under names held by settings. use
    // closes the Realm afterwards.
    fun getCard(context: Context, data: ArrayList<String>) {
        val realm = getProviderSettingsInstance(context)
        realm.use {
            val stringRequest: MutableMap<String, String?> = mutableMapOf()
            val url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()?.value ?: ""
            val methodSearch = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_digitalPolicyCardNumber").findFirst()?.value ?: ""
            val num = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCountryCode").findFirst()
            if (num != null)
                stringRequest[num.value!!] = data[0]
            val str_search = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCardNumber").findFirst()
            if (str_search != null)
                stringRequest[str_search.value!!] = data[1]
            val str_portal = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllowed").findFirst()
            if (str_portal != null)
                stringRequest[str_portal.value!!] = Constants.instance.portalAssa
            val param_type = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_type").findFirst()
            if (param_type != null) {
                val cardUrl = "$url/$methodSearch"
                // Sent only when param_type exists and url and method are both non-empty. With url
                // u and method m, the request goes to u/m, and param_type's name carries the fixed
                // value F.
                if (url.isNotEmpty() && methodSearch.isNotEmpty()) {
                    stringRequest[param_type.value!!] = "F"
                    Manager.getCardImage(context, cardUrl, stringRequest, true)
                }
            }
        }
    }

    // Posts data to the PdfBlob path under Constants.base_providers_nyssa when that base is
    // non-empty; the final argument to Manager.getPdfFile is fixed at false.
    fun getFileSettings(data: JSONObject, context: Context) {
        val realm = getProviderSettingsInstance(context)
        val urlProv: String
        realm.use {
            urlProv = Constants.instance.base_providers_nyssa
        }
        if (urlProv != "") {
            Manager.getPdfFile(
                context,
                "$urlProv/remote-server-pro-web/PdfBlob",
                data,
                false
            )
        }
    }

    // Reads settings from the local Realm store and sends the requests built from them through Manager.
    fun getDetailRanking(context: Activity, country: String, provider: String, tipoProv: String) {
        val realm = getProviderSettingsInstance(context)
        val body = mutableMapOf <String, String>()
        var url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()?.let { it.value!! } ?: ""
        var method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_rankingDoctors").findFirst()?.let { it.value!! } ?: ""
        // Both fixed-name entries are gated by param_portalAllowed, and specialty is always sent
        // empty. The request is sent even when url or method is empty.
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllowed").findFirst()?.let {
            body["providerType"] = tipoProv
        }
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllowed").findFirst()?.let {
            body["specialty"] = ""
        }
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "provider").findFirst()?.let {
            body[it.value!!] = provider
        }
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "country").findFirst()?.let {
            body[it.value!!] = country
        }
        Manager.postJsonQuestionary(context, url, method, body)
    }

    // Starts sendPdfWork on the IO dispatcher with the activity, the form data and the captured
    // images.
    fun sendpdf(
        context: Activity, data: ArrayList<String>, fileName: String, filePath: String,
        imagesCaptured: ArrayList<Manager.ImagesCaptured>, fromFile: Uri
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            sendPdfWork(context, data, imagesCaptured)
        }
    }

    // postValue: callable from any thread. If several posts land before the main thread runs, only
    // the last is delivered.
    fun setProviderList(list: ArrayList<ProviderOrm>) {
        _providersList.postValue(list)
    }

    fun setProviderList2(list: ArrayList<ProviderOrm>) {
        _providersList2.postValue(list)
    }

    // Posts an empty list to resultFilter only; resultFilter2 and resultFilter3 keep their
    // contents.
    fun ClearResult() {
        _resultFilter.postValue(ArrayList())
    }

    // Posts to settingString the value of the setting whose strDescription equals value. If none
    // exists, nothing is posted, and observers keep the previous value.
    fun getSetting(context: Context, value: String) {
        val realm = getProviderSettingsInstance(context)
        val setting = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", value).findFirst()
        if (setting != null) {
            _settingString.postValue(setting.value)
        }
    }

    // Coupon search with the card number from data[0], the country code from data[1] and data[2],
    // each under the name held by its setting. Manager.getInsuredCoupons is called even with an
    // empty url.
    fun getInsuredsCouponsSettings(context: Activity, data: ArrayList<String>) {
        val body = mutableMapOf<String, String>()
        val realm = getProviderSettingsInstance(context)
        var url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()?.let { it.value!!.also { value -> Log.d("URL", "cupon $value") } } ?: ""
        var method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_findInsuredCoupon").findFirst()?.let { it.value!! } ?: ""
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCardNumber").findFirst()?.let {
            body[it.value!!] = data[0]
        }
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_countryCode").findFirst()?.let {
            body[it.value!!] = data[1]
        }
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllow").findFirst()?.let {
            body[it.value!!] = data[2]
        }
        Manager.getInsuredCoupons(context, url, method, body)

    }

    // Posts an empty list first. After the lookups, it posts fifteen values in fixed order, with
    // missing settings skipped and later positions shifted. Both posts use the same list object.
    fun getRegisterSettings(context: Activity) {
        val dataToShow = arrayListOf<String>()
        _settingRegister.postValue(dataToShow)
        // use closes the settings Realm when the block ends.
        getProviderSettingsInstance(context).use {
            val url = it.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()?.let { setting -> setting.value!! }
            if (url != null) dataToShow.add(url)
            val register = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_registered").findFirst()?.let { setting -> setting.value!! }
            if (register != null) dataToShow.add(register)
            val policyCardNumber = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCardNumber").findFirst()?.let { setting -> setting.value!! }
            if (policyCardNumber != null) dataToShow.add(policyCardNumber)
            val policyCountryCode = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCountryCode").findFirst()?.let { setting -> setting.value!! }
            if (policyCountryCode != null) dataToShow.add(policyCountryCode)
            val param_birthDate = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_birthDate").findFirst()?.let { setting -> setting.value!! }
            if (param_birthDate != null) dataToShow.add(param_birthDate)
            val param_documentId = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_documentId").findFirst()?.let { setting -> setting.value!! }
            if (param_documentId != null) dataToShow.add(param_documentId)
            val param_email = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_email").findFirst()?.let { setting -> setting.value!! }
            if (param_email != null) dataToShow.add(param_email)
            val param_phoneNumber = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_phoneNumber").findFirst()?.let { setting -> setting.value!! }
            if (param_phoneNumber != null) dataToShow.add(param_phoneNumber)
            val param_versionso = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_versionso").findFirst()?.let { setting -> setting.value!! }
            if (param_versionso != null) dataToShow.add(param_versionso)
            val param_versionapp = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_versionapp").findFirst()?.let { setting -> setting.value!! }
            if (param_versionapp != null) dataToShow.add(param_versionapp)
            val param_tokenFcm = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_tokenFcm").findFirst()?.let { setting -> setting.value!! }
            if (param_tokenFcm != null) dataToShow.add(param_tokenFcm)
            val param_modelDevice = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_modelDevice").findFirst()?.let { setting -> setting.value!! }
            if (param_modelDevice != null) dataToShow.add(param_modelDevice)
            val param_uuid = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_uuid").findFirst()?.let { setting -> setting.value!! }
            if (param_uuid != null) dataToShow.add(param_uuid)
            val param_language = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_language").findFirst()?.let { setting -> setting.value!! }
            if (param_language != null) dataToShow.add(param_language)
            val param_portalAllowed = it.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllowed").findFirst()?.let { setting -> setting.value!! }
            if (param_portalAllowed != null) dataToShow.add(param_portalAllowed)
            _settingRegister.postValue(dataToShow)
        }
    }

    // postValue, so callable from any thread.
    fun setCreatePdf(create:Boolean){
        _createPdf.postValue(create)
    }

    // The url is Constants.base_intelli itself; only the method and the parameter names come from
    // settings. data holds the auth number [0], country code [1], percentage [2] and insured card
    // number [3].
    suspend fun getDrugsByAuth(context: Context, data: ArrayList<String>, isTrue: Boolean) {
        val body = mutableMapOf<String, String>()
        val realm = getProviderSettingsInstance(context)
        val url = Constants.instance.base_intelli
        val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "drugs_byAuth").findFirst()?.let { it.value!! } ?: ""
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "auth_number").findFirst()?.let {
            body[it.value!!] = data[0]
        }
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_countryCode").findFirst()?.let {
            body[it.value!!] = data[1]
        }
        // This one setting adds two entries: its named parameter with data[2], and the fixed
        // cardNumberInsured with data[3].
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_percentageAllowed").findFirst()?.let {
            body[it.value!!] = data[2]
            body["cardNumberInsured"] = data[3]
        }
        // isTrue is sent as the text true or false and is also passed to Manager.getDrugsBy.
        realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_original").findFirst()?.let {
            body[it.value!!] = isTrue.toString()
        }
        Manager.getDrugsBy(context, url, method, body, isTrue, false)
    }

    suspend fun getPreferentPharmacy(context: Context, policy: Int) {
        val realm = getProviderSettingsInstance(context)
        // Here Constants.base_intelli is used as the strDescription to look up, and the url is
        // that setting's value. getDrugsByAuth and sendBuyDrugRequest use base_intelli directly as
        // the url. A missing setting yields an empty url.
        val url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.base_intelli).findFirst()?.let { it.value!! } ?: ""
        val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_preferredPharmacy").findFirst()?.let { it.value!! } ?: ""
        Manager.getPreferredPharmacy(context, url, method, policy)
    }

    // Purchase request to Constants.base_intelli with the method_purchase value; a missing setting
    // yields an empty method.
    fun sendBuyDrugRequest(context: Context, body: JSONObject) {
        val realm = getProviderSettingsInstance(context)
        val url = Constants.instance.base_intelli
        val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_purchase").findFirst()?.let { it.value!! } ?: ""
        Manager.buyDrugRequest(context, url, method, body)
    }
    // type true calls postCalculateDose and false calls postCalculateDoseAlternative. Both take
    // Constants.base_smartdose as the base and the method_electronicCalculator value as the
    // method.
    fun getCantMed(context: Context, jsonInfo: JSONObject, type: Boolean) {
        val realm = getProviderSettingsInstance(context)
        val base_smartdose = Constants.instance.base_smartdose
        val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_electronicCalculator").findFirst()?.let { it.value!! } ?: ""
        if (type) Manager.postCalculateDose(context, base_smartdose, method, jsonInfo) else Manager.postCalculateDoseAlternative(context, base_smartdose, method, jsonInfo)
    }
    fun getWallet(context: Context, carnet: String) {
        val realm = getProviderSettingsInstance(context)
        val url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()
        // The wallet uses a fixed base URL once the insured URL setting exists.
        val url_wallet = if (url != null) "https://gateway.example/backend/api" else ""
        // method_wallet supplies the method. Manager.getWalletLink is called even when url and
        // method are both empty.
        val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_wallet").findFirst()?.let { it.value!! } ?: ""
        Manager.getWalletLink(context, url_wallet, method, carnet)
    }
}
