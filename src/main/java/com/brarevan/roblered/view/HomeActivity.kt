/*
 * Builds the signed-in home screen: it loads saved notification and session preferences into the
 * shared Constants singleton, sets up the toolbar and drawer, starts data loads through DbManager
 * and ProvidersLogic, and logs analytics events. onResume sets the notification flags again from
 * the stored noAuth value unless a PDF is showing. onBackPressed goes back normally unless
 * closeSession is set with an empty back stack. When exitAuthorization is set, it clears the
 * stored pending authorization and pops every fragment except the bottom one. When closeSession is
 * set, it shows the logout dialog.
 */
package com.brarevan.roblered.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.HomeLogic
import com.brarevan.roblered.controller.logic.ProvidersLogic
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.GlobalDialog
import org.json.JSONObject

class HomeActivity : BaseActivity() {

    private var drawerLayout: DrawerLayout? = null
    private lateinit var navigationView: NavigationView
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Constants.instance.userResponse
        com.brarevan.datamanager.Constants.instance.egreso = false
        FbManager.setCurrentScreen(this, HomeActivity::class.java)
        val sharedPref =applicationContext.getSharedPreferences("roblered", Context.MODE_PRIVATE)
        val session =applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        Constants.instance.notification = sharedPref.getBoolean("notification",false)
        Constants.instance.noAuth=sharedPref.getString("noAuth","")!!
        // Without a pending authorization number, a saved notification flag is ignored.
        if (Constants.instance.noAuth == "") {
            Constants.instance.notification = false
        }
        Constants.instance.countdc = false
        setContentView(R.layout.activity_home)
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.navigationDrawer)
        val toolbar:Toolbar=findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val toolbarToggle= ActionBarDrawerToggle(this@HomeActivity,drawerLayout,toolbar,
            R.string.openMenu,R.string.closeMenu)

        // A missing login card number is sent as an empty string rather than skipping the call.
        DbManager.getAllNotications(this@HomeActivity, session.getString("cardnumberLogin","")!!, 502)
        // The toggle must listen to the drawer for its icon to follow slides; syncState below sets
        // the icon's starting state once the action bar is configured.
        drawerLayout!!.addDrawerListener(toolbarToggle)
        // Each HomeActivity its own observer: a notification's authorization opens a second one
        // over the first, and a lambda that captures nothing is one shared instance.
        DbManager.providerProgress.observe(this, object : Observer<String> {
            override fun onChanged(value: String) {
                val isSuccess = value == "100"
            }
        })
        val actionBar = supportActionBar!!
        actionBar.title=""
        actionBar.setLogo(null)
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        // The action bar is kept in Constants so code outside this activity can reach it.
        Constants.instance.homeActionBar =actionBar
        toolbarToggle.syncState()
        DbManager.getRenovationSettings(this , arrayListOf("${session.getString("policyHolderCompleteCardNumber","")}",Constants.instance.countryCode,"ROBLE_RED"))
        // A null userResponse also compares unequal here, so the status call still runs.
        if (Constants.instance.userResponse?.companyClass != "COLEC") {
            DbManager.getStatusSettings(this, arrayListOf(
                session.getString("cardnumberLogin","")!!,
                session.getString("birthdate", "")!!,
            )
            )
        }
        DbManager.getRankingProv()
        val cardNumber = session.getString("cardnumber", "")!!
        // The card number must contain a hyphen or listCards[1] throws; for example "12-345" gives
        // cardProvider "12" and card "345".
        val listCards = cardNumber.split("-")
        val cardProvider = listCards[0]
        val card = listCards[1]

        // The remote config string must be valid JSON or JSONObject throws; optJSONArray yields
        // null when providerTypeOrm is missing or is not an array.
        val jsonProvider = JSONObject(FbManager.getRcString("provider_type_list"))

        val providersLogic = ProvidersLogic(this@HomeActivity)
        providersLogic.getAllMedicals(cardProvider, card)
        val providers = ProvidersLogic(this@HomeActivity)
        providers.getAllProviders(cardProvider, card, jsonProvider.optJSONArray(
            "providerTypeOrm"))

        // onBackPressed reads this stored manager to pop the back stack.
        Constants.instance.fragmentManager=supportFragmentManager
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val bundleHome =  Bundle()
        bundleHome.putString("home_view", "Home View")
        firebaseAnalytics.logEvent("home_view",bundleHome)

        HomeLogic(this).initUi(toolbar,drawerLayout!!)
        // The ad event is logged only when the session's realPolicy equals the remote ad_policies
        // value.
        if(session.getString("realPolicy","")== FbManager.getRcString("ad_policies"))
        {
            val bundleHomeAd =  Bundle()
            bundleHomeAd.putString("home", "Home View AD")
            firebaseAnalytics.logEvent("home_view_ad",bundleHomeAd)
        }

        val push = intent.getStringExtra("push_notification")
        // Only launches that carry a non-empty push extra are tracked.
        if (!push.isNullOrEmpty()) {
            FbManager.trackEvent("click_home_notificaciones_push", this) {
                putString("push", push)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        val session =applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)


        // While isPdf is set, the flags stay as they are; otherwise a pending noAuth arms
        // exitAuthorization so the next back press clears it.
        if (!Constants.instance.isPdf){
            if (Constants.instance.noAuth != "") {
                Constants.instance.exitAuthorization = true
                Constants.instance.notification = true
            } else {
                Constants.instance.notification = false
            }
        }
    }

    override fun onBackPressed() {
        // super runs in every case except closeSession set with no fragments on the back stack.
        if (!Constants.instance.closeSession || supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        }
        com.brarevan.datamanager.Constants.instance.egreso = false
        if(Constants.instance.exitAuthorization){
            val sharedPref =applicationContext.getSharedPreferences("roblered", Context.MODE_PRIVATE)
            // The pending authorization is cleared in both the preferences and Constants, so
            // onCreate and onResume stop seeing it.
            sharedPref.edit().putBoolean("notification",false).putString("noAuth","").apply()
            Constants.instance.notification = false
            Constants.instance.exitAuthorization=false
            val count = Constants.instance.fragmentManager!!.backStackEntryCount
            // Pops count minus one entries, leaving the bottom fragment; for example, count 4 pops
            // 3, and count 0 or 1 pops none.
            for (i in 1 until count) {
                Constants.instance.fragmentManager?.popBackStack()
            }

        }

        // These run on every back press, not only when closeSession is set.
        Log.d("SessionRoble", "backpress cerrar session ")
        FbManager.trackEvent("click_button_cerrar_sesion", this)
        if(Constants.instance.closeSession){
            GlobalDialog(this).instance.logoutDialog(this)
        }

    }

}
