/*
 * Holds one provider's drug list with totals kept both as Doubles and as preformatted strings;
 * being a data class, equality and copy cover every field.
 */
package com.brarevan.roblered.model.objects

data class Pharmacy(
    val providerCode: String,
    val providerName: String,
    val totalPackagePrice: Double,
    val totalUnitPrice: Double,
    val strTotalPackagePrice: String,
    val strTotalUnitPrice: String,
    val monedaCopago:String,
    val simboloMonedaCopago:String,
    val valorCopago:String,
    val monedaCoaseguro:String,
    val valorCoaseguro:String,
    val simboloMonedaCoaseguro:String,
    val lstDrug: List<Drug>
)
