/*
 * Reads and writes ProviderRealm objects through the Realm cached by RealmManager, wrapping writes
 * in transactions. Most reads return unmanaged copies that outlive that Realm, but
 * getProviderByCode returns a live object.
 */
package com.brarevan.datamanager.providers

object ProviderRealmRepo {

    private fun getRealm() = RealmManager.getInstance()

    fun saveProviders(list: List<ProviderRealm>) {
        // insertOrUpdate replaces a stored provider with the same providerId instead of failing on
        // the duplicate key.
        getRealm().executeTransaction { realm ->
            realm.insertOrUpdate(list)
        }
    }
    fun clearAll() {
        // deleteAll empties every class in this Realm, UbicacionRealm included, not only
        // providers.
        getRealm().executeTransaction { realm ->
            realm.deleteAll()
        }
    }
    fun getProvidersByType(type: Int): List<ProviderRealm> {
        val result = getRealm()
            .where(ProviderRealm::class.java)
            .equalTo("tipoProveedor", type)
            .findAll()

        return getRealm().copyFromRealm(result)
    }
    fun getProviderByCode(code: Int): ProviderRealm? {
        // The result is managed, so it stays valid only while the cached Realm is open.
        return getRealm()
            .where(ProviderRealm::class.java)
            .equalTo("codigoProveedor", code)
            .findFirst()
    }
    fun getMedicalSpecialities(): List<String> {
        val results = getRealm()
            .where(ProviderRealm::class.java)
            .equalTo("fuente", "MEDICO")
            .findAll()

        val copy = getRealm().copyFromRealm(results)

        // distinct keeps the first occurrence of each specialty string, in query order.
        return copy.map { it.especialidades }.distinct()
    }
    fun searchByName(text: String): List<ProviderRealm> {
        // Conditions on ubicaciones match a provider when any one of its locations contains the
        // text.
        val result = getRealm()
            .where(ProviderRealm::class.java)
            .contains("nombreProveedor", text, io.realm.Case.INSENSITIVE)
            .or()
            .contains("ubicaciones.direccionCompleta", text, io.realm.Case.INSENSITIVE)
            .or()
            .contains("ubicaciones.direccion", text, io.realm.Case.INSENSITIVE)
            .findAll()

        return getRealm().copyFromRealm(result)
    }
    fun getAllProviders(): List<ProviderRealm> {
        val result = getRealm()
            .where(ProviderRealm::class.java)
            .findAll()

        return getRealm().copyFromRealm(result)
    }
}
