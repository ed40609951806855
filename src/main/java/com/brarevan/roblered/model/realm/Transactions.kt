/*
 * Initializes Realm with the given context and installs a default configuration that later
 * default-instance opens use.
 */
package com.brarevan.roblered.model.realm

import android.content.Context
import io.realm.Realm
import io.realm.RealmConfiguration

class Transactions {

    fun config(context: Context) {
        Realm.init(context)
        // On any schema change the stored database is deleted instead of migrated, so local data
        // is lost.
        val config = RealmConfiguration.Builder()
            .deleteRealmIfMigrationNeeded()
            .build()
        Realm.setDefaultConfiguration(config)

    }
}
