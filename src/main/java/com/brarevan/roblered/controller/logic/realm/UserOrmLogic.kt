package com.brarevan.roblered.controller.logic.realm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.realm.orm.UserOrm
import io.realm.Realm
import io.realm.RealmConfiguration

class UserOrmLogic {

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun findUserLogin():UserOrm?{
        val realm = Realm.getInstance(Constants.getInstance().realmconfig!!)

        try{

            // findFirst gives null when no user has a non-empty session; the !! turns that into
            // the NullPointerException caught below, so the method returns null.
            val users = realm.copyFromRealm(realm.where(UserOrm::class.java).not().equalTo("session", "").findFirst()!!)
            realm.close()
            return users
        } catch (e: io.realm.exceptions.RealmException) {
            realm.close()
        } catch(e : io.realm.exceptions.RealmFileException){
            // Unreadable realm file: drop it so it can be recreated
            val CONFIG_FILE_NAME = "v0.realm"
            val SCHEMA_VERSION: Long = 0
            val INTERNAL_ENCRYPTION_KEY = "REALM_ENCRYPTION_KEY_PLACEHOLDER_0000000000000000000000000000000".toByteArray()
            // This config must match the existing file's name for deleteRealm to remove it, and
            // every open instance must be closed first.
            val config = RealmConfiguration.Builder()
                .encryptionKey(INTERNAL_ENCRYPTION_KEY)
                .name(CONFIG_FILE_NAME)
                .schemaVersion(SCHEMA_VERSION)
                .build()

            Realm.setDefaultConfiguration(config)
            realm.close()
            Realm.deleteRealm(config)
        }catch(e : NullPointerException){
            realm.close()
        }
        return null
    }
}
