/*
 * Saves providers, then saves again under a key that already exists. It checks that the repository
 * keeps one row per key and finds rows by type, by code, and by a name search that also matches
 * addresses.
 */
package com.brarevan.datamanager.providers

import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The providers directory downloaded by ProviderManager is kept and searched through ProviderRealmRepo.
@RunWith(RobolectricTestRunner::class)
class ProviderRealmRepoTest {
    /**
     * Clears the store before each test so the counts start from zero.
     */
    @Before fun empty() = ProviderRealmRepo.clearAll()

    /**
     * The key joins code and type with an underscore, so code 201 with type 2 gives 201_2. Each
     * provider gets one location holding the address.
     */
    private fun provider(code: Int, type: Int, name: String, address: String) =
        ProviderRealm("${code}_$type", code, type, name, ubicaciones = RealmList<UbicacionRealm>().apply { add(UbicacionRealm(direccion = address)) })

    @Test fun savedProvidersAreReplacedByKeyAndFoundByTypeCodeAndAddress() {
        ProviderRealmRepo.saveProviders(listOf(provider(201, 2, "Hospital Centro", "Zona 10"), provider(301, 3, "Laboratorio Sur", "Zona 1")))
        // This uses the same key 201_2 as above, so it replaces the first hospital rather than
        // adding a third row.
        ProviderRealmRepo.saveProviders(listOf(provider(201, 2, "Hospital Centro Médico", "Zona 10")))

        assertEquals(2, ProviderRealmRepo.getAllProviders().size)
        assertEquals(listOf("Hospital Centro Médico"), ProviderRealmRepo.getProvidersByType(2).map { it.nombreProveedor })
        assertEquals("Laboratorio Sur", ProviderRealmRepo.getProviderByCode(301)!!.nombreProveedor)
        // The lowercase query matches the address Zona 1, so the search also looks at locations
        // and ignores case. It also matches Zona 10 as a substring, which is why only type 3 is
        // kept.
        assertEquals(listOf("Laboratorio Sur"), ProviderRealmRepo.searchByName("zona 1").filter { it.tipoProveedor == 3 }.map { it.nombreProveedor })
        // Here centro matches only the hospital's name.
        assertEquals(listOf("Hospital Centro Médico"), ProviderRealmRepo.searchByName("centro").map { it.nombreProveedor })
    }
}
