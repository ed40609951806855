/*
 * Holds one location's address, contact, schedule and coordinate data as a Realm object that can
 * be stored in a Realm database.
 */
package com.brarevan.datamanager.providers

import io.realm.RealmObject

/**
 * Every parameter has a default, so Realm can build it with no arguments, and the class is open so
 * Realm can subclass it.
 */
open class UbicacionRealm(
    var codigoUbicacion: Int = 0,
    var nombreUbicacion: String = "",
    var direccionCompleta: String = "",
    var direccion: String = "",
    var zona: String = "",
    var ciudad: String = "",
    var departamento: String = "",
    var region: String = "",
    var telefono: String = "",
    var telefono2: String = "",
    var fax: String = "",
    var email: String = "",
    var horario: String = "",
    var aceptaCupon: String = "",
    var mediExpress: String = "",
    var geoLatitud: Double = 0.0,
    var geoLongitud: Double = 0.0,
    var hospitalesLabora: String = "",
    var totalRegistros: Int = 0,
    var codigoRegionGeografica: Int = 0,
    var paisRegionGeografica: Int = 0,
    var distanciaTexto: String = ""
) : RealmObject()
