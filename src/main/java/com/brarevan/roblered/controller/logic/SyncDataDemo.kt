/*
 * Keeps the local encrypted Realm data in step with a remote JSON sync endpoint. getNormalJSON
 * works out, from the stored sync date and the "roblered" shared preferences, whether to send a
 * request and with which "date" parameter. On code 701 it merges the returned arrays into the
 * active Realm and advances the sync dates. On code 705 it passes a download path to downloadDB.
 * downloadDB writes a Firebase Storage file over whichever of two Realm files is inactive, flips
 * the active configuration, saves the choice under "realm" and calls getNormalJSON again. State is
 * shared through Constants flags (isdownloading, stopDownloading, realmconfig) and those
 * preferences, and realmconfig must be set, for example by setConfigRealm, before either sync
 * method runs.
 */
package com.brarevan.roblered.controller.logic

import android.content.Context.MODE_PRIVATE
import android.os.Handler
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.FirebaseStorage
import com.brarevan.roblered.controller.logic.realm.ContactOrmLogic
import com.brarevan.roblered.controller.logic.realm.ContactTypeOrmLogic
import com.brarevan.roblered.controller.logic.realm.GroupByCategoryOrmLogic
import com.brarevan.roblered.controller.logic.realm.GroupProviderOrmLogic
import com.brarevan.roblered.controller.logic.realm.ProviderLocationOrmLogic
import com.brarevan.roblered.controller.logic.realm.ProviderOrmLogic
import com.brarevan.roblered.controller.logic.realm.SettingsOrmProdLogic
import com.brarevan.roblered.controller.logic.realm.SpecialtieSubSpecialtieOrmLogic
import com.brarevan.roblered.controller.logic.realm.SpecialtiesOrmLogic
import com.brarevan.roblered.controller.utils.API
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.model.realm.orm.ProviderLocationOrm

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmFileException

import java.io.File

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields, so every instance behaves the same; all state that persists between calls lives
 * in Constants, the preferences and Realm.
 */
class SyncDataDemo {

