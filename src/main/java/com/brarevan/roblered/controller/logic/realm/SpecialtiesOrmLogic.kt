/*
 * Works with SpecialtiesOrm rows that link a provider to a specialty through the idProvider and
 * idSpecialtiesSubSpecialties links, which queries reach by dotted field paths. Each method opens
 * a Realm from the config in Constants and closes it through use or a finally block. insertSync
 * bulk-loads JSON, and two queries map in each direction: specialty to provider ids, and provider
 * to a text list of specialty names. deleteFromStatus removes rows marked "D". Errors are logged
 * or swallowed and returned as false, null, or the text built so far.
 */
package com.brarevan.roblered.controller.logic.realm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.realm.orm.SpecialtiesOrm
import io.realm.Realm
import io.realm.Sort
import org.json.JSONArray

class SpecialtiesOrmLogic {

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Returns true only after the commit; returns false after a RealmException or when the Realm
     * cannot be opened.
     */
    fun insertSync(jsonValue: JSONArray):Boolean {
        try {
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                realm.beginTransaction()
                realm.createOrUpdateAllFromJson(SpecialtiesOrm::class.java, jsonValue)
                realm.commitTransaction()
                return true
            } catch (e: io.realm.exceptions.RealmException) {
                crashlytics.log("SpecialtiesOrm insertAll " + e.localizedMessage)
            } finally {
                realm.close()
            }
        } catch(e : io.realm.exceptions.RealmFileException){
            return false
        }
        return false
    }

    /**
     * The array has one slot per matching row, and a slot stays null when that row has no linked
     * provider. For example, three rows where the second has no provider give [p1, null, p3].
     * Returns null on a caught error.
     */
    fun getAllidProvidersFiltrerBYSpecialtie(idSpecialtie:String): Array<String?>? {
        try {
        Realm.getInstance(Constants.getInstance().realmconfig!!).use { realm ->
            try {
                val specialties = realm.where(SpecialtiesOrm::class.java).equalTo("idSpecialtiesSubSpecialties.idSpecialtiesSubSpecialties",idSpecialtie).findAll()
                val et = arrayOfNulls<String>(specialties.size)
                var i =0
                for(specialtie in specialties){
                    if(specialtie!=null) {
                        if(specialtie.idProvider!==null) {
                            et[i] = specialtie.idProvider!!.idProvider
                        }
                    }
                    // The index advances for skipped rows too, so each slot lines up with its row
                    // in the results.
                    i+=1
                }
                return et
            } catch (e: io.realm.exceptions.RealmException) {
                crashlytics.log("getAllidProvidersFiltrerBYSpecialtie " + e.localizedMessage)
            }
        }
        }catch(e : io.realm.exceptions.RealmFileException) {

        }
        return null
    }

    /**
     * One line per linked specialty, sorted by description in descending order, each followed by "
     * \n": descriptions "A" and "B" give "B \nA \n". Gives an empty string when nothing matches,
     * or the partial text after a RealmException.
     */
    fun getSpecialtiesString(idProvider: String):String {
        var text = ""
        try {
            Realm.getInstance(Constants.getInstance().realmconfig!!).use { realm ->
                try {
                    val specialties = realm.where(SpecialtiesOrm::class.java)
                        .equalTo("idProvider.idProvider", idProvider)
                        .sort(
                            "idSpecialtiesSubSpecialties.descriptionSpecialties",
                            Sort.DESCENDING
                        ).findAll()
                    for (specialtie in specialties) {
                        // A row without a linked specialty is skipped.
                        val temp = specialtie.idSpecialtiesSubSpecialties ?: continue

                        // A null description is concatenated as the text "null".
                        text += temp.descriptionSpecialties + " \n"

                    }
                } catch (e: io.realm.exceptions.RealmException) {
                    crashlytics.log("getAllidProvidersFiltrerBYSpecialtie " + e.localizedMessage)
                }
            }
            return text
        }catch(e : io.realm.exceptions.RealmFileException){
            return text
        }
    }

    /**
     * Returns true even when no row has state "D"; returns false after a RealmException or when
     * the Realm cannot be opened.
     */
    fun deleteFromStatus() : Boolean {
        try {
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {

                val specialties =
                    realm.where(SpecialtiesOrm::class.java).equalTo("state", "D").findAll()

                // Skips the transaction when nothing matches.
                if (specialties.size > 0) {
                    realm.beginTransaction()
                    specialties.deleteAllFromRealm()
                    realm.commitTransaction()
                }

                return true
            } catch (e: io.realm.exceptions.RealmException) {
                crashlytics.log("SpecialtiesOrm delete all from status " + e.localizedMessage)
            } finally {
                realm.close()
            }
        }catch(e : io.realm.exceptions.RealmFileException){

        }
        return false
    }
}
