/*
 * Reads and writes provider-location records in a local Realm database and forwards provider
 * search requests to DbManager. Each database method opens its own Realm, mostly from the
 * configuration held in Constants, reads or writes through it and closes it when done, handing
 * back detached copies, JSON, booleans or filtered lists rather than live Realm objects. The
 * search methods first pull an optional "ZONA n" key out of the search text, reset the shared
 * providersCount list in Constants, and then choose a DbManager request from the filter code;
 * their own return value is always an empty list. Realm failures are caught, mostly logged to
 * Crashlytics, and turned into false, null or empty results.
 */
package com.brarevan.roblered.controller.logic.realm

import android.app.Activity
import android.location.Location
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.datamanager.DbManager
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.MathController
import com.brarevan.roblered.model.realm.orm.GroupProviderOrm
import com.brarevan.roblered.model.realm.orm.ProviderLocationOrm

import io.realm.Realm
import io.realm.exceptions.RealmException
import io.realm.exceptions.RealmFileException

import java.util.Locale
import java.util.regex.Pattern

import kotlin.KotlinNullPointerException

import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps only a Crashlytics handle and a MathController between calls; every method opens and
 * closes its own Realm, so an instance can be created wherever it is needed.
 */
class ProviderLocationOrmLogic {
    val crashlytics = FirebaseCrashlytics.getInstance()

    private val mathController = MathController()
    /**
     *
     * Metodo que guarda una lista de PrividerLocationOrm en la BD local
     */
    fun insertSync(jsonValue:JSONArray):Boolean {
        // Stays false unless the transaction commits, so false covers both a caught RealmException
        // and a Realm file that cannot be opened.
        var resul = false
        try {
            val realmconfig = Constants.instance.realmconfig
            // The `!!` throws when no configuration has been set in Constants; that exception is
            // not a RealmFileException, so it reaches the caller instead of producing false.
            val realm = Realm.getInstance(realmconfig!!)
            Log.d("realmlocation",realm.path)
            Log.d("providerLocationItem",jsonValue.toString())
            try {
                realm.beginTransaction()
                // createOrUpdate matches each JSON object to a row by primary key, updating it if
                // it exists and creating it otherwise, so sending the same array twice does not
                // duplicate rows.
                realm.createOrUpdateAllFromJson(ProviderLocationOrm::class.java,jsonValue)

                realm.commitTransaction()
                resul = true
            } catch (e: RealmException) {
                crashlytics.log("ProviderLocationOrm insertAll " + e.localizedMessage)
            }finally {
                // Runs on success and on a caught RealmException alike, so the instance opened
                // above is always released.
                realm.close()
            }

        }catch ( e : RealmFileException){

        }

        return resul

    }



    /**
     *
     * Metodo que devuelve un PropviderLocationOrm por idProviderlocation
     */
    fun findByidProvider(idProvider:String): ProviderLocationOrm? {

        // Despite the parameter name, the query matches idProviderLocation; the result stays null
        // when nothing matches or a RealmException or KotlinNullPointerException is caught.
        var result: ProviderLocationOrm? = null
        val realmconfig = Constants.instance.realmconfig
        val realm = Realm.getInstance(realmconfig!!)


        try {
            // A missing id makes findFirst return null. No copy is made then, the Realm is closed
            // and the method returns null.
            val found = realm.where(ProviderLocationOrm::class.java).equalTo("idProviderLocation",idProvider)
                .findFirst()
            val copy = if (found != null) realm.copyFromRealm(found) else null
            Log.d("porId",copy.toString())
            // Closing is safe here because copyFromRealm produced a detached object that stays
            // readable after the Realm is gone.
            realm.close()
            result = copy
        }catch (e:RealmException){
            val i = Integer.parseInt("123456")
            crashlytics.log("findByidProvider" + e.localizedMessage)
        }catch (e:KotlinNullPointerException) {
            crashlytics.log("findByidProvider " + e.localizedMessage)
        }

        return  result
    }

