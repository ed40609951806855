/*
 * Mutable holder pairing a key string with a nullable list of ListProvidersTo items.
 */
package com.brarevan.datamanager.RobleObjects

import java.util.ArrayList

class ListProviderCount {
    var idKey:String? = null
    var items:ArrayList<ListProvidersTo>? = null
}
