/*
 * Builds the insured's profile screen from data already saved in the "session" shared preferences.
 * initUi finds the toolbar, two toggle buttons and two RecyclerViews on the given Activity, labels
 * them with remote-config strings, and then calls fillProfile. fillProfile parses the stored
 * "InsuredResponse" JSON into a fixed sequence of MenuParameters rows for the profile list, and
 * hands that JSON's "dependents" array to the dependants list. The two buttons swap which list is
 * visible and restyle themselves through selectButton and unselectButton. initUi must run before
 * anything reads the lateinit lists, and before Loader can reach a view.
 */
package com.brarevan.roblered.controller.logic

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.adapters.DependantAdapter
import com.brarevan.roblered.controller.adapters.ProfileAdapter
import com.brarevan.roblered.controller.utils.API
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.model.objects.MenuParameters
import com.brarevan.roblered.model.realm.orm.UserOrm

import org.json.JSONArray
import org.json.JSONObject

import roble.mediprocesos.com.roblered.R

class ProfileLogic {

    private var resultUser: UserOrm? = null
    /**
     * Assigned only in initUi. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerProfile: androidx.recyclerview.widget.RecyclerView
    lateinit var recyclerDependant: androidx.recyclerview.widget.RecyclerView
    /**
     * Both layout managers stay null until initUi creates them. fillProfile then attaches them to
     * the two lists.
     */
    private var viewManagerprofile: androidx.recyclerview.widget.RecyclerView.LayoutManager? = null
    private var viewManagerdependent: androidx.recyclerview.widget.RecyclerView.LayoutManager? = null
    /**
     * Stays null until initUi runs, so an earlier Loader call only records the value in Constants.
     */
    private var backloading: RelativeLayout? = null
    /**
     * Starts as the shared Constants list, but fillProfile replaces it with a new list, so the
     * rows built here never go into the shared one.
     */
    private var listprofile: ArrayList<MenuParameters> = Constants.getInstance().menuParameters
    private val apiservice = API.create(Constants.getInstance().loginUrl)
    /**
     * Joins the two remote-config values with a colon. It is evaluated once, when the object is
     * constructed.
     */
    private val auth: String = ParseData().getstringRC("user_ws") + ":" + ParseData().getstringRC("password_ws")

    /**
     * Must be called with an Activity whose layout holds every id looked up here. The toggle
     * listeners capture this Activity and both lists, so later taps act on the same views.
     */
    fun initUi(context: Activity) {

        val logo = context.findViewById<ImageView>(R.id.toolbarlogo)
        val ab = context.actionBar
        val tittle = context.findViewById<TextView>(R.id.toolbarTittle)

        logo.visibility = GONE
        backloading = context.findViewById(R.id.backLoading)
        viewManagerprofile = LinearLayoutManager(context)
        viewManagerdependent = LinearLayoutManager(context)
        recyclerProfile = context.findViewById(R.id.lst_detail_profile) as androidx.recyclerview.widget.RecyclerView
        recyclerDependant = context.findViewById(R.id.lst_detail_dependent) as androidx.recyclerview.widget.RecyclerView
        val btnProfile = context.findViewById<Button>(R.id.btnProfile)
        val btnDependant = context.findViewById<Button>(R.id.btnDependent)
        // Missing keys come back as empty strings, so fillProfile receives "" and never null.
        var sharedPref: SharedPreferences? = context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        val nCard = sharedPref!!.getString("cardnumberWoCountry", "")!!
        val country = sharedPref!!.getString("countryCode", "")!!


        tittle.text = FbManager.getRcString("title_card")
        btnProfile.text = FbManager.getRcString("global_information")
        btnDependant.text = FbManager.getRcString("global_dependent")

        // Only the dependants button is restyled at start. The profile button keeps its layout
        // look until it is tapped for the first time.
        unselectButton(context, btnDependant)
        // Each tap logs an analytics event first, then restyles both buttons and shows one list
        // while hiding the other with GONE.
        btnProfile.setOnClickListener({
            FbManager.trackEvent("click_button_perfil_asegurado", context)
            selectButton(context, btnProfile)
            unselectButton(context, btnDependant)
            recyclerDependant.setVisibility(GONE)
            recyclerProfile.setVisibility(VISIBLE)
        })
        btnDependant.setOnClickListener({
            FbManager.trackEvent("click_button_perfil_dependientes", context)
            selectButton(context, btnDependant)
            unselectButton(context, btnProfile)
            recyclerDependant.setVisibility(VISIBLE)
            recyclerProfile.setVisibility(GONE)
        })
        // Profile is the list filled and shown through fillProfile. Which list is visible at first
        // comes from the layout.
        fillProfile(recyclerProfile, context, country, nCard)
    }

