package com.brarevan.datamanager

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.RobleObjects.ListProviderCount
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.RobleObjects.MathController
import com.brarevan.datamanager.remoteOrm.LocationOrm
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd
import org.json.JSONObject

object DbManager {


    private val providerListUser: LiveData<ArrayList<LocationOrm>> = _providerListUser
    private val _rankingInfoProv = MutableLiveData<List<ListProvidersTo>>()
    private val _resultFilter3 = MutableLiveData<ArrayList<ListProvidersTo>>()

    fun getFirstLocation(objectsLocations: ArrayList<LocationOrm>) {
        // Reset on every call so groups from an earlier location set never mix with this one; the
        // list is filled as a side effect for other readers.
        Constants.instance.providersCount = arrayListOf()
        val mathController = MathController()
        val result1 = arrayListOf<ListProvidersTo>()
        try {
            objectsLocations.forEach {

                // The filter runs before the null check below and dereferences idProvider with !!,
                // so a location with a null idProvider throws here; the catch below then ends the
                // whole loop and keeps only the entries built so far.
                val listProv = Constants.instance.providerListUser.filter { x -> x._id == it.idProvider!!._id }
                if (it.idProvider != null && listProv.isNotEmpty()) {
                    var distance = 0.0
                    distance = if (it.latitude != null && it.longitude != null) {
                        mathController.calculationByDistance(
                            Constants.instance.latitude,
                            it.latitude!!.toDouble(),
                            Constants.instance.longitud,
                            it.longitude!!.toDouble()
                        )
                    } else {
                        // A location with no coordinates is measured against 0.0/0.0, so it still
                        // gets a distance and takes part in sorting instead of being dropped.
                        mathController.calculationByDistance(
                            Constants.instance.latitude,
                            0.0,
                            Constants.instance.longitud,
                            0.0
                        )
                    }
                    val order = it.idProvider?.priority?.toInt() ?: 0
                    val provider = ListProvidersTo().apply {
                        idProvider = it.idProvider!!._id.toString()
                        idProviderLocation = it._id.toString()
                        this.distance = distance
                        this.order = order
                        zoneCountry = ""
                        title = it.idProvider!!.name
                        latitude = if (it.latitude != null) it.latitude!!.toDouble() else 0.0
                        longitude = if (it.longitude != null) it.longitude!!.toDouble() else 0.0
                        subTitle = it.fullAddress
                    }
                    result1.add(provider)

                    // Group locations that share the same coordinates
                    val prov = Constants.instance.providersCount.filter { x ->
                        x.idKey == "${it.latitude?.toDouble()}-${it.longitude?.toDouble()}"
                    }
                    // The key is "lat-lon" built from the doubles, e.g. "4.6-74.1"; a location
                    // with null coordinates gets the key "null-null", so all such locations fall
                    // into one group.
                    if (prov.size == 0) {
                        val newProv = ListProviderCount().apply {
                            idKey = "${it.latitude?.toDouble()}-${it.longitude?.toDouble()}"
                            items = arrayListOf(provider)
                        }
                        Constants.instance.providersCount.add(newProv)
                    } else {
                        prov[0].items!!.add(provider)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        }

        // Only this list, sorted by distance alone, is posted; the sortedWith result on the next
        // line is not assigned, so priority plays no part in the posted order.
        val sortedList = result1.sortedBy { l -> l.distance }
        result1.sortedWith(compareBy<ListProvidersTo>({ l -> l.distance }, { l -> l.order }))
        // result1 is still in input order here, so this logs the first location processed, not the
        // nearest.
        Log.d("LocationByProv", result1.firstOrNull()?.subTitle.toString())
        _rankingInfoProv.postValue(sortedList)
    }

    fun clearResultFilter3() {
        // Throws if no list was ever posted, because the !! below reads a null value; clearing in
        // place and posting a copy gives observers a new list instance.
        _resultFilter3.value?.clear()
        _resultFilter3.postValue(ArrayList(_resultFilter3.value!!))
    }

    fun findLocations(objectsLocations: ArrayList<LocationOrm>) {
        Constants.instance.providersCount = arrayListOf()
        val mathController = MathController()
        val result1 = arrayListOf<ListProvidersTo>()
        // Every call rebuilds providersCount as an empty list and never refills it in this method.
        var ranking = HashSet<Any>()
        try {
            objectsLocations.forEach {
                val listProv =
                    Constants.instance.providerListUser.filter { x -> x._id == it.idProvider!!._id }
                if (it.idProvider != null && listProv.isNotEmpty()) {
                    var distance = 0.0
                    distance = if (it.latitude != null && it.longitude != null) {
                        mathController.calculationByDistance(
                            Constants.instance.latitude,
                            it.latitude!!.toDouble(),
                            Constants.instance.longitud,
                            it.longitude!!.toDouble()
                        )
                    } else {
                        mathController.calculationByDistance(
                            Constants.instance.latitude,
                            0.0,
                            Constants.instance.longitud,
                            0.0
                        )
                    }
                    // Services with code 2, 6, 7, 8 and 9 all share the "H" icon; unknown or
                    // missing codes get an empty icon.
                    val icon = when (it.idService?.code) {
                        "2" -> "H"
                        "1" -> "M"
                        "3" -> "L"
                        "6" -> "H"
                        "4" -> "F"
                        "7" -> "H"
                        "8" -> "H"
                        "9" -> "H"
                        else -> ""
                    }
                    val order = it.idProvider?.priority?.toInt() ?: 0
                    result1.add(
                        ListProvidersTo().apply {
                            idProvider = it.idProvider!!._id.toString()
                            idProviderLocation = it._id.toString()
                            this.distance = distance
                            // A priority of 0 or a missing priority becomes 99, so providers with
                            // a priority sort after those with one when ordering by priority
                            // first.
                            this.order = if (order == 0) 99 else order
                            this.icon = icon
                            zoneCountry = ""
                            title = it.idProvider!!.name
                            latitude = if (it.latitude != null) it.latitude!!.toDouble() else 0.0
                            longitude = if (it.longitude != null) it.longitude!!.toDouble() else 0.0
                            subTitle = it.fullAddress
                        }
                    )
                    if (order == 1) {
                        Log.d("asdfadsfas", it.idProvider!!._id.toString())
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("findLocationRanking", e.toString())
        }
        // Picks one location per call: the lowest priority value, with distance breaking ties.
        val findedLocation = result1
            .sortedWith(compareBy<ListProvidersTo>({ l -> l.order }, { l -> l.distance })).firstOrNull()
        if (findedLocation != null) {
            // A location counts as a duplicate when both provider id and address match. If
            // _resultFilter3 holds no value yet, the check passes but the add is skipped and the
            // !! throws.
            if (_resultFilter3.value?.any {
                    it.idProvider == findedLocation.idProvider &&
                    it.subTitle == findedLocation.subTitle
                } != true) {

                _resultFilter3.value?.add(findedLocation)
                // A copy is posted so observers see a new list reference each time something is
                // added.
                _resultFilter3.postValue(ArrayList(_resultFilter3.value!!))
            } else {
                Log.d("findLocationRanking", "Ya tiene ${findedLocation.title}")
            }
        } else {
            Log.d("findLocationRanking", "El resultado de findLocations es nulo")
        }
    }

    fun getCard(context: Context, data: ArrayList<String>) {
        val realm = getProviderSettingsInstance(context)
        // use closes the Realm instance when the block ends, so all setting reads must happen
        // inside it.
        realm.use {
            val stringRequest: MutableMap<String, Any> = mutableMapOf()
            val url = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", Constants.instance.insuredUrl).findFirst()?.value ?: ""
            val methodSearch = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "method_digitalPolicyCardNumber").findFirst()?.value ?: ""
            val num = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCountryCode").findFirst()
            if (num != null)
                // The key for each request field is itself read from settings; a missing setting
                // leaves that field out. data must hold at least two items (country code, then
                // card number).
                stringRequest[num.value!!] = data[0]
            val str_search = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_policyCardNumber").findFirst()
            if (str_search != null)
                stringRequest[str_search.value!!] = data[1]
            val str_portal = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_portalAllowed").findFirst()
            if (str_portal != null)
                stringRequest[str_portal.value!!] = Constants.instance.portalAssa
            val param_type = realm.where(SettingsOrmProd::class.java).equalTo("strDescription", "param_type").findFirst()
            // The request is sent only when param_type, the base URL and the method are all
            // present.
            if (param_type != null) {
                val cardUrl = "$url/$methodSearch"
                if (url.isNotEmpty() && methodSearch.isNotEmpty()) {
                    stringRequest[param_type.value!!] = "F"
                    Manager.getCardImage(context, cardUrl, stringRequest, true)
                }
            }
        }
    }

    fun getFileSettings(data: JSONObject, context: Context) {
        val realm = getProviderSettingsInstance(context)
        val urlProv: String
        // Nothing is read from the opened instance; the block only opens the settings and closes
        // them again.
        realm.use {
            urlProv = Constants.instance.base_providers_nyssa
        }
        // The PDF request is skipped when no base URL is set.
        if (urlProv != "") {
            Manager.getPdfFile(
                context,
                "$urlProv/remote-server-pro-web/PdfBlob",
                data,
                false
            )
        }
    }
}