    fun findByIdJSON(id:String):JSONObject{
        // Returned unchanged, as an empty object, when no row matches, when the row has no linked
        // provider, or when a caught exception occurs.
        var result = JSONObject()

        val realmconfig = Constants.instance.realmconfig
        val realm = Realm.getInstance(realmconfig!!)
        try {
            // Only logs; the query below still runs against the instance either way.
            if(realm.isClosed){
                Log.d(ProviderLocationOrmLogic::class.qualifiedName,"realmisclossed")
            }
            val pl = realm.where(ProviderLocationOrm::class.java).equalTo("idProviderLocation",id).findFirst()
            if(pl != null ){
                // Without a linked provider none of the fields are written, so callers get the
                // same empty object as for a missing row.
                if(pl.idProvider != null) {
                    result.put("idProviderLocation", pl.idProviderLocation)
                    // Nests the full provider JSON built by ProviderOrmLogic, looked up by the
                    // linked provider's own idProvider.
                    result.put("idProvider", ProviderOrmLogic().findByIdJSON(pl.idProvider!!.idProvider))
                    result.put("fullAddress", pl.fullAddress)
                    result.put("zoneCountry", pl.zoneCountry)
                    result.put("country", pl.idProviderLocation)
                    result.put("latitude", pl.latitude)
                    result.put("longitude", pl.longitude)
                    result.put("attentionSchedule", pl.attentionSchedule)
                    result.put("icon", pl.icon)
                    result.put("fav", pl.fav)
                    // A null state is written as JSONObject.NULL so the "state" key is always
                    // present; with org.json, putting a plain null value removes the key instead.
                    result.put("state", pl.state?:JSONObject.NULL)
                }
            }

            realm.close()
        }catch (e:RealmException){
            crashlytics.log("ProviderLocationOrm FindIDJSON  " + e.localizedMessage)
            crashlytics.log("ProviderLocationOrm FindIDJSON" + id)
        }catch (e:RealmFileException){

        }
        return result
    }
    /**
     *
     * Metodo que busca un ProviderLocation orm por latitud y longitud
     */
    fun findByLatLan(lat:Double,lon:Double): ProviderLocationOrm? {
        var result: ProviderLocationOrm? = null
        // Uses the default Realm instead of the Constants configuration, so it reads whatever the
        // default configuration points to.
        val realm = Realm.getDefaultInstance()

        try {
            // The stored coordinates are text, so they are compared as numbers ("4.60" matches 4.6),
            // and a detached copy is returned, since the Realm is closed in finally.
            result = realm.where(ProviderLocationOrm::class.java).findAll().firstOrNull { it.latitude.toDoubleOrNull() == lat && it.longitude.toDoubleOrNull() == lon }?.let { realm.copyFromRealm(it) }
        }catch (e:RealmException){
            crashlytics.log("findByidProvider " + e.localizedMessage)
        } finally {
            realm.close()
        }

        return  result
    }
    /**
     *
     * Metodo que pide a DbManager los proveedores segun el tipo de filtro,
     * la especialidad o el texto de busqueda. Devuelve siempre una lista vacia
     */


fun findAllFiltrer(context: Activity,typeFiltrer: String, lastLocation: Location?,idSpecialtie: String = "",latitude:Double,longitude:Double,specificText: String="") :  List<ListProvidersTo>{
        // Never assigned anything but emptyList, so every path returns an empty list.
        var result: List<ListProvidersTo> = emptyList()

        try {
            var stringNameProvider = specificText

            var key = ""
            // Group 1 is optional leading whitespace, "ZONA", an optional space and one or two
            // digits, such as " ZONA 5" or "ZONA12".
            val pattern = Pattern.compile("(\\s*ZONA ?([0-9]){1,2}){1}(\\s*)")

            // The text is upper-cased with the default locale so that "zona 5" also matches the
            // pattern.
            val matcher = pattern.matcher(specificText.toUpperCase(Locale.getDefault()))
            // la pantalla debe ser un LifecycleOwner
            context as LifecycleOwner
            if (matcher.find()) {
                //hubo una coincidencia
                key = matcher.group(1).trimEnd().trimStart()
                // For "clinica zona 5", group 1 is " ZONA 5", so the name becomes "CLINICA" and
                // the key becomes "ZONA 5" before the digits are extracted below.
                stringNameProvider = specificText.toUpperCase(Locale.getDefault()).trimEnd().trimStart().replace(matcher.group(1),"")
                // When the text is only the zone, for example "zona 5", removing it leaves
                // nothing, so the whole upper-cased text is used as the name.
                if (stringNameProvider == ""){
                    stringNameProvider = specificText.toUpperCase(Locale.getDefault()).trimEnd().trimStart()
                }
                // Strips the "ZONA" prefix and keeps the digits: "ZONA 5" becomes "5" and "ZONA12"
                // becomes "12".
                key = key.toUpperCase(Locale.getDefault()).trim().replace("(\\s*ZONA ?)(\\s*)".toRegex(), "")
            }

            // Splits on single spaces, so "CLINICA  NORTE" gives ["CLINICA", "", "NORTE"]; without
            // a zone match the text keeps its original case.
            val arrayMIni = stringNameProvider.split(" ")
            try {

                // The shared count list in Constants is replaced by a new empty list before every
                // request.
                Constants.instance.providersCount = ArrayList()
                // Maps filter codes to request codes: "Day" and "8" are passed through unchanged,
                // "F" becomes "4", "H" becomes "2", "L" becomes "3", "M" makes a specialty
                // request, and any other value makes a free-text search.
                when (typeFiltrer){
                    "Day" -> {
                        DbManager.getProvidersByType( setProviders = "",country = Constants.instance.countryCode,code =  "Day",typeFiltrer = typeFiltrer ,lastLocation = lastLocation,latitude = latitude,longitude = longitude,idSpecialtie = idSpecialtie ,specificText =  specificText,context = context)

                    }

                    "8" -> {
                        DbManager.getProvidersByType("",Constants.instance.countryCode,code =  "8", typeFiltrer =  typeFiltrer,lastLocation = lastLocation,latitude = latitude,longitude = longitude,idSpecialtie = idSpecialtie, specificText =  specificText,context = context)

                    }
                    "F" -> {
                        DbManager.getProvidersByType("",Constants.instance.countryCode,code =  "4",typeFiltrer = typeFiltrer,lastLocation = lastLocation,latitude = latitude,longitude = longitude,idSpecialtie = idSpecialtie, specificText =  specificText,context = context)

                    }
                    "H" -> {
                        DbManager.getProvidersByType("",Constants.instance.countryCode,code =  "2",typeFiltrer = typeFiltrer,lastLocation = lastLocation,latitude = latitude,longitude = longitude,idSpecialtie = idSpecialtie, specificText =  specificText,context = context)

                    }
                    "L" -> {
                        DbManager.getProvidersByType("",Constants.instance.countryCode,code =  "3",typeFiltrer = typeFiltrer,lastLocation = lastLocation,latitude = latitude,longitude = longitude,idSpecialtie = idSpecialtie, specificText =  specificText,context = context)

                    }
                    "M" -> {

                        // idSpecialtie is passed twice, both as the specialty and in the slot the
                        // type requests use for the specialty filter.
                        DbManager.getProvidersBySpecialty(idSpecialtie, "", Constants.instance.countryCode, typeFiltrer, lastLocation, idSpecialtie, latitude, longitude, specificText, context)
                    }
                    else -> {
                        // Only this branch receives the parsed name, its words and the zone key.
                        DbManager.getProvidersBySearch(Constants.instance.countryCode, typeFiltrer, lastLocation, idSpecialtie, latitude, longitude, specificText, stringNameProvider, arrayMIni, key, context)

                    }



                }





            }catch (e:RealmException){
                crashlytics.log("findAllFiltrer " + e.localizedMessage)
                result = emptyList()

            }catch (e:KotlinNullPointerException){
                crashlytics.log("findAllFiltrer " + e.localizedMessage)
                result = emptyList()

            }catch (e : RuntimeException){
                // Also catches other runtime failures from the DbManager calls; the LifecycleOwner
                // cast sits before this try, so a ClassCastException from an Activity that is not
                // a LifecycleOwner reaches the caller.
                crashlytics.log("findAllFiltrer " + e.localizedMessage)
                result = emptyList()
            }


        }catch ( e : RealmFileException){

        }

        return    result
    }
    /**
     *
     * Metodo que pide a DbManager los proveedores segun el tipo de filtro
     * o la especialidad. Devuelve siempre una lista vacia
     */

