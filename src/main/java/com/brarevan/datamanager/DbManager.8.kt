package com.brarevan.datamanager

import android.content.Context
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
import kotlinx.coroutines.withContext
import java.util.Locale

class DbManager {

    companion object {

        //lista observable de ubicaciones de proveedores
        private val providerListUser: LiveData<ArrayList<LocationOrm>> = _providerListUser

        //resultados de los filtros de proveedores
        private var _resultFilter = MutableLiveData<List<ListProvidersTo>>()
        private var _resultFilter2 = MutableLiveData<List<ListProvidersTo>>()

    }

    // Filtra los proveedores por nombre, por "all" o por los códigos de urgencia ("CAMPI")
    // y publica sus ubicaciones en _resultFilter2
    fun getProvidersBySearch2(newtext : String, typeFiltrer: String, textos: List<String>, zonetext: String, context: Context) {
        try {
            setProviderList2(ArrayList<ProviderOrm>())


            val providerListOrm: MutableList<LocationOrm> = mutableListOf<LocationOrm>()
            val providerListTo: MutableList<ProviderOrm> = mutableListOf( )

            _resultFilter2.value =  ArrayList<ListProvidersTo>()


            getProviderInstance(context)
            val owner: LifecycleOwner = context as LifecycleOwner


            val filtred = Constants.instance.providerListUser.filter { it.name!!.uppercase(Locale.getDefault()).contains(newtext.uppercase(Locale.getDefault())) }


            val mproviderListOrm: List<ProviderOrm> =
                filtred.ifEmpty {
                    Constants.instance.providerListUser
                }


            val ids = mproviderListOrm.map { it._id }.toTypedArray()
            val areas = textos.toTypedArray()

            if (typeFiltrer == "all") {
                val mrealm = getProviderInstance(context)
                for (value in Constants.instance.providerListUser) {
                    val prov = mrealm.where(LocationOrm::class.java).equalTo("idProvider._id", value._id).findFirst()
                    if (prov != null) {
                        providerListOrm.add(mrealm.copyFromRealm(prov))
                    }
                }
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        _resultFilter2.value = providerListOrm.map { it.toFilter() }
                    }
                }

            } else if (typeFiltrer == "CAMPI" ) {
                val mrealm = getProviderInstance(context)
                val listLocation = ArrayList<LocationOrm>()
                // códigos de proveedores de urgencia definidos en la configuración remota
                val array = FbManager.getRcString("urgency_query_android").split(",")

                val f = Constants.instance.providerListUser.filter { array.contains(it.code!!) }
                for (value in f) {
                    val data =
                        mrealm.where(LocationOrm::class.java).equalTo("idProvider._id", value._id)
                            .findAll()
                    if (data != null) {
                        providerListOrm.addAll(mrealm.copyFromRealm(data))
                    }
                }
                providerListOrm.addAll(listLocation)

                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        _resultFilter2.value = providerListOrm.map { it.toFilter() }
                    }
                }
            }else {
                val mrealm = getProviderInstance(context)
                val filtred = Constants.instance.providerListUser.filter { it.name!!.contains(typeFiltrer) }
                for(value in filtred)
                {
                    val prov = mrealm.where(LocationOrm::class.java).equalTo("idProvider._id", value._id).findFirst()
                    if (prov != null) {
                        providerListOrm.add(mrealm.copyFromRealm(prov))
                    }
                }
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        _resultFilter2.value = providerListOrm.map { it.toFilter() }
                    }
                }
            }
        } catch (ex: Exception) {
            Log.d("exeption", ex.toString())

        }
    }

    // Igual que getProvidersBySearch2, pero ordena las ubicaciones y las publica en _resultFilter
    fun getHospitalBySearch(typeFiltrer: String, newtext : String, textos: List<String>, zonetext: String, context: Context) {
        try {
            setProviderList(ArrayList<ProviderOrm>())

            val providerListOrm: MutableList<LocationOrm> = mutableListOf<LocationOrm>()
            val providerListTo: MutableList<ProviderOrm> = mutableListOf( )

            _resultFilter.value =  ArrayList<ListProvidersTo>()


            getProviderInstance(context)
            val owner: LifecycleOwner = context as LifecycleOwner


            val filtred = Constants.instance.providerListUser.filter { it.name!!.uppercase(Locale.getDefault()).contains(newtext.uppercase(Locale.getDefault())) }

            val mproviderListOrm: List<ProviderOrm> =
                filtred.ifEmpty {
                    Constants.instance.providerListUser
                }

            val ids = mproviderListOrm.map { it._id }.toTypedArray()
            val areas = textos.toTypedArray()


            if (typeFiltrer == "all") {
                val listLocation = ArrayList<LocationOrm>()
                val mrealm = getProviderInstance(context)
                for (value in Constants.instance.providerListUser) {
                    val prov = mrealm.where(LocationOrm::class.java)
                        .equalTo("idProvider._id", value._id)
                        .findFirst()
                    if (prov != null) {
                        listLocation.add(mrealm.copyFromRealm(prov))
                    }
                }
                providerListOrm.addAll(listLocation.sortedWith(HospitalSortComparator1()))
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        _resultFilter.value = providerListOrm.map { it.toFilter() }
                    }
                }

            }  else if (typeFiltrer == "CAMPI" ) {
                val mrealm = getProviderInstance(context)
                val listLocation = ArrayList<LocationOrm>()
                // códigos de proveedores de urgencia definidos en la configuración remota
                val array = FbManager.getRcString("urgency_query_android").split(",")

                val f = Constants.instance.providerListUser.filter { array.contains(it.code!!) }

                for (value in f) {
                    val data =    mrealm.where(LocationOrm::class.java)
                         .equalTo("idProvider._id", value._id)
                        .findFirst()
                    if(data != null){
                        listLocation.add( mrealm.copyFromRealm(data))
                    }
                }
                providerListOrm.addAll(listLocation.sortedWith(HospitalSortComparator2()))
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        _resultFilter.value = providerListOrm.map { it.toFilter() }
                    }
                }
            }else {
                val mrealm = getProviderInstance(context)
                val listLocation = ArrayList<LocationOrm>()
                val filtred = Constants.instance.providerListUser.filter { it.name!!.contains(typeFiltrer) }
                for(value in filtred)
                {
                    val prov = mrealm.where(LocationOrm::class.java).equalTo("idProvider._id", value._id).findFirst()
                    if (prov != null) {
                        listLocation.add(mrealm.copyFromRealm(prov))
                    }
                }
                providerListOrm.addAll(listLocation.sortedWith(HospitalSortComparator3()))
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main){
                        _resultFilter.value = (providerListOrm.map { it.toFilter() })
                    }

                }
            }


        } catch (ex: Exception) {
            Log.d("exeption", ex.toString())

        }
    }


}
