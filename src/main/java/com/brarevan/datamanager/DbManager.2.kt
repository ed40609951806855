package com.brarevan.datamanager

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarevan.datamanager.RobleObjects.FormOrm
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.appOrm.ContactAppOrmProd
import com.brarevan.datamanager.appOrm.HomeMenuOrmProd
import com.brarevan.datamanager.appOrm.OptionsMenuOrmProd
import com.brarevan.datamanager.localOrm.SearchResultObject
import com.brarevan.datamanager.remoteOrm.ContactOrm
import com.brarevan.datamanager.remoteOrm.LocationOrm
import com.brarevan.datamanager.remoteOrm.NotificationAdapter
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm
import com.brarevan.datamanager.viewModelDB.SyncModule
import io.realm.Realm
import io.realm.RealmList
import io.realm.mongodb.App
import io.realm.mongodb.AppConfiguration
import io.realm.mongodb.Credentials
import io.realm.mongodb.User
import io.realm.mongodb.sync.SyncConfiguration

object DbManager {

    private var User: User? = null

    private val _responseSync: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val _countries: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _responseRealm: MutableLiveData<ContactOrm> = MutableLiveData<ContactOrm>()
    private val _responseNotification: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val _settingLogin: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _settingSession: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _settingRegister: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _menuHome: MutableLiveData<ArrayList<HomeMenuOrmProd>> = MutableLiveData<ArrayList<HomeMenuOrmProd>>()
    private val _formRoble: MutableLiveData<ArrayList<FormOrm>> = MutableLiveData<ArrayList<FormOrm>>()
    private val _menuOption: MutableLiveData<ArrayList<OptionsMenuOrmProd>> = MutableLiveData<ArrayList<OptionsMenuOrmProd>>()
    private val _notification: MutableLiveData<ArrayList<NotificationAdapter>> = MutableLiveData<ArrayList<NotificationAdapter>>()
    private val _notificationpending: MutableLiveData<ArrayList<NotificationAdapter>> = MutableLiveData<ArrayList<NotificationAdapter>>()
    private val _benefitSettings: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _rankingProviders: MutableLiveData<ArrayList<ProvidersRankingOrm>> = MutableLiveData<ArrayList<ProvidersRankingOrm>>()
    private val _contactLocal: MutableLiveData<ArrayList<ContactAppOrmProd>> = MutableLiveData<ArrayList<ContactAppOrmProd>>()
    private val _contactInt: MutableLiveData<ArrayList<ContactAppOrmProd>> = MutableLiveData<ArrayList<ContactAppOrmProd>>()
    private val _authorizationSettings: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _settingString: MutableLiveData<String> = MutableLiveData<String>()
    private val _couponSetting: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
    private val _insurability: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>()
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
    private var _createPdf : MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val createPdf: LiveData<Boolean> = _createPdf
    private lateinit var _closeSession : MutableLiveData<Boolean>
    /**
     * The backing field is assigned inside also, so it exists before any setCloseSession call;
     * initialization order in this object makes _closeSession usable as soon as closeSession is.
     */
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
    val authorizationSettings: LiveData<ArrayList<String>> = _authorizationSettings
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
    var resultFilter: LiveData<List<ListProvidersTo>> = _resultFilter
    var resultFilter2: LiveData<List<ListProvidersTo>> = _resultFilter2
    var rankingInfo : LiveData<List<ListProvidersTo>> = _rankingInfoProv
    private val _user = MutableLiveData<User>()
    val user: LiveData<User> = _user
    private val _providerProgress = MutableLiveData<String>()
    val providerProgress: LiveData<String> = _providerProgress

    // Inicializamos el LiveData para almacenar la lista de objetos
    private val _resultFilter3 = MutableLiveData<ArrayList<ListProvidersTo>>().apply {
        value = ArrayList()  // Inicializamos como un ArrayList vacío
    }
    val resultFilter3: LiveData<ArrayList<ListProvidersTo>>
        get() = _resultFilter3
    private val _getObjectProvidersTo = MutableLiveData<ListProvidersTo>() // Aquí guardas el ListProvidersTo
    private val _getObjectProvidersTo2 = MutableLiveData<ListProvidersTo>()
    val getObjectProvidersTo: LiveData<ListProvidersTo> = _getObjectProvidersTo
    val getObjectProvidersTo2: LiveData<ListProvidersTo> = _getObjectProvidersTo2

    /**
     * Keeps provider keys as strings; a HashSet ignores duplicates, so a key that is added twice
     * is stored only once.
     */
    private val proveedoresProcesados = HashSet<String>()

    private val _specialtyListRoble = MutableLiveData<ArrayList<SearchResultObject>>()
    val specialtyListRoble: LiveData<ArrayList<SearchResultObject>> = _specialtyListRoble
    private val _StringSpecialty = MutableLiveData<String>()
    val StringSpecialty: LiveData<String> = _StringSpecialty