    fun findAllFiltrer22(context: Activity,typeFiltrer: String ,idSpecialtie: String = "",specificText: String="") :  List<ListProvidersTo>{
        // As in findAllFiltrer, nothing is ever assigned here but emptyList.
        var result: List<ListProvidersTo> = emptyList()

        try {
            var stringNameProvider = specificText

            var key = ""
            val pattern = Pattern.compile("(\\s*ZONA ?([0-9]){1,2}){1}(\\s*)")

            val matcher = pattern.matcher(specificText.toUpperCase(Locale.getDefault()))
            // la pantalla debe ser un LifecycleOwner
            context as LifecycleOwner
            // Parses the zone key in the same way as findAllFiltrer.
            if (matcher.find()) {
                //hubo una coincidencia
                key = matcher.group(1).trimEnd().trimStart()
                stringNameProvider = specificText.toUpperCase(Locale.getDefault()).trimEnd().trimStart().replace(matcher.group(1),"")
                if (stringNameProvider == ""){
                    stringNameProvider = specificText.toUpperCase(Locale.getDefault()).trimEnd().trimStart()
                }
                key = key.toUpperCase(Locale.getDefault()).trim().replace("(\\s*ZONA ?)(\\s*)".toRegex(), "")
            }

            val arrayMIni = stringNameProvider.split(" ")
            try {

                Constants.instance.providersCount = ArrayList()
                // Unlike findAllFiltrer there is no "8" branch, so "8" falls into the free-text
                // search; "Day", "F", "H" and "L" map to "Day", "4", "2" and "3".
                when (typeFiltrer){

                    "Day" -> {
                        DbManager.getProvidersByType0(Constants.instance.countryCode, idSpecialtie, "Day", context)

                    }


                    "F" -> {
                        DbManager.getProvidersByType0(Constants.instance.countryCode, idSpecialtie, "4", context)

                    }
                    "H" -> {
                        DbManager.getProvidersByType0(Constants.instance.countryCode, idSpecialtie, "2", context)

                    }
                    "L" -> {
                        DbManager.getProvidersByType0(Constants.instance.countryCode, idSpecialtie, "3", context)

                    }
                    "M" -> {
                        // The specialty request receives only the specialty id and the screen.
                        DbManager.getProvidersBySpecialty22(specialty = idSpecialtie,context = context)
                    }
                    else -> {
                        // The filter code itself is sent as the search text, together with an
                        // empty word list and an empty key.
                        DbManager.getProvidersBySearch2(Constants.instance.countryCode, typeFiltrer, ArrayList(), "", context)

                    }

                }



            }catch (e:RealmException){
                crashlytics.log("findAllFiltrer " + e.localizedMessage)
                result = emptyList()

            }catch (e:KotlinNullPointerException){
                crashlytics.log("findAllFiltrer " + e.localizedMessage)
                result = emptyList()

            }catch (e : RuntimeException){
                crashlytics.log("findAllFiltrer " + e.localizedMessage)
                result = emptyList()
            }


        }catch ( e : RealmFileException){

        }

        return    result
    }

