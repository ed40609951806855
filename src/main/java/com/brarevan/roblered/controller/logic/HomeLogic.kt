/*
 * Drives the home screen of the hosting Activity. initUi reads the session preferences and the
 * launch extras to decide whether to open another screen first. It then builds the side-drawer
 * menu, wires the toolbar to toggle the drawer, and puts the first fragment into the content
 * frame. A tap on a menu entry reaches selected, which trims the fragment back stack and then
 * either swaps in a fragment through cambiarFragmento or starts a separate Activity. State is
 * shared through the Constants.instance singleton and the "session" preferences file, and network
 * results arrive as LiveData on Manager, observed with the Activity as lifecycle owner.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.apimanager.network.Manager
import com.brarevan.apimanager.utils.AppLoger
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.adapters.MenuAdapter
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.model.objects.MenuDrawer
import com.brarevan.roblered.view.AssistanceActivity
import com.brarevan.roblered.view.AuthorizationForm
import com.brarevan.roblered.view.EditProfile
import com.brarevan.roblered.view.Forms
import com.brarevan.roblered.view.NotificationActivity
import com.brarevan.roblered.view.ReembolsosActivity
import com.brarevan.roblered.view.fragments.AuthorizationContent
import com.brarevan.roblered.view.fragments.BenefitsFragment
import com.brarevan.roblered.view.fragments.ContactFragment
import com.brarevan.roblered.view.fragments.EmergencyFragment
import com.brarevan.roblered.view.fragments.HomeContent
import com.brarevan.roblered.view.fragments.ProfileFragment

import java.util.Locale

import org.json.JSONObject

import roble.mediprocesos.com.roblered.R

/**
 * The property initializers look up views at once, so this class must be built after the
 * Activity's content view holds drawer_layout and lst_menu_items. A missing view fails right away,
 * because the fields are declared non-null. Apart from notificacionesPendientes, the class keeps
 * no screen state of its own; everything else lives in Constants.instance.
 */
class HomeLogic(val context: Activity) {
    
