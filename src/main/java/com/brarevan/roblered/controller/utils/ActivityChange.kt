/*
 * Starts the app's screens and external apps through Intents, and ends user sessions. Most methods
 * first store the passed Activity in the Constants singleton as the current context. loginActivity
 * and statusActivity later read that stored context back, so they can navigate without being given
 * one. logOut builds a session-closing record and sends it through Manager. It then wipes the
 * local session preferences and calls disconnect to return to the login screen.
 */
package com.brarevan.roblered.controller.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brarevan.apimanager.network.Manager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.LoginActivity
import com.brarevan.roblered.view.SmsVerification
import com.brarevan.roblered.view.StatusActivity
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * Only smsActivity reads prefs, and only when show is true; an instance built without prefs must
 * not make that call, since the !! would throw.
 */
class ActivityChange(private val prefs: SharedPreferences? = null) {
    fun openActivity(context: Activity, activity: Class<*>){
        val intent = Intent(context, activity)
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back cannot
        // return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);context.startActivity(intent)
    }

    fun callPhone(context: Activity,phone:String) {
        Constants.getInstance().setCurrContext(context)
        val MY_PERMISSIONS_REQUEST_CALL_PHONE = 101
        // Without the permission, this invocation only asks for it and places no call. The result
        // reaches the activity's permission callback with request code 101.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions( context, Array(1){Manifest.permission.CALL_PHONE} , MY_PERMISSIONS_REQUEST_CALL_PHONE);
        }else {
            val myIntentDial = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")); context.startActivity(myIntentDial)
        } }

    fun callNavigationGoogleMaps(context: Activity, latitude: Double, longitude: Double){
        Constants.getInstance().setCurrContext(context)
        val gmmIntentUri = Uri.parse("google.navigation:q=$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // resolveActivity returns null when no installed app handles the navigation Uri for that
        // package; the store listing for that package then opens instead.
        if (mapIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(mapIntent) }else {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + "com.google.android.apps.maps")))}
    }

    fun callNavigationWaze(context: Activity, latitude: Double, longitude: Double){
        Constants.getInstance().setCurrContext(context)
        val url = Uri.parse("https://waze.com/ul?ll=$latitude,$longitude")
        val intent = Intent(Intent.ACTION_VIEW,url)
        // Here an exception drives the fallback instead of a resolve check: if no activity can
        // open the link, the store page opens.
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException){
            context.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + "com.waze"))) }
    }

    fun sendEmail(context: Activity,mail:String){
        Constants.getInstance().setCurrContext(context)
        val intentemail = Intent(Intent.ACTION_VIEW)
        // The empty subject and body parameters leave both fields blank in the mail app.
        intentemail.setData(Uri.parse("mailto:$mail" + "?subject=&body="))
        context.startActivity(Intent.createChooser(intentemail,
            ParseData().getstringRC("global_email_address"))) }

    fun disconnect(context: Activity){
        val intent = Intent(context, LoginActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);context.startActivity(intent)
        Constants.getInstance().setLogged(false);Constants.getInstance().setCurrContext(context)
    }

    fun logOut(context: Activity,birthDate:String,cardNumber:String,status:String){
        FbManager.trackEvent("click_button_cerrar_sesion", context)
        Constants.getInstance().setLogged(false)
        Manager.setResponse("")
        val body = LinkedHashMap<String,String>()
        val currentDate = Calendar.getInstance()
        val year = currentDate.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, hence the +1. No field is zero-padded, so month 3, day
        // 5 at 9:07:03 formats as -3-5 9:7:3.
        val month = currentDate.get(Calendar.MONTH) + 1
        val day = currentDate.get(Calendar.DAY_OF_MONTH)
        val hour = currentDate.get(Calendar.HOUR_OF_DAY)
        val minute = currentDate.get(Calendar.MINUTE)
        val second = currentDate.get(Calendar.SECOND)
        val sessionTime = "$year-$month-$day $hour:$minute:$second"
        body["cardNumber"] = cardNumber
        body["birthdate"] = Constants.getInstance().convertirFecha(birthDate)
        body["uuid"] = Constants.getInstance().uuid
        body["sessionUuid"] = Constants.getInstance().getUuidSession()
        body["sessionType"] = status
        body["sessionTime"] = sessionTime
        body["lang"] = "es"
        body["appId"]= "Android"
        val securityKey = FbManager.getRcString("security_key")
        val xApiKey = FbManager.getRcString("x_api_key")
        Constants.getInstance().sessionType = Constants.getInstance().sessionClosed
        // Clears every saved address entry so none of it carries into the next login.
        context.applicationContext.getSharedPreferences("insured_address", Context.MODE_PRIVATE).edit().clear().apply()
        AppLoger.state("session_uuid",Constants.getInstance().getUuidSession())
        // The preference resets and the navigation below run right after this call returns.
        Manager.postRobleAPI(context, Constants.getInstance().registerUrl,
            "api/v1/appRegisterSession",
            body, securityKey, "usr_example", xApiKey, Constants.getInstance().contentType)
        // Birthdate is overwritten with a single space instead of being removed, and the next line
        // stores false under the login flag.
        context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("birthdate", " ").apply()
        context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putBoolean(Constants.getInstance().LoginTag, false).apply()
        // disconnect repeats setLogged(false) and opens the login screen on a cleared task.
        disconnect(context)
    }

    fun smsActivity(context: Activity,uuid:String,dob:String,cardNumber:String,show:Boolean){
        Constants.getInstance().setCurrContext(context)
        if (show){
            prefs!!.edit().putBoolean(Constants.getInstance().tagSms, true).apply()
        }
        val intent = Intent(context, SmsVerification::class.java)
        intent.putExtra(Constants.getInstance().tagDob, dob)
        intent.putExtra(Constants.getInstance().tagCardnumber, cardNumber)
        intent.putExtra(Constants.getInstance().tagUuid, uuid)
        // Only NEW_TASK is set, so the back stack is kept; finish() removes the calling screen so
        // Back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);context.startActivity(intent);context.finish()
    }

    fun homeActivity(context: Activity){
        Constants.getInstance().setCurrContext(context)
        // Before the switch, resets the receiver flag and marks the user as logged in, with home
        // as the current screen.
        Constants.getInstance().receiverRegister = false
        Constants.getInstance().setLogged(true)
        Constants.getInstance().activity = Constants.getInstance().isHome
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("n_fragment","Login")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);context.startActivity(intent);context.finish()
    }
    fun loginActivity(){
        val context= Constants.getInstance().getCurrContext()
        // The activity marker changes even when no context is stored and the method returns
        // without navigating.
        Constants.getInstance().activity = Constants.getInstance().isLogin
        if (context == null) return
        val intent = Intent(context, LoginActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);context?.startActivity(intent);context?.finish()
    }
    fun statusActivity(){
        val context= Constants.getInstance().getCurrContext()
        Constants.getInstance().activity = Constants.getInstance().isStatus
        // As in loginActivity, the marker changes even if navigation is skipped.
        if (context == null) return
        val intent = Intent(context, StatusActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);context?.startActivity(intent);context?.finish()
    }

    fun helpAction(context: Activity){
        val url = "https://support.example/p/forms/help"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);context.startActivity(intent)
    }
}