    /**
     *
     * Metodo que pide a DbManager el ranking de ubicaciones del proveedor.
     * Devuelve siempre una lista vacia
     */
    fun findRankingLoc(context :Activity,specificText: String="",providerOrm: ProviderOrm ) :  List<ListProvidersTo>{
        // Returns an empty list on every path.
        var result: List<ListProvidersTo> = emptyList()

        try {


            var key = ""
            val pattern = Pattern.compile("(\\s*ZONA ?([0-9]){1,2}){1}(\\s*)")

            val matcher = pattern.matcher(specificText.toUpperCase(Locale.getDefault()))
            // la pantalla debe ser un LifecycleOwner
            context as LifecycleOwner
            // Parses the zone key in the same way as findAllFiltrer.
            if (matcher.find()) {
                //hubo una coincidencia
                key = matcher.group(1).trimEnd().trimStart()
                var stringWithoutKey = specificText.toUpperCase(Locale.getDefault()).trimEnd().trimStart().replace(matcher.group(1),"")
                if (stringWithoutKey == ""){
                    stringWithoutKey = specificText.toUpperCase(Locale.getDefault()).trimEnd().trimStart()
                }
                key = key.toUpperCase(Locale.getDefault()).trim().replace("(\\s*ZONA ?)(\\s*)".toRegex(), "")
            }

            try {

                Constants.instance.providersCount = ArrayList()
                // Requests the location ranking for the given provider after the shared count list
                // has been reset.
                DbManager.getAllLocationRanking(providerOrm,context)


          }catch (e:RealmException){
                crashlytics.log("findAllFiltrer " + e.localizedMessage)
                result = emptyList()

            }catch (e:KotlinNullPointerException){
                crashlytics.log("findAllFiltrer " + e.localizedMessage)
                result = emptyList()

            }catch (e : RuntimeException){
                crashlytics.log("findAllFiltrer " + e.localizedMessage)
                result = emptyList()
            }


        }catch ( e : RealmFileException){

        }

        return    result
    }

