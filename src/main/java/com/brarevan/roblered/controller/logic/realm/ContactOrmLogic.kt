/*
 * Stores, reads and purges ContactOrm records in the Realm opened from the shared realmconfig held
 * by Constants. Each method opens its own Realm instance, and the realmconfig!! assertion throws
 * if that config has not been set. Failures come back as a false or null result with a Crashlytics
 * log line, not as an exception.
 */
package com.brarevan.roblered.controller.logic.realm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.realm.orm.ContactOrm
import io.realm.Realm
import io.realm.RealmResults
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import org.json.JSONArray

class ContactOrmLogic{
    fun insertSync(jsonValue: JSONArray): Boolean{
        try {
            // Opening the Realm sits in the outer try, so a RealmFileException raised while
            // opening becomes a false result.
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                realm.beginTransaction()
                // createOrUpdateAllFromJson matches rows by ContactOrm's primary key, so sending a
                // record again replaces the stored one instead of adding a duplicate.
                realm.createOrUpdateAllFromJson(ContactOrm::class.java, jsonValue)
                realm.commitTransaction()
                return true
            }catch (e: RealmException){
                FirebaseCrashlytics.getInstance().log("ContactOrm insertAll $jsonValue")
                FirebaseCrashlytics.getInstance().log("ContactOrm insertAll "+e.localizedMessage)
            }finally {
                // finally runs on both the success and the RealmException path, so the return true
                // above still releases the Realm.
                realm.close()
            }
            return false
        }catch (e: RealmFileException){
            return false
        }
    }
    fun findContactByIdProvider(idProviderLocation: String): List<ContactOrm>? {
        val realm: Realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
        return try {
            // The dotted field path filters on a field of the linked idProviderLocation object.
            // copyFromRealm detaches the matches so the list stays usable after close.
            val r = realm.copyFromRealm(realm.where(ContactOrm::class.java).equalTo("idProviderLocation.idProviderLocation",idProviderLocation).findAll())
            realm.close()
            r
        } catch (e: RealmException) {
            FirebaseCrashlytics.getInstance().log("findAllGroup "+e.localizedMessage)
            // A null result means the query failed; an empty list means no contact matched.
            null
        }
    }
    /**
     * Deletes every contact whose state is "D" and returns true even when none match.
     */
    fun deleteFromStatus(): Boolean {
        try{
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                val theClearResults: RealmResults<ContactOrm> =
                    realm.where(ContactOrm::class.java).equalTo("state","D").findAll()
                // The size check skips the write transaction when nothing is flagged.
                if(theClearResults.size>0){
                    realm.beginTransaction()
                    theClearResults.deleteAllFromRealm()
                    realm.commitTransaction()
                }
                return true
            }catch (e: RealmException){
                FirebaseCrashlytics.getInstance().log("ContactTypeOrm delete by status "+e.localizedMessage)
            }finally {
                realm.close()
            }
            return false
        }catch (e: RealmFileException){
            return false
        }
    }
}
