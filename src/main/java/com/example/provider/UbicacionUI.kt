/*
 * Groups a location's text fields, its coordinates as Double and a Float distance.
 */
package com.example.provider

data class UbicacionUI(
    val nombreUbicacion: String,
    val direccionCompleta: String,
    val telefono: String,
    val horario: String,
    val lat: Double,
    val lon: Double,
    val distancia: Float
)