    /**
     * Keeps, in input order and with any duplicates, the providers whose id appears in a
     * GroupProviderOrm row belonging to one of the groups that GroupByCategoryOrmLogic returns.
     */
    private fun filtrerProvidersByCategory(provders: List<ListProvidersTo>):List<ListProvidersTo>{
        val result = ArrayList<ListProvidersTo>()
        val realmconfig = Constants.instance.realmconfig
        val realm = Realm.getInstance(realmconfig!!)

        val query = GroupProviderOrmLogic().getAllFiltrerByCategory()
        query!!.findAll()

        // Loads every GroupProviderOrm whose group is in the list from findAllGroup; that list is
        // the whole category filter.
        val listResul = realm.where(GroupProviderOrm::class.java).`in`("group",GroupByCategoryOrmLogic().findAllGroup()).findAll()
        Log.d("category","cuantos traigo " + listResul.size)
        Log.d("category","cuantos traigo " + provders.size)
        for (item in provders){
            Log.d("category","search " + item.idProvider)

            // Scans all loaded rows for each provider, so the cost grows with providers × group
            // rows; a provider whose id is null can only match rows that have a null or missing
            // provider.
            val filter = listResul.asSequence().filter {
                it.idProvider?.idProvider == item.idProvider
            }
            if (filter.toList().size > 0){
                Log.d("category","existe")
                result.add(item)
            }

        }

        realm.close()
        // Clears the shared filtering flag in Constants once the result list has been built.
        Constants.instance.filteringProviders = false
        return  result

    }

    /**
     * Removes every location whose state is "D"; returns true even when there is nothing to
     * delete, and false only on a caught Realm failure.
     */
    fun deleteFromStatus ():Boolean{
        var result = false
        try {
            val realmconfig = Constants.instance.realmconfig
            val realm = Realm.getInstance(realmconfig!!)

            try {

                val locationsDeleted = realm.where(ProviderLocationOrm::class.java).equalTo("state","D").findAll()
                // The write transaction is opened only when there are rows to delete, so an empty
                // result never starts a write.
                if (locationsDeleted.size>0){
                    realm.beginTransaction()
                    locationsDeleted.deleteAllFromRealm()
                    realm.commitTransaction()
                }
                // Set after the optional delete, so "nothing to delete" also counts as success.
                result = true
            } catch (e: RealmException) {
                crashlytics.log("ProviderLocationOrm delete by status " + e.localizedMessage)
            }finally {
                realm.close()
            }

        }catch ( e : RealmFileException){

        }
        return  result
    }

}
