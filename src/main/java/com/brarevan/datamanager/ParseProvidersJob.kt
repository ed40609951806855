/*
 * Looks up each code from the JSON array in the provider Realm, appends the providers of every
 * matching set to lista, then publishes lista to Constants and passes it to the callback.
 */
package com.brarevan.datamanager

import android.content.Context
import android.util.Log

import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.datamanager.remoteOrm.SetProviderOrm

import io.realm.Realm

import org.json.JSONArray

class ParseProvidersJob(
    private val context: Context,
    private val lista: ArrayList<ProviderOrm>,
    private val myCallback: (byType: ArrayList<ProviderOrm>) -> Unit,
    private val set: JSONArray
) {


    suspend fun execute() {
        val realm: Realm = DbManager.getProviderInstance(context)

        for (i in 0 until set.length()) {
            val htmlid = set.getJSONObject(i).getString("code")

            val recordset = realm.where(SetProviderOrm::class.java).equalTo("code", htmlid).findFirst()
            // Codes with no matching set are skipped.
            if (recordset != null) {
                Log.d("AllProviders", recordset.provider.toString())
                val listTm = ArrayList<ProviderOrm>()
                // copyFromRealm yields unmanaged copies, so the list does not depend on the Realm
                // instance.
                listTm.addAll(realm.copyFromRealm(recordset.provider))
                lista.addAll(listTm)
            }
        }
        DbManager.getRankingProv()
        Constants.instance.providerListUser = lista
        myCallback.invoke(lista)
    }
}
