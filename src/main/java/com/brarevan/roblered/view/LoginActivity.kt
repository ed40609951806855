/*
 * Sets up the login screen and prepares app-wide state before sign-in. onCreate writes sync
 * endpoints and remote-config numbers into shared singletons, then hands the UI to LoginLogic. It
 * checks the app version and clears cached provider data, then asks for permissions and caches
 * specialities in preferences. The update dialog is kept in one field that onCreate, onResume and
 * onDestroy all use. Permissions are asked one at a time, notification first, and
 * onRequestPermissionsResult chains the camera request after it.
 */
package com.brarevan.roblered.view

import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.example.provider.AppLoger
import com.example.provider.ProviderManager
import com.brarevan.datamanager.providers.ProviderRealm
import com.brarevan.datamanager.providers.UbicacionRealm
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.LoginLogic
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.GlobalDialog
import com.brarevan.roblered.model.firebase.Listeners
import com.brarevan.roblered.model.firebase.ParseData

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity() {
    lateinit var numRoble: String
    var dialog: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets activity to the isLogin value held on the same app-level singleton.
        Constants.instance.countdc = false
        Constants.instance.activity = Constants.instance.isLogin
        setContentView(R.layout.activity_login)
        // The channel is created before any notification can be posted; on API 26 and above a
        // notification needs an existing channel.
        createChannel()
        // These writes go to the datamanager module's Constants, a different singleton from the
        // app's Constants. AUTH_URL is built from INSTANCE_ADDRESS, so INSTANCE_ADDRESS must be
        // assigned first.
        com.brarevan.datamanager.Constants.instance.INSTANCE_ADDRESS =
            "sync-instance.example"
        com.brarevan.datamanager.Constants.instance.syncServerURL =
            "realms://sync-instance.example/Providers"
        com.brarevan.datamanager.Constants.instance.appSyncUrl =
            "realms://sync-instance.example/RobleRed"
        com.brarevan.datamanager.Constants.instance.AUTH_URL =
            "https://" + com.brarevan.datamanager.Constants.instance.INSTANCE_ADDRESS + "/auth"

        // numCallCenter is a top-level var shared across the package, while numRoble belongs to
        // this instance.
        numCallCenter = ParseData().getstringRC("callcenter_number")
        numRoble = ParseData().getstringRC("call_Roble")
        labelVersion.text = "Version: 2.10.2B139"
        Constants.instance.currContext = this
        LoginLogic(this).initUi()
        FbManager.setCurrentScreen(this,LoginActivity::class.java)

        // Valida la version, muestra el dialog de actualizacion.
        if (!Listeners().checkVersion(this)) {
            // On the first pass the field is still null, so the dialog is built here. A later pass
            // reuses the same instance.
            if (dialog != null) {
                dialog!!.show()
            } else {
                dialog = GlobalDialog(this).getInstance().UpdateDialog(this)
            }
        }
        // Every creation of this screen empties all ProviderRealm and UbicacionRealm rows.
        clearProvidersRealm()
        txt_callCallcenter.setOnClickListener {
            FbManager.trackEvent("click_button_no_cardnumber", this@LoginActivity)
            // The second argument tells the two links apart: "1" for the call-center text and "2"
            // for the get-Roble text.
            LoginLogic(this).dialog_selection(this, "1")
        }
        txt_callGetRoble.setOnClickListener {
            FbManager.trackEvent("click_button_no_cliente", this@LoginActivity)
            LoginLogic(this).dialog_selection(this, "2")
        }
        // The Boolean result is ignored here.
        checkPermissions()
        val sharedPref = applicationContext.getSharedPreferences("providers", MODE_PRIVATE)

        // The fetch is started before the observer is attached. Each emitted value then overwrites
        // the "specialities" key with its toString() form, and apply() writes it asynchronously.
        ProviderManager.getSpecialities(this, com.brarevan.datamanager.Constants.instance.base_providers_nyssa, FbManager.getRcString("path_nyssa_findspeciality"))
        ProviderManager.specialities.observe(this) {
            val editor = sharedPref.edit()
            editor.putString("specialities",it.toString())
            editor.apply()
            AppLoger.action("SplashSpecialities","Se guardó en prefs ${it.toString()}")
        }

    }

    // Requests at most one permission per call. Camera is asked here only when notifications are
    // already granted; otherwise the camera request comes from onRequestPermissionsResult. Returns
    // true in every case.
    fun checkPermissions(): Boolean {
        val permissionNotification = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.POST_NOTIFICATIONS
        )

        val permissionCamera = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.CAMERA
        )

        if (permissionNotification != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                NOTIFICATION_REQUEST_CODE
            )
        } else if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.CAMERA),
                REQUEST_PERMISSION_CAMERA
            )
        }

        return true
    }

    fun clearProvidersRealm() {
        val realm = Realm.getDefaultInstance()
        // Both deletes run in one transaction, so they commit together. The instance from
        // getDefaultInstance is closed afterwards to release it.
        realm.executeTransaction { it.delete(ProviderRealm::class.java); it.delete(UbicacionRealm::class.java) }
        realm.close()
    }

    fun createChannel() {

        // Below API 26 notification channels do not exist, so nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = "Notificaciones de FCM"
            val desc = "Estas notificaciones van a ser recibidas desde FCM"
            val important = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(Constants.instance.channel, name, important)
            channel.description = desc

            val notification =
                getSystemService(NotificationManager::class.java)
            notification.createNotificationChannel(channel)

        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        // Each request holds one permission, so only index 0 is read, and an empty array counts as
        // denied.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true
                Toast.makeText(this, "Permiso de cámara otorgado", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Debes otorgar permiso de cámara!", Toast.LENGTH_SHORT).show()
            }
        }
        // After the notification answer, camera is requested whether notifications were granted or
        // denied. The camera answer then returns with REQUEST_PERMISSION_CAMERA and is handled
        // above without another request. Both flags are top-level vars that are only ever set to
        // true here.
        if (requestCode == NOTIFICATION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted1 = true
                Toast.makeText(
                    this,
                    "Permiso de almacenamiento externo otorgado",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(this, "Debes otorgar el permiso de notificaciones", Toast.LENGTH_SHORT).show()
            }
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.CAMERA),
                    REQUEST_PERMISSION_CAMERA
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Valida la version, muestra el dialog de actualizacion.
        if (!Listeners().checkVersion(this)) {
            if (dialog != null) {
                dialog!!.show()
            } else {
                dialog = GlobalDialog(this).getInstance().UpdateDialog(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog before the window goes away keeps it from being leaked with the
        // destroyed activity.
        if (dialog != null) dialog!!.dismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the whole process exits with status -1.
        System.exit(-1)
    }
}
