/*
 * Sends obj through Manager.postNotifications, with the host taken from the insured-URL setting.
 */
package com.brarevan.datamanager

import android.content.Context

import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd

import org.json.JSONObject

suspend fun updateNotificationJob(context: Context, obj: JSONObject) {
    val realmSettings = DbManager.getProviderSettingsInstance(context)
    val host = realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()?.let { it.value!! } ?: ""
    val settObjUrlSendNotificationRegister = realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_updateNotification").findFirst()
    // The path sent is the fixed text here whenever the method_updateNotification setting exists,
    // and empty otherwise. The request goes out either way.
    val method = if(settObjUrlSendNotificationRegister != null) "v2/updatePushNotification" else ""
    Manager.postNotifications(context, host, method, obj)
}
