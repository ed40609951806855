/*
 * Keeps ContactTypeOrm records in Realm through three operations: a bulk upsert from a JSON array,
 * a lookup of one record as a JSONObject, and removal of records flagged with state "D". The write
 * paths use the realmconfig from Constants. The lookup reads through the separate realmV0
 * configuration instead.
 */
package com.brarevan.roblered.controller.logic.realm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.realm.orm.ContactTypeOrm
import io.realm.Realm
import io.realm.RealmResults
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import org.json.JSONArray
import org.json.JSONObject

class ContactTypeOrmLogic {
    /**
     * Returns true after the commit; a RealmException during the upsert is logged and yields
     * false.
     */
    fun insertSync(jsonValue: JSONArray): Boolean{
        try {
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                realm.beginTransaction()
                // Rows are upserted by ContactTypeOrm's primary key, so repeated ids overwrite
                // rather than duplicate.
                realm.createOrUpdateAllFromJson(ContactTypeOrm::class.java, jsonValue)
                realm.commitTransaction()
                return true
            }catch (e: RealmException){
                FirebaseCrashlytics.getInstance().log("ContactType insertAll"+e.localizedMessage)
            }finally {
                realm.close()
            }
            return false
        }catch (e: RealmFileException){
            return false
        }
    }
    /**
     * Builds a JSONObject from the first ContactTypeOrm whose idContactType equals id. When
     * nothing matches or the query fails, the object comes back empty, so callers cannot tell
     * those cases apart.
     */
    fun findByIdJSON(id: Int): JSONObject{
        val json = JSONObject()
        // Opened outside the try, so a failure to open reaches the caller instead of the
        // RealmFileException catch below.
        val realmV0: Realm = Realm.getInstance(Constants.getInstance().realmV0)
        try {
            val orm: ContactTypeOrm? =
                realmV0.where(ContactTypeOrm::class.java).equalTo("idContactType",id).findFirst()
            orm?.let {
                json.put("idContactType",orm.idContactType)
                json.put("descriptionType",orm.descriptionType)
                // A null state is stored as JSONObject.NULL so the key is still present; put with
                // a plain null would remove the key.
                json.put("state",orm.state ?: JSONObject.NULL)
            }
            return json
        }catch (e: RealmException){
            FirebaseCrashlytics.getInstance().log("ContactType findIdJson "+e.localizedMessage)
        }catch (e: RealmFileException){

        }finally {
            realmV0.close()
        }
        return json
    }
    fun deleteFromStatus(): Boolean {
        try{
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                val theClearResults: RealmResults<ContactTypeOrm> =
                    realm.where(ContactTypeOrm::class.java).equalTo("state","D").findAll()
                // Skips the write transaction when no row is flagged; the method still returns
                // true.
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