    private val drawerLayout: DrawerLayout = context.findViewById(R.id.drawer_layout)
    /**
     * Read once at construction. If Constants.instance.fragmentManager is still null at that
     * moment, cambiarFragmento never commits, even after the manager is set later.
     */
    private val supportfragment = Constants.instance.fragmentManager
    private val recyclerView: RecyclerView = context.findViewById(R.id.lst_menu_items)
    /**
     * Replaced with a fresh LinearLayoutManager in initUi before fillMenu attaches it to the menu
     * list.
     */
    private var viewManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
    /**
     * Holds the descriptions of notifications whose idPushNotificationState is not 3. It is filled
     * only in the "Login" launch case and cleared first, so its size is exactly the number shown
     * in the toast.
     */
    val notificacionesPendientes = ArrayList<String>()
    /**
     * Call once per Activity start, after Constants.instance.fragmentManager and homeActionBar are
     * set; the fragment manager is later dereferenced with !!. The toolbar button toggles the
     * drawerLayout parameter, not the field of the same name.
     */
    fun initUi(toolbar: Toolbar, drawerLayout: DrawerLayout) {
        // This is the same private "session" file that updateToken and the logout entry in
        // selected read.
        val sharedpreferences = context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        Constants.instance.isquery = false
        // The cast throws if the Activity is not a LifecycleOwner. Every LiveData observer
        // registered below uses this owner.
        val lifecycleOwner = context as LifecycleOwner
        // loginUrl is filled only while it is still empty, so a value set earlier in the process
        // is kept.
        if (Constants.instance.loginUrl.equals("")) Constants.instance.loginUrl = ParseData().getstringRC("base_url")
        val notification = sharedpreferences.getBoolean("notification", false)
        AppLoger.action("NotificationHome", java.lang.Boolean.toString(sharedpreferences.getBoolean("notification", false)))
        // The notification flag is consumed: it is reset to false before anything else, so a later
        // initUi does not reopen NotificationActivity. Only a stored fragmentToLoad of
        // NotificationFragment opens a screen; any other value just clears the flag.
        if (notification == true) {
            sharedpreferences.edit().putBoolean("notification", false).apply()
            val fragment = sharedpreferences.getString("fragmentToLoad", "")
            if (fragment == "NotificationFragment") {
                val intent = Intent(context, NotificationActivity::class.java)
                context.startActivity(intent)
            }
        }
        val bundle = context.intent.extras
        val nActivity = context.intent.action
        AppLoger.state("Extras", "" + bundle + "o action: " + nActivity)
        // Launch extras pick one of four n_fragment cases. A missing key or an unknown value does
        // nothing, and "Prov" does nothing either.
        if (bundle != null) {
            val extras = context.intent.extras
            val authnum = extras!!.getString("authnum")
            val extras2 = context.intent.extras
            val fragment = extras2!!.getString("n_fragment")
            if (fragment != null) {
                when (fragment) {

                    "Prov" -> {
                    }
                    "Login" -> {
                        notificacionesPendientes.clear()
                        // The observer removes itself after its first delivery, so one response
                        // list is counted per initUi call. Example: three entries with states 1, 3
                        // and 2 keep two descriptions, and the toast reports 2 pending
                        // notifications.
                        Manager.responseNotification.observe(lifecycleOwner, Observer { listaperso ->
                            for (i in 0 until listaperso.length()) {
                                if (listaperso.getJSONObject(i)["idPushNotificationState"] != 3) {
                                    notificacionesPendientes.add(listaperso.getJSONObject(i)["description"].toString())
                                }
                            }
                            Manager.responseNotification.removeObservers(lifecycleOwner)
                            val lenghtNotications = notificacionesPendientes.size
                            if (notificacionesPendientes.size > 0) {
                                Toast.makeText(context, "Tienes " + lenghtNotications + " notificaciones pendientes ", Toast.LENGTH_LONG).show()
                            }
                        })
                    }
                    "Egreso" -> {
                        // Trims the back stack down to one entry, then opens AuthorizationContent
                        // as an Activity with filter_type set to H.
                        cleanFragments()
                        val intent = Intent(context, AuthorizationContent::class.java)
                        intent.putExtra("filter_type", "H")
                        context.startActivity(intent)
                    }
                    "Auth" -> {
                        cleanFragments()
                        val intent = Intent(context, AuthorizationContent::class.java)
                        // authnum comes from the same extras and is null when the launch carried
                        // none; it is passed on unchanged.
                        intent.putExtra("auth_notif", authnum)
                        context.startActivity(intent)
                    }
                }
            }
        }

        Constants.instance.checkStrings()
        Constants.instance.getUserResponse()
        val user = Constants.instance.getUserResponse()
        if (user != null) {
            // Crashlytics user id
            val crashlytics = FirebaseCrashlytics.getInstance()
            // The card number becomes the Crashlytics user id only when both the stored user and
            // its policyHolderCompleteCardNumber are non-null.
            val cardNumber = user.policyHolderCompleteCardNumber
            if (cardNumber != null) {
                crashlytics.setUserId(cardNumber)
            }
        }
        Constants.instance.recyclerItemsMenu = recyclerView
        viewManager = LinearLayoutManager(context)
        // Highlights the first entry of whatever menu list already exists and redraws any adapter
        // already attached. This happens before fillMenu below rebuilds the list.
        if (Constants.instance.menuitems.size > 0) Constants.instance.menuitems[0].background = com.brarevan.roblered.R.color.colorlight
        if (recyclerView.adapter != null) recyclerView.adapter?.notifyDataSetChanged()

        val back = toolbar.navigationIcon
        // The toolbar must already have a navigation icon, or the !! throws. The icon is tinted
        // with colorAccent, and a click on it opens the drawer or closes it if it is visible.
        back!!.setColorFilter(ContextCompat.getColor(context, com.brarevan.roblered.R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
        toolbar.setNavigationOnClickListener { v: View? ->
            if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                drawerLayout.closeDrawers()
            } else {
                drawerLayout.openDrawer(GravityCompat.START)
            }
        }
        recyclerView.setOnClickListener { view -> view.setBackgroundColor(ContextCompat.getColor(context, com.brarevan.roblered.R.color.selectedmenu)) }
        // The menu is built right away from the stored plan name, so the drawer works before the
        // renovation response arrives. A name containing PLAN C, in any letter case, adds the
        // assistance entry.
        if (com.brarevan.datamanager.Constants.instance.insuredPlan.uppercase(Locale.getDefault()).contains("PLAN C")) {
            fillMenu(true)
        } else {
            fillMenu(false)
        }
        // request card renovation settings
        DbManager.getRenovationCardSettings(context, sharedpreferences.getString("cardnumber", "").toString())

        // observe the reponse
        Manager.responseRenovation.observe(lifecycleOwner, Observer { value ->
            if (value != null && value != "" || value != "") {
                // The response must be a JSON object holding resultInsuredRenewed.success.name. If
                // any of these keys is missing, the JSONObject getters throw inside the observer.
                AppLoger.response("HomeLogin", value)
                val jsonObject = JSONObject(value)
                val resultInsuredRenewed = jsonObject.getJSONObject("resultInsuredRenewed")
                val successObject = resultInsuredRenewed.getJSONObject("success")
                // The new name overwrites the stored plan and the menu is rebuilt. Here a name
                // containing GOLD, in any case, decides whether assistance appears, so the menu
                // can change after its first build.
                com.brarevan.datamanager.Constants.instance.insuredPlan = successObject.getString("name")
                // Assistance option for GOLD plans
                if (com.brarevan.datamanager.Constants.instance.insuredPlan
                                .uppercase(Locale.getDefault()).contains("GOLD")) {
                    fillMenu(true)
                } else {
                    fillMenu(false)
                }
            }

        })

        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerStateChanged(newState: Int) {}
        })

