/*
 * Connects the login and contact screens to Firebase. It checks the app version against the
 * version values held in Constants, loads Remote Config and stores the login URL, and writes a
 * device UUID under the card number. It also signs in with fixed credentials, loads the country
 * list into a LiveData and the login dropdown, and loads contact entries into a RecyclerView.
 * Results are shared through the Constants singleton. The database callbacks reach into the given
 * Activity with findViewById, so the login and contact layouts must be on screen when the reads
 * finish.
 */
package com.brarevan.roblered.model.firebase

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.brarevan.roblered.controller.adapters.ContactAdapter
import com.brarevan.roblered.controller.logic.LoginLogic
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.GlobalDialog
import com.brarevan.roblered.model.objects.ContactParameters
import com.brarevan.roblered.model.objects.Country
import roble.mediprocesos.com.roblered.R

class Listeners {

    /**
     * One database handle serves every read and write in this class.
     */
    private val database: FirebaseDatabase = FirebaseDatabase.getInstance()
    private val _uuidListener = MutableLiveData<String>()
    /**
     * Read-only view of the private MutableLiveData, so only this class can publish values.
     */
    val uuidListener: LiveData<String> = _uuidListener

    private val _countries = MutableLiveData<ArrayList<Country>>()
    /**
     * Observers get the Constants country list, published once at the start of
     * getcountryparameters and again after each successful read.
     */
    val countries: LiveData<ArrayList<Country>> = _countries

    /**
     * Receives breadcrumb messages when the country read or the Firebase sign-in fails.
     */
    val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Returns false when the app is out of date. Both Constants strings must look like "name" +
     * "B" + "code". For example, "2.10.2B140" splits into "2.10.2" and "140". The result stays
     * true if either string is empty.
     */
    fun checkVersion (activity: Activity): Boolean {
        val versionPublic : String = Constants.getInstance().version
        val versionTest: String = Constants.getInstance().versionTest
        var version = true

        // An empty value means Remote Config has not filled it yet, so the check is skipped and
        // the app counts as current.
        if (versionPublic != "" && versionTest != ""){
            // A string without "B" makes index 1 throw IndexOutOfBoundsException, and a code that
            // is not a number makes toInt throw NumberFormatException.
            val versionsPublic = versionPublic.split("B")
            val versionsTest = versionTest.split("B")
            var versionNamePublic = false
            var versionCodePublic = false

            //validación de versión Publica
            if ("2.10.2" == versionsPublic[0] || "2.10.2" == versionsTest[0]) {
                versionNamePublic = true
            }
            //validación de versión Publica codigo
            if (139 < versionsPublic[1].toInt() && 139 < versionsTest[1].toInt()) {

                // Set only when both codes are above 139. With "2.10.2B140" and "2.10.2B139", the
                // test code of 139 keeps this false and the result stays true.
                versionCodePublic = true
            }

            //si la versión no coincide o existe un codigo más nuevo, la versión no está vigente
            if (!versionNamePublic || versionCodePublic) {
                // Reached when neither name is "2.10.2", or when both codes are above 139.
                version = false
            }
        }

        return version
    }

    /**
     * Fetches Remote Config and copies "base_url" into Constants.loginUrl when the fetch
     * completes.
     */
    fun setvaluesRemoteConfig (activity: Activity){
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Within 180 seconds of the last fetch, fetchAndActivate uses cached values instead of
            // going to the network.
            minimumFetchIntervalInSeconds =  180
        }

