/*
 * A MessageBirthday activity serves as the context, and the member's provider set is stored in the
 * session preferences. The test then runs the Remote Config fetch, the sync login and the provider
 * parse. Each asynchronous step is awaited before the next one starts. The hospital filter's
 * result arrives through DbManager.resultFilter, which the test polls until it is not empty.
 */
package com.brarevan.roblered.controller.logic.realm

import android.content.Context
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.view.MessageBirthday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The providers map's hospital filter: the hospitals of the member's provider set, read from the
// ProdSybaseSync partition, less the night hospitals of Remote Config, by priority.
@RunWith(RobolectricTestRunner::class)
class ProviderLocationOrmLogicTest {
    private fun waitUntil(done: () -> Boolean) = assertTrue(com.brarevan.roblered.AppHost.waitUntil(15, done))

    @Test fun hospitalFilterListsTheSetsDayHospitalsByPriority() {
        val activity = Robolectric.buildActivity(MessageBirthday::class.java).setup().get()
        activity.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
            .putString("providerSet", """[{"code":"SET-GT-PLUS"}]""").commit()
        Constants.instance.countryCode = "502"
        FbManager.setRemoteConfig(activity)
        waitUntil { FbManager.fetchSuccess.value == true }
        DbManager.logInAsync(false, activity)
        var providers: List<ProviderOrm>? = null
        DbManager.parseProviders(activity) { providers = it }
        waitUntil { providers != null }
        // 18 providers are parsed in all, and only two of them pass the hospital filter.
        assertEquals(18, providers!!.size)

        ProviderLocationOrmLogic().findAllFiltrer(activity, "H", null, "", 14.6, -90.51)
        waitUntil { DbManager.resultFilter.value?.isNotEmpty() == true }

        assertEquals(listOf("Hospital Los Volcanes", "Hospital y Laboratorio Jacarandá"), DbManager.resultFilter.value!!.map { it.title })
    }
}
