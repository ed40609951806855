/*
 * Reads and writes ProviderOrm records in Realm through the shared realmconfig in Constants. It
 * offers a full detached list, a single record as JSON, a bulk upsert from JSON and removal of
 * records with state "D". findAllProviders rethrows a RealmException after logging it, and
 * deleteFromStatus opens the Realm outside any try, so failures to open reach the caller in both.
 */
package com.brarevan.roblered.controller.logic.realm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.realm.orm.ProviderOrm
import io.realm.Realm
import io.realm.RealmResults
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import org.json.JSONArray
import org.json.JSONObject

class ProviderOrmLogic {
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * copyFromRealm detaches every row so the list survives the close in finally. The log line is
     * written before the exception is rethrown.
     */
    fun findAllProviders(): List<ProviderOrm> {
        val realm: Realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
        return try {
            realm.copyFromRealm(realm.where(ProviderOrm::class.java).findAll()!!)
        } catch (e: RealmException) {
            crashlytics.log("getDateSync-Demon "+e.localizedMessage)
            throw e
        } finally {
            realm.close()
        }
    }
    /**
     * Builds a JSONObject from the ProviderOrm whose idProvider equals id, or returns it empty
     * when none matches or the query throws RealmException. For a found provider,
     * idSpecialtyBranch is written as JSON null and state falls back to JSONObject.NULL, so both
     * keys are present.
     */
    fun findByIdJSON(id: String): JSONObject{
        val json = JSONObject()
        val realm: Realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
        try {
            val orm: ProviderOrm? =
                realm.where(ProviderOrm::class.java).equalTo("idProvider",id).findFirst()
            orm?.let {
                json.put("idProvider",orm.idProvider)
                json.put("name",orm.name)
                json.put("idSpecialtyBranch",JSONObject.NULL)
                json.put("order",orm.order)
                json.put("state",orm.state ?: JSONObject.NULL)
            }
            return json
        }catch (e: RealmException){
            crashlytics.log("ProviderOrm insertAll "+ e.localizedMessage)
            crashlytics.log("ProviderOrm insertAll "+id)
        }catch (e: RealmFileException){

        }finally {
            crashlytics.log("ProviderOrm insertAll "+id)
            realm.close()
        }
        return json
    }
    /**
     * The success return sits after the try, so a commit falls through finally to return true.
     * Either exception returns false once finally has closed the Realm.
     */
    fun insertSync(jsonValue: JSONArray): Boolean{
        try {
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                realm.beginTransaction()
                realm.createOrUpdateAllFromJson(ProviderOrm::class.java, jsonValue)
                realm.commitTransaction()

            }catch (e: RealmException){
                crashlytics.log("ProviderOrm insertAll "+e.localizedMessage)
                return false
            }catch (e: RealmFileException){
                return false
            }finally {
                realm.close()
            }
            return true
        }catch (e: RealmFileException){
            return false
        }
    }
    fun deleteFromStatus(): Boolean {
        // Opened before the try, so a failure to open throws to the caller instead of returning
        // false.
        val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
        try {
            val theClearResults: RealmResults<ProviderOrm> =
                realm.where(ProviderOrm::class.java).equalTo("state","D").findAll()
            if(theClearResults.size>0){
                realm.beginTransaction()
                theClearResults.deleteAllFromRealm()
                realm.commitTransaction()
            }
        }catch (e: RealmException){
            crashlytics.log("ProviderOrm delete by status "+e.localizedMessage)
            return false
        }finally {
            realm.close()
        }
        // Reached when the delete committed or nothing was flagged.
        return true
    }
}
