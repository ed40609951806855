/*
 * Holds one drug entry with provider identifiers, prices, status flags stored as Int, and dose,
 * frequency and duration each kept as text plus a numeric unit id.
 */
package com.brarevan.roblered.model.objects

/**
 * Being a data class with only val fields, instances are immutable; equals, hashCode and copy use
 * every constructor field, so changes go through copy.
 */
data class Drug(
    val idProvider: String,
    val providerCode: String,
    val providerName: String,
    val mdpDrugCode: String,
    val providerDrugCode: String,
    val providerDrugName: String,
    val packagePrice: Double,
    val unitPrice: Double,
    val isActive: Int,
    val outOfStock: Int,
    val validDrug: Int,
    val strTotalPackagePrice: String,
    val strTotalUnitPrice: String,
    val dosis: String,
    val unidadDosis: String,
    val idUnidadDosis: Int,
    val periodicidad: String,
    val unidadPeriodicidad: String,
    val idUnidadPeriodicidad: Int,
    val duracion: String,
    val unidadDuracion: String,
    val idUnidadDuracion: Int,
    val stgDosisCompleta: String,
    val mdpDrugCodeOriginal: String,
    val mdpDrugCodeOriginalName: String,
    val tipoMedicamento: Int,
    val totalUnits: String,
    val totalUnitsDispatch: String
)
