/*
 * Gathers the coupon request settings from the provider settings store into the caller's list and
 * posts it through DbManager._couponSetting. Rows are matched by strDescription; a missing row
 * adds nothing, and a row with a null value throws at !!.
 */
package com.brarevan.datamanager

import android.content.Context
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd

suspend fun getCouponsSettingsJob(context: Context, obj: ArrayList<String>) {
    val realmProviders = DbManager.getProviderSettingsInstance(context)

    val setting = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.getInstance().insuredUrl).findFirst()
    if (setting != null) {
        obj.add(setting.value!!)
    }

    val setting1 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_coupons").findFirst()
    if (setting1 != null) {
        obj.add(setting1.value!!)
    }

    // Card number comes before country code here, the reverse of the insurability list, so each
    // list must be indexed by its own layout.
    val setting2 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCardNumber").findFirst()
    if (setting2 != null) {
        obj.add(setting2.value!!)
    }

    val setting3 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCountryCode").findFirst()
    if (setting3 != null) {
        obj.add(setting3.value!!)
    }

    val setting4 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_language").findFirst()
    if (setting4 != null) {
        obj.add(setting4.value!!)
    }

    val setting5 = realmProviders.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllowed").findFirst()
    if (setting5 != null) {
        obj.add(setting5.value!!)
    }

    // Posted even when no lookup matched, in which case only the caller's original entries remain.
    DbManager._couponSetting.postValue(obj)
}
