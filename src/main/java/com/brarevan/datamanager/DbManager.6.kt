package com.brarevan.datamanager

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.remoteOrm.LocationOrm
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.firebase.FbManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Provider-loading functions that filter the cached providers by type and
// country, query their locations from Realm, and launch a coroutine with the result.
object DbManager {
    val providerListUser: LiveData<ArrayList<LocationOrm>?> = _providerListUser

    private var _resultFilter =  MutableLiveData<List<ListProvidersTo>?>()

    fun getProvidersByType(setProviders:String,country:String,code: String, typeFiltrer:String, lastLocation: Location?, idSpecialtie: String,
                           latitude : Double,longitude: Double,specificText: String, context: Context){
        try {
            // The cast throws ClassCastException when the context is not a LifecycleOwner, and the
            // catch below then swallows it, so nothing is posted after the empty list.
            val lifecycleOwner = context as LifecycleOwner
            Constants.instance.downloadingProv = true
            // The filter result is cleared before the new query, so observers see an empty list
            // while the transform runs. setValue requires the main thread, so this method must be
            // called from it.
            _resultFilter.value = arrayListOf()
            val realmInstance = getProviderInstance(context)
            if(code == "3"){
                var locationListTemp = ArrayList<LocationOrm>()
                var providerList = Constants.instance.providerListUser
                // The match is a substring test, so "502-2-6" also matches "502-2-650",
                // "502-2-690" and "502-2-610"; those longer entries add nothing beyond the
                // "502-2-6" test. A null code throws here and the whole call ends in the catch
                // below.
                var providerListTemp = providerList.filter{
                    (it.code!!.contains(country+"-$code-")) or (it.code!!.contains(country+"-7-")) or (it.code!!.contains(country+"-6-")) or (it.code!!.contains(country+"-9-")) or
                            (it.code!!.contains("502-2-650")) or (it.code!!.contains("502-2-18")) or (it.code!!.contains("502-2-6")) or
                            (it.code!!.contains("502-2-690")) or (it.code!!.contains("502-2-610")) or (it.code!!.contains("502-2-577")) or (it.code!!.contains("502-2-10"))
                }

                providerListTemp.forEach { item ->
                    val residentsList =
                        realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", item._id)
                            .findAll()
                    if (residentsList != null) {
                        val list = residentsList.let{
                            // copyFromRealm detaches the results so they can be read on the IO
                            // thread below; live Realm objects are tied to the thread that queried
                            // them.
                            ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                        }
                        locationListTemp.addAll(list)
                    }
                }
                // Only the transform runs on IO, and the result is sent with postValue because
                // setValue must run on the main thread.
                CoroutineScope(Dispatchers.IO).launch{
                    var listaTo = ProviderDataTransformer2.transform2(locationListTemp)
                    _resultFilter.postValue(listaTo)
                }
            }else{
                var providerList = ArrayList<ProviderOrm>()
                setProviderList(providerList)
                var locationListTemp = ArrayList<LocationOrm>()
                if(code == "8"){
                    // The remote-config value is split on commas with no trimming, so an id with
                    // surrounding spaces never equals a provider code.
                    val ids = FbManager.getRcString("agrupacion_medica_queryAndroid").split(",")
                    val hashSet = mutableSetOf<String>()
                    for (item in Constants.instance.providerListUser) {
                        val itemCode = item.code
                        // A code matches when it contains "<country>-8-" or equals one of the
                        // remote-config ids exactly; the set keeps a code that appears twice in
                        // the cached list from adding its locations twice.
                        if (itemCode != null && (itemCode.contains(country + "-8-") || ids.contains(itemCode))) {
                            // HashSet.add returns false for a code already seen, so only the first
                            // provider with a given code is queried.
                            if (hashSet.add(itemCode)) {//True: Lo agrega al hashset y devuelve true, no existe. False: Si ya esta en la lista no hace nada y devuelve false
                                val residentsList =
                                    realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", item._id).findAll()
                                if (residentsList != null) {
                                    val list = residentsList.let{
                                        ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                                    }
                                    locationListTemp.addAll(list)
                                }
                            }
                        }
                    }
                }else if(code == "2"){
                    val ids = FbManager.getRcString("night_hospital_android").split(",")
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-2-")
                    }
                    providerListTemp1.forEach {
                        // Providers listed in "night_hospital_android" are skipped here and only
                        // shown by the "Day" filter, so "2" and "Day" split the "<country>-2-"
                        // providers between them.
                        if (ids.contains(it.code)) {//El provider esta en la lista
                        }else if ((it.code  == "502-2-649") || (it.code ==  "502-2-679") ){

                        }else {//El provider no esta en la lista
                            val residentsList =
                                realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id).findAll()
                            if (residentsList != null) {
                                val list = residentsList.let{
                                    ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                                }
                                locationListTemp.addAll(list)
                            }
                        }
                    }
                }else if (code == "Day"){
                    // "Day" is the inverse of "2": only providers whose code is in the
                    // "night_hospital_android" list are kept.
                    val ids = FbManager.getRcString("night_hospital_android").split(",")
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-2-")
                    }


                    providerListTemp1.forEach {
                        if (ids.contains(it.code)) {//El provider esta en la lista
                            val residentsList =
                                realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id)
                                    .findAll()
                            if (residentsList != null) {
                                val list = residentsList.let{
                                    // Unlike the other branches, this adds the list that
                                    // copyFromRealm returns directly instead of wrapping it in a
                                    // new ArrayList.
                                    realmInstance.copyFromRealm(it)
                                }
                                locationListTemp.addAll(list)
                            }
                        } else {//El provider no esta en la lista

                        }
                    }
                } else{
                    //Mismo query para todos los demas filtros
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        // For any other code the match is "<country>-<code>-", so code "1" with
                        // country "502" matches codes containing "502-1-".
                        it.code!!.contains(country+"-$code-")
                    }
                    providerListTemp1.forEach {
                        val residentsList =
                            realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id).findAll()
                        if (residentsList != null) {
                            val list = residentsList.let{
                                ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                            }
                            locationListTemp.addAll(list)
                        }
                    }
                }
                CoroutineScope(Dispatchers.IO).launch{
                    var listaTo: List<ListProvidersTo> =
                        ProviderDataTransformer2.transform2(locationListTemp)
                    _resultFilter.postValue(listaTo)
                }
            }
        }catch (e:Exception){
            // Any failure, from a null code to a Realm error, is only logged. The result stays at
            // the empty list set above, and downloadingProv stays true.
            Log.d("exeption",e.toString())
        }
    }

    /**
     * This method repeats getProvidersByType with fewer filters (no "8" branch) and uses
     * ProviderDataTransformer0 instead of ProviderDataTransformer2 for the result.
     */
    fun getProvidersByType0(country:String,specialty: String,code: String,  context: Context){
        try {
            val lifecycleOwner = context as LifecycleOwner
            Constants.instance.downloadingProv = true

            _resultFilter.value = arrayListOf()

            val realmInstance = getProviderInstance(context)
            if(code == "3"){
                var locationListTemp = ArrayList<LocationOrm>()
                var providerList = Constants.instance.providerListUser
                // Same substring filter as in getProvidersByType: "502-2-6" already covers
                // "502-2-650", "502-2-690" and "502-2-610", and a null code throws and is caught
                // below.
                var providerListTemp = providerList.filter{
                    (it.code!!.contains(country+"-$code-")) or (it.code!!.contains(country+"-7-")) or (it.code!!.contains(country+"-6-")) or (it.code!!.contains(country+"-9-")) or
                            (it.code!!.contains("502-2-650")) or (it.code!!.contains("502-2-18")) or (it.code!!.contains("502-2-6")) or
                            (it.code!!.contains("502-2-690")) or (it.code!!.contains("502-2-610")) or (it.code!!.contains("502-2-577")) or (it.code!!.contains("502-2-10"))
                }

                providerListTemp.forEach { item ->
                    val residentsList =
                        realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", item._id).findAll()
                    if (residentsList != null) {
                        val list = residentsList.let{
                            ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                        }
                        locationListTemp.addAll(list)
                    }
                }
                CoroutineScope(Dispatchers.IO).launch{
                    var listaTo = ProviderDataTransformer0.transform2(locationListTemp)
                    _resultFilter.postValue(listaTo)
                }
            }else{
                var providerList = ArrayList<ProviderOrm>()
                setProviderList(providerList)
                var locationListTemp = ArrayList<LocationOrm>()
                // The locations of providers in the "night_hospital_android" list, the same split
                // as the "Day" branch in getProvidersByType.
                if (code == "Day"){
                    val ids = FbManager.getRcString("night_hospital_android").split(",")
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-2-")
                    }


                    providerListTemp1.forEach { item ->
                        if (ids.contains(item.code)) {//El provider esta en la lista
                            val residentsList =
                                realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", item._id)
                                    .findAll()
                            if (residentsList != null) {
                                val list = residentsList.let{
                                    realmInstance.copyFromRealm(it)
                                }
                                locationListTemp.addAll(list)
                            }
                        } else {//El provider no esta en la lista

                        }
                    }
                }else if(code == "2"){
                    val ids = FbManager.getRcString("night_hospital_android").split(",")
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-2-")
                    }
                    providerListTemp1.forEach {
                        if (ids.contains(it.code)) {//El provider esta en la lista
                        }else if ((it.code  == "502-2-649") || (it.code ==  "502-2-679") ){

                        }else {//El provider no esta en la lista
                            val residentsList =
                                realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id).findAll()
                            if (residentsList != null) {
                                val list = residentsList.let{
                                    ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                                }
                                locationListTemp.addAll(list)
                            }
                        }
                    }
                }else {//Demas filtros
                    //Mismo query
                    var providerListTemp1 = Constants.instance.providerListUser.filter{
                        it.code!!.contains(country+"-$code-")
                    }

                    providerListTemp1.forEach {
                        val residentsList = realmInstance.where(LocationOrm::class.java).equalTo("idProvider._id", it._id).findAll()
                        if (residentsList != null) {
                            val list = residentsList.let{
                                ArrayList<LocationOrm>().apply { addAll(realmInstance.copyFromRealm(it)) }
                            }
                            locationListTemp.addAll(list)
                        }
                    }
                }
                CoroutineScope(Dispatchers.IO).launch{
                    var listaTo = ProviderDataTransformer0.transform2(locationListTemp)
                    _resultFilter.postValue(listaTo)
                }
            }
        }catch (e:Exception){
            // Errors are only logged here too. The result remains empty and downloadingProv is not
            // reset.
            Log.d("exeption",e.toString())
        }
    }


}
