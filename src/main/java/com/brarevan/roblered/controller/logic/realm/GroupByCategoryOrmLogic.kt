/*
 * Manages GroupByCategoryOrm records in Realm by listing the idGroup of every stored row, wiping
 * the table, and upserting from JSON. findAllGroup supplies the group filter that
 * GroupProviderOrmLogic applies to providers. Each instance holds a Crashlytics handle that
 * receives the error messages.
 */
package com.brarevan.roblered.controller.logic.realm

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.realm.orm.GroupByCategoryOrm
import io.realm.Realm
import io.realm.RealmResults
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException
import org.json.JSONArray

class GroupByCategoryOrmLogic {
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Returns the idGroup values in query order, one slot per stored row. Null means the Realm
     * could not be opened, queried or closed; an empty array means there are no rows.
     */
    fun findAllGroup(): Array<String?>? {
        // The try expression returns from the function on RealmFileException, so realm is assigned
        // whenever execution continues.
        val realm: Realm = try {
            Realm.getInstance(Constants.getInstance().realmconfig!!)
        } catch (e: RealmFileException) {
            return null
        }
        val arrObj: Array<String?>
        try {
            val findAll: RealmResults<GroupByCategoryOrm> = realm.where(GroupByCategoryOrm::class.java).findAll()
            // Sized to the result count so forEachIndexed can fill it by position; for example,
            // three rows give a three-slot array filled at 0, 1 and 2.
            arrObj = arrayOfNulls<String>(findAll.size)
            findAll.forEachIndexed()
            {
                index, groupByCategoryOrm -> arrObj[index] = groupByCategoryOrm.idGroup
            }
        } catch (e: RealmException) {
            crashlytics.log("findAllGroup "+e.localizedMessage)
            return null
        }
        Log.d("category","findAllGroup "+arrObj.size)
        // The ids are Strings copied out of the managed objects, so they stay valid after the
        // Realm is closed.
        try {
            realm.close()
        } catch (e: RealmException) {
            crashlytics.log("findAllGroup "+e.localizedMessage)
            return null
        } catch (e: RealmFileException) {
        }
        return arrObj
    }

    /**
     * Removes every GroupByCategoryOrm row. Unlike the status-based deletes, it opens the
     * transaction even when the table is empty.
     */
    fun deleteAll(): Boolean {
        try{
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                val theClearResults: RealmResults<GroupByCategoryOrm> =
                    realm.where(GroupByCategoryOrm::class.java).findAll()
                realm.beginTransaction()
                theClearResults.deleteAllFromRealm()
                realm.commitTransaction()
                return true
            }catch (e: RealmException){
                crashlytics.log("GroupByCategory deleteAll "+e.localizedMessage)
            }finally {
                realm.close()
            }
            return false
        }catch (e: RealmFileException){
            return false
        }
    }

    /**
     * Upserts each JSON element by primary key inside one transaction, so a RealmException means
     * the whole batch reports false.
     */
    fun insertSync(jsonValue: JSONArray): Boolean{
        try {
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                realm.beginTransaction()
                realm.createOrUpdateAllFromJson(GroupByCategoryOrm::class.java, jsonValue)
                realm.commitTransaction()
                return true
            }catch (e: RealmException){
                crashlytics.log("GroupByCategory insertAll "+e.localizedMessage)
            }finally {
                realm.close()
            }
            return false
        }catch (e: RealmFileException){
            return false
        }
    }
}
