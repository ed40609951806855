package com.brarevan.datamanager

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.appOrm.CountryAppSettingsProd
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Reads stored settings from the local databases and passes them on to the
// remote manager or publishes them as live data.
class DbManager {

    companion object {
        val _settingLogin = MutableLiveData<ArrayList<String>>()
        private val _settingSms = MutableLiveData<ArrayList<String>>()
        private val _countryList = MutableLiveData<ArrayList<String>>()
    }

    /**
     * The argument is not used. This always clears the login value, so observers receive null.
     */
    fun setLoginSetting(res: String) {
        _settingLogin.value = null
    }

    fun getLoginSetting(
        context: Context
    ) {
        // The list is positional: an entry is added only when its setting exists, so one missing
        // key shifts every later value to a lower index. Consumers that read by index get wrong
        // values in that case.
        var data = ArrayList<String>()
        // The cast throws ClassCastException when the context is not a LifecycleOwner, such as an
        // application context.
        val owner = context as LifecycleOwner
        CoroutineScope(Dispatchers.Main).launch(
            block = {
                getProviderSettingsInstance(context).use {
                    var setting = it.where(SettingsOrmProd::class.java)
                        .equalTo("strDescription", Constants.getInstance().insuredUrl)
                        .findFirst()
                    if (null != setting) {
                        // A row that exists but has a null value throws here, ends the coroutine
                        // and leaves the list partial.
                        data.add(setting.value!!)
                    }

                    setting = it.where(SettingsOrmProd::class.java)
                        .equalTo("strDescription", Constants.getInstance().homeUrl)
                        .findFirst()
                    if (null != setting) {
                        data.add(setting.value!!)
                    }

                    setting = it.where(SettingsOrmProd::class.java)
                        .equalTo("strDescription", "method_address")
                        .findFirst()
                    if (null != setting) {
                        data.add(setting.value!!)
                    }

                    setting = it.where(SettingsOrmProd::class.java)
                        .equalTo("strDescription", "method_principal")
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
                        .equalTo("strDescription", "param_countryCode")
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
                        .equalTo("strDescription", "method_settings")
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
                        .equalTo("strDescription", "param_versionso")
                        .findFirst()
                    if (null != setting) {
                        data.add(setting.value!!)
                    }

                    // This query has no description filter, so it adds the value of the first
                    // settings row. The next query repeats it, so the same value appears twice in
                    // the list.
                    setting = it.where(SettingsOrmProd::class.java)
                        .findFirst()
                    if (null != setting) {
                        data.add(setting.value!!)
                    }
                    setting = it.where(SettingsOrmProd::class.java)
                        .findFirst()
                    if (null != setting) {
                        data.add(setting.value!!)
                    }

                    setting = it.where(SettingsOrmProd::class.java)
                        .equalTo("strDescription", Constants.getInstance().insuredVersionAppUrl)
                        .findFirst()
                    if (null != setting) {
                        data.add(setting.value!!)
                    }

                    setting = it.where(SettingsOrmProd::class.java)
                        .equalTo("strDescription", Constants.getInstance().insuredVersionAppMethod)
                        .findFirst()
                    if (null != setting) {
                        data.add(setting.value!!)
                    }
                }
            }
        ).invokeOnCompletion {
            _settingLogin.postValue(data)
        }
    }

    fun getSmsSettings(
        context: Activity
    ) {
        var data = ArrayList<String>()
        // Runs on the calling thread and closes the instance when the block ends. The result goes
        // out through postValue, so observers get it on the main thread later.
        getProviderSettingsInstance(context).use {
            var setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.getInstance().insuredUrl)
                .findFirst()
            if (null != setting) {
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

        // Posted even when empty, so observers get an empty list if no setting is found.
        _settingSms.postValue(data)
    }

    fun getCountries(context: Context) {
        val owner = context as LifecycleOwner
        // Throws when the instance is null. Countries with a null description are left out, so
        // indexes in the posted list may not match the stored rows.
        val res = getProviderAppInstance(context)!!.let {
            it.where(CountryAppSettingsProd::class.java).findAll()
        }
        if (res != null) {
            val data = arrayListOf<String>()
            for (m in res) {
                m.descriptionCountry?.let { data.add(it) }
            }

            _countryList.postValue(data)
        }
    }

    fun getParticipation(data: ArrayList<String>, context: Activity) {
        var url = ""
        var method = ""
        val params = mutableMapOf<String, String>()
        val owner = context as LifecycleOwner

        // Unlike the login and sms readers, this uses let and not use, so the instance is not
        // closed here.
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
                // data is read by position: country code, provider type, provider code, provider
                // country code, card number. The list needs at least five elements whenever the
                // matching keys exist, or an IndexOutOfBoundsException is thrown.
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

        // The call is skipped when no base url is stored. A missing method still goes through as
        // an empty string.
        if (url != "") {
            Manager.get_newAPI(context, url, method, params)
        }
    }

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
                // data[0] is the card number and data[1] the birth date. Each is read only when
                // its key setting exists.
                params[setting.value!!] = data[0]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_birthDate")
                .findFirst()
            if (setting != null) {
                params[setting.value!!] = data[1]
            }
        }

        // Called even when url or method is empty, unlike getParticipation.
        Manager.getStatus(context, url, method, params)
    }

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
                // The key here is the fixed string "portalAllow", not the stored value. The
                // setting only controls whether the parameter is sent.
                params["portalAllow"] = data[2]
            }
        }

        // The last argument is always false from this path.
        Manager.getRenovation(context, url, method, params, false)
    }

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
                // The single card number string is sent under the key stored for the card number
                // parameter.
                params[setting.value!!] = data
            }
        }

        Manager.getRenovationCardPdf(context, url, method, params)

    }

    @Throws(MalformedURLException::class)
    fun getRenovationCuponSettings(context: Activity, data: ArrayList<String>): String {
        var params = mutableMapOf<String, String>()
        var url = ""
        var method = ""
        val owner = context as LifecycleOwner
        val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

        getProviderSettingsInstance(context).let {
            var setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", Constants.getInstance().cardRenovationUrl)
                .findFirst()
            // The base here comes from the card renovation URL setting, not from the insured URL
            // that the other requests use.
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
                // Only the second and third entries of data are read here, so data needs at least
                // three elements even though its first one is never used.
                params[setting.value!!] = data[1]
            }

            setting = it.where(SettingsOrmProd::class.java)
                .equalTo("strDescription", "param_portalAllowed")
                .findFirst()
            if (setting != null) {
                params["portalAllow"] = data[2]
            }
        }
        var getUrl = Uri.parse("$url/$method=${prefs.getString("policyHolderCompleteCardNumber", "")}")
            .buildUpon()

        for ((key, value) in params) {
            getUrl.appendQueryParameter(key, value)
        }

        val build = getUrl.build()
        // Built from the string form of the URI builder, so the result is the URI before build()
        // is called on it; URL() throws MalformedURLException when the text has no known protocol,
        // for example when the renovation URL setting is missing and the text starts with "/".
        val theURL = URL(getUrl.toString())
        Constants.getInstance().cuponAvailable = theURL.toString()
        return theURL.toString()

    }

}
