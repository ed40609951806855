/*
 * Realm-persisted provider record, with its locations held as a linked list of UbicacionRealm
 * objects.
 */
package com.brarevan.datamanager.providers

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Defaults on every property let Realm build it without arguments, and ProviderRealmRepo queries
 * these field names as strings.
 */
open class ProviderRealm(
    @PrimaryKey var providerId: String = "",
    var codigoProveedor: Int = 0,
    var tipoProveedor: Int = 0,
    var nombreProveedor: String = "",
    var especialidades: String = "",
    var subespecialidades: String = "",
    var fuente: String = "",
    var ordenDespliegue: Int = 0,
    var paisProveedor: Int = 0,
    var ubicaciones: io.realm.RealmList<UbicacionRealm> = io.realm.RealmList()
) : RealmObject()