    /**
     * Stores the visibility in the shared Constants value and then applies that value to the
     * backLoading view. Before initUi the view is null, so only the stored value changes.
     */
    fun Loader(visible: Int) {
        Constants.getInstance().loaderVisible = visible
        backloading?.visibility = Constants.getInstance().loaderVisible
    }

    /**
     * Rebuilds the profile rows in a fixed order: insured state, digital card, name, card number,
     * birthdate, registered addresses, company or coupons, insured type, policy or certificate,
     * rate us. That makes ten rows. Inserting a row shifts the position of every row after it.
     */
    private fun fillProfile(recyclerProfile: androidx.recyclerview.widget.RecyclerView, context: Activity, country: String?, cardnumber: String) {
        var sharedPref: SharedPreferences? = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        // "InsuredResponse" is written by SmsLogic.infoInsured after a successful token check. If
        // it is missing, "{}" parses to an empty object and every has() check yields an empty
        // subtitle. Text that is not valid JSON makes the JSONObject constructor throw, and
        // nothing here catches it.
        val rowData = sharedPref!!.getString("InsuredResponse", "{}")!!
        val jsonObj = JSONObject(rowData)
        var menuinsuredstate = MenuParameters()

        // A fresh list on each call keeps repeated calls from duplicating rows.
        listprofile = ArrayList<MenuParameters>()

        menuinsuredstate.icon = "profile/icons/InsureState.png"
        menuinsuredstate.titlerc = ParseData().getstringRC("global_state_insured")


        if (jsonObj!!.has("policyHolderStatus")) {
            menuinsuredstate.subtitlerc = jsonObj!!.getString("policyHolderStatus")
        } else {
            menuinsuredstate.subtitlerc = ""
        }

        listprofile.add(menuinsuredstate)

        var menucardpreview = MenuParameters()
        menucardpreview.icon = "profile/icons/CardNumber.png"
        menucardpreview.titlerc = ParseData().getstringRC("global_view")
        menucardpreview.subtitlerc = ParseData().getstringRC("global_digital_card")

        listprofile.add(menucardpreview)

        var menuusername = MenuParameters()
        menuusername.icon = "profile/icons/InsureState.png"
        menuusername.titlerc = ParseData().getstringRC("global_name_insure")

        if (jsonObj!!.has("policyHolderCompleteName")) {
            menuusername.subtitlerc = jsonObj!!.getString("policyHolderCompleteName")
        } else {
            menuusername.subtitlerc = ""
        }

        listprofile.add(menuusername)

        var menuusercardnumber = MenuParameters()
        menuusercardnumber.icon = "profile/icons/CardNumber.png"
        menuusercardnumber.titlerc = ParseData().getstringRC("global_card_number_label")

        // Only the exact string "true" switches to the stored old card number. For example,
        // ShowcardNumberOld "true" with cardNumberOld "123" shows "123" even when the JSON holds a
        // card number.
        if (sharedPref!!.getString("ShowcardNumberOld", "").toString() == "true") {
            menuusercardnumber.subtitlerc = sharedPref!!.getString("cardNumberOld", "").toString()
        } else {
            if (jsonObj!!.has("policyHolderCompleteCardNumber")) {
                menuusercardnumber.subtitlerc = jsonObj!!.getString("policyHolderCompleteCardNumber")
            } else {
                menuusercardnumber.subtitlerc = ""
            }
        }

        listprofile.add(menuusercardnumber)

        var menuuserbirth = MenuParameters()
        menuuserbirth.icon = "profile/icons/Birthday.png"
        menuuserbirth.titlerc = ParseData().getstringRC("global_birthday_label")
        // The birthdate comes from preferences, not from the JSON, and is "" when absent.
        val dateOfBirth = sharedPref.getString("birthdate", "")!!
        menuuserbirth.subtitlerc = dateOfBirth
        listprofile.add(menuuserbirth)

        //Direcciones registradas
        var menuDir = MenuParameters()
        // Unlike the other rows, this one has fixed Spanish text instead of remote-config strings.
        menuDir.icon = "profile/icons/Birthday.png"
        menuDir.titlerc = "Direcciones registradas"
        menuDir.subtitlerc = "Visualiza las direcciones que has registrado"
        listprofile.add(menuDir)


        var menuCompanyName = MenuParameters()
        menuCompanyName.icon = "profile/icons/CompanyName.png"
        menuCompanyName.titlerc = ParseData().getstringRC("global_company_name")

        if (jsonObj!!.has("companyName")) {
            menuCompanyName.subtitlerc = jsonObj!!.getString("companyName")
        } else {
            menuCompanyName.subtitlerc = ""
        }

        // This reads companyClass from preferences, while the policy row below reads it from the
        // JSON; infoInsured writes both from the same reply. A "COLEC" class replaces the company
        // row with a coupons row showing Constants.coupons, which SmsLogic.getCoupons fills when
        // its reply arrives.
        if (sharedPref!!.getString("companyClass", "") == "COLEC") {
            menuCompanyName = MenuParameters()
            menuCompanyName.icon = "profile/icons/AvailableCupons.png"
            menuCompanyName.titlerc = ParseData().getstringRC("global_cupons_available")
            menuCompanyName.subtitlerc = Constants.getInstance().coupons
        }

        listprofile.add(menuCompanyName)

        var menuTypeInsured = MenuParameters()
        menuTypeInsured.icon = "profile/icons/InsureType.png"
        menuTypeInsured.titlerc = ParseData().getstringRC("global_insured_type")

        if (jsonObj!!.has("policyHolderType")) {
            menuTypeInsured.subtitlerc = jsonObj!!.getString("policyHolderType")
        } else {
            menuTypeInsured.subtitlerc = ""
        }

        listprofile.add(menuTypeInsured)

        var menuPolicy = MenuParameters()
        // Like the other fields, "companyClass" and "policy" fall back to an empty string when
        // the key is absent.
        if (jsonObj!!.optString("companyClass") == "PLANI") {
            // A "PLANI" class shows the certificate under the certificate title. Every other
            // class, including an empty one, shows the policy.
            menuPolicy.icon = "profile/icons/PolicyCertificate.png"
            menuPolicy.titlerc = ParseData().getstringRC("global_certificate")

            if (jsonObj!!.has("certificate")) {
                menuPolicy.subtitlerc = jsonObj!!.getString("certificate")
            } else {
                menuPolicy.subtitlerc = ""
            }
        } else {
            menuPolicy.icon = "profile/icons/PolicyCertificate.png"
            menuPolicy.titlerc = ParseData().getstringRC("global_policy")
            menuPolicy.subtitlerc = jsonObj!!.optString("policy")
        }

        listprofile.add(menuPolicy)

        var menuCalifica = MenuParameters()
        menuCalifica.icon = "profile/icons/Birthday.png"
        menuCalifica.titlerc = ParseData().getstringRC("globalmessage_rate_us")
        menuCalifica.subtitlerc = ParseData().getstringRC("message_rate_us")
        listprofile.add(menuCalifica)

        // The Activity must implement LifecycleOwner, as ComponentActivity subclasses do.
        // Otherwise this cast throws ClassCastException.
        val lifecycleOwner = context as LifecycleOwner

        recyclerProfile.setHasFixedSize(true)
        recyclerProfile.layoutManager = viewManagerprofile
        // The adapter receives the same list object that listprofile now holds.
        recyclerProfile.adapter = ProfileAdapter(context, listprofile)


        // When "dependents" is absent, as with the "{}" fallback, the dependants list is set up
        // empty.
        var dependantList: JSONArray = jsonObj!!.optJSONArray("dependents") ?: JSONArray()
        recyclerDependant?.setHasFixedSize(true)
        recyclerDependant?.layoutManager = viewManagerdependent

        // The dependants adapter gets the raw JSONArray plus the lifecycle owner, and reads the
        // entries itself.
        recyclerDependant!!.adapter = DependantAdapter(context, dependantList, lifecycleOwner)

    }

    /**
     * Tints the button's background drawable with the accent colour in MULTIPLY mode, gives it the
     * light text colour and sets the elevation to 0.
     */
    private fun selectButton(context: Activity, btn: Button) {
        btn.background.setColorFilter(ContextCompat.getColor(context, com.brarevan.roblered.R.color.colorAccent), PorterDuff.Mode.MULTIPLY)
        btn.setTextColor(ContextCompat.getColor(context, com.brarevan.roblered.R.color.colorlight))

        btn.elevation = 0f
    }

    /**
     * The reverse of selectButton: a light background tint with the unselected text colour, and
     * the elevation also set to 0.
     */
    private fun unselectButton(context: Activity, btn: Button) {
        btn.background.setColorFilter(ContextCompat.getColor(context, com.brarevan.roblered.R.color.colorlight), PorterDuff.Mode.MULTIPLY)
        btn.elevation = 0f
        btn.setTextColor(ContextCompat.getColor(context, com.brarevan.roblered.R.color.unselectedmenu))
    }
}
