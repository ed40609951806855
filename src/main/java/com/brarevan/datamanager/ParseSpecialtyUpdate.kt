/*
 * Appends the given search results to the shared specialties list, then hands that same list to
 * the callback.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.localOrm.SearchResultObject

class ParseSpecialtyUpdate (
    private val lt: ArrayList<SearchResultObject>,
    private val myCallback:(ArrayList<SearchResultObject>) -> Unit)
{

    suspend fun execute() {
        Constants.instance.specialties.addAll(lt)
        myCallback.invoke(lt)
    }

}
