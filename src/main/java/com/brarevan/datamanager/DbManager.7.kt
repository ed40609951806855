package com.brarevan.datamanager

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.remoteOrm.LocationOrm
import com.brarevan.firebase.FbManager
import io.realm.Sort
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DbManager {
    val providerListUser: LiveData<ArrayList<LocationOrm>> = _providerListUser

    private var _resultFilter = MutableLiveData<List<ListProvidersTo>>()

    /**
     * Clears both published lists, then posts providers whose code contains "502-1-" and whose
     * specialty or sub-specialty description equals specialty, ordered by SpecialtyComparator. Any
     * failure is only logged.
     */
    fun getProvidersBySpecialty(specialty: String,setProviders: String,country: String,typeFiltrer: String,lastLocation: Location?,
                                idSpecialtie: String="", latitude:Double=0.0,longitude: Double=0.0, specificText: String="",
                                context: Context) {

        try {
            setProviderList(arrayListOf())
            // postValue only hands the latest value to observers, so if the result is posted
            // before the main thread runs, observers may see the final list without first seeing
            // this empty one.
            _resultFilter.postValue(arrayListOf())
            var filterList =  ArrayList<Any>()
            // A Context that is not a LifecycleOwner throws ClassCastException here; the catch
            // below logs it, and only the empty lists already posted reach observers.
            val lifecycleOwner = context as LifecycleOwner

            getProviderInstance(context)
            val providerDtoList   = ArrayList<LocationOrm>()

            val pinstance =  getProviderInstance(context)

            pinstance?.let { realm ->

                val resultDb = realm.where(LocationOrm::class.java).contains("idProvider.code", "502-1-")
                                    .equalTo("idProvider.specialty.strDescription", specialty)
                                    .or()
                                    .equalTo("idProvider.SubSpecialty.strDescription", specialty)
                                    .sort("name", Sort.ASCENDING)
                                    .findAll()

                if (resultDb != null) {
                    // copyFromRealm detaches the rows from the Realm instance, so the list can be
                    // posted and read on other threads after this block.
                    val resultFormat  =  realm.copyFromRealm(resultDb)
                    // sortedWith returns a new list and is stable, so providers the comparator
                    // ranks equal keep the ascending name order from the database query.
                    resultFormat.sortedWith(SpecialtyComparator()).also {
                        providerDtoList.addAll(it)
                    }
                }



            }
            filterList.size

            CoroutineScope(Dispatchers.IO).launch {

                _resultFilter.postValue(providerDtoList)
            }

        } catch (e: Exception) {
            Log.d("exeption", e.toString())
        }
    }


    /**
     * Same query as getProvidersBySpecialty, but the result keeps the database's ascending name
     * order with no further sort.
     */
    fun getProvidersBySpecialty22(specialty: String,context: Context) {

        try {
            setProviderList(arrayListOf())
            _resultFilter.postValue(arrayListOf())
            var filterList =  ArrayList<Any>()
            val lifecycleOwner = context as LifecycleOwner

            getProviderInstance(context)
            val providerDtoList   = ArrayList<LocationOrm>()

            val pinstance =  getProviderInstance(context)

            pinstance?.let { realm ->

                val resultDb = realm.where(LocationOrm::class.java).contains("idProvider.code", "502-1-")
                    .equalTo("idProvider.specialty.strDescription", specialty)
                    .or()
                    .equalTo("idProvider.SubSpecialty.strDescription", specialty)
                    .sort("name", Sort.ASCENDING)
                    .findAll()

                if (resultDb != null) {
                    val resultFormat  =  realm.copyFromRealm(resultDb)
                    resultFormat.also {
                        providerDtoList.addAll(it)
                    }
                }



            }
            filterList.size


                CoroutineScope(Dispatchers.IO).launch {

                    _resultFilter.postValue(providerDtoList)
                }


        } catch (e: Exception) {
            Log.d("exeption", e.toString())
        }
    }



    /**
     * typeFiltrer picks the branch: "specific" matches text, "all" keeps every user provider,
     * "CAMPI" and "minor" keep codes listed in remote config, and any other value matches provider
     * names containing it.
     */
    fun getProvidersBySearch(country: String,typeFiltrer: String,lastLocation: Location?, idSpecialtie: String="",
                             latitude:Double=0.0,longitude: Double=0.0, specificText: String="",newtext:String,textos: List<String>,
                             zonetext:String,context: Context) {
        try {
            setProviderList(arrayListOf())
            val filterList =  ArrayList<LocationOrm>()
            // setValue, unlike postValue, must run on the main thread, so this search must be
            // started from the main thread or LiveData throws and the search ends in the catch.
            _resultFilter.setValue(arrayListOf())


            getProviderInstance(context)
            if(Constants.getInstance().providerListUser.isEmpty())  Constants.getInstance().providerListUser=Constants.getInstance().providerListUser

            // For an empty provider list, 0..size-1 is 0..-1, an empty range, so these loops do
            // nothing and the array has length zero.
            val npartners = arrayOfNulls<Long>(Constants.getInstance().providerListUser.size)

            for(x:Int in 0..Constants.getInstance().providerListUser.size-1)
                npartners[x]=Constants.getInstance().providerListUser.get(x)._id

            val aValues=arrayOfNulls<String>(textos.size)
            for(x:Int in 0..textos.size-1)
                aValues[x]=textos.get(x)

            when (typeFiltrer) {

                "specific"-> {

                    val pinstance =  getProviderInstance(context)

                    val resultsx   = ArrayList<LocationOrm>()

                    // Only the first location stored for each provider id is kept; ids with no
                    // stored location are skipped.
                    for (i:Int in 0..Constants.getInstance().providerListUser.size-1) {
                        val result = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", Constants.getInstance().providerListUser.get(i)._id)
                            .findFirst()

                        result?.let {
                            val providerData   = pinstance.copyFromRealm(result)

                            // A provider matches if newtext appears in its name or its full
                            // address, ignoring case; a null name or address counts as no match.
                            if ((providerData.idProvider?.name?.contains(newtext, ignoreCase = true) == true) || (providerData.fullAddress?.contains(newtext, ignoreCase = true) == true))
                                resultsx.add(providerData)
                        }
                    }

                    val resultEnd = resultsx.sortedWith(SpecificSearchComparator())
                    Log.d("DEBUG_SEARCH", "Coincidencias encontradas para '$newtext': ${resultEnd.size}")

                    CoroutineScope(Dispatchers.IO).launch {

                            // Loading is cleared before the result is posted; both go through
                            // postValue, so an observer may see them in the same main-thread pass.
                            _loadingData.postValue(false)

                            _resultFilter.postValue(resultEnd)


                    }// IO Dispatcher

                }

                "all"-> {

                    val resultsx   = ArrayList<LocationOrm>()

                    val pinstance =  getProviderInstance(context)

                    for (i:Int in 0..Constants.getInstance().providerListUser.size-1) {
                        val result = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", Constants.getInstance().providerListUser.get(i)._id)
                            .findFirst()

                        result?.let {
                            val providerData   = pinstance.copyFromRealm(result)

                            resultsx.add(providerData)
                        }
                    }

                    val resultEnd = resultsx.sortedWith(SortedByComparator())
                    filterList.addAll(resultEnd)

                    CoroutineScope(Dispatchers.IO).launch {


                            _loadingData.postValue(false)


                            _resultFilter.postValue(filterList)


                    }

                }
                "CAMPI" -> {

                    val pinstance =  getProviderInstance(context)

                    val resultsx   = ArrayList<LocationOrm>()
                    // The remote value is split on commas as it is, so spaces around codes stay
                    // and must match provider codes exactly. An empty value splits into one empty
                    // string.
                    val strArray: List<String> = FbManager.getRcString("urgency_query_android").split(",")
                    val resultsCampi = Constants.getInstance().providerListUser.filter {
                        // A provider with a null code throws here, which aborts the whole search
                        // in the catch, so loading is never set to false.
                        strArray.contains(it.code!!)
                    }


                    for (i:Int in 0..resultsCampi.size-1) {
                        val result = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", resultsCampi.get(i)._id)
                            .findFirst()

                        result?.let {
                            val providerData   = pinstance.copyFromRealm(result)

                            resultsx.add(providerData)
                        }
                    }
                    val resultCampi = resultsx.sortedWith(CampiComparator())
                    filterList.addAll(resultCampi)

                    CoroutineScope(Dispatchers.IO).launch {


                            _loadingData.postValue(false)


                            _resultFilter.postValue(filterList)
                        return@launch

                    }
                }

                "minor" -> {

                    val pinstance =  getProviderInstance(context)

                    val resultsx   = ArrayList<LocationOrm>()
                    val strArray: List<String> = FbManager.getRcString("minor_urgency_query").split(",")
                    val resultsCampi = Constants.getInstance().providerListUser.filter {
                        strArray.contains(it.code!!)
                    }


                    for (i:Int in 0..resultsCampi.size-1) {
                        // Unlike the other branches, every location of each matching provider is
                        // kept, so a provider can appear more than once in the result.
                        val results = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", resultsCampi.get(i)._id)
                            .findAll()

                        results?.let {
                            resultsx.addAll(pinstance.copyFromRealm(results))
                        }
                    }

                    val resultEnd = resultsx.sortedWith(MinorComparator())
                    filterList.addAll(resultEnd)

                    CoroutineScope(Dispatchers.IO).launch {


                            _loadingData.postValue(false)

                            _resultFilter.postValue(filterList)


                    }// IO Dispatcher
                }

                else -> {

                    val pinstance =  getProviderInstance(context)

                    val resultsx   = ArrayList<LocationOrm>()
                    val resultsCampi = Constants.getInstance().providerListUser.filter {
                        // This match is case-sensitive, and a null name throws and aborts the
                        // search in the catch.
                        it.name!!.contains(typeFiltrer)
                    }


                    for (i:Int in 0..resultsCampi.size-1) {
                        val result = pinstance.where(LocationOrm::class.java)
                            .equalTo("idProvider._id", resultsCampi.get(i)._id)
                            .findFirst()

                        result?.let {
                            val providerData   = pinstance.copyFromRealm(result)

                            resultsx.add(providerData)
                        }
                    }

                    val resultsxx = resultsx.sortedWith(DefaultComparator())
                    filterList.addAll(resultsxx)

                    CoroutineScope(Dispatchers.IO).launch {

                            _loadingData.postValue(false)


                            _resultFilter.postValue(filterList)


                    }


                }
            }



        } catch (e: Exception) {
            Log.d("exeption", e.toString())
        }
    }


}
