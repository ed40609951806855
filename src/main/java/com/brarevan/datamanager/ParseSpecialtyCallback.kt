/*
 * Builds specialty search results from the providers stored in Constants rather than from the
 * argument passed to invoke. On an IO coroutine it keeps providers whose code contains "-1-" and
 * adds to lt each subspecialty and specialty not already covered; on the main thread it sorts lt
 * by description and appends it to the shared specialties list.
 */
package com.brarevan.datamanager

import com.brarevan.datamanager.localOrm.SearchResultObject
import com.brarevan.datamanager.remoteOrm.ProviderOrm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParseSpecialtyCallback (private val lt: ArrayList<SearchResultObject>):((ArrayList<ProviderOrm>) -> Unit) {

    override fun invoke(it: ArrayList<ProviderOrm>) {
        // invoke returns at once, so results reach Constants only after this coroutine finishes.
        CoroutineScope(Dispatchers.IO).launch {
            val prov = Constants.instance.providerListUser
            val subTypeProv = prov.filter { p -> p.code!!.contains("-1-") }

            for (s in subTypeProv) {

                for (st in s.subSpecialty) {
                    // A substring match: with "Cardiology" already in lt, "Cardio" is skipped.
                    val check = lt.filter { item ->
                        item.description!!.contains(st.strDescription!!)
                    }
                    // An entry is added only when check is empty, so the count passed is always 0.
                    if (check.isEmpty()) {
                        lt.add(
                            SearchResultObject(
                                st._id,
                                st.strDescription,
                                st.alias,
                                st,
                                check.size.toLong()
                            )
                        )
                    }
                }

                for (st in s.specialty) {
                    val check = lt.filter { item ->
                        item.description!!.contains(st.strDescription!!)
                    }
                    if (check.isEmpty()) {
                        lt.add(
                            SearchResultObject(
                                st._id,
                                st.strDescription,
                                st.alias,
                                st,
                                check.size.toLong()
                            )
                        )
                    }
                }
            }

            withContext(Dispatchers.Main) {
                if (lt.size > 1) {
                    lt.sortBy { it.description }
                }
                Constants.instance.specialties.addAll(lt)
            }
        }
    }

}
