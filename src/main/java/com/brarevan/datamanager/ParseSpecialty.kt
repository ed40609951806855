/*
 * Builds the list of specialties and sub-specialties offered by cached providers whose code
 * contains 502-1-, each with a count of matching locations, and gives that list to the callback on
 * the main thread. Descriptions already in the list are skipped, so each description appears once,
 * and the first provider met supplies its id and alias.
 */
package com.brarevan.datamanager

import android.content.Context

import com.brarevan.datamanager.localOrm.SearchResultObject
import com.brarevan.datamanager.remoteOrm.LocationOrm

import io.realm.kotlin.where

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on whatever dispatcher the caller chose; parseSpecialty uses IO. When a provider has both
 * kinds, its sub-specialties are added before its specialties. Each count comes from a Realm query
 * on LocationOrm code and on the provider's description field.
 */
suspend fun parseSpecialtyRunJob(
    context: Context,
    lt: ArrayList<SearchResultObject>,
    myCallback: (ArrayList<SearchResultObject>) -> Unit
) {
    val result = Constants.instance.providerListUser.filter { it.code!!.contains("502-1-") }
    val realmProvider = DbManager.getProviderInstance(context)
    for (objProvider in result) {
        if(objProvider.specialty.size > 0 && objProvider.subSpecialty.size > 0) { //Both types
            for (obj in objProvider.subSpecialty) {
                if(lt.none { it.description == obj.strDescription!! }) {
                    val count = realmProvider.where<LocationOrm>().contains("code", "502-1-").containsValue("idProvider.SubSpecialty.strDescription", obj.strDescription).count();
                    lt.add(SearchResultObject(obj._id, obj.strDescription, obj.alias, obj, count))
                }
            }
            for (obj in objProvider.specialty) {
                if(lt.none { it.description == obj.strDescription!! }) {
                    val count = realmProvider.where<LocationOrm>().contains("code", "502-1-").containsValue("idProvider.specialty.strDescription", obj.strDescription).count();
                    lt.add(SearchResultObject(obj._id, obj.strDescription, obj.alias, obj, count))
                }
            }
        }
        else if(objProvider.specialty.size > 0 && objProvider.subSpecialty.size == 0) {
            for (obj in objProvider.specialty) {
                if(lt.none { it.description == obj.strDescription!! }) {
                    val count = realmProvider.where<LocationOrm>().contains("code", "502-1-").containsValue("idProvider.specialty.strDescription", obj.strDescription).count();
                    lt.add(SearchResultObject(obj._id, obj.strDescription, obj.alias, obj, count))
                }
            }
        }
        else if(objProvider.subSpecialty.size > 0 && objProvider.specialty.size == 0) {
            for (obj in objProvider.subSpecialty) {
                if(lt.none { it.description == obj.strDescription!! }) {
                    val count = realmProvider.where<LocationOrm>().contains("code", "502-1-").containsValue("idProvider.SubSpecialty.strDescription", obj.strDescription).count();
                    lt.add(SearchResultObject(obj._id, obj.strDescription, obj.alias, obj, count))
                }
            }
        }
    }


    // Sorted by description before the callback. The callback receives lt itself, so the caller's
    // list changes in place.
    if(lt.size > 1) {
        lt.sortBy { it.description }
    }
    lt.distinct()
    withContext(Dispatchers.Main) {
        myCallback(lt)
    }
}