    /**
     * Uses postValue, so it may be called from any thread; observers receive the value later on
     * the main thread, and only the latest of several quick posts is delivered.
     */
    fun setCloseSession(session : Boolean){
        _closeSession.postValue(session)
    }

    fun getUser_2() : User? {
        return User
    }

    fun setUser(user: User?) {
        User = user
    }

    /**
     * Opens the Realm for the "ProdSybaseSync" partition. Each call returns a Realm instance that
     * the caller must close; the allowQueriesOnUiThread setting lets it be queried from the main
     * thread.
     */
    fun getProviderInstance(context: Context): Realm {
        // The cast throws ClassCastException when context is not a LifecycleOwner, such as an
        // application context, so callers must pass an activity or fragment.
        val owner = context as LifecycleOwner
        lateinit var realm: Realm
            // let passes the current User into the builder; with no logged-in user the
            // configuration cannot be built, so login must come first.
            val config: SyncConfiguration = User.let {
                SyncConfiguration.Builder(
                    it,
                    "ProdSybaseSync"
                )
                    .modules(SyncModule())
                    .allowQueriesOnUiThread(true)
                    .build()
            }

            realm = Realm.getInstance(config)

        return realm
    }

    /**
     * Opens the Realm for partition "5", the same partition that logInAsync uses for the
     * notification session.
     */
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

    /**
     * Opens the Realm for the "SettingsApps" partition; the context parameter is not read.
     */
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

    /**
     * Opens the Realm for the "iOSApp" partition, which holds the menu objects queried below.
     */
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

    fun logInAsync(delete: Boolean, context: Context){
        val app = App(AppConfiguration.Builder("YOUR_APP_ID").build()) // replace this with your App ID
        val credentials: Credentials = Credentials.apiKey("YOUR_API_KEY")
        val parti1 = "SettingsApps"
        val part2 = "ProdSybaseSync"
        val part3 = "5"

        // The callback always posts result.isSuccess to responseSync, on success and on failure
        // alike, so observers learn when the login attempt ends either way.
        app.loginAsync(credentials) { result ->
            if (result.isSuccess) {
                Log.v("TAG", "Successfully authenticated anonymously.")
                // User is set before the configurations are built; every getXInstance method reads
                // this field, so they depend on a login having succeeded or on setUser having been
                // called.
                User = app.currentUser()

                // The three configurations use the same partition values that the getter methods
                // use, so the sessions opened here match the Realms those getters open later.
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

                // getOrCreateSession returns the existing session when one already exists for a
                // configuration, so a repeated login reuses sessions instead of adding new ones.
                Constants.getInstance().sessionSettins = app.getSync().getOrCreateSession(config)
                Constants.getInstance().sessionProviders = app.getSync().getOrCreateSession(config2)
                Constants.getInstance().sessionNotification = app.getSync().getOrCreateSession(config3)

                // The user is posted only on success; on failure user keeps its previous value.
                _user.postValue(app.currentUser())

            }
            _responseSync.postValue(result.isSuccess())
        }
    }

    /**
     * Publishes the active home menu entries whose appList contains the configured app list value,
     * ordered by "order".
     */
    fun getHomeMenu(context: Context) {
        val owner = context as LifecycleOwner
        var menuHome = arrayListOf<HomeMenuOrmProd>()
        val realm = getProviderAppInstance(context)
        // findAll returns an empty result, never null, so an empty menu list is posted when
        // nothing matches.
        val config = realm.where(HomeMenuOrmProd::class.java)
            .contains("appList", Constants.getInstance().appList)
            .equalTo("active", true).sort("order")
            .findAll()

        if (config != null) {
            Log.d("MongoHomeMenu", realm.toString())
            // copyFromRealm detaches the objects so observers can read them after the Realm is
            // closed or from another thread.
            menuHome.addAll(realm.copyFromRealm(config))
            _menuHome.postValue(menuHome)
        }
    }

    /**
     * Publishes the option menu entries for "ROBLE" ordered by "order"; unlike the home menu,
     * inactive entries are not filtered out.
     */
    fun getMenuOption(context: Context) {
        val owner = context as LifecycleOwner
        var menuOption = arrayListOf<OptionsMenuOrmProd>()
        val realm = getProviderAppInstance(context)
        val config = realm.where(OptionsMenuOrmProd::class.java)
            .contains("appList", "ROBLE")
            .sort("order")
            .findAll()

        if (config != null) {
            // The entries are detached copies, so later changes in the Realm do not reach the
            // posted list.
            menuOption.addAll(realm.copyFromRealm(config))
            _menuOption.postValue(menuOption)
        }
    }

}
