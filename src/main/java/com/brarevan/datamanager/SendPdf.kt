/*
 * Builds the form-submission parameters from settings and positional data, then posts them with
 * the captured images through Manager.postForms. LinkedHashMap keeps insertion order, so the
 * parameters go out in the order they are added.
 */
package com.brarevan.datamanager

import android.app.Activity

import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * data positions: [0] country code, [1] card number, [2] owner, [3] type, [4] name, [5] portal,
 * [6] total, [7] transapp, [8] authorization type, [9] comment. data[3] and data[7] are always
 * read, so data needs at least eight entries.
 */
suspend fun sendPdfWork(activity: Activity, data: ArrayList<String>, imagesCaptured: ArrayList<Manager.ImagesCaptured>) {
    val realmSettings = DbManager.getProviderSettingsInstance(activity)
    val params: LinkedHashMap<String, String> = LinkedHashMap()
    var host = realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()?.let { it.value!! } ?: ""
    var method = realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_url_pdf_forms").findFirst()?.let { it.value!! } ?: ""
    realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCountryCode").findFirst()?.apply {
        params.put(this.value!!, data[0])
    }
    realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCardNumber").findFirst()?.apply {
        params.put(this.value!!, data[1])
    }
    realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyOwner").findFirst()?.apply {
        params.put(this.value!!, data[2])
    }
    realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_type").findFirst()?.apply {
        params.put(this.value!!, data[3])
    }
    realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_name").findFirst()?.apply {
        params.put(this.value!!, data[4])
    }
    realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "comment").findFirst()?.apply {
        params.put(this.value!!, data[9])
    }
    realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portal").findFirst()?.apply {
        params.put(this.value!!, data[5])
    }
    realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_versionso").findFirst()?.apply {
        // When param_versionso exists, the fixed pair SO=ANDROID is sent, whatever the setting's
        // value.
        params.put("SO", "ANDROID")
    }
    realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_total").findFirst()?.apply {
        // An empty total is sent as 0.00.
        val valFinal = if(data[6] != "") data[6] else "0.00"
        params.put(this.value!!, valFinal)
    }

    if(data[7] != ""){
        realmSettings.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_transapp").findFirst()?.apply {
            params.put(this.value!!, data[7])
        }
    }

    // Only a type that trims to PRE adds typeAutorization from data[8]; " PRE " qualifies.
    if(data[3].trim() == "PRE"){
        params.put("typeAutorization", data[8])
    }

    Manager.postForms(activity, host, method, params, ArrayList(imagesCaptured))
}
