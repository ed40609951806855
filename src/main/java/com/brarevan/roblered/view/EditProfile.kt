/*
 * Lets the user update email, phone and identity document, then sends them with stored session
 * data to the server. onCreate sets hints from remote config, reads session values from the
 * "session" preferences, requests the register settings, and keeps the latest non-empty list in a
 * local variable. Clicking Save tracks an analytics event, opens HomeActivity, and calls edit with
 * the typed fields and that list. edit builds a parameter map whose keys come from the settings
 * list and posts it through Manager. The settings must arrive before Save is clicked; otherwise
 * edit returns without sending anything, but the user still goes home.
 */
package com.brarevan.roblered.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager

class EditProfile : AppCompatActivity() {

    val database: DbManager = DbManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brarevan.roblered.R.layout.activity_edit_profile2)


        getTextFB()
        // Missing preference entries become empty strings, so the !! here never throws.
        val sharedPreferences = applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        val completeCardNumber = sharedPreferences.getString("completeCardNumber", "")!!
        val birthdate = sharedPreferences.getString("birthdate", "")!!
        val FcmToken = com.brarevan.roblered.controller.utils.Constants.instance.tokenFCM
        val uuid = sharedPreferences.getString("uuid", "")!!

        // The observer and the click listener both capture this local variable, so a click reads
        // whatever list arrived last.
        var settingsRegister  =arrayListOf<String>()


        val countryCode = sharedPreferences.getString("countryCode", "")!!

        // The register settings are requested here; edit reads them once they arrive.
        DbManager.getRegisterSettings(this)
        DbManager.settingRegister.observe(this, androidx.lifecycle.Observer {
            // Empty lists are ignored, so a loaded list is never replaced by an empty one.
            if (it.size > 0) settingsRegister = it
        })

        val defaultConfig = mapOf(
            "edit_phone_" to "Ingresar Telefono",
            "edit_email_" to "Correo de envio de Pr-e Autorizacion",
            "edit_id" to "Documento de Identificacion",
            "btn_save" to "GUARDAR",
        )
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(defaultConfig)

        findViewById<Button>(roble.brarevan.com.roblered.R.id.btn_save).setOnClickListener {

            // Each flag records whether a field was non-empty: typing only an email gives
            // email_actualizado "true" and the other two "false".
            FbManager.trackEvent("click_button_guardar_perfil",this){
                putString("email_actualizado",(findViewById<TextView>(roble.brarevan.com.roblered.R.id.edit_email_).text.toString().length>0).toString())
                putString("telefono_actualizado",(findViewById<TextView>(roble.brarevan.com.roblered.R.id.edit_phone_).text.toString().length>0).toString())
                putString("dpi_actualizado",(findViewById<TextView>(roble.brarevan.com.roblered.R.id.edit_id).text.toString().length>0).toString())
            }
                // Home is opened before the update is sent, and this activity is not finished
                // here.
                startActivity(Intent(this, HomeActivity::class.java))

            // The text is read at click time, after any typing the user has done.
            val edt_phone = findViewById<TextView>(roble.brarevan.com.roblered.R.id.edit_phone_).text
            val edt_email = findViewById<TextView>(roble.brarevan.com.roblered.R.id.edit_email_).text
            val edt_nit = findViewById<TextView>(roble.brarevan.com.roblered.R.id.edit_id).text




                        Log.e("datos", " settings: ${settingsRegister.size}")

            edit(this, edt_email.toString(), edt_phone.toString(), edt_nit.toString(),
                completeCardNumber.toString(), countryCode.toString(), birthdate.toString(), FcmToken.toString(), uuid.toString(),
                settingsRegister

            )
        }


            }


            /**
             * Fills the three input hints from remote config strings.
             */
            fun getTextFB(){
                findViewById<TextView>(roble.brarevan.com.roblered.R.id.edit_phone_).hint = FbManager.getRcString("edit_phone")
                findViewById<TextView>(roble.brarevan.com.roblered.R.id.edit_email_).hint = FbManager.getRcString("edit_email")
                findViewById<TextView>(roble.brarevan.com.roblered.R.id.edit_id).hint = FbManager.getRcString("edit_id")



        }

    /**
     * Sends the profile update; urlParams carries the request target at indices 0 and 1 and the
     * parameter names at 2 to 14; with fewer entries (settings not loaded yet) nothing is sent.
     */
    fun edit(context: Activity, mail: String, phone:String, dpi : String, card:String, code:String,
              dob: String, fcm:String, uuid: String, urlParams :ArrayList<String> ){
        // The guard protects the fixed indices up to 14; for example, a list of 10 entries sends
        // nothing.
        if (urlParams.size < 15) return
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val params = mutableMapOf<String, String>()
        // The country code is joined to the phone number: code "12" and phone "3456" give
        // "+123456".
        val mobile = "+${code}${phone}"
        params.put(urlParams.get(2), card)
        params.put(urlParams.get(3), code)
        params.put(urlParams.get(4), dob)
        params.put(urlParams.get(5), dpi)
        params.put(urlParams.get(6), mail)
        params.put(urlParams.get(7), mobile)
        // For example, "Android33" on API level 33.
        params.put(urlParams.get(8), "Android" + Build.VERSION.SDK_INT)
        // Joins version name and code with "B", for example "1.2B15".
        params.put(urlParams.get(9),
            packageInfo.versionName + "B" + packageInfo.versionCode)
        params.put(urlParams.get(10), fcm)
        params.put(urlParams.get(11), Build.MODEL)
        params.put(urlParams.get(12), uuid)
        params.put(urlParams.get(13), "es")
        params.put(urlParams.get(14), Constants.getInstance().portalRpn)

        // Entries 0 and 1 are passed as the two request-target arguments.
        Manager.postJsonActualization(context, urlParams.get(0), urlParams.get(1), params)
        // The toast appears right after the post is started, not when a server reply arrives.
        Toast.makeText(this,"Datos actualizados",Toast.LENGTH_SHORT).show()
            }
}
