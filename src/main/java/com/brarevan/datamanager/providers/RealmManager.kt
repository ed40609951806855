/*
 * Shares one default Realm, opening a new one when none is cached or the cached one is closed.
 */
package com.brarevan.datamanager.providers

import io.realm.Realm

object RealmManager {
    private var realm: Realm? = null

    fun getInstance(): Realm {
        if (realm == null || realm!!.isClosed) {
            realm = Realm.getDefaultInstance()
        }
        return realm!!
    }

    fun close() {
        realm?.close()
        realm = null
    }
}
