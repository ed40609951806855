package com.brarevan.datamanager

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

// Reads settings from the local Realm store and sends the requests built from them through Manager.
class DbManager {

    companion object {

        /**
         * Values reach observers through postValue, so the setters here can be called from any
         * thread and the main thread receives the update later; rapid posts may collapse to the
         * last one.
         */
        private val _settingRegister = MutableLiveData<ArrayList<String>>()
        private val _settingString = MutableLiveData<String>()
        private val _providersList = MutableLiveData<ArrayList<ProviderOrm>>()
        private val _providersList2 = MutableLiveData<ArrayList<ProviderOrm>>()
        /**
         * This field is a var, so replacing it would detach observers of the previous instance.
         */
        private var _resultFilter = MutableLiveData<List<ListProvidersTo>>()
        fun getDetailRanking(context: Activity, country: String, provider: String, tipoProv: String) {
            val realm = getProviderSettingsInstance(context)
            val body = mutableMapOf <String, String>()
            // A missing setting leaves url or method as an empty string and the request is still
            // sent; a setting that exists with a null value throws on the !! instead.
            var url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()?.let { it.value!! } ?: ""
            var method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_rankingDoctors").findFirst()?.let { it.value!! } ?: ""
            // Presence of the param_portalAllowed setting only gates the key; its value is not
            // used, and the fixed key "providerType" is always the one written.
            realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllowed").findFirst()?.let {
                body["providerType"] = tipoProv
            }
            // The same lookup is repeated to gate the fixed "specialty" key, which is always sent
            // as an empty string.
            realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllowed").findFirst()?.let {
                body["specialty"] = ""
            }
            // Here the setting's value is the body key, so the stored value decides the field name
            // the provider is sent under.
            realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "provider").findFirst()?.let {
                body[it.value!!] = provider
            }
            realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "country").findFirst()?.let {
                body[it.value!!] = country
            }
            Manager.postJsonQuestionary(context, url, method, body)
        }

        fun sendpdf(
            context: Activity, data: ArrayList<String>, fileName: String, filePath: String,
            imagesCaptured: ArrayList<Manager.ImagesCaptured>, fromFile: Uri
        ) {
            // The work runs on the IO dispatcher in a scope nobody holds, so it cannot be
            // cancelled and may outlive the Activity passed in; fileName, filePath and fromFile
            // are not used.
            CoroutineScope(Dispatchers.IO).launch {
                sendPdfWork(context, data, imagesCaptured)
            }
        }

        fun setProviderList(list: ArrayList<ProviderOrm>) {
            _providersList.postValue(list)
        }

        fun setProviderList2(list: ArrayList<ProviderOrm>) {
            _providersList2.postValue(list)
        }

        /**
         * Posts a new empty list instead of null so observers can iterate the result without a
         * null check.
         */
        fun ClearResult() {
            _resultFilter.postValue(ArrayList())
        }

        /**
         * When no setting matches, nothing is posted and observers keep the previous value.
         */
        fun getSetting(context: Context, value: String) {
            val realm = getProviderSettingsInstance(context)
            val setting = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", value).findFirst()
            if (setting != null) {
                _settingString.postValue(setting.value)
            }
        }

        fun getInsuredsCouponsSettings(context: Activity, data: ArrayList<String>) {
            val body = mutableMapOf<String, String>()
            val realm = getProviderSettingsInstance(context)
            // The URL is logged under the tag "URL" before it is used.
            var url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()?.let { it.value!!.also { value -> Log.d("URL", "cupon $value") } } ?: ""
            var method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_findInsuredCoupon").findFirst()?.let { it.value!! } ?: ""
            // data must hold at least three entries, in the order card number, country code,
            // portal flag; fewer throws IndexOutOfBoundsException when the matching setting
            // exists.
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

        fun getRegisterSettings(context: Activity) {
            // The empty list is posted first so observers see a cleared result before the lookups
            // run; the same list object is filled and posted again at the end.
            val dataToShow = arrayListOf<String>()
            _settingRegister.postValue(dataToShow)
            // use closes this Realm instance when the block ends; the other methods here open an
            // instance and never close it.
            getProviderSettingsInstance(context).use {
                // Each setting that is missing is skipped rather than added as a placeholder, so a
                // list entry's position is not fixed and depends on which earlier settings exist.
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

        private var _createPdf = MutableLiveData<Boolean>()
        fun setCreatePdf(create:Boolean){
            _createPdf.postValue(create)
        }

        suspend fun getDrugsByAuth(context: Context, data: ArrayList<String>, isTrue: Boolean) {
            val body = mutableMapOf<String, String>()
            val realm = getProviderSettingsInstance(context)
            // The base URL comes straight from Constants, while getPreferentPharmacy uses the same
            // constant as a setting key to look the URL up in Realm.
            val url = Constants.instance.base_intelli
            val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "drugs_byAuth").findFirst()?.let { it.value!! } ?: ""
            // data must hold at least four entries: authorization number, country code,
            // percentage, insured card number.
            realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "auth_number").findFirst()?.let {
                body[it.value!!] = data[0]
            }
            realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_countryCode").findFirst()?.let {
                body[it.value!!] = data[1]
            }
            // The fixed key "cardNumberInsured" is written only when param_percentageAllowed
            // exists, so without that setting the card number is not sent.
            realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_percentageAllowed").findFirst()?.let {
                body[it.value!!] = data[2]
                body["cardNumberInsured"] = data[3]
            }
            // isTrue is sent as the text "true" or "false" and is also passed to Manager
            // separately.
            realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_original").findFirst()?.let {
                body[it.value!!] = isTrue.toString()
            }
            Manager.getDrugsBy(context, url, method, body, isTrue, false)
        }

        suspend fun getPreferentPharmacy(context: Context, policy: Int) {
            val realm = getProviderSettingsInstance(context)
            // Constants.instance.base_intelli is used as the strDescription key here, so the URL
            // is whatever value is stored under that key, or empty.
            val url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.base_intelli).findFirst()?.let { it.value!! } ?: ""
            val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_preferredPharmacy").findFirst()?.let { it.value!! } ?: ""
            Manager.getPreferredPharmacy(context, url, method, policy)
        }

        fun sendBuyDrugRequest(context: Context, body: JSONObject) {
            val realm = getProviderSettingsInstance(context)
            val url = Constants.instance.base_intelli
            val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_purchase").findFirst()?.let { it.value!! } ?: ""
            Manager.buyDrugRequest(context, url, method, body)
        }
        fun getCantMed(context: Context, jsonInfo: JSONObject, type: Boolean) {
            val realm = getProviderSettingsInstance(context)
            val base_smartdose = Constants.instance.base_smartdose
            val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_electronicCalculator").findFirst()?.let { it.value!! } ?: ""
            // type selects between the two dose endpoints; both get the same base URL, method and
            // JSON.
            if (type) Manager.postCalculateDose(context, base_smartdose, method, jsonInfo) else Manager.postCalculateDoseAlternative(context, base_smartdose, method, jsonInfo)
        }
        fun getWallet(context: Context, carnet: String) {
            val realm = getProviderSettingsInstance(context)
            // Only the existence of the insured URL setting is checked; its stored value is not
            // used.
            val url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()
            // The wallet uses a fixed base URL once the insured URL setting exists.
            val url_wallet = if (url != null) "https://gateway.example/backend/api" else ""
            val method = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_wallet").findFirst()?.let { it.value!! } ?: ""
            // Without that setting the wallet request is sent with an empty base URL.
            Manager.getWalletLink(context, url_wallet, method, carnet)
        }
    }
}
