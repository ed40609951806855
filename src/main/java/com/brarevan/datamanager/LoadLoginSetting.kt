/*
 * Reads login-related values from the settings Realm and appends them to the caller's list, one
 * lookup per settings key. Each lookup matches a SettingsOrmProd row by strDescription, takes the
 * first match, and appends its value only when a row exists. The first key is read at runtime from
 * Constants' insuredUrl, then comes method_loginToken, then the param_ keys. Values are appended
 * in the same fixed order as the queries, after whatever the list already held.
 */
package com.brarevan.datamanager

import android.content.Context
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd
import io.realm.RealmQuery

/**
 * Load Register Setting load
 * */
internal fun loadLoginSetting(context: Context, listSettings: ArrayList<String>) {
    // All of the lookups below share this one settings Realm instance.
    val realm = DbManager.getProviderSettingsInstance(context)
    // When sessionSettins is null, start is skipped and the queries still run.
    Constants.getInstance().sessionSettins?.start()
    val query: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", Constants.getInstance().insuredUrl)
    // findFirst yields null when no row has this description; if several rows match, only the
    // first is used.
    val strDescription: SettingsOrmProd? = query.findFirst()
    if (strDescription != null) {
        // The matched row's value must be non-null, because !! throws here and the remaining
        // lookups are never reached.
        listSettings.add(strDescription.value!!)
    }
    //METHOD LOGIN TOKEN
    val methodLoginToken: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "method_loginToken")
    // Same pattern as above, but with a fixed key for the login token method.
    val strDescriptionloginToken: SettingsOrmProd? = methodLoginToken.findFirst()
    if (strDescriptionloginToken != null) {
        listSettings.add(strDescriptionloginToken.value!!)
    }


    /**
     * Load all params setting
     * */
    val paramCardNumber: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policyCardNumber")
    // Each param_ key uses the same look-up-then-append step. A missing key leaves no placeholder,
    // so later values move up one position. For example, if param_policyCountryCode is absent, the
    // value for param_birthDate lands where the country code would have been.
    val strDescriptionparamCardNumber: SettingsOrmProd? = paramCardNumber.findFirst()
    if (strDescriptionparamCardNumber != null) {
        listSettings.add(strDescriptionparamCardNumber.value!!)
    }
    val paramCountryCode: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_policyCountryCode")
    val strDescriptionparamCountryCode: SettingsOrmProd? = paramCountryCode.findFirst()
    if (strDescriptionparamCountryCode != null) {
        listSettings.add(strDescriptionparamCountryCode.value!!)
    }
    val paramBirthDate: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_birthDate")
    val strDescriptionParamBirthDate: SettingsOrmProd? = paramBirthDate.findFirst()
    if (strDescriptionParamBirthDate != null) {
        listSettings.add(strDescriptionParamBirthDate.value!!)
    }
    val paramPortalAllowed: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_portalAllowed")
    val strDescriptionParamPortalAllowed: SettingsOrmProd? = paramPortalAllowed.findFirst()
    if (strDescriptionParamPortalAllowed != null) {
        listSettings.add(strDescriptionParamPortalAllowed.value!!)
    }
    // The language value is appended after portal allowed and before model device.
    val paramLanguage: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_language")
    val strDescriptionParamLanguage: SettingsOrmProd? = paramLanguage.findFirst()
    if (strDescriptionParamLanguage != null) {
        listSettings.add(strDescriptionParamLanguage.value!!)
    }
    val paramModelDevice: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_modelDevice")
    val strDescriptionParamModelDevice: SettingsOrmProd? = paramModelDevice.findFirst()
    if (strDescriptionParamModelDevice != null) {
        listSettings.add(strDescriptionParamModelDevice.value!!)
    }
    val paramVersionso: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_versionso")
    val strDescriptionParamVersionso: SettingsOrmProd? = paramVersionso.findFirst()
    if (strDescriptionParamVersionso != null) {
        listSettings.add(strDescriptionParamVersionso.value!!)
    }
    val paramVersionapp: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_versionapp")
    val strDescriptionParamVersionapp: SettingsOrmProd? = paramVersionapp.findFirst()
    if (strDescriptionParamVersionapp != null) {
        listSettings.add(strDescriptionParamVersionapp.value!!)
    }
    // The uuid value comes after both version values and before the FCM token.
    val paramUuid: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_uuid")
    val strDescriptionParamUuid: SettingsOrmProd? = paramUuid.findFirst()
    if (strDescriptionParamUuid != null) {
        listSettings.add(strDescriptionParamUuid.value!!)
    }
    val paramTokenFcm: RealmQuery<SettingsOrmProd> =
        realm.where(SettingsOrmProd::class.java)
            .equalTo("strDescription", "param_tokenFcm")
    // param_tokenFcm is the last lookup, so with every key present the list gains twelve values.
    val strDescriptionParamTokenFcm: SettingsOrmProd? = paramTokenFcm.findFirst()
    if (strDescriptionParamTokenFcm != null) {
        listSettings.add(strDescriptionParamTokenFcm.value!!)
    }
}
