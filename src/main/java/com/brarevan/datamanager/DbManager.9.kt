package com.brarevan.datamanager

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarevan.datamanager.RobleObjects.ListProviderCount
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.RobleObjects.MathController
import com.brarevan.datamanager.remoteOrm.LocationOrm

class DbManager(private val application: ApplicationAccessManager,
                private val provider: ProviderAccessManager,
                private val pathologic: PathologicAccessManager,
                private val service: ServiceAccessManager,
                private val httpManager: HttpManager)  {

    companion object {
        private  val providerListUser: LiveData<ArrayList<LocationOrm>> = _providerListUser

        private  var _resultFilter = MutableLiveData<List<ListProvidersTo>>()
        private  var _resultFilter2 = MutableLiveData<List<ListProvidersTo>>()
    }

    /**
     * Resets the shared providersCount, then builds one entry per location whose provider is in
     * the user's provider list, sorts them and posts them to _resultFilter.
     */
    fun test(objectsLocations: ArrayList<LocationOrm>){
        var List = ArrayList<ListProviderCount>()
        val instance = Constants.instance!!
        instance.setProvidersCount(List)

        var mathController = MathController()
        val providersTemp = arrayListOf<ListProvidersTo>()
        // Any exception ends the loop early; providers added before it are still sorted and
        // posted, the later ones are lost.
        try {
            objectsLocations?.forEach { item ->
                var listproviderOrm = Constants.instance!!.providerListUser!!.filter { it._id == item.idProvider?._id }
                // Locations with no provider, or whose provider is not in providerListUser, are
                // skipped and appear in neither the result nor the counts.
                if (item.idProvider != null && listproviderOrm.count() > 0) {
                    var temp = ListProvidersTo()

                    var distance = 0.0
                    if (item.latitude != null && item.longitude != null) {
                        distance = mathController.calculationByDistance(
                            Constants.instance!!.latitude,
                            item.latitude!!.toDouble(), Constants.instance!!.longitud, item.longitude!!.toDouble()
                        );
                    } else {
                        // Without coordinates the distance is measured to the point 0.0, 0.0, so
                        // such locations still get a distance and sort among the rest.
                        distance = mathController.calculationByDistance(
                            Constants.instance!!.latitude,
                            0.0,
                            Constants.instance!!.longitud,
                            0.0
                        );
                    }

                    // Service codes map to a one-letter icon; code 5, unknown codes and a missing
                    // service give an empty icon.
                    var icon = when(item.idService?.code){
                        "1" -> "M"
                        "2" -> "H"
                        "3" -> "L"
                        "4" -> "F"
                        "6" -> "H"
                        "7" -> "H"
                        "8" -> "H"
                        "9" -> "H"
                        else -> ""
                    }
                    var order: Int = 0
                    order = item.idProvider?.priority?.toInt() ?: 0

                    temp.idProvider = item.idProvider!!._id.toString()
                    temp.idProviderLocation = item._id.toString()
                    temp.distance = distance
                    // Providers without a priority go to the end
                    temp.order = if (order == 0) 99 else order
                    temp.icon = icon
                    temp.zoneCountry = ""
                    temp.title = item.idProvider!!.name
                    Log.d("MATCH", item.idProvider!!.name.toString())
                    // A missing coordinate is stored as 0.0 for the map point.
                    temp.latitude = item.latitude?.toDouble() ?: 0.0
                    temp.longitude = item.longitude?.toDouble() ?: 0.0
                    temp.subTitle = item.fullAddress
                    temp.code = item.code

                    if (order == 1) {
                        Log.d("asdfadsfas", item.idProvider!!._id.toString())
                    }

                    providersTemp.add(temp)
                    // Locations are grouped by a "lat-lon" text key; a missing coordinate becomes
                    // "null" in the key, so all locations lacking that coordinate share one group.
                    var listCount =
                        Constants.instance!!.providersCount.filter { it2 -> it2.idKey == item.latitude?.toDouble().toString() + "-" + item.longitude?.toDouble().toString() }
                    if (listCount.count() == 0) {
                        var temCount = ListProviderCount().apply {

                            //IdLocation Lat-Lon
                            idKey =
                                item.latitude?.toDouble().toString() + "-" + item.longitude?.toDouble().toString()
                            // Each group starts with the current entry; later entries at the same
                            // key are appended to it, so items holds every provider at that
                            // location.
                            items = arrayListOf<ListProvidersTo>().apply {
                                add(temp)
                            }
                        }
                        Constants.instance!!.providersCount.add(temCount)
                    } else {
                        var listToUpdate = listCount[0]
                        // Location already listed: add the provider to its items
                        listToUpdate!!.items!!.add(temp)
                    }
                }
            }
        }catch (ex: Exception) {
            Log.d("Exception", ex.toString())
        }

        // sortedWith applies order then distance itself, so the earlier sortedBy has no effect on
        // the result; equal order falls back to the nearer location first.
        val sortedList = providersTemp.sortedBy { it.order }.sortedWith(compareBy({ it.order }, { it.distance }))

        Log.d("TEST_RESULTS", "Proveedores preparados: ${sortedList.size}")
        sortedList.forEach {
            Log.d("TEST_RESULTS", " -> ${it.title} (${it.distance} km)")
        }

        // postValue lets this run off the main thread; only the latest value before the main
        // thread reads it is delivered.
        _resultFilter.postValue(sortedList)
    }
    /**
     * Same build as test, but posts to _resultFilter2, keeps raw priority as order, and sets no
     * code.
     */
    fun test22(objectsLocations: ArrayList<LocationOrm>){
        var List = ArrayList<ListProviderCount>()
        val instance = Constants.instance!!
        instance.setProvidersCount(List)

        var mathController = MathController()
        val providersTemp = arrayListOf<ListProvidersTo>()
        try {
            objectsLocations?.forEach { item ->
                var listproviderOrm = Constants.instance!!.providerListUser!!.filter { it._id == item.idProvider?._id }
                if (item.idProvider != null && listproviderOrm.count() > 0) {
                    var temp = ListProvidersTo()

                    var distance = 0.0
                    if (item.latitude != null && item.longitude != null) {
                        distance = mathController.calculationByDistance(
                            Constants.instance!!.latitude,
                            item.latitude!!.toDouble(), Constants.instance!!.longitud, item.longitude!!.toDouble()
                        );
                    } else {
                        distance = mathController.calculationByDistance(
                            Constants.instance!!.latitude,
                            0.0,
                            Constants.instance!!.longitud,
                            0.0
                        );
                    }

                    var icon = when(item.idService?.code){
                        "1" -> "M"
                        "2" -> "H"
                        "3" -> "L"
                        "4" -> "F"
                        "6" -> "H"
                        "7" -> "H"
                        "8" -> "H"
                        "9" -> "H"
                        else -> ""
                    }
                    var order: Int = 0
                    order = item.idProvider?.priority?.toInt() ?: 0

                    temp.idProvider = item.idProvider!!._id.toString()
                    temp.idProviderLocation = item._id.toString()
                    temp.distance = distance
                    // Order is kept as read here, so providers with no priority (0) sort ahead of
                    // every prioritised one in the result below.
                    temp.order = order
                    temp.icon = icon
                    temp.zoneCountry = ""
                    temp.title = item.idProvider!!.name
                    temp.latitude = item.latitude?.toDouble() ?: 0.0
                    temp.longitude = item.longitude?.toDouble() ?: 0.0
                    temp.subTitle = item.fullAddress

                    providersTemp.add(temp)
                    var listCount =
                        Constants.instance!!.providersCount.filter { it2 -> it2.idKey == item.latitude?.toDouble().toString() + "-" + item.longitude?.toDouble().toString() }
                    if (listCount.count() == 0) {
                        var temCount = ListProviderCount().apply {

                            //IdLocation Lat-Lon
                            idKey =
                                item.latitude?.toDouble().toString() + "-" + item.longitude?.toDouble().toString()
                            items = arrayListOf<ListProvidersTo>().apply {
                                add(temp)
                            }
                        }
                        Constants.instance!!.providersCount.add(temCount)
                    } else {
                        var listToUpdate = listCount[0]
                        // Location already listed: add the provider to its items
                        listToUpdate!!.items!!.add(temp)
                    }
                }
            }
        }catch (ex: Exception) {
            Log.d("Exception", ex.toString())
        }

        // The published list is sorted by order alone; within equal order the input sequence is
        // kept, since sortedBy is stable.
        val sortedList = providersTemp.sortedBy { it.order }
        val q = providersTemp.sortedWith(compareBy({ it.order }, { it.distance }))

        _resultFilter2.postValue(sortedList)
    }
}
