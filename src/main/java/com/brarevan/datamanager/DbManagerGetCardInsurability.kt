/*
 * Collects the insurability request settings from the provider settings store into the caller's
 * list, then posts that list through DbManager._insurability. Each lookup matches one row by
 * strDescription and appends its value. A missing row adds nothing, so later values shift
 * position.
 */
package com.brarevan.datamanager

import android.content.Context
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd

suspend fun getCardInsurabilityJob(context: Context, obj: ArrayList<String>) {
    val realmProviders = DbManager.getProviderSettingsInstance(context)

    // Values are appended without clearing obj, so a reused list keeps its earlier entries ahead
    // of these.
    val setting = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.getInstance().insuredUrl).findFirst()
    if (setting != null) {
        obj.add(setting.value!!)
    }

    // The order of lookups fixes the list layout: URL, method, country code, card number, portal
    // flag, birth date, language. If method_insurability is missing, the country code moves from
    // index 2 to index 1.
    val setting1 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_insurability").findFirst()
    if (setting1 != null) {
        obj.add(setting1.value!!)
    }

    val setting2 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCountryCode").findFirst()
    if (setting2 != null) {
        obj.add(setting2.value!!)
    }

    val setting3 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCardNumber").findFirst()
    if (setting3 != null) {
        obj.add(setting3.value!!)
    }

    val setting4 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllowed").findFirst()
    if (setting4 != null) {
        obj.add(setting4.value!!)
    }

    val setting5 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_birthDate").findFirst()
    if (setting5 != null) {
        obj.add(setting5.value!!)
    }

    val setting6 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_language").findFirst()
    if (setting6 != null) {
        obj.add(setting6.value!!)
    }

    DbManager._insurability.postValue(obj)
}