        // Register UUID
        updateToken()
        val rootFragmentManager = Constants.instance.fragmentManager
        // When the back stack drops to zero, HomeContent is put back, so the content frame is
        // never left empty. closeSession is true only at that point, and any deeper entry sets
        // it back to false.
        rootFragmentManager!!.addOnBackStackChangedListener {
            val backStackEntryCount = Constants.instance.fragmentManager!!.backStackEntryCount
            val fragments = Constants.instance.fragmentManager?.fragments
            if (backStackEntryCount == 0) {
                // cambiarFragmento adds this transaction to the back stack, so the count returns
                // to one right after it commits.
                cambiarFragmento(HomeContent())
                Constants.instance.closeSession = true
            } else {
                Constants.instance.closeSession = false
            }
        }
        // Constants.instance.isActivity chooses the first content: benefits, the authorization
        // screen as an Activity, or Home for any other value. The Home case also resets isActivity
        // to isHome.
        val activity = Constants.instance.isActivity
        if (activity.equals(Constants.instance.isbenefit)) {
            cleanFragments()
            cambiarFragmento(BenefitsFragment())
        } else if (activity.equals(Constants.instance.isAuthDetail)) {
            cleanFragments()
            val intent = Intent(context, AuthorizationContent::class.java)
            context.startActivity(intent)
        } else {
            Constants.instance.isActivity = Constants.instance.isHome
            cleanFragments()
            cambiarFragmento(HomeContent())
        }
    }

    /**
     * Queues one popBackStack for every entry above the bottom one, which itself stays. Example: a
     * count of 4 queues three pops and leaves one entry; a count of 0 or 1 queues nothing. Pops
     * run asynchronously, so backStackEntryCount drops only after they execute.
     */
    fun cleanFragments() {
        val fragmentManager = Constants.instance.fragmentManager
        val countfrgemnts = fragmentManager!!.backStackEntryCount
        for (i in 1 until countfrgemnts) {
            Constants.instance.fragmentManager!!.popBackStack()
        }
    }

    /**
     * Sends the stored card number with Constants.instance.uuid and tokenFCM; the card number
     * falls back to empty text when none is stored. The reply is read from Manager.responseRoble
     * rather than from a return value, and it is only logged.
     */
    fun updateToken() {
        val parsedata = ParseData()
        val params = LinkedHashMap<String, String?>()
        val pref = context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        params["cardNumber"] = pref.getString(Constants.instance.tagCardnumber, "")!!
        params["uuid"] = Constants.instance.uuid
        params["tokenFCM"] = Constants.instance.tokenFCM
        AppLoger.response("updateToken", params.toString())
        // The request is sent before the observer is registered, and the observer logs whatever
        // value responseRoble currently holds or later receives.
        Manager.postRobleAPI(context, Constants.instance.registerUrl, "api/v1/appRegisterFCM", params, ParseData().getstringRC("security_key"), "usr_roble", ParseData().getstringRC("x_api_key"), Constants.instance.contentType)
        val lifecycleOwner = context as LifecycleOwner
        Manager.responseRoble.observe(lifecycleOwner, object : Observer<String> {
            override fun onChanged(value: String) {
                AppLoger.response("updateToken-home", value)
            }
        })
    }

    /**
     * Handles a tap on a drawer entry by comparing tag with the same getstringRC keys fillMenu
     * used for the entry names, plus the literal names Formularios and Actualizar Datos. Before
     * matching, it redraws the menu list, trims the back stack to one entry and closes the drawer.
     * tabbar_help or an unmatched tag changes nothing further.
     */
    fun selected(tag: String) {
        val recycler = context.findViewById<RecyclerView>(R.id.lst_menu_items)
        if (recycler.adapter != null) recycler.adapter!!.notifyDataSetChanged()

        val fragmentManager = Constants.instance.fragmentManager
        val countfrgemnts = fragmentManager!!.backStackEntryCount
        // Same trimming as cleanFragments. Example: with 3 entries, two pops are queued and the
        // bottom entry stays.
        if (countfrgemnts > 1) {
            for (i in 1 until countfrgemnts) {
                Constants.instance.fragmentManager!!.popBackStack()
            }
        }
        val countfrgemnts2 = Constants.instance.fragmentManager!!.backStackEntryCount
        drawerLayout.closeDrawers()
        if (tag == ParseData().getstringRC("tabbar_home")) {
            // Only Home shows the toolbar logo. The other fragment entries hide it, and the
            // entries that start an Activity leave it as it is.
            context.findViewById<ImageView>(R.id.toolbarlogo).visibility = View.VISIBLE
            var txtTittle = context.findViewById<TextView>(R.id.toolbarTittle)
            txtTittle!!.text = ""
            // homeActionBar must be set before any entry that clears the title is tapped, or the
            // !! throws.
            Constants.instance.homeActionBar!!.title = ""
            FbManager.setCurrentScreen(context, HomeContent::class.java)
            cambiarFragmento(HomeContent())
        } else if (tag == ParseData().getstringRC("tabbar_emergency")) {
            context.findViewById<ImageView>(R.id.toolbarlogo).visibility = View.GONE
            val txtTittle = context.findViewById<TextView>(R.id.toolbarTittle)
            txtTittle.text = ""
            Constants.instance.homeActionBar!!.title = ""
            FbManager.setCurrentScreen(context, EmergencyFragment::class.java)
            cambiarFragmento(EmergencyFragment())
        } else if (tag == ParseData().getstringRC("tabbar_contact")) {
            context.findViewById<ImageView>(R.id.toolbarlogo).visibility = View.GONE
            var txtTittle = context.findViewById<TextView>(R.id.toolbarTittle)
            txtTittle!!.text = ""
            Constants.instance.homeActionBar!!.title = ""
            FbManager.setCurrentScreen(context, ContactFragment::class.java)
            cambiarFragmento(ContactFragment())
        } else if (tag == ParseData().getstringRC("tabbar_profile")) {
            // The profile entry keeps the toolbar title as it is instead of clearing it.
            context.findViewById<ImageView>(R.id.toolbarlogo).visibility = View.GONE
            FbManager.setCurrentScreen(context, ProfileFragment::class.java)
            cambiarFragmento(ProfileFragment())
        } else if (tag == ParseData().getstringRC("tabbar_notification")) {
            // Notifications, Formularios and assistance also log an analytics event before
            // starting their Activity.
            FbManager.trackEvent("click_home_notificaciones", context)
            if (drawerLayout != null) drawerLayout.closeDrawers()
            var txtTittle = context.findViewById<TextView>(R.id.toolbarTittle)
            txtTittle!!.text = ""
            Constants.instance.homeActionBar!!.title = ""
            FbManager.setCurrentScreen(context, NotificationActivity::class.java)
            val intent = Intent(context, NotificationActivity::class.java)
            context.startActivity(intent)
        } else if (tag == ParseData().getstringRC("tabbar_help")) {
        } else if (tag == ParseData().getstringRC("tabbar_logout")) {
            // Birthdate and card number fall back to empty text when absent, and both go to
            // ActivityChange.logOut together with Constants.instance.sessionClosed.
            val sharedpreferences = context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
            val change = ActivityChange()
            val fecha = sharedpreferences.getString("birthdate", "")
            val num = sharedpreferences.getString("cardnumber", "")
            change.logOut(context, fecha!!, num!!, Constants.instance.sessionClosed)
        } else if (tag == ParseData().getstringRC("tabbar_formaAuth")) {
            if (drawerLayout != null) drawerLayout.closeDrawers()
            var txtTittle = context.findViewById<TextView>(R.id.toolbarTittle)
            txtTittle!!.text = ""
            Constants.instance.homeActionBar!!.title = ""
            FbManager.setCurrentScreen(context, AuthorizationForm::class.java)
            val intent = Intent(context, AuthorizationForm::class.java)
            context.startActivity(intent)
        } else if (tag == "Actualizar Datos") {
            if (drawerLayout != null) drawerLayout.closeDrawers()
            var txtTittle = context.findViewById<TextView>(R.id.toolbarTittle)
            txtTittle!!.text = ""
            Constants.instance.homeActionBar!!.title = ""
            FbManager.setCurrentScreen(context, EditProfile::class.java)
            val intent = Intent(context, EditProfile::class.java)
            context.startActivity(intent)
        } else if (tag == "Formularios") {
            FbManager.trackEvent("click_home_formularios", context)
            if (drawerLayout != null) drawerLayout.closeDrawers()
            var txtTittle = context.findViewById<TextView>(R.id.toolbarTittle)
            txtTittle!!.text = ""
            Constants.instance.homeActionBar!!.title = ""
            FbManager.setCurrentScreen(context, Forms::class.java)
            val intent = Intent(context, Forms::class.java)
            context.startActivity(intent)
        } else if (tag == ParseData().getstringRC("tabbar_refunds")) {
            if (drawerLayout != null) drawerLayout.closeDrawers()
            var txtTittle = context.findViewById<TextView>(R.id.toolbarTittle)
            txtTittle!!.text = ""
            Constants.instance.homeActionBar!!.title = ""
            FbManager.setCurrentScreen(context, ReembolsosActivity::class.java)
            val intent = Intent(context, ReembolsosActivity::class.java)
            context.startActivity(intent)
        } else if (tag == ParseData().getstringRC("tabbar_assistance")) {
            FbManager.trackEvent("click_home_asistencia", context)
            if (drawerLayout != null) drawerLayout.closeDrawers()
            var txtTittle = context.findViewById<TextView>(R.id.toolbarTittle)
            txtTittle!!.text = ""
            Constants.instance.homeActionBar!!.title = ""
            FbManager.setCurrentScreen(context, AssistanceActivity::class.java)
            val intent = Intent(context, AssistanceActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Replaces whatever content_frame shows and records the change on the back stack, so each call
     * raises the entry count by one. commitAllowingStateLoss lets the commit go through even after
     * the Activity state is saved; if that state is later restored, this change is lost. A null
     * fragment, or a fragment manager missing at construction, only closes the drawer.
     */
    fun cambiarFragmento(fragment: Fragment?) {
        if (drawerLayout != null) drawerLayout.closeDrawers()
        if (fragment != null && supportfragment != null) {
            supportfragment.beginTransaction()
                    .addToBackStack(null)
                    .replace(com.brarevan.roblered.R.id.content_frame, fragment)
                    .commitAllowingStateLoss()
        }
    }
    /**
     * Rebuilds Constants.instance.menuitems from scratch in a fixed order: Home (highlighted),
     * Emergency, Contact, Profile, assistance only when typeplanc is true, Notifications,
     * Formularios, the authorization form and Logout. Example: typeplanc false gives 8 entries and
     * true gives 9. Names come from the keys that selected compares against, so a changed key
     * changes both the label and its match.
     */
    private fun fillMenu(typeplanc:Boolean){
        val homemenu = MenuDrawer()
        Constants.instance.menuitems = ArrayList<MenuDrawer>()
        homemenu.imageid = com.brarevan.roblered.R.drawable.ic_home
        homemenu.name = (ParseData().getstringRC("tabbar_home"))
        homemenu.background = com.brarevan.roblered.R.color.colorlight
        Constants.instance.menuitems.add(homemenu)
        val emergencymenu = MenuDrawer()
        emergencymenu.imageid = com.brarevan.roblered.R.drawable.ic_emergency
        emergencymenu.name = (ParseData().getstringRC("tabbar_emergency"))
        Constants.instance.menuitems.add(emergencymenu)
        val contactmenu = MenuDrawer()
        contactmenu.imageid = com.brarevan.roblered.R.drawable.ic_contact
        contactmenu.name = (ParseData().getstringRC("tabbar_contact"))
        Constants.instance.menuitems.add(contactmenu)
        val profilemenu = MenuDrawer()
        profilemenu.imageid = com.brarevan.roblered.R.drawable.ic_profile
        profilemenu.name = (ParseData().getstringRC("tabbar_profile"))
        Constants.instance.menuitems.add(profilemenu)
        if(typeplanc) {
            val assistancemenu = MenuDrawer()
            assistancemenu.imageid = com.brarevan.roblered.R.drawable.ic_contact
            assistancemenu.name = (ParseData().getstringRC("tabbar_assistance"))
            Constants.instance.menuitems.add(assistancemenu)
        }
        val notificationmenu = MenuDrawer()
        notificationmenu.imageid = com.brarevan.roblered.R.drawable.ic_alert
        notificationmenu.name = (ParseData().getstringRC("tabbar_notification"))
        Constants.instance.menuitems.add(notificationmenu)
        val formulesmenu = MenuDrawer()
        formulesmenu.imageid = com.brarevan.roblered.R.drawable.ic_forms
        formulesmenu.name = "Formularios"
        Constants.instance.menuitems.add(formulesmenu)
        val authmenu = MenuDrawer()
        authmenu.imageid = com.brarevan.roblered.R.drawable.ic_auth
        authmenu.name = (ParseData().getstringRC("tabbar_formaAuth"))
        Constants.instance.menuitems.add(authmenu)
        val logoutmenu = MenuDrawer()
        logoutmenu.imageid = com.brarevan.roblered.R.drawable.ic_logout
        logoutmenu.name = (ParseData().getstringRC("tabbar_logout"))
        Constants.instance.menuitems.add(logoutmenu)


        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = viewManager
        // Each call attaches a new MenuAdapter, so a rebuild after a renovation response replaces
        // the previous adapter instead of updating it.
        recyclerView.adapter = MenuAdapter(recyclerView.context, Constants.instance.menuitems)
    }
}
