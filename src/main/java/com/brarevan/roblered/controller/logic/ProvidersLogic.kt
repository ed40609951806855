/*
 * Builds JSON request bodies for provider-directory queries and passes each one, with the base URL
 * from datamanager Constants and a fixed endpoint path, to the matching ProviderManager method.
 * Sending the request and handling the reply both happen inside ProviderManager, so these methods
 * return nothing. The only state kept is the Context given at construction. The three search
 * methods ask for up to 2000 items with empty region, name and zone filters.
 */
package com.brarevan.roblered.controller.logic

import android.content.Context

import com.example.provider.ProviderManager
import com.brarevan.datamanager.Constants

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ProvidersLogic(val context: Context) {

    /**
     * put throws JSONException only for values org.json rejects, which is why the annotation is
     * declared.
     */
    @Throws(JSONException::class)
    //Nyssa serviceimplementation
    fun getAllMedicals(countryCode: String, insuredCard: String) {

        var typeobj = JSONObject()
        typeobj.put("asPais", countryCode)
        typeobj.put("asCarne", insuredCard)
        typeobj.put("asRegion", "")
        typeobj.put("asNombreProveedor", "")
        typeobj.put("asEspecialidad", "")
        typeobj.put("asZona", "")
        typeobj.put("asAceptaCupones", "SI")
        // On Android's org.json, put with a null value removes the key, so the request body
        // carries no "anPagina" field at all.
        typeobj.put("anPagina", null)
        typeobj.put("anItemsPorPagina", 2000)

        ProviderManager.getMedicals(context, Constants.getInstance().base_providers_nyssa, "nyssa-api-web/api/v1/NYSSA_MP_BusquedaMedico", typeobj)
    }

    @Throws(JSONException::class)
    //Nyssa serviceimplementation
    fun getAllProviders(countryCode: String, insuredCard: String, providerTypeList: JSONArray) {

        var typeobj = JSONObject()
        typeobj.put("countryCode", countryCode)
        typeobj.put("memberCardNumber", insuredCard)
        typeobj.put("providerType", 2)
        typeobj.put("providerRegion", "")
        typeobj.put("providerName", "")
        typeobj.put("providerZone", "")
        typeobj.put("page", 1)
        typeobj.put("itemsPerPage", 2000)

        ProviderManager.getAllProviders(context, providerTypeList, Constants.getInstance().base_providers_nyssa, "nyssa-api-web/api/v1/NYSSA_MP_BusquedaProveedor", typeobj)
    }

    /**
     * Has the same body as getAllProviders, except that providerType comes from the caller. The
     * result goes to ProviderManager.getProviders.
     */
    fun getByTypeProvider(countryCode: String, insuredCard: String, providerType: Int) {

        //Nyssa serviceimplementation
        var typeobj = JSONObject()
        typeobj.put("countryCode", countryCode)
        typeobj.put("memberCardNumber", insuredCard)
        typeobj.put("providerType", providerType)
        typeobj.put("providerRegion", "")
        typeobj.put("providerName", "")
        typeobj.put("providerZone", "")
        typeobj.put("page", 1)
        typeobj.put("itemsPerPage", 2000)

        ProviderManager.getProviders(context, Constants.getInstance().base_providers_nyssa, "nyssa-api-web/api/v1/NYSSA_MP_BusquedaProveedor", typeobj)
    }

    /**
     * Maps the arguments onto policy-prefixed keys: countryCode becomes policyCountryCode and
     * insuredCard becomes policyCardNumber. It calls a different path, under insured-access-pro,
     * on the same base URL.
     */
    fun getParticipation(countryCode: String, insuredCard: String, providerType: String, providerCode: String, providerCountryCode: String) {

        //Nyssa serviceimplementation getParticipation
        var tmpjsonparticipation = JSONObject()
        tmpjsonparticipation.put("policyCountryCode", countryCode)
        tmpjsonparticipation.put("providerType", providerType)
        tmpjsonparticipation.put("providerCode", providerCode)
        tmpjsonparticipation.put("providerCountryCode", providerCountryCode)
        tmpjsonparticipation.put("policyCardNumber", insuredCard)

        ProviderManager.getParticipation(context, Constants.getInstance().base_providers_nyssa, "insured-access-pro/api/v1/insuredParticipation", tmpjsonparticipation)
    }

    /**
     * Takes no arguments. "state" is sent as a number while "partition" is sent as a string.
     */
    fun getRanking() {
        var jsonParamsRanking = JSONObject()
        jsonParamsRanking.put("state", 1)
        jsonParamsRanking.put("partition", "5")
        ProviderManager.getRanking(context, Constants.getInstance().base_providers_nyssa, "insured-access-pro/api/v1/pmProvidersRanking", jsonParamsRanking)
    }

}
