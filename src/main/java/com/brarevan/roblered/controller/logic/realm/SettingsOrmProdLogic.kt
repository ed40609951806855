/*
 * Stores and reads two string settings, a sync date under key "Date" and an option under key
 * "Demon", as key/value rows of SettingsOrmProd in Realm. Each method opens its own Realm instance
 * from the shared config in Constants, finds the row by its "key" field, and closes the instance
 * in a finally block. Reads fall back to a default when the row or its value is missing. Writes
 * change the existing row inside a transaction, or create one with a fixed id: 1 for "Date" and 2
 * for "Demon". Outcomes are reported as strings such as "INIT", "ERROR", "EXIT", "false" or "",
 * not as thrown exceptions.
 */
package com.brarevan.roblered.controller.logic.realm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.realm.orm.SettingsOrmProd
import io.realm.Realm

class SettingsOrmProdLogic {

    /**
     * Shared logger for caught Realm errors; each message starts with a short tag before the
     * exception text.
     */
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun findDateSync():String{

        // Stays "INIT" when there is no Date row, when its value is null, or when opening the
        // Realm throws RealmFileException, because the outer catch leaves it unchanged.
        var response = "INIT"
        try {
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                // Only the first row with key "Date" is used, even if several share that key.
                val settingTemp: SettingsOrmProd? = realm.where<SettingsOrmProd>(SettingsOrmProd::class.java).equalTo("key", "Date").findFirst()


                response = if(settingTemp!==null){
                    settingTemp.value?:"INIT"
                }else
                "INIT"

            } catch (e: Throwable) {
                // Any Throwable from the query becomes "ERROR", and the finally block still closes
                // the instance.
                crashlytics.log("getDateSync-Demon" + e.localizedMessage)
                response = "ERROR"
            } finally {
                realm.close()
            }
        }catch(e: io.realm.exceptions.RealmFileException){
            crashlytics.log("findUserLogin    badHeaderRealm" + e.localizedMessage)
        }

        return response
    }

    fun updateDateSync(newDate: String):String{
        // Stays "ERROR" if a RealmException or RealmFileException interrupts the write; it becomes
        // "EXIT" only after a commit succeeds.
        var gotoMainActivity: String = "ERROR"
        try{
            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {

                try {

                    val settingTemp = realm.where(SettingsOrmProd::class.java).equalTo("key", "Date").findFirst()

                    // The found row is managed, so setting its value inside the transaction
                    // persists it on commit.
                    if(settingTemp !== null) {
                        realm.beginTransaction()
                        settingTemp.value = newDate
                        realm.commitTransaction()
                    }else{
                        realm.beginTransaction()
                        val setting = SettingsOrmProd()
                        // The Date row is always created with id 1.
                        setting.idSeettings = 1L
                        setting.key = "Date"
                        setting.value = newDate
                        realm.copyToRealmOrUpdate(setting)
                        realm.commitTransaction()
                    }

                    gotoMainActivity = "EXIT"

                } catch (e: io.realm.exceptions.RealmException) {
                    crashlytics.log("getDateSync-Demon" + e.localizedMessage)
                } catch (e: io.realm.exceptions.RealmFileException) {
                    crashlytics.log("findUserLogin badHeaderRealm" + e.localizedMessage)
                    realm.close()

                }
            } finally {
                // A RealmFileException thrown by close is swallowed, so the status set above is
                // still returned.
                try {
                    realm.close()

                }catch(e : io.realm.exceptions.RealmFileException){

                }

            }
        }catch(e: io.realm.exceptions.RealmFileException){
            // An empty string means the Realm could not be opened, which callers can tell apart
            // from "ERROR".
            return ""
        }
        return gotoMainActivity
    }

    fun findDemon():String{

        // Stays "false" when the Demon row or its value is missing, or when a RealmException is
        // caught.
        var response = "false"
        try{

            val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
            try {
                val settingTemp = realm.where(SettingsOrmProd::class.java).equalTo("key", "Demon").findFirst()

                if(settingTemp !== null) {

                    if(settingTemp.value !== null) {
                        response = settingTemp.value.toString()
                    }else{
                        response = "false"
                    }

                }else{
                    response = "false"
                }

            } catch (e: io.realm.exceptions.RealmException) {
                crashlytics.log("getDateSync-Demon" + e.localizedMessage)
            } catch(e : io.realm.exceptions.RealmFileException){
                crashlytics.log("findUserLogin badHeaderRealm" + e.localizedMessage)
                realm.close()
                // "ERROR" marks a RealmFileException raised during the query rather than while
                // opening.
                response = "ERROR"

            }finally {
                realm.close()
            }
        }catch(e: io.realm.exceptions.RealmFileException){
            // An empty string means the Realm could not be opened.
            response = ""

        }
        return response
    }

    /**
     * Returns the stored value after commit, "false" after a RealmException, or "ERROR" after a
     * RealmFileException. The Realm is opened outside the try, so a failure to open reaches the
     * caller.
     */
    fun updateDemon(demmonOption: String):String?{
        var temp: String? = ""

        val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)
        try {

            val settingTemp = realm.where(SettingsOrmProd::class.java).equalTo("key", "Demon").findFirst()

            if(settingTemp !== null) {
                realm.beginTransaction()
                settingTemp.value = demmonOption
                realm.commitTransaction()
                // Read back from the managed row after commit, so it equals demmonOption.
                temp = settingTemp.value
            }else{
                realm.beginTransaction()
                val setting = SettingsOrmProd()
                // The Demon row is always created with id 2.
                setting.idSeettings = 2L
                setting.key = "Demon"
                setting.value = demmonOption
                realm.copyToRealmOrUpdate(setting)
                realm.commitTransaction()
                temp = setting.value

            }

        } catch (e: io.realm.exceptions.RealmException) {
            crashlytics.log("getDateSync-Demon" + e.localizedMessage)
            temp = "false"
        }catch(e : io.realm.exceptions.RealmFileException){
            crashlytics.log("findUserLogin badHeaderRealm" + e.localizedMessage)
            temp = "ERROR"

        }finally {
            realm.close()
        }
        return temp
    }
}
