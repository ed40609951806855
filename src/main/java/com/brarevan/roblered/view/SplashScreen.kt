/*
 * Drives app start-up. onCreate stores notification extras in the session preferences and
 * configures the default Realm, then onStart begins the DbManager login. Once the sync response is
 * true, remote() loads remote config. When the fetch succeeds, service endpoints and version
 * values go into the shared Constants and the login screen opens once; a failed fetch requests the
 * config again. Back press ends the process.
 */
package com.brarevan.roblered.view

import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate

import com.brarevan.datamanager.DbManager
import com.brarevan.datamanager.providers.LocalProviderModule
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.Listeners

import io.realm.Realm
import io.realm.RealmConfiguration

import kotlin.system.exitProcess

class SplashScreen : BaseActivity() {
    /**
     * Guard for remote(): it is 0 until the login screen has been opened and 1 afterwards, so
     * repeated success values do not navigate twice.
     */
    private var cont = 0

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        FbManager.setCrashlytics()
    }

    override fun onStart() {
        super.onStart()
        // The default Realm configuration is already set when this runs, since onStart follows
        // onCreate.
        DbManager.logInAsync(false, this)
        DbManager.responseSync.observe(this ) { aBoolean ->
            if (aBoolean) {
                // The observer is removed on the first true value, so remote() starts once per
                // registration.
                DbManager.responseSync.removeObservers(this)
                remote()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        //Variable de la preferencia compartida
        val sharedPref = applicationContext.getSharedPreferences("session", 0)

        //Instanciación del contexto actual
        Constants.instance.currContext = this

        //Instanciación del activity actual
        Constants.instance.activity = Constants.instance.isSplash

        //Instanciar al vector
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        val extras = intent?.extras
        val action = intent.action
        // API credentials are copied from remote config into the data manager's Constants during
        // onCreate.
        com.brarevan.datamanager.Constants.instance.user = FbManager.getRcString("api_username")
        com.brarevan.datamanager.Constants.instance.api_pass = FbManager.getRcString("api_password")
        Log.d("ExtraAction", "$action")
        if (extras != null) {
            Log.i("extrasSplash", extras.getString("message") + ", lo que trae")
            // Only a payload that names NotificationFragment is kept: a notification flag, the
            // fragment name and its message are written to the session preferences.
            if (extras.getString("fragmentToLoad") == "NotificationFragment" && extras.isEmpty == false) {
                sharedPref.edit().putBoolean("notification", true)
                        .putString("fragmentToLoad", "NotificationFragment")
                        .putString("notifymsg", extras.getString("message"))
                        .apply()
            }
        }
        Realm.init(this) //inicia el singleton de realm
        // The schema version is 3 with deleteRealmIfMigrationNeeded, so a schema mismatch deletes
        // the local providers.realm file instead of migrating it. Writes are allowed on the UI
        // thread.
        val config = RealmConfiguration.Builder()
                .name("providers.realm").schemaVersion(3) //le ponemos nombre a nuestra db y f-ersion
                .modules(LocalProviderModule()).allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded().build()
        Realm.setDefaultConfiguration(config)
        setContentView(R.layout.activity_splash_screen)
    }

    fun remote(){
        FbManager.setRemoteConfig(this)
        //Variable de la preferencia compartida
        val sharedPref = applicationContext.getSharedPreferences("session", 0)

        //Si ese todo correcto
        FbManager.fetchSuccess.observe(this) {aBoolean ->
            if (aBoolean) {
                if (cont == 0) {
                    val listeners = Listeners()
                    listeners.setvaluesRemoteConfig(this)
                    val vrsion = findViewById<TextView>(roble.brarevan.com.roblered.R.id.versionlabel)
                    vrsion.text = "Version: 2.10.2B139"
                    // INSTANCE_ADDRESS is assigned before AUTH_URL because AUTH_URL is built from
                    // it.
                    com.brarevan.datamanager.Constants.instance.INSTANCE_ADDRESS = "dataservice.example"
                    com.brarevan.datamanager.Constants.instance.syncServerURL = "realms://dataservice.example/Providers"
                    com.brarevan.datamanager.Constants.instance.appSyncUrl = "realms://dataservice.example/RobleRed"
                    com.brarevan.datamanager.Constants.instance.AUTH_URL = "https://" + com.brarevan.datamanager.Constants.instance.INSTANCE_ADDRESS + "/auth"
                    // The fetch observer is dropped before the version values are read and the
                    // login screen is started.
                    FbManager.fetchSuccess.removeObservers(this)
                    Constants.instance.version = FbManager.getRcString("version_public")
                    Constants.instance.versionTest = FbManager.getRcString("version_public_test")
                    FbManager.setCurrentScreen(this, SplashScreen::class.java)
                    ActivityChange().loginActivity()
                    cont = 1
                }
            } else {
                // A false result requests the remote config again, and this observer stays
                // registered to receive the outcome.
                FbManager.setRemoteConfig(this)
            }


        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the whole process exits with status -1.
        exitProcess(-1)
    }
}
