/*
 * Reads and maintains GroupProviderOrm records in Realm. getAllFiltrerByCategory builds a query
 * limited to providers whose group is among the ids returned by
 * GroupByCategoryOrmLogic.findAllGroup, which opens its own Realm instance. insertSync upserts
 * from JSON, and deleteFromStatus purges rows marked "D".
 */
package com.brarevan.roblered.controller.logic.realm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.realm.orm.GroupProviderOrm
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import org.json.JSONArray

class GroupProviderOrmLogic {
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Returns an unexecuted RealmQuery. The result is null when the Realm file cannot be opened or
     * building the query throws RealmException.
     */
    fun getAllFiltrerByCategory(): RealmQuery<GroupProviderOrm>? {
        val realm: Realm = try {
            Realm.getInstance(Constants.getInstance().realmconfig!!)
        } catch (e: RealmFileException) {
            return null
        }
        return try {
            // arrObj is null when the group lookup could not open or query its Realm.
            val arrObj = GroupByCategoryOrmLogic().findAllGroup()
            val query: RealmQuery<GroupProviderOrm> =
                realm.where(GroupProviderOrm::class.java).`in`("group",arrObj)
            realm.close()
            query
        } catch (e: RealmException) {
            crashlytics.log("getAllFiltrerByCategory "+e.localizedMessage)
            realm.close()
            null
        }
    }

    /**
     * Commits all JSON elements as one upsert transaction keyed by primary key. It returns false
     * on a RealmException or on failure to open.
     */
    fun insertSync(jsonValue: JSONArray): Boolean{
        try {
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                realm.beginTransaction()
                realm.createOrUpdateAllFromJson(GroupProviderOrm::class.java, jsonValue)
                realm.commitTransaction()
                return true
            }catch (e: RealmException){
                crashlytics.log("GroupProviderOrm insertAll "+e.localizedMessage)
            }finally {
                realm.close()
            }
            return false
        }catch (e: RealmFileException){
            return false
        }
    }

    /**
     * Returns true whether or not any row had state "D". The size check avoids an empty write
     * transaction.
     */
    fun deleteFromStatus(): Boolean {
        try{
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                val theClearResults: RealmResults<GroupProviderOrm> =
                    realm.where(GroupProviderOrm::class.java).equalTo("state","D").findAll()
                if(theClearResults.size>0){
                    realm.beginTransaction()
                    theClearResults.deleteAllFromRealm()
                    realm.commitTransaction()
                }
                return true
            }catch (e: RealmException){
                crashlytics.log("GroupProviderOrm delete by status "+e.localizedMessage)
            }finally {
                realm.close()
            }
            return false
        }catch (e: RealmFileException){
            return false
        }
    }
}
