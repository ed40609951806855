/*
 * Search hit with an id, text fields and an optional RealmObject. Only cant is mutable, and it
 * starts at 1.
 */
package com.brarevan.datamanager.localOrm

import io.realm.RealmObject

open class SearchResultObject(
    val id: Long = 0,
    val description: String? = "",
    val alias: String? = "",
    val obj: RealmObject?= null,
    var cant: Long = 1
)
