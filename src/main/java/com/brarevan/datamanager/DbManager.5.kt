package com.brarevan.datamanager

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.RobleObjects.MathController
import com.brarevan.datamanager.localOrm.SearchResultObject
import com.brarevan.datamanager.remoteOrm.LocationOrm
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm
import com.brarevan.datamanager.remoteOrm.SpecialtyOrm
import com.brarevan.firebase.FbManager
import io.realm.RealmQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DbManager {

    private val _rankingProviders: MutableLiveData<ArrayList<ProvidersRankingOrm>> = MutableLiveData()
    val rankingProviders: LiveData<ArrayList<ProvidersRankingOrm>>
        get() = _rankingProviders

    val providerListUser: LiveData<ArrayList<LocationOrm>>
        get() = _providerListUser
    val searchSpecialty: LiveData<ArrayList<SearchResultObject>>
        get() = _searchSpecialty

    private var _resultFilter = MutableLiveData<List<ListProvidersTo>>()
    val resultFiltro2: LiveData<List<ListProvidersTo>>
        get() = _resultFilter

    private val _getObjectProvidersTo = MutableLiveData<ListProvidersTo>()
    val getObjectProvidersTo2: LiveData<ListProvidersTo>
        get() = _getObjectProvidersTo

    val proveedoresProcesados = HashSet<String>()

    private val _specialtyListRoble = MutableLiveData<ArrayList<SearchResultObject>>()
    val specialtyListRoble: LiveData<ArrayList<SearchResultObject>>
        get() = _specialtyListRoble

    private val _StringSpecialty = MutableLiveData<String>()
    val StringSpecialty
        get() = _StringSpecialty



    @SuppressLint("RestrictedApi")
    fun getProvidersById(locationId: String, lastLocation: Location?,context: Context) {

        // The cast fails with ClassCastException unless context is also a LifecycleOwner, such as
        // an activity or fragment. The same applies in each method below.
        val lifecycleOwner = context as LifecycleOwner
        val realmInTread = getProviderInstance(context)
        //Get location provider
        val locationProvider = realmInTread.where(LocationOrm::class.java)
                .equalTo("_id", locationId.toInt()).findFirst()

        locationProvider?.let {
            val matTO = MathController()
            val idProvider = ListProvidersTo()
            var kilometers: Double = 0.0
            if(lastLocation != null && it.latitude != null){
                // Only the provider latitude is checked for null, so a location with a latitude
                // but no longitude throws here.
                kilometers =  matTO.calculationByDistance(lastLocation.latitude,it.latitude!!.toDouble(),lastLocation.longitude,it.longitude!!.toDouble())
            }
            else{
                // Without a provider location latitude, distance is measured from the device to
                // the point 0,0. This branch also runs when lastLocation is null, and the !! then
                // throws a NullPointerException.
                kilometers =  matTO.calculationByDistance(lastLocation!!.latitude,0.0,lastLocation!!.longitude,0.0)
            }

            var icon = ""
            // Service codes without a listed case, including "5" and a null code, leave the icon
            // empty.
            when (locationProvider.idService?.code) {
                "1" -> icon = "M"
                "2" -> icon = "H"
                "3" -> icon = "L"
                "4" -> icon = "F"
                "6" -> icon = "L"
                "7" -> icon = "L"
                "8" -> icon = "L"
                "9" -> icon = "L"
            }
            // A missing provider or priority gives order 0.
            val priority = locationProvider.idProvider?.priority?.toInt() ?: 0
            idProvider.idProvider = locationProvider.idProvider?._id.toString()
            idProvider.idProviderLocation = locationProvider._id.toString()
            idProvider.distance = kilometers
            idProvider.order = priority
            idProvider.icon = icon
            idProvider.zoneCountry = ""
            // This throws if the location has no linked provider, even though idProvider is
            // treated as nullable just above.
            idProvider.title = locationProvider.idProvider!!.name
            idProvider.latitude = if(locationProvider.latitude != null)locationProvider.latitude!!.toDouble() else 0.0
            idProvider.longitude = if (locationProvider.longitude != null)locationProvider.longitude!!.toDouble() else 0.0
            idProvider.subTitle = locationProvider.fullAddress
            // Setting value requires the main thread.
            _getObjectProvidersTo.value = idProvider
        }
    }


    fun getAllLocationRanking(providerOrm: ProviderOrm, context: Context) {
        // Providers whose id is already in proveedoresProcesados are skipped. This method never
        // adds to the set, so any caller relying on the skip has to fill it.
        if(!proveedoresProcesados.contains(providerOrm._id.toString())){
            val lifecycleOwner = context as LifecycleOwner
            var locationsRanking: ArrayList<LocationOrm> = ArrayList()
            val realmInTread = getProviderInstance(context)
            //Get location provider
            val providerLoOb =
                realmInTread.where(LocationOrm::class.java).equalTo("idProvider._id", providerOrm._id)
                    .findAll()
            providerLoOb?.let { objetos ->
                val listaLocationProvider = ArrayList<LocationOrm>()
                // copyFromRealm detaches the results from this Realm instance, so the list can be
                // handed to a coroutine on another thread.
                listaLocationProvider.addAll(realmInTread.copyFromRealm(objetos)!!)
                locationsRanking.addAll(listaLocationProvider)
            }
            CoroutineScope(Dispatchers.Main).launch {
                allLocationRankingTask(locationsRanking, null)
            }
        }
    }

    fun getRankingProv() {
        val realmInTread = getRanking()

        val realmR = realmInTread.where(ProvidersRankingOrm::class.java)




        var prov5 : RealmQuery<ProvidersRankingOrm> = realmR
        // Only ranking records whose _partition contains "5" are read.
        val providerRankingProvi = prov5.contains("_partition","5").findAll()

        providerRankingProvi?.let { objetos ->
            val listaProvrk = ArrayList<ProvidersRankingOrm> ()
            var listaProvOb = ArrayList<ProvidersRankingOrm> ()
            listaProvrk.addAll(realmInTread.copyFromRealm(objetos)!!)
                // This loop iterates the live Realm results, not the detached copy in listaProvrk.
                // It must stay on the thread that opened the Realm instance.
                for (listProv in objetos.iterator()) {
                    if (listProv.state == 1) {
                        var listTemp: ArrayList<ProviderOrm> = ArrayList()
                        //OBTENEMOS LA LISTA DE PROVEEDORES DE LOS QUE ESTAN CONFIGURADOS EN EL RANKING
                        Constants.instance?.providerListUser?.filter { it.code!!.equals("${listProv.country}-${listProv.omegaType}-${listProv.omegaCode}") }
                            ?.forEach {
                                listTemp.add(it)
                            }
                        // The ranking entry is added once for each matching provider, but the
                        // contains check keeps it in listaProvOb only once. It is added only when
                        // at least one provider in Constants.instance.providerListUser has a code
                        // matching country-omegaType-omegaCode.
                        for (obTemp in listTemp) {
                            //SE VALIDA QUE SI YA CONTENGA EL OBJETO SE SALTE
                            if (listaProvOb.contains(listProv)) {
                                Log.d("Rankng", "Ya lo tiene")

                            } else {
                                listaProvOb.add(listProv)
                            }

                        }


                    }
                }
            Log.d("RankigSize", listaProvOb.size.toString())
            if (listaProvOb.size > 1) {
                // The order comes from ProvidersRankingComparator. Sorting a single element is
                // skipped.
                listaProvOb.sortWith(ProvidersRankingComparator())
            }
            // Keeps at most the first five entries after sorting. With seven matches, the last two
            // are dropped.
            if (listaProvOb.size >= 5) {
                listaProvOb = ArrayList(listaProvOb.take(5))
            }
            // postValue is used here, unlike the other methods, which set value. This lets the
            // ranking be requested from a background thread.
            _rankingProviders.postValue(listaProvOb)

        }
    }

    @SuppressLint("RestrictedApi")
    fun getSpecialtyString(value: String, context: Context) {

        val lifecycleOwner = context as LifecycleOwner
        val realmInTread = getProviderInstance(context)
        //Get provider
        val locationProvider = realmInTread.where(ProviderOrm::class.java)
            .equalTo("_id", value.toInt()).findFirst()

        locationProvider?.let {
            var especlaty = ""
            for(objeto in  it.specialty){
                // Each specialty, then each subspecialty, is prefixed with a newline, so a
                // non-empty result always starts with "\n". A provider with neither yields an
                // empty string.
                especlaty += "\n"+objeto.strDescription
            }
            for(objestedo in it.subSpecialty){
                especlaty+="\n"+objestedo.strDescription
            }

            _StringSpecialty.value = especlaty
        }
    }

    fun searchSpecialty(value: String, context: Context) {
        val listSearch = ArrayList<String>()

        val listPrincipal: ArrayList<SearchResultObject> = ArrayList()



        val lifecycleOwner = context as LifecycleOwner
        val realmTemp = getProviderInstance(context)

        val realmR = realmTemp.where(SpecialtyOrm::class.java)
        var prov5 : RealmQuery<SpecialtyOrm> = realmR
        // Only specialties with _id 8, 16, 5 or 2 are listed, in the order Realm returns them.
        val providerRankingProvi = prov5.equalTo("_id",8).or().equalTo("_id",16).or().equalTo("_id",5).or().equalTo("_id",2).findAll()

        providerRankingProvi.let { objetos ->
            for(lista in objetos.iterator()){
                // The live Realm object is stored in the result without copying, so it stays bound
                // to this Realm's thread.
                var hed = SearchResultObject(lista._id,lista.strDescription,lista.alias,lista,0)
                listPrincipal.add(hed)

            }
        }
        _specialtyListRoble.value = listPrincipal
    }

    //Task para obtener la lista de hospitales
    fun getHospitals(country: String, code:String,  context: Context) {

        try{
       val lifecycleOwner = context as LifecycleOwner
       // downloadingProv is set here, but it is never cleared in this method.
       Constants.instance?.downloadingProv = true

        // Clearing the filter result first lets observers drop the previous list before the new
        // load finishes.
        _resultFilter.value = ArrayList()
         val realmH = getProviderInstance(context)
            if (code.equals("3")) {
                val listaProvidersUserTodosLocation: ArrayList<LocationOrm> = ArrayList()
                //Incluye los tipos 7, 6 y 9 y algunos proveedores puntuales
                val pro = Constants.instance.providerListUser.filter {
                    // contains matches prefixes too, so "502-2-6" also matches codes such as
                    // "502-2-650" and "502-2-6xx".
                    it.code!!.contains("$country-$code-") ||
                        it.code!!.contains("$country-7-") ||
                        it.code!!.contains("$country-6-") ||
                        it.code!!.contains("$country-9-") ||
                        it.code!!.contains("502-2-650") ||
                        it.code!!.contains("502-2-18") ||
                        it.code!!.contains("502-2-6") ||
                        it.code!!.contains("502-2-690") ||
                        it.code!!.contains("502-2-610") ||
                        it.code!!.contains("502-2-577") ||
                        it.code!!.contains("502-2-10")
                }

                for (home in pro){

                    val locationMeds = realmH.where(LocationOrm::class.java).equalTo("idProvider._id", home._id).findAll()
                    locationMeds?.let { objetos ->
                        val lisProvLoM = ArrayList<LocationOrm> ()
                        lisProvLoM.addAll(realmH.copyFromRealm(objetos)!!)
                        listaProvidersUserTodosLocation.addAll(lisProvLoM)
                    }
                }
                // The collected locations are already detached copies, so they can be processed on
                // the IO dispatcher.
                CoroutineScope(Dispatchers.IO).launch {
                   hospitalsTask2(listaProvidersUserTodosLocation, null)
                }
            } else {
                providerList = ArrayList<ProviderOrm>()
                var  listaProvidersUserTodosLocation: ArrayList<LocationOrm> = ArrayList()
                //Para nocturnos
                if(code == "Day" ){
                    // An empty config value splits into a list with one empty string, so no
                    // provider code matches.
                    val listaNocturnos = FbManager.getRcString("night_hospital_android").split(",")
                    val listaProvidersUser = Constants.instance.providerListUser.filter { it.code!!.contains("$country-2-") }
                    for (providerIte in listaProvidersUser) {
                        if (listaNocturnos.contains(providerIte.code)) {
                            val locationMeds = realmH.where(LocationOrm::class.java)
                                .equalTo("idProvider._id", providerIte._id).findAll()
                            locationMeds?.let { objetos ->
                                listaProvidersUserTodosLocation.addAll(realmH.copyFromRealm(objetos)!!)
                            }
                        }
                    }
                }
                else if(code == "2"){
                    //Excluye los nocturnos
                    val listaNocturnos = FbManager.getRcString("night_hospital_android").split(",")
                    val listaProvidersUser = Constants.instance.providerListUser.filter { it.code!!.contains("$country-2-") }
                    for (providerIte in listaProvidersUser) {
                        // Type-2 providers are kept only when they are not in the night list and
                        // are not 502-2-649 or 502-2-679. The nested ifs all guard the single
                        // block below.
                        if (!listaNocturnos.contains(providerIte.code))
                        if (!providerIte.code.equals("502-2-649"))
                            if (!providerIte.code.equals("502-2-679"))
                        {
                            val locationMeds = realmH.where(LocationOrm::class.java)
                                .equalTo("idProvider._id", providerIte._id).findAll()
                            locationMeds?.let { objetos ->
                                val listaProvLoM = ArrayList<LocationOrm>()
                                listaProvLoM.addAll(realmH.copyFromRealm(objetos)!!)
                                listaProvidersUserTodosLocation.addAll(listaProvLoM)
                            }
                        }
                    }
                }
                else{
                    val listaProvidersUser = Constants.instance.providerListUser.filter { it.code!!.contains("$country-$code-") }

                    for (listaProComparar in listaProvidersUser.iterator()){
                        val locationMeds = realmH.where(LocationOrm::class.java).equalTo("idProvider._id", listaProComparar._id).findAll()
                        locationMeds?.let { objetos ->
                            val listaProvLoM = ArrayList<LocationOrm> ()
                            listaProvLoM.addAll(realmH.copyFromRealm(objetos)!!)
                            listaProvidersUserTodosLocation.addAll(listaProvLoM)
                        }
                    }
                }


                CoroutineScope(Dispatchers.IO).launch {
                    hospitalsTask8(listaProvidersUserTodosLocation, null)
                }
            }
        }catch (ex: Exception){
            Log.d("exeption", ex.toString())
        }
    }

}
