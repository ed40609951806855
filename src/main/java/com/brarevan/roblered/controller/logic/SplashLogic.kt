/*
 * Syncs Firebase Remote Config at splash time and then opens the login screen in every path, after
 * at most one retry. A successful fetch copies config values into the Constants singleton. The
 * same success path also deletes local realm files once, under the seconddelete flag, and again
 * whenever the remote deleteDatabase value differs from the stored one. A failed fetch sets a
 * realm configuration and calls sincronizeFirebase again once, counted by remoteCount. A throttled
 * fetch goes straight to login.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.ParseData

import java.io.File

class SplashLogic(val context: Activity) {
    /**
     * Counts sync attempts: raised by one on each entry; a failed first attempt sets it to 2 and
     * retries once, a later failure clears it and opens the login screen.
     */
    var remoteCount : Int = 0
    fun sincronizeFirebase(){
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val prefs = context.applicationContext.getSharedPreferences("roblered", Context.MODE_PRIVATE)

        // An empty default means no card is stored, and then no Crashlytics user id is set.
        val cardnumber = prefs.getString("cardnumber", "")
        // Read fresh from prefs on each call, default 0; it picks which realm configuration the
        // failure branch sets.
        var currReal = prefs.getInt("realm", 0)

        if (cardnumber != "") {
            val crashlytics = FirebaseCrashlytics.getInstance()
            if (cardnumber != null)
                crashlytics.setUserId(cardnumber)
        }

        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Defaults come from the XML resource, so lookups return values even before a fetch has
        // landed.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.def_remote_config)


        // Raised on every entry, including the retry, so a second failure stops retrying.
        remoteCount += 1

        try {
            // The argument is the minimum fetch interval in seconds, about 11.5 days, so within
            // that window a cached result can complete the fetch.
            mFirebaseRemoteConfig.fetch(1000000)
                .addOnCompleteListener{
                    if(it.isSuccessful){
                        firebaseRemoteConfig.fetchAndActivate()
                        Constants.getInstance().jsonUrl = ParseData().getstringRC("url_aws_json")
                        Constants.getInstance().currContext = context
                        // Records in Constants that the splash screen is the current activity.
                        Constants.getInstance().activity = Constants.getInstance().isSplash
                        Constants.getInstance().loginUrl = firebaseRemoteConfig.getString("base_url")

                        // One-time cleanup: the flag is set only when a file was actually deleted,
                        // so if none exist the check runs again on the next launch.
                        if (prefs.getBoolean("seconddelete", false) == false) {
                            val file1 : File = File(context.filesDir, "v1   .realm")
                            if (file1.exists()) {
                                file1.delete()
                                prefs.edit().putBoolean("seconddelete", true).apply()
                            }
                            val file2 : File = File(context.filesDir, "v0.realm")
                            val file7 : File = File(context.filesDir, "v7.realm")


                            if (file2.exists())  {
                                file2.delete()
                                if (file7.exists())
                                    file7.delete()
                                prefs.edit().putBoolean("seconddelete", true).apply()
                            }
                        }

                        // Any change in the remote deleteDatabase value deletes v0 and v7. For
                        // example, stored 0 and remote 3 delete the files and store 3, and the
                        // next launch sees equal values and skips this step. The value is stored
                        // before the delete, so this runs once per remote change.
                        if( prefs.getLong("deleteDatabase",0 ) != firebaseRemoteConfig.getLong("deleteDatabase")){

                            prefs.edit().putLong("deleteDatabase", firebaseRemoteConfig.getLong("deleteDatabase")).apply()

                            val file2 : File = File(context.filesDir, "v0.realm")
                            val file7 : File = File(context.filesDir, "v7.realm")


                            if (file2.exists())  {
                                file2.delete()
                                if (file7.exists())
                                    file7.delete()
                                prefs.edit().putLong("deleteDatabase", firebaseRemoteConfig.getLong("deleteDatabase")).apply()
                            }



                        }


                        ActivityChange().loginActivity()
                    } else {
                        // Fetch failed: switch to the other realm configuration and retry
                        if(currReal == 0 ){
                            Constants.getInstance().realmconfig = Constants.getInstance().realmV0
                            currReal = 7
                        } else {
                            Constants.getInstance().realmconfig = Constants.getInstance().realmV7
                            currReal = 0
                        }
                        // Only the first attempt retries; a failed retry opens the login screen.
                        if(remoteCount < 2 ){
                            remoteCount = 2
                            sincronizeFirebase()
                        } else {
                            remoteCount = 0
                            ActivityChange().loginActivity()
                        }
                    }

                }
        } catch (e : FirebaseRemoteConfigFetchThrottledException){
            // Throttled fetches do not retry; they go straight to login.
            ActivityChange().loginActivity()
        }


    }
}