        remoteConfig.setConfigSettingsAsync(configSettings)
        // The listener is scoped to the activity, so it is dropped if the activity stops before
        // the task completes.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(activity) { task ->
                Log.d(
                    Listeners::class.qualifiedName,
                    "remote config " + task.isSuccessful
                )
                // On success a second fetchAndActivate runs, and its result is not observed.
                if (task.isSuccessful) {
                    //La recuperación y activación de parámetros se realizó correctamente.
                    remoteConfig.fetchAndActivate()
                }
                // Runs on failure too, so loginUrl gets whatever value is currently active, which
                // may be a default or an older fetched value.
                Constants.getInstance().loginUrl = remoteConfig.getString("base_url")
                Log.d(
                    Listeners::class.qualifiedName,
                    "remote config version public "+Constants.getInstance().version
                )
                Log.d(
                    Listeners::class.qualifiedName,
                    "remote config version public "+Constants.getInstance().versionTest
                )
            }

    }

    /**
     * Stores uid at device/registrer/<cardnumber>/UUID.
     */
    fun updateUuid(context: Activity, cardnumber: String, uid: String){
        val myRef : DatabaseReference = database.getReference("device/registrer/$cardnumber")
        // The write is fire-and-forget, so its success or failure is not checked here.
        myRef.child("UUID").setValue(uid)

        // This listener stays attached to the card-number node after the call returns. Data
        // changes do nothing, and only a cancelled read shows the error dialog.
        myRef.addValueEventListener(object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                //no aplica
            }
            override fun onCancelled(error: DatabaseError) {
                GlobalDialog(context).alertDialog(context, ParseData().getstringRC("global_message_error_ws"))
                Log.w("registro FIREBASE", "Failed to read value.", error.toException())
            }
        })

    }

    /**
     * Returns the Constants country list at once, before any network work. The list is filled
     * later by the asynchronous read, which also updates the countries LiveData and the login
     * dropdown.
     */
    fun getcountryparameters (context: Activity): ArrayList<Country>{
        val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
        val listCountries = Constants.getInstance().countries
        // Observers get the cached list right away, so the dropdown is not empty while the request
        // runs.
        _countries.value = listCountries
        // The database read starts only after this sign-in succeeds. Both credentials are strings
        // returned by ParseData().getstringRC.
        mAuth.signInWithEmailAndPassword(ParseData().getstringRC("user_firebase"), ParseData().getstringRC("password_firebase"))
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    val myRef = database.getReference("settings/country")
                    // The country field is looked up before the read, and this needs
                    // R.id.spin_Country in the activity's current layout.
                    val vw_items = context.findViewById<TextInputLayout>(R.id.spin_Country)

                    myRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(dataSnapshot: DataSnapshot) {

                            Constants.getInstance().countries.clear()
                            for (datasnap: DataSnapshot in dataSnapshot.children) {
                                // Adds to the shared list that listCountries also points to; it is
                                // cleared first so a repeated read does not duplicate countries.
                                Constants.getInstance().countries.add(ParseData().parseCountry(datasnap))
                            }

                            // Firebase delivers this callback on the main thread, so setting value
                            // directly is allowed.
                            _countries.value = Constants.getInstance().countries

                            // RC si ya existe log en el dropdown
                            LoginLogic(context).setCountryAdapter(context, "", context.findViewById<TextInputLayout>(R.id.edit_Cardnumber), context.findViewById<TextInputLayout>(R.id.spin_Country),Constants.getInstance().countries)

                            //si son mas de 0 y activity es igual a login finalizo la conexion
                            if (listCountries.size > 0 && Constants.getInstance().isActivity == Constants.getInstance().isLogin) {
                                // The login form is unlocked only when the list is non-empty and
                                // Constants marks the login activity as current. An
                                // IllegalArgumentException from the view updates is swallowed.
                                try {
                                    vw_items.editText?.setText(Constants.getInstance().itemselected)
                                    context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                                    context.findViewById<Button>(R.id.btn_Login).isClickable = true
                                    context.findViewById<Switch>(R.id.switch_Remember).isEnabled = true
                                    context.findViewById<TextInputLayout>(R.id.spin_Country).isEnabled = true
                                    context.findViewById<TextInputLayout>(R.id.edit_Cardnumber).isEnabled = true
                                    context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).isEnabled = true

                                    // The list is published a second time after the form is
                                    // re-enabled.
                                    _countries.value = Constants.getInstance().countries
                                }catch (e: IllegalArgumentException){
                                    //no existe el fragment. se cerro.
                                }
                            }
                        }

                        // On a failed read the form is unlocked just as on success, so the user is
                        // not left behind the loading overlay. An error dialog is then shown and
                        // the failure is logged.
                        override fun onCancelled(error: DatabaseError) {
                            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                            context.findViewById<Button>(R.id.btn_Login).isClickable = true
                            context.findViewById<Switch>(R.id.switch_Remember).isEnabled = true
                            context.findViewById<TextInputLayout>(R.id.spin_Country).isEnabled = true
                            context.findViewById<TextInputLayout>(R.id.edit_Cardnumber).isEnabled = true
                            context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).isEnabled = true

                            GlobalDialog(context).alertDialog(context, ParseData().getstringRC("global_message_error_ws"))
                            Log.w("FIREBASE", "Failed to read value.", error.toException())
                            crashlytics.log("Failed to read value. " + error.message)
                        }
                    })
                } else {
                    // A failed sign-in is recorded in Crashlytics, and the form is unlocked the
                    // same way as after a failed read.
                    crashlytics.log("FDATABASE_AUTH error auth firebase Database")
                    try {
                        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                        context.findViewById<Button>(R.id.btn_Login).isClickable = true
                        context.findViewById<Switch>(R.id.switch_Remember).isEnabled = true
                        context.findViewById<TextInputLayout>(R.id.spin_Country).isEnabled = true
                        context.findViewById<TextInputLayout>(R.id.edit_Cardnumber).isEnabled = true
                        context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).isEnabled = true

                        GlobalDialog(context).alertDialog(context, ParseData().getstringRC("global_message_error_ws"))
                    }catch (e: IllegalArgumentException){
                        //no existe el fragment. se cerro.
                    }
                }
            }
        // The caller gets the list as it was before the read, and the read later clears and
        // refills it.
        return listCountries
    }

    /**
     * Reads settings/contact once and splits its entries into international and local lists in
     * Constants. Only the local list is shown, in R.id.lst_infoContact.
     */
    fun getcontactparameters (context: Activity, recyclerView: RecyclerView){

        // The progress dialog is dismissed in both onDataChange and onCancelled.
        val progress = GlobalDialog(context).showprogress(context)
        // orderByChild sorts the top-level groups, and the entries inside each group are sorted by
        // their own order after parsing.
        val myRef = database.getReference("settings/contact").orderByChild("order")

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)

        myRef.addListenerForSingleValueEvent(object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                // The lists are replaced on every snapshot, since each call reads them again
                // and would otherwise duplicate entries.
                Constants.getInstance().contactParametersInternational = arrayListOf()
                Constants.getInstance().contactParametersLocal = arrayListOf()

                for(datasnap:DataSnapshot in dataSnapshot.children){

                    // Any group whose key contains "international" goes to the international list,
                    // and every other group goes to the local list.
                    if (datasnap.key.toString().contains("international")){
                        for (data: DataSnapshot in datasnap.children) {

                            // A group's own "order" child is skipped, and every other child
                            // becomes one ContactParameters.
                            if (data.key != "order"){
                                val cp = ContactParameters()
                                cp.title = data.key.toString()
                                cp.value = data.child("value").value.toString()
                                cp.icon = data.child("icon").value.toString()
                                // A missing or non-numeric "order" makes toInt throw
                                // NumberFormatException, which aborts the snapshot before the
                                // progress dialog is dismissed.
                                cp.order = data.child("order").value.toString().toInt()

                                Constants.getInstance().contactParametersInternational.add(cp)

                            }
                        }
                    }else{
                        for (data: DataSnapshot in datasnap.children) {

                            if (data.key != "order"){
                                val cp = ContactParameters()
                                cp.title = data.key.toString()
                                cp.value = data.child("value").value.toString()
                                cp.icon = data.child("icon").value.toString()
                                cp.order = data.child("order").value.toString().toInt()

                                Constants.getInstance().contactParametersLocal.add(cp)

                            }
                        }
                    }

                }

                // sortedBy keeps equal orders in their snapshot order. The result is a new
                // MutableList, so references held to the earlier list do not see the sort.
                Constants.getInstance().contactParametersLocal= Constants.getInstance().contactParametersLocal.sortedBy{it.order}.toMutableList()
                Constants.getInstance().contactParametersInternational = Constants.getInstance().contactParametersInternational.sortedBy{it.order}.toMutableList()

                val recycler= context.findViewById<RecyclerView>(R.id.lst_infoContact)
                // The null check covers an activity whose layout has no lst_infoContact, and in
                // that case only the Constants lists are updated.
                if (recycler != null) {
                    recycler.setHasFixedSize(true)
                    recycler.layoutManager = layoutManager
                    // The adapter is built with the local list only, and the international list is
                    // only stored in Constants.
                    val mAdapter = ContactAdapter(context, Constants.getInstance().contactParametersLocal)
                    recycler.adapter = mAdapter
                }

                progress.dismiss()
            }

            override fun onCancelled(error: DatabaseError) {
                progress.dismiss()
                Log.w("FIREBASE", "Failed to read value.", error.toException())
            }

        })
        // This runs right after the listener is registered and before the snapshot arrives, on the
        // recyclerView passed in, not on the one looked up in the callback.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
