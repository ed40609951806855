package com.brarevan.datamanager

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.localOrm.SearchResultObject
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd
import io.realm.RealmList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class DbManager private constructor() {

    /**
     * Each setting is looked up by its strDescription key, and findFirst keeps only the first row
     * when a key is duplicated.
     */
    fun getBenefitSetting(context: Context) {
        var localBenefit: SettingsOrmProd? = null
        val localdec: ArrayList<String> = arrayListOf()
        val uiThreadRealm = getProviderSettingsInstance(context)

        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", Constants.instance.insuredUrl).findFirst()
        if (localBenefit != null) {
            // A stored row whose value is null throws here, and nothing in this method catches it.
            localdec.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "method_benefit").findFirst()
        if (localBenefit != null) {
            localdec.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policyCardNumber").findFirst()
        if (localBenefit != null) {
            localdec.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policyCountryCode").findFirst()
        if (localBenefit != null) {
            localdec.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_language").findFirst()
        if (localBenefit != null) {
            localdec.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_companyName").findFirst()
        if (localBenefit != null) {
            localdec.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policy").findFirst()
        if (localBenefit != null) {
            localdec.add(localBenefit!!.value!!)
        }
        localBenefit = uiThreadRealm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_portalAllowed").findFirst()
        if (localBenefit != null) {
            localdec.add(localBenefit!!.value!!)
        }

        // The list is positional but absent settings are skipped, not padded, so an index only
        // means the same setting while every earlier key is stored. The order is base URL, method,
        // card number, country code, language, company name, policy, portal flag. postValue lets
        // this run off the main thread; observers see only the latest list if several are posted
        // quickly.
        _benefitSettings.postValue(localdec)
    }

    fun getDeductible(context: Activity) {
        try {
            val realmDeductible = getProviderSettingsInstance(context as Context)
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
            // The stored row only switches the parameter on. The value sent comes from Constants,
            // not from the setting.
            if (objectRealm != null) {
                hashParams["country"] = Constants.instance.countryCode
            }

            //Parametro de tarjeta
            objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_policyCardNumber").findFirst()
            if (objectRealm != null) {
                hashParams["cardNumber"] = Constants.instance.cardWoTCountry
            }

            // With no base URL stored nothing is requested and no error is raised, so callers get
            // no response.
            if (url_deductible != "") {
                Manager.get_newAPI(context, url_deductible, param_method, hashParams)
            }
        } catch (e: Exception) {
            Log.e("getDeductible", e.cause.toString())
        }

    }

    //Authorizations
    fun getAuthorizationSettings(context: Context) {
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


        // The same positional rule applies as for benefits. The order is base URL, method, card
        // number, country code, toDate, endDate, language, company name, policy, portal flag, and
        // missing keys shift every later entry down.
        _authorizationSettings.postValue(localAuthlist)

    }

    fun getLocalContactInfo(id: String, context: Context) {
        // This fresh scope is not tied to any lifecycle, so the job keeps running after the caller
        // is gone.
        CoroutineScope(Dispatchers.Main).launch {
            getLocalContactInfoJob(context, id)
        }
    }

    // get Questinarios del provider
    fun getQuestionaryProvider(context: Context, token: String) {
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


            // The request is skipped silently when no base URL is stored.
            if (url_deductible != "") {
                Manager.getQuestionary(context, url_deductible, param_method, token)
            }
        } catch (e: Exception) {
            Log.e("getDeductible", e.cause.toString())
        }
    }

    //Coupon
    fun getCouponsSettings(context: Context) {
        val localSettingsResetClean = ArrayList<Any>()
        // The work runs on the IO dispatcher in a fresh scope that nothing cancels, so it can
        // outlive the calling screen.
        CoroutineScope(Dispatchers.IO).launch {
            getCouponsSettingsJob(context, localSettingsResetClean)
        }
    }

    fun cleancardSettings() {
        val nulllo = ArrayList<String>()
        // Setting value directly, unlike postValue, must happen on the main thread.
        _cardSettings.value = nulllo
    }

    fun getCardInsurability(context: Context) {
        val localSettingsResetClean = ArrayList<Any>()
        CoroutineScope(Dispatchers.IO).launch {
            getCardInsurabilityJob(context, localSettingsResetClean)
        }
    }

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

    fun getAllNotications(context: Context, cardNumber: String, country: Int) {
        // Like the other jobs, this launches in an uncancelled scope and returns before the work
        // finishes.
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
            // The map key is the stored setting value, so the server parameter name is
            // configurable. Two settings holding the same name collide, and the later entry
            // overwrites the earlier one.
            hashParams[objectRealm!!.value!!] = cardNumber
        }

        //Parametro de Portal
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_portalAllowed").findFirst()
        if (objectRealm != null) {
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
        // This entry and the next are switched on by the param_dischargeDate row but use fixed
        // keys, so they are sent whenever the date parameter is configured.
        if (objectRealm != null) {
            hashParams["hospital"] = providerName
        }

        //Parametro de titular
        objectRealm = realmDeductible.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_dischargeDate").findFirst()
        if (objectRealm != null) {
            hashParams["insuredHolder"] = insuredHolder
        }

        // All parameters are gathered before this check, but nothing is sent without a base URL.
        if (url_deductible != "") {
            Manager.get_newAPI(context, url_deductible, param_method, hashParams)
        }
    }

    private fun getIntContactInfo(id: String, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            getIntContactInfoJob(context, id)
        }
    }

    fun parseProviders(context: Context, myCallback: (ArrayList<ProviderOrm>) -> Unit) {
        val providerArrayTemp = ArrayList<ProviderOrm>()
        // define el array de prestadores
        val sharedPreferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        // A missing "providerSet" falls back to "[]", giving an empty array. Stored text that is
        // not a JSON array makes JSONArray throw before any coroutine starts.
        val providerSet = JSONArray(sharedPreferences.getString("providerSet", "[]"))
        // The parsing job starts on the main dispatcher, so myCallback is invoked from there.
        CoroutineScope(Dispatchers.Main).launch {
            parseProvidersJob(context, providerArrayTemp, myCallback, providerSet)
        }
    }

    fun parseSpecialty(context: Context, myCallback: (ArrayList<SearchResultObject>) -> Unit) {
        val specialtyArrayTemp = ArrayList<SearchResultObject>()

        val Objectresult = RealmList<SearchResultObject>()



        // Earlier filter results are cleared before the new specialties are built.
        _resultFilter.postValue(ArrayList<ListProvidersTo>())
        // Constants keeps a reference to this same list, so entries the jobs add later show up
        // there without another assignment.
        Constants.instance.specialties = specialtyArrayTemp
        // With no cached providers, the provider list is first rebuilt from preferences and then
        // parsed. Otherwise the cached list is used on the IO dispatcher.
        if (Constants.instance.providerListUser.isEmpty()) {
            parseProviders(context) { providersTemp -> parseSpecialtyJob(specialtyArrayTemp, providersTemp) }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                parseSpecialtyRunJob(context, specialtyArrayTemp, myCallback)
            }
        }


    }




    //--------------------------------------------------------------------------------------------

    //ObjectRPOTO
    fun getGetObjectProvidersTo(): LiveData<ListProvidersTo> {
        // The same shared LiveData is returned on every call, and it throws if it has not been
        // initialised yet.
        return getObjectProvidersTo
    }

    /**
     * These holders live in the companion object, so every DbManager instance and every observer
     * share the same streams.
     */
    companion object {

        private val _benefitSettings = MutableLiveData<ArrayList<String>>()
        private val _authorizationSettings = MutableLiveData<ArrayList<String>>()
        private val _cardSettings = MutableLiveData<ArrayList<String>>()


        private var _resultFilter =
            MutableLiveData<List<ListProvidersTo>>()

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        private lateinit var getObjectProvidersTo: LiveData<ListProvidersTo>

    }
}
