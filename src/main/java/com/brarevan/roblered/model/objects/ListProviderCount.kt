/*
 * Pairs a nullable key with a nullable list of ListProvidersTo items.
 */
package com.brarevan.roblered.model.objects

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import java.util.ArrayList

class ListProviderCount {
    var idKey: String? = null

    var items: ArrayList<ListProvidersTo>? = null
}
