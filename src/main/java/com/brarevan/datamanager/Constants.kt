/*
 * Holds shared, mutable app state in a single Constants object. This includes screen and fragment
 * context, location, authorization, renewal and upload data, sync sessions, and an online flag
 * exposed as LiveData. Callers get the one instance through the companion's instance or
 * getInstance() and then read and write its fields directly. Only the online flag goes through
 * LiveData; every other field is a plain variable with no locking. The companion also holds string
 * constants and integer codes 0 to 5, named home through doctorDetails.
 */
package com.brarevan.datamanager

import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.RobleObjects.ListProviderCount
import com.brarevan.datamanager.appOrm.OptionsMenuOrmProd
import com.brarevan.datamanager.localOrm.SearchResultObject
import com.brarevan.datamanager.localOrm.UserOrm
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import io.realm.mongodb.sync.SyncSession
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holder is the only caller of the private constructor, so every caller works on the same set of
 * fields.
 */
class Constants private constructor() {
    //settings global OrmModels
    var settingsOrms: ArrayList<JSONObject> = arrayListOf()

    var urgency_query = ""

    //VARIABLES GLOBALES
    var numAuth = "0"
    var egreso = false
    var specificAuth = false

    //URLS GLOBALES
    val insuredUrl = "insured-access"
    val ambiente = "prod"
    /**
     * The template reads ambiente when the instance is built. The three base URLs therefore start
     * from the same prefix, but the two var URLs can later be replaced as a whole.
     */
    val base_intelli = "https://$ambiente-eia-api.service.example/web-intelli-drug-Pro/resources/api"
    var cardRenovationUrl = "base_url_digital_card"
    var base_smartdose = "https://$ambiente-eia-api.service.example/web-api-smartdose/api"
    var base_providers_nyssa = "https://$ambiente-eia-api.service.example"

    //APPS AND PORTALES
    val portalAssa = "ROBLE_RED"
    val portalAssaLogin = "Egresos"
    val portalRpn = "ROBLE_RED"
    val appList = "ROBLE"

    //AUTH-STORAGE GLOBALES
    var user = "mobiletest"
    var api_pass = "<API_PASSWORD>"
    var drugsTrue = JSONArray()
    var drugsFalse = JSONArray()

    //AUTHS GLOBALES
    var title = ""
    var idioma: String = ""
    var dataAuth = JSONArray()
    var versionApp : String = ""
    var versionSO : String = ""
    var loadingNew = true


    //DATOS PROVIDERS
    var providerCodeGlobal = ""

    //VARIABLES GLOBALES DE DETALLE
    var fragmentInstance: Fragment? = null
    var fragmentInstanceDetail: Fragment? = null
    var isDetailAuth: Boolean = false
    var isHome: Boolean = true

    //ALMACEN DE USUARIOS
    var latitude = 0.0
    var longitud = 0.0
    var setProviders = ""
    var countryCode = ""
    var dependents: UserOrm? = null
    var sessionProviders: SyncSession? = null
    var listMenu : ArrayList<OptionsMenuOrmProd> = ArrayList()
    var cardWoTCountry = ""

    /**
     * Starts with no value, so observers get nothing until setIsOnline has been called once.
     */
    private val _isOnline = MutableLiveData<Boolean>()
    val isOnline: LiveData<Boolean>
        get() = _isOnline

    /**
     * postValue hands the value to the main thread, so this is safe to call from background
     * threads. If several posts happen before the main thread runs, observers see only the last
     * one, and isOnline.value may still hold the old value right after this call.
     */
    fun setIsOnline(boolean: Boolean) {
        _isOnline.postValue(boolean)
    }
    var providersCount : ArrayList<ListProviderCount> = arrayListOf()

    //DATOS DE RENOVACION
    var responseRenovation = ""
    var card_renovation = ""
    var cuponAvailable = ""
    var insuredPlan = ""


    //DATOS PROVEEDORES
    var downloadingProv : Boolean = false
    var specialties: ArrayList<SearchResultObject> = arrayListOf()


    //DATOS REALM CONFIGURATION
    //Propiedades del esquema para acceso y conexion absoluta a datos.
    var INSTANCE_ADDRESS = ""

    var syncServerURL = ""
    var appSyncUrl = ""
    var AUTH_URL= ""
    var sessionSettins : SyncSession? = null
    var sessionNotification : SyncSession? = null


    //DATOS ENVIO DE CORREO
    var cuponCode : String = ""
    var selectedInForms = JSONObject()

    //SUBIDA DE PDF O SCAN
    var imagesCaptured: ArrayList<Manager.ImagesCaptured> = arrayListOf()
    var fileUri: Uri? = null
    var fileBitmap: Bitmap? = null
    var selection = ""
    var sendpdf = false

    var filterRegionProvider : JSONObject = JSONObject()

    var providerListUser : ArrayList<ProviderOrm> = arrayListOf()

     var authType = ""

    // Java-style accessors, as the callers use them on the shared instance.
    @JvmName("getNumAuthOf") fun getNumAuth() = numAuth
    @JvmName("getProvidersCountOf") fun getProvidersCount() = providersCount
    @JvmName("setProvidersCountOf") fun setProvidersCount(value: ArrayList<ListProviderCount>) { providersCount = value }


    companion object {
        const val prod= ""
        const val dev= "Dev"

        const val back = "B"
        const val front = "F"

        const val home = 0
        const val specialty = 1
        const val doctor = 2
        const val provider = 3
        const val details = 4
        const val doctorDetails = 5

        /**
         * The Holder object is created on first access through the lazy delegate, which is
         * synchronized by default. The JvmName annotation keeps the property getter from colliding
         * with getInstance() below.
         */
        @get:JvmName("instanceOf") val instance: Constants by lazy { Holder.INSTANCE }
        fun getInstance() = instance
    }

    private object Holder {
        val INSTANCE = Constants()
    }

}
