/*
 * Reads, bulk-loads and prunes SpecialtiesSubSpecialtiesOrm rows in Realm. The list query runs on
 * a Realm the caller passes in, while the insert, lookup and delete methods each open their own
 * instance from the config in Constants. insertSync writes a JSON array in one transaction,
 * findByIdJSON turns one row into a JSONObject, and deleteFromStatus removes rows whose state is
 * "D". Failures are logged to Crashlytics or swallowed, and reported as null, false or an empty
 * object.
 */
package com.brarevan.roblered.controller.logic.realm

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.realm.orm.SpecialtiesSubSpecialtiesOrm
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SpecialtieSubSpecialtieOrmLogic {

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()


    /**
     * Sorts by order and then by descriptionSpecialties, both ascending: order 1 "B" comes before
     * order 2 "A", and within one order "A" comes before "B". The results belong to the caller's
     * Realm, which must stay open while they are read and is not closed here. Returns null if the
     * query throws.
     */
    fun findAllSpecialties( realm: Realm) : RealmResults<SpecialtiesSubSpecialtiesOrm>? {

        var response : RealmResults<SpecialtiesSubSpecialtiesOrm>? = null

        try {
            try {


                response = realm!!.where(SpecialtiesSubSpecialtiesOrm::class.java).sort(
                        arrayOf(
                                "order",
                                "descriptionSpecialties"
                        ),
                        arrayOf(
                                Sort.ASCENDING,
                                Sort.ASCENDING
                        )
                ).findAll()

                try {
                    // Debug log of how many Realm instances are open for this config; its
                    // exceptions are ignored so the log line cannot change the result.
                    Log.d("INSTANCIAS",""+Realm.getGlobalInstanceCount(Constants.getInstance().realmconfig!!))
                }catch(e: io.realm.exceptions.RealmException){

                } catch(e : io.realm.exceptions.RealmFileException){

                }

            } catch (e: io.realm.exceptions.RealmException) {


            }
        } catch(e : io.realm.exceptions.RealmFileException){

        }
        return response
    }

    /**
     * Returns true only after the commit. Each JSON object whose primary key matches an existing
     * row updates that row, and the others are inserted. Returns false after a RealmException or
     * when the Realm cannot be opened.
     */
    fun insertSync(jsonValue: JSONArray):Boolean{
        var response = false
        try {
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                realm.beginTransaction()
                realm.createOrUpdateAllFromJson(SpecialtiesSubSpecialtiesOrm::class.java, jsonValue)
                realm.commitTransaction()
                response = true
            } catch (e: io.realm.exceptions.RealmException) {
                crashlytics.log("SpecialtieSubSpecialtie insertAll " + e.localizedMessage)
            } finally {
                realm.close()
            }
        } catch(e : io.realm.exceptions.RealmFileException){
            response = false
        }
        return response
    }

    @Throws(JSONException::class)
    fun findByIdJSON(id: String): JSONObject {
        var response = JSONObject()
            try {
                val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
                try {

                    val temp = realm.where(SpecialtiesSubSpecialtiesOrm::class.java).equalTo("idSpecialtiesSubSpecialties",id).findAll()
                    // findAll never returns null; an empty result is skipped and gives an empty
                    // object.
                    temp?.takeIf { it.isNotEmpty() }?.let {

                        response.put("idSpecialtiesSubSpecialties", temp[0]?.idSpecialtiesSubSpecialties)
                        response.put("descriptionSpecialties", temp[0]?.descriptionSpecialties)
                        response.put("order", temp[0]?.order)

                        response.put("state", if(temp[0]?.state==null) JSONObject.NULL else temp[0]?.state)
                    }

                    realm.close()
                } catch (e: io.realm.exceptions.RealmException) {
                    crashlytics.log("SpecialtieSubSpecialtieOrm insertAll " + e.localizedMessage)
                }catch(e : IllegalStateException) {
                    // An IllegalStateException discards any fields already filled and returns an
                    // empty object.
                    response = JSONObject()
                }
            } catch(e : io.realm.exceptions.RealmFileException){

            }catch(e : IllegalStateException) {
                response = JSONObject()
            }

        return response
    }

    /**
     * Deletes every row whose state is "D" in one transaction. Returns true even when no row
     * matches, and false after a RealmException. The Realm is opened outside the try, so a failure
     * to open reaches the caller.
     */
    fun deleteFromStatus() : Boolean{
        val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
        try {

            val specialties = realm.where(SpecialtiesSubSpecialtiesOrm::class.java).equalTo("state", "D").findAll()

            // Skips the transaction entirely when nothing matches.
            if(specialties.size > 0){

                realm.beginTransaction()
                specialties.deleteAllFromRealm()
                realm.commitTransaction()

            }

            return true

        } catch (e: io.realm.exceptions.RealmException) {
            crashlytics.log("SpecialtiesSubSpecialtiesOrm delete by status " + e.localizedMessage)
            return false
        } finally {
                realm.close()
        }
    }
}