    /**
     * getNormalJSON
     * get a General JSON at the api
     */
    fun getNormalJSON(recursion: Boolean) {
        // A LinkedHashMap keeps insertion order, so the query parameters are passed in the order
        // date, lang_old, lang_new, then cardnumber when present.
        val params: LinkedHashMap<String, String> = LinkedHashMap()

        // nowdate is today's day as "yyyy-MM-dd", used for the once-per-day checks; nowdateTime is
        // the full ISO timestamp with milliseconds and offset, sent as the request date.
        val sDate = DateTimeFormat.forPattern("yyyy-MM-dd")
        val sDateTime = ISODateTimeFormat.dateTime()
        val nowdate = sDate.print(DateTime.now())
        val nowdateTime = sDateTime.print(DateTime.now())

        // dateRealm becomes the day part of the Realm sync date and dateSync the day stored in
        // preferences by the last merge; both stay empty unless set below.
        var dateRealm = ""
        var dateSync = ""

        // With no current context dateSync stays empty, so the gate further down still lets the
        // request through.
        Constants.getInstance().currContext?.let {
            dateSync = it.applicationContext.getSharedPreferences(
                    "roblered",
                    MODE_PRIVATE
            ).getString("dateSync", "")!!
        }


        // findDateSync yields either "INIT" or a date string; any value other than "INIT" must be
        // parseable by DateTime.parse, or the next block throws.
        params["date"] = SettingsOrmProdLogic().findDateSync()
        params["lang_old"] = "es"
        params["lang_new"] = "es"

        // A stored date gives the request a card number and decides between a full "INIT" request
        // and a dated one; no user response leaves params["date"] as the stored value.
        if(params["date"] != "INIT") {
            dateRealm = sDate.print(DateTime.parse(params["date"]))
            Constants.getInstance().userResponse?.let {
                params["cardnumber"] = it.policyHolderCompleteCardNumber.toString()
                try {
                    val realmconfig = Constants.getInstance().realmconfig
                    val newrealm = Realm.getInstance(realmconfig!!)

                    // A stored date with no ProviderLocationOrm rows means the Realm holds no
                    // usable data, so everything is reset to a full "INIT" request and dateSync is
                    // cleared so both gates below pass.
                    if (newrealm.where(ProviderLocationOrm().javaClass).count() <= 0) {
                        params["date"] = "INIT"
                        dateRealm = "INIT"
                        dateSync = ""
                    } else {
                        Constants.getInstance().setDownload(true)
                        // With data present the request asks for changes as of now, but only while
                        // the Realm date is today; otherwise the check below turns it back into
                        // "INIT".
                        params["date"] = nowdateTime
                    }
                    // The instance opened here is closed before the async call; if getInstance
                    // throws RealmFileException nothing was opened and the params keep their
                    // earlier values.
                    newrealm.close()
                }catch(e:RealmFileException){
                }
            }
        }

        // The stored sync date goes into the Crashlytics key "fecha" so crash reports show which
        // sync state the device was in.
        val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("fecha", SettingsOrmProdLogic().findDateSync())
        // The base URL comes from Constants.jsonUrl when it is non-empty, otherwise from the
        // remote value "url_aws_json"; a trailing "/" is added in both cases.
        val apiCall: API =
            if (Constants.getInstance().jsonUrl == "")
                API.createSyncDemon(ParseData().getstringRC("url_aws_json")+"/"
        )
            else
                API.createSyncDemon(
                    Constants.getInstance().jsonUrl + "/"
                )

        // Any Realm date not on today's day forces a full request. Example: a date from the
        // previous day gives a dateRealm unequal to nowdate, so date becomes "INIT" and dateSync
        // is cleared.
        if( dateRealm != nowdate ){
            params["date"] = "INIT"
            dateSync = ""
        }

        // The request is skipped only when the preferences already hold today's day and the check
        // above did not clear them, which happens only if the Realm date is also today.
        if(dateSync != nowdate) {
            // Both callbacks run later and read dateSync and dateRealm as they stood when the call
            // was queued.
            apiCall.getJsonDemon("", params).enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.d(SyncDataDemo::class.qualifiedName, "error data " + call.request())
                    Log.d(SyncDataDemo::class.qualifiedName, "error data " + t.localizedMessage)
                    Log.d(SyncDataDemo::class.qualifiedName, "error data " + t.cause)
                    // Only a failure whose message is exactly "timeout" is retried; any other
                    // failure ends the loop until something calls getNormalJSON again.
                    if (t.localizedMessage == "timeout") {
                        val waitTime : String = ParseData().getstringRC("waiting_demon")
                        // "waiting_demon" is read as whole seconds, so "30" becomes a 30000 ms
                        // delay; a non-numeric value throws NumberFormatException here.
                        Handler().postDelayed({ getNormalJSON(recursion) },waitTime.toLong()*1000)
                    }
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    response.body()?.let {
                        try {
                            val json = JSONObject(it)
                            val code = json.getInt("code")
                            Log.d(SyncDataDemo::class.qualifiedName, "response code " + code)
                            // The merge runs only for code 701 when dateSync differs from
                            // dateRealm. Example: Realm date today with preferences holding the
                            // previous day merges; equal values skip the merge but still reach the
                            // scheduling below.
                            if (code == 701 && dateSync != dateRealm) {
                                val data = json.getJSONObject("result").getJSONObject(
                                    "success"
                                ).getJSONObject(
                                    "data"
                                )
                                var sReturn = ""
                                // GroupByCategory is the only table emptied before insert; the raw
                                // array is also cached in preferences under tagGroupByCategory so
                                // downloadDB can replay it into a freshly downloaded Realm.
                                if (data.has("GroupByCategory")) {
                                    sReturn = GroupByCategoryOrmLogic().deleteAll().toString()
                                    Log.d(
                                        SyncDataDemo::class.qualifiedName,
                                        "deleteGroupCategory $sReturn"
                                    )
                                    Log.d(
                                        SyncDataDemo::class.qualifiedName,
                                        " " + data.getJSONArray("GroupByCategory")
                                    )
                                    sReturn = GroupByCategoryOrmLogic().insertSync(
                                        data.getJSONArray(
                                            "GroupByCategory"
                                        )
                                    ).toString()
                                    Log.d(SyncDataDemo::class.qualifiedName, "insertGroupCategory $sReturn")
                                    Constants.getInstance().currContext?.let {
                                        it.applicationContext.getSharedPreferences(
                                                "roblered",
                                                MODE_PRIVATE
                                        ).edit()
                                                .putString(
                                                        Constants.getInstance().tagGroupByCategory,
                                                        data.getJSONArray("GroupByCategory").toString()
                                                )
                                                .apply()
                                    }
                                }
                                // ContactType is inserted before Contact because each Contact row
                                // below looks up its contact type by id.
                                if (data.has("ContactType")) {
                                    sReturn = ContactTypeOrmLogic().insertSync(
                                        data.getJSONArray(
                                            "ContactType"
                                        )
                                    ).toString()
                                    Log.d(SyncDataDemo::class.qualifiedName, "insertContactType $sReturn")

                                }
                                // SpecialtiesSubSpecialties goes in before Specialties, whose rows
                                // look these entries up by idSpecialtiesSubSpecialties.
                                if (data.has("SpecialtiesSubSpecialties")) {
                                    sReturn = SpecialtieSubSpecialtieOrmLogic().insertSync(
                                        data.getJSONArray(
                                            "SpecialtiesSubSpecialties"
                                        )
                                    ).toString()
                                    Log.d(
                                        SyncDataDemo::class.qualifiedName,
                                        "insertSpecialtiesSubSpecialties $sReturn"
                                    )
                                }
                                // Provider rows go in first among the provider tables because
                                // GroupProvider, ProviderLocation and Specialties rows look
                                // providers up by idProvider below.
                                if (data.has("Provider")) {
                                    sReturn = ProviderOrmLogic().insertSync(
                                        data.getJSONArray(
                                            "Provider"
                                        )
                                    ).toString()
                                    Log.d(SyncDataDemo::class.qualifiedName, "insertProvider $sReturn")
                                }

                                // Each row's string idProvider is swapped for the stored provider
                                // object before insert, turning a foreign key into an embedded
                                // object.
                                if (data.has("GroupProvider")) {
                                    val json = data.getJSONArray("GroupProvider")
                                    val jsonNew = JSONArray()
                                    for (i in 0 until json.length()) {
                                        val jsonRes = json.getJSONObject(i)
                                        val idProvider = jsonRes.getString("idProvider")
                                        val jsonProvider = ProviderOrmLogic().findByIdJSON(idProvider)

                                        val gProvider = jsonProvider.toString()
                                        // The swap is a plain text replace on org.json's compact
                                        // output. Example: {"idProvider":"12","a":1} with provider
                                        // {...} becomes {"idProvider":{...},"a":1}.
                                        val gProviderJSON = jsonRes.toString().replace("\"idProvider\":\"$idProvider\"","\"idProvider\":$gProvider")
                                        Log.d(SyncDataDemo::class.qualifiedName, "\"idProvider\":\"$idProvider\"")
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertGroupProvider $gProvider")
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertGroupProvider $gProviderJSON")
                                        val providerJSON = JSONObject(gProviderJSON)
                                        // A row whose provider lookup comes back empty (length 0)
                                        // is dropped rather than inserted without its provider.
                                        if(jsonProvider.length()>0)
                                            jsonNew.put(providerJSON)
                                    }

                                    // Unlike the later tables, GroupProvider insertSync runs even
                                    // when every row was dropped and jsonNew is empty.
                                    sReturn = GroupProviderOrmLogic().insertSync(jsonNew).toString()
                                    Log.d(SyncDataDemo::class.qualifiedName, "insertGroupProvider $sReturn")
                                }

                                // The same idProvider embedding as GroupProvider; the result feeds
                                // Contact rows, which later need this embedded provider object.
                                if(data.has("ProviderLocation")) {
                                    val json = data.getJSONArray("ProviderLocation")
                                    val jsonNew = JSONArray()
                                    for (i in 0 until json.length()) {
                                        val jsonRes = json.getJSONObject(i)
                                        val idProvider = jsonRes.getString("idProvider")
                                        val jsonProvider = ProviderOrmLogic().findByIdJSON(idProvider)
                                        val gProvider = jsonProvider.toString()
                                        val pProviderJSON = jsonRes.toString().replace("\"idProvider\":\"$idProvider\"","\"idProvider\":$gProvider")

                                        Log.d(SyncDataDemo::class.qualifiedName, "\"idProvider\":\"$idProvider\"")
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertProviderLocation $gProvider")
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertProviderLocation $pProviderJSON")
                                        val providerJSON = JSONObject(pProviderJSON)
                                        if(jsonProvider.length()>0)
                                            jsonNew.put(providerJSON)
                                    }

                                    // Insert happens only when at least one row kept its provider.
                                    if (jsonNew.length() > 0) {
                                        sReturn =
                                            ProviderLocationOrmLogic().insertSync(jsonNew).toString()
                                        Log.d(
                                            SyncDataDemo::class.qualifiedName,
                                            "insertProviderLocation $sReturn"
                                        )
                                    }

                                }

                                if (data.has("Specialties")) {
                                    val json = data.getJSONArray("Specialties")
                                    val jsonNew = JSONArray()
                                    for (i in 0 until json.length()) {
                                        val jsonRes = json.getJSONObject(i)
                                        val idProvider = jsonRes.getString("idProvider")
                                        val jsonProvider = ProviderOrmLogic().findByIdJSON(idProvider)
                                        val gProvider = jsonProvider.toString()
                                        val pProviderJSON = jsonRes.toString().replace("\"idProvider\":\"$idProvider\"","\"idProvider\":$gProvider")

                                        Log.d(SyncDataDemo::class.qualifiedName, "\"idProvider\":\"$idProvider\"")
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertSpecialties $gProvider")
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertSpecialties $pProviderJSON")

                                        // A second replace on the already rewritten string embeds
                                        // the sub-specialty object, so a Specialties row carries
                                        // both a provider and a sub-specialty object.
                                        val idSS = jsonRes.getString("idSpecialtiesSubSpecialties")
                                        Log.d(SyncDataDemo::class.qualifiedName, "\"idSpecialtiesSubSpecialties\":\"$idSS\"")
                                        val jsonSS = SpecialtieSubSpecialtieOrmLogic().findByIdJSON(idSS)
                                        val gSS = jsonSS.toString()
                                        val gSSJSON = pProviderJSON.replace("\"idSpecialtiesSubSpecialties\":\"$idSS\"","\"idSpecialtiesSubSpecialties\":$gSS")
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertSpecialties $gSSJSON")
                                        val providerJSON = JSONObject(gSSJSON)
                                        // Both lookups must be non-empty, or the row is dropped.
                                        if(jsonProvider.length()>0 && jsonSS.length()>0)
                                            jsonNew.put(providerJSON)
                                    }
                                    if (jsonNew.length() > 0)
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertSpecialties${SpecialtiesOrmLogic().insertSync(jsonNew)}")

                                }
                                if (data.has("Contact")) {

                                    val json = data.getJSONArray("Contact")
                                    val jsonNew = JSONArray()
                                    for (i in 0 until json.length()) {
                                        val jsonRes = json.getJSONObject(i)
                                        // idContactType is read as an int, so the replace pattern
                                        // has no quotes around the value, unlike the string ids
                                        // matched elsewhere.
                                        val idContactType = jsonRes.getInt("idContactType")
                                        val gContactTypeJSON = ContactTypeOrmLogic().findByIdJSON(idContactType)
                                        val pContactTypeJSON = jsonRes.toString().replace( "\"idContactType\":$idContactType", "\"idContactType\":$gContactTypeJSON")

                                        Log.d(SyncDataDemo::class.qualifiedName, "\"idContactType\":\"$idContactType\"")
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertContact $gContactTypeJSON")
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertContact $pContactTypeJSON")

                                        val idProviderLocation = jsonRes.getString("idProviderLocation")
                                        val jsonProviderLocation = ProviderLocationOrmLogic().findByIdJSON(idProviderLocation)
                                        val gProvider = jsonProviderLocation.toString()
                                        // The provider location is embedded into the string that
                                        // already holds the contact type, so both replacements
                                        // stack.
                                        val pProviderLocationJSON = pContactTypeJSON.replace("\"idProviderLocation\":\"$idProviderLocation\"", "\"idProviderLocation\":$gProvider"
                                        )
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertContact $pProviderLocationJSON")
                                        val providerJSON = JSONObject(pProviderLocationJSON)
                                        try {
                                            // A row is kept only when the location, the contact
                                            // type and the location's embedded idProvider object
                                            // are all non-empty; a JSONException from that last
                                            // check means the row is skipped.
                                            if(jsonProviderLocation.length()>0 && gContactTypeJSON.length()>0 && jsonProviderLocation.getJSONObject("idProvider").length()>0)
                                                jsonNew.put(providerJSON)
                                            else
                                                Log.d(SyncDataDemo::class.qualifiedName, "insertContact $gContactTypeJSON")
                                        }catch(e:JSONException){
                                            // the provider location carries no provider object
                                            crashlytics.setCustomKey("idprovidernull", jsonRes.toString())
                                        }
                                    }
                                    if (jsonNew.length() > 0)
                                        Log.d(SyncDataDemo::class.qualifiedName, "insertContact${ContactOrmLogic().insertSync(jsonNew)}")
                                }
                                // The dates advance only after all tables are processed; if
                                // "newdate" is missing the JSONException is caught below, the
                                // inserted rows stay and the dates are not advanced.
                                Constants.getInstance().setDownload(true)
                                SettingsOrmProdLogic().updateDateSync(json.getJSONObject("result").getJSONObject("success").getString("newdate"))
                                // Storing the day of "newdate" as dateSync makes a later call on
                                // the same day skip the request, as long as the Realm date is also
                                // today.
                                Constants.getInstance().currContext?.let {
                                    it.applicationContext.getSharedPreferences(
                                            "roblered",
                                            MODE_PRIVATE
                                    ).edit()
                                            .putString(
                                                    "dateSync",
                                                    sDate.print(
                                                        DateTime.parse(
                                                            json.getJSONObject(
                                                                "result"
                                                            ).getJSONObject(
                                                                "success"
                                                            ).getString("newdate")
                                                        )

                                                    )
                                            )
                                            .apply()
                                }
                                deleteAllPendent()
                            }
                            else if (code == 705) {

                                // Code 705 carries a storage path; downloadDB is skipped while
                                // isdownloading shows a download already running.
                                val downloadUrl = json.getJSONObject("result").getJSONObject("success").getJSONObject("DB").getString("downloadURL")
                                if (!Constants.getInstance().isdownloading) {
                                    downloadDB(downloadUrl, recursion)
                                }
                            }

                        } catch (e: JSONException) {
                            Log.d(SyncDataDemo::class.qualifiedName, "response code $e")

                        }

                    }

                    // This tail runs for every response, including a null body or a JSON error, so
                    // the splash exit and rescheduling happen either way.
                    val demon = SettingsOrmProdLogic().findDemon()
                    // When Constants.isActivity equals isSplash the app moves on to login once the
                    // first response arrives.
                    if (Constants.getInstance().isActivity == Constants.getInstance().isSplash) {
                        ActivityChange().loginActivity()
                    }
                    // Polling continues only when recursion was asked for, the stored demon
                    // setting is "true" and the Realm date is not today; once a merge sets today's
                    // date the loop stops.
                    if (recursion && demon.equals("true") && nowdate != dateRealm) {
                        val waitTime : String = ParseData().getstringRC("waiting_demon")
                        Handler().postDelayed({ getNormalJSON(recursion) },waitTime.toLong()*1000)
                    }
                }
            })
        }
    }

    /**
     * downloadDB
     * download the realm file at path into the realm not in use and switch to it
     */
    fun downloadDB(path:String, recursion: Boolean) {
        // changetoV holds which Realm slot is active, 0 or 7, taken from the "realm" preference,
        // which defaults to 0.
        var changetoV = 0

        // isdownloading is set before any async work so a 705 response arriving meanwhile does not
        // start a second download.
        Constants.getInstance().setDownload(false)
        Constants.getInstance().isdownloading = true

        Constants.getInstance().currContext?.let {
        changetoV = it.applicationContext.getSharedPreferences("roblered", MODE_PRIVATE
                ).getInt("realm",0)
        }

        // While stopDownloading is true nothing is downloaded and both flags are cleared in the
        // else branch at the end.
        if (!Constants.getInstance().stopDownloading) {
            Constants.getInstance().currContext?.let {
                val shareds = it.applicationContext.getSharedPreferences("roblered", MODE_PRIVATE)
                // The same path as the stored "versiondb" sets stopDownloading to true, which
                // sends the next call to that else branch; a new path is stored as the new
                // "versiondb".
                if (path == shareds.getString("versiondb", "")) {
                    Constants.getInstance().stopDownloading = true
                } else {
                    shareds.edit().putString("versiondb", path).apply()
                    Constants.getInstance().stopDownloading = false
                }
            }

            val storage : FirebaseStorage = FirebaseStorage.getInstance()
            val storageRef = storage.getReferenceFromUrl("gs://sync-storage.example")
            // The file is addressed by the given path under the storage bucket root.
            val fileRef = storageRef.child(path)

            try {
                val realmconfig = Constants.getInstance().realmconfig
                // The Realm opened here is the inactive slot: with V0 active the V7 file is the
                // target, otherwise V0. It is opened only to find its file path.
                val oldrealm = if(realmconfig==Constants.getInstance().realmV0){
                    Realm.getInstance(Constants.getInstance().realmV7)
                }else {
                    Realm.getInstance(Constants.getInstance().realmV0)
                } // swap db 1
                val oldpath = File(oldrealm.path) // swap db 2
                oldrealm.close() // swap db 3
                // The downloaded bytes overwrite the inactive Realm's file, so the active Realm is
                // untouched until the switch below.
                fileRef.getFile(oldpath).addOnSuccessListener { task ->
                    if (task.bytesTransferred == task.totalByteCount) {
                        try {
                            // The slot flips based on the preference value, not on which file was
                            // written. Example: "realm" holding 0 makes realmconfig realmV7, and 7
                            // is saved.
                            if(changetoV == 0) {
                                Constants.getInstance().realmconfig = Constants.getInstance().realmV7
                                changetoV = 7
                        } else {
                                Constants.getInstance().realmconfig = Constants.getInstance().realmV0
                                changetoV = 0
                        }

                            // A date other than "INIT" is copied to downloaddatesync in Constants
                            // and in preferences; "INIT" is stored as an empty string.
                            var sChange = SettingsOrmProdLogic().findDateSync()
                            if( sChange != "INIT" )
                                Constants.getInstance().downloaddatesync=sChange
                            else
                            sChange = ""
                            Constants.getInstance().currContext?.let {
                                val shareds = it.applicationContext.getSharedPreferences(
                                    "roblered",
                                    MODE_PRIVATE
                                )
                                shareds.edit().putInt("realm",changetoV.toInt())
                                    .putString("downloaddatesync", sChange).apply()
                                    // The GroupByCategory array cached by the last merge is
                                    // replayed into the Realm read after the switch, replacing
                                    // whatever rows it held.
                                    val groupByCategoryJson = shareds.getString(Constants.getInstance().tagGroupByCategory,"")
                                    if(groupByCategoryJson!="") {
                                        val groupByCategory = JSONArray(groupByCategoryJson)
                                        GroupByCategoryOrmLogic().deleteAll()
                                        GroupByCategoryOrmLogic().insertSync(groupByCategory)
                                    }
                                // The flags are cleared only inside this context block, so with no
                                // current context both stay as they were.
                                Constants.getInstance().isdownloading=false
                                Constants.getInstance().stopDownloading=false
                            }
                            // The demon setting follows recursion, and sync restarts at once so
                            // the new Realm is checked against the server date.
                            if (recursion) {
                                SettingsOrmProdLogic().updateDemon("true")
                                getNormalJSON(true)
                            } else {
                                SettingsOrmProdLogic().updateDemon("false")
                                getNormalJSON(false)
                            }
                        } catch (e: RealmFileException){
                            Constants.getInstance().isdownloading = false
                            Constants.getInstance().stopDownloading = false
                            Constants.getInstance().currContext?.let {
                                val realmfile = File(it.filesDir, "v$changetoV"+".realm")
                                realmfile.delete()
                            }
                            if(changetoV == 0) {
                                Realm.setDefaultConfiguration(Constants.getInstance().realmV7)
                                Constants.getInstance().realmconfig = Constants.getInstance().realmV7
                            } else {
                                Realm.setDefaultConfiguration(Constants.getInstance().realmV0)
                                Constants.getInstance().realmconfig = Constants.getInstance().realmV0
                            }
                            if (recursion) {
                                SettingsOrmProdLogic().updateDemon("true")
                                getNormalJSON(true)
                            } else {
                                SettingsOrmProdLogic().updateDemon("false")
                                getNormalJSON(false)
                            }
                        }
                        // The splash exit runs after the completed-download branch, including when
                        // the RealmFileException was handled.
                        if (Constants.getInstance().isActivity == Constants.getInstance().isSplash) {
                            ActivityChange().loginActivity()
                        }
                    }

                }.addOnFailureListener {
                    if (Constants.getInstance().isActivity == Constants.getInstance().isSplash) {
                        ActivityChange().loginActivity()
                    }
                    Log.e(SyncDataDemo::class.qualifiedName, "Realm: OnFailureListener$it")
                    Log.d(SyncDataDemo::class.qualifiedName, "Realm: OnFailureListener$it")
                    Constants.getInstance().isdownloading = false
                }.addOnProgressListener { task ->
                    Log.d(SyncDataDemo::class.qualifiedName, "Realm: OnProgressListener "+task.bytesTransferred)
                    // Each progress event pushes the total and transferred byte counts into
                    // Constants.
                    Constants.getInstance().setDownloadSize(task.totalByteCount)
                    Constants.getInstance().setDownloaded(task.bytesTransferred)
                }.addOnCanceledListener {
                    if (Constants.getInstance().isActivity == Constants.getInstance().isSplash) {
                        ActivityChange().loginActivity()
                    }
                    Log.d(SyncDataDemo::class.qualifiedName, "Realm: OnCancelListener")
                    Constants.getInstance().isdownloading = false
                }.addOnPausedListener { task ->
                    Log.d(SyncDataDemo::class.qualifiedName, "Realm: OnPauseListener "+task.bytesTransferred+" of " +task.totalByteCount)
                    // A pause also clears isdownloading, so a later 705 response can start another
                    // download.
                    Constants.getInstance().isdownloading = false
                }
            } catch (e: RealmFileException) {
                Constants.getInstance().isdownloading = false
                deleteRealm()
                if(Constants.getInstance().realmconfig == Constants.getInstance().realmV0)
                    Constants.getInstance().realmconfig == Constants.getInstance().realmV7
                else
                    Constants.getInstance().realmconfig == Constants.getInstance().realmV0

                getNormalJSON(false)
            }
        } else {
            Constants.getInstance().isdownloading = false
            Constants.getInstance().stopDownloading = false
        }
    }

    /**
     * setConfigRealm
     * configure the default encrypted realm
     */
    fun setConfigRealm() {
        // The string's UTF-8 bytes become the key; Realm accepts only a 64-byte encryption key, so
        // this string must encode to exactly 64 bytes.
        val crossVar = "PLACEHOLDER_ENCRYPTION_KEY_0123456789012345678901234567890123456"

        // A schema change deletes the file rather than migrating it, so the next sync refills it
        // with a full "INIT" request.
        val realmConfig = RealmConfiguration.Builder()
            .encryptionKey(crossVar.toByteArray())
            .name("v0.realm")
            .schemaVersion(0)
            .deleteRealmIfMigrationNeeded()
            .build()

        // Both the Realm default and Constants.realmconfig point to v0.realm afterwards, whatever
        // the "realm" preference says.
        Realm.setDefaultConfiguration(realmConfig)
        Constants.getInstance().realmconfig = realmConfig

    }

    /**
     * deleteRealm
     * delete realm db, all the records are deleted
     */
    fun deleteRealm() {
        // Deletes the files of the active configuration; the !! throws if realmconfig is unset,
        // and Realm.deleteRealm fails while that Realm still has open instances.
        val realmconfig = Constants.getInstance().realmconfig
        Realm.deleteRealm(realmconfig!!)
    }

    /**
     * deleteAllPendent
     * currently does nothing
     */
    fun deleteAllPendent() {
    }
}
