/*
 * Sends a push-notification query for one card number. It reads the insured base URL and a method
 * flag from the provider settings store, packs card number and country into a JSON body, and hands
 * all of it to Manager.getAllNotificationByParam.
 */
package com.brarevan.datamanager

import android.content.Context
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd
import org.json.JSONObject

suspend fun getAllNoticationsJob(context: Context, cardNumber: String?, country: Int) {
    val realmProviders = DbManager.getProviderSettingsInstance(context)

    val setting = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.getInstance().insuredUrl).findFirst()
    var insuredUrl = ""
    if (setting != null) {
        // With no matching row the URL stays empty; a row with a null value throws at !!.
        insuredUrl = setting.value!!
    }

    var method = ""
    // Only the row's existence is checked, not its value; without the row, method is passed as an
    // empty string.
    val setting2 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "mathod_pushbyparam").findFirst()
    if (setting2 != null) {
        method = "v1/getPushNotificationsByParam"
    }

    val paramsNotications = JSONObject()
    paramsNotications.put("paramName", "cardNumber")
    // On Android, putting a null value removes the key, so a null cardNumber leaves paramValue out
    // of the body.
    paramsNotications.put("paramValue", cardNumber)
    paramsNotications.put("idCountry", country)

    Manager.getAllNotificationByParam(context, insuredUrl, method, paramsNotications)
}
