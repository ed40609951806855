/*
 * Declares a Realm schema module limited to ProviderRealm and UbicacionRealm.
 */
package com.brarevan.datamanager.providers

import io.realm.annotations.RealmModule

@RealmModule(
    classes = [
        ProviderRealm::class,
        UbicacionRealm::class
    ]
)
class LocalProviderModule
