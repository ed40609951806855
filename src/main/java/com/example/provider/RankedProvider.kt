/*
 * Pairs a provider and nullable location with a score and a position.
 */
package com.example.provider

import com.brarevan.datamanager.providers.UbicacionRealm

data class RankedProvider(
    val provider: com.brarevan.datamanager.providers.ProviderRealm,
    val ubicacion: UbicacionRealm?,
    val score: Double,
    val position: Int
)
