/*
 * Keeps drug selections in memory, grouped by pharmacy id and then by drug id, and works out item
 * and pharmacy totals from them. updateSelection writes an entry, first deselecting related drugs
 * in the same pharmacy, then emits the pharmacy id on selectionUpdates so collectors can
 * recompute. clearAllSelections emits "ALL" instead. All getters read the same map, count only
 * selected entries, and can split them by the type flag into two groups. The getTotalAmount
 * variants combine the no-insurance total, coinsurance and the pharmacy copayment, capped at the
 * no-insurance total.
 */
package com.brarevan.roblered.controller.utils

import com.brarevan.roblered.model.objects.Drug
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object DrugSelectionRepository {
    /**
     * Outer key is pharmacyId and inner key is drugId. It is public and mutable, so changes made
     * directly to it emit nothing on selectionUpdates.
     */
    val selections = mutableMapOf<String, MutableMap<String, DrugSelection>>()
    /**
     * One pharmacy/drug entry. Only quantity, isSelected and type can change after creation, and
     * updateSelection replaces the whole object rather than mutating it.
     */
    data class DrugSelection(
        val pharmacyId: String,
        val drugId: String,
        var quantity: Int,
        val unitPrice: Double,
        var isSelected: Boolean,
        val coinsurancePercent: Int,
        val fullPrice: Double,
        val copayment: Double,
        val drug: Drug,
        var type: Boolean,
        // Campos de moneda/valor
        val monedaCopago: String? = null,
        val simboloMonedaCopago: String? = null,
        val valorCopago: String? = null,
        val monedaCoaseguro: String? = null,
        val simboloMonedaCoaseguro: String? = null,
        val valorCoaseguro: String? = null
    ){
        // Uses fullPrice, not unitPrice, and ignores isSelected; for example 3 * 10.0 = 30.0.
        val totalNoInsurance: Double
            get() = quantity * fullPrice
        val subtotalCoinsurance: Double
            get() {
                if (!isSelected) return 0.0
                // "1" takes valorCoaseguro as a fixed amount, and "10" takes it as a percent of
                // totalNoInsurance, so 30.0 with "20" gives 6.0. Otherwise coinsurancePercent is
                // used, and a value of 0 charges the full totalNoInsurance. An unparseable
                // valorCoaseguro counts as 0.0.
                val monto = when (monedaCoaseguro) {
                    "1" -> valorCoaseguro?.toDoubleOrNull() ?: 0.0 // Valor fijo
                    "10" -> totalNoInsurance * (valorCoaseguro?.toDoubleOrNull() ?: 0.0) / 100 // Porcentaje
                    else -> if (coinsurancePercent == 0)  totalNoInsurance else totalNoInsurance * coinsurancePercent / 100 // coinsurancePercent como fallback
                }
                return monto
            }
        val subtotalCopayment: Double
            get() {
                if (!isSelected) return 0.0
                // Same modes as coinsurance, but an unparseable fixed value falls back to
                // copayment. For example, "10" with "15" on 30.0 gives 4.5.
                val monto = when (monedaCopago) {
                    "1" -> valorCopago?.toDoubleOrNull() ?: copayment // Valor fijo
                    "10" -> totalNoInsurance * (valorCopago?.toDoubleOrNull() ?: 0.0) / 100 // Porcentaje
                    else -> copayment // copayment como fallback
                }
                return monto
            }
        // Total sin seguro si el producto está seleccionado
        val totalToPay: Double
            get(){
                // This is the no-insurance total only; copayment and coinsurance are not
                // subtracted.
                return if (!isSelected) 0.0 else totalNoInsurance
            }
    }

    /**
     * No replay is configured, so collectors that subscribe later miss earlier emissions.
     */
    private val _selectionUpdates = MutableSharedFlow<String>()
    val selectionUpdates: SharedFlow<String> = _selectionUpdates.asSharedFlow()

    fun updateSelection(pharmacyId: String, drugId: String, quantity: Int, isSelected: Boolean, unitPrice: Double,
                        fullPrice: Double, coinsurancePercent: Int, copayment: Double, drug: Drug,
                        monedaCopago: String? = null, simboloMonedaCopago: String? = null, valorCopago: String? = null,
                        monedaCoaseguro: String? = null, simboloMonedaCoaseguro: String? = null, valorCoaseguro: String? = null,
                        type: Boolean) {

        // Creates the pharmacy's inner map on first use.
        val pharmacySelections = selections.getOrPut(pharmacyId) { mutableMapOf() }

        if (isSelected) {
            // Desseleccionar medicamentos relacionados por mdp_drug_code_original
            pharmacySelections.forEach { (id, sel) ->
                if (id != drugId) {
                    val d1 = sel.drug
                    // Two drugs are related if they share mdpDrugCodeOriginal, or if either one's
                    // mdpDrugCode equals the other's original code. Related entries stay in the
                    // map, only with isSelected set to false.
                    if (d1.mdpDrugCodeOriginal== drug.mdpDrugCodeOriginal
                        || d1.mdpDrugCode == drug.mdpDrugCodeOriginal
                        || drug.mdpDrugCode == d1.mdpDrugCodeOriginal) {
                        pharmacySelections[id] = sel.copy(isSelected = false)
                    }
                }
            }
        }

        // Replaces any previous entry for this drugId, so a deselect call keeps the drug in the
        // map but unselected.
        pharmacySelections[drugId] = DrugSelection(
            pharmacyId, drugId, quantity, unitPrice, isSelected, coinsurancePercent,fullPrice, copayment, drug, type,
            monedaCopago, simboloMonedaCopago, valorCopago,
            monedaCoaseguro, simboloMonedaCoaseguro, valorCoaseguro
        )
        // Each call launches its own coroutine on the IO dispatcher. The map is already updated
        // when the emission happens, but the order of emissions from separate calls is not
        // guaranteed.
        CoroutineScope(Dispatchers.IO).launch {
            _selectionUpdates.emit(pharmacyId)
        }
    }

    /**
     * Results follow map insertion order, which also decides the "first product" used by
     * getPharmacyCopaymentTotal.
     */
    fun getSelectedDrugs(pharmacyId: String): List<DrugSelection> =
        selections[pharmacyId]?.values?.filter { it.isSelected }?.toList() ?: emptyList()

    fun isDrugSelected(pharmacyId: String, drugId: String): Boolean =
        selections[pharmacyId]?.get(drugId)?.isSelected ?: false

    /**
     * Returns 0.0 for an unknown drug, and also for an unselected one, because subtotalCoinsurance
     * returns 0.0 when not selected.
     */
    fun getDrugSubtotal(pharmacyId: String, drugId: String): Double {
        val drugSelection = selections[pharmacyId]?.get(drugId) ?: return 0.0
        return drugSelection.subtotalCoinsurance
    }



    //Obtener el total de coinsurance de todos los productos de una farmacia
    fun getPharmacyTotalCoinsurance(pharmacyId: String): Double {
        return selections[pharmacyId]?.values?.filter { it.isSelected }?.sumOf { it.subtotalCoinsurance } ?: 0.0
    }


    //Obtener el total de coaseguros originales de la farmacia
    fun getPharmacyTotalCoinsuranceOriginal(pharmacyId: String): Double {
        // Entries with type true feed the Original sums and those with false feed the Alternative
        // sums.
        return selections[pharmacyId]?.values?.filter { it.isSelected && it.type }?.sumOf { it.subtotalCoinsurance } ?: 0.0
    }
    //Obtener el total de coaseguros alternativos de la farmacia
    fun getPharmacyTotalCoinsuranceAlternative(pharmacyId: String): Double {
        return selections[pharmacyId]?.values?.filter { it.isSelected && !it.type }?.sumOf { it.subtotalCoinsurance } ?: 0.0
    }


    //Obtener el total sin seguro de los productos seleccionados de una farmacia
    fun getPharmacyTotalNoInsurance(pharmacyId: String): Double =
        selections[pharmacyId]?.values
            ?.filter { it.isSelected }
            ?.sumOf { it.totalNoInsurance }
            ?: 0.0

    fun getPharmacyTotalNoInsuranceOriginal(pharmacyId: String): Double =
        selections[pharmacyId]?.values
            ?.filter { it.isSelected && it.type }
            ?.sumOf { it.totalNoInsurance }
            ?: 0.0

    fun getPharmacyTotalNoInsuranceAlternative(pharmacyId: String): Double =
        selections[pharmacyId]?.values
            ?.filter { it.isSelected && !it.type }
            ?.sumOf { it.totalNoInsurance }
            ?: 0.0


    //Total a pagar de la farmacia: copago + coaseguro, sin superar el total sin seguro
    fun getTotalAmount(pharmacyId: String): Double {
        // Example: no-insurance 100, copay 20 and coinsurance 30 give 50. If the copay is at least
        // 100, or copay plus coinsurance is at least 100, the result stays 100.
        val totalNoInsurance = getPharmacyTotalNoInsurance(pharmacyId)
        val totalCoinsurance = getPharmacyTotalCoinsurance(pharmacyId)
        val copago = getPharmacyCopaymentTotal(pharmacyId)
        var TFinal = totalNoInsurance
        if(totalNoInsurance > copago){
            if((copago + totalCoinsurance) < totalNoInsurance){
                TFinal = copago + totalCoinsurance
            }
        }
        return TFinal
    }

    fun getTotalAmountOriginal(pharmacyId: String): Double {
        val totalNoInsuranceOriginal = getPharmacyTotalNoInsuranceOriginal(pharmacyId)
        val totalCoinsuranceOriginal = getPharmacyTotalCoinsuranceOriginal(pharmacyId)
        // The copay is computed over every selected entry in the pharmacy, not only those with
        // type true.
        val copago = getPharmacyCopaymentTotal(pharmacyId)

        var total = totalNoInsuranceOriginal

        if (totalNoInsuranceOriginal > copago) {
            if ((copago + totalCoinsuranceOriginal) < totalNoInsuranceOriginal) {
                total = copago + totalCoinsuranceOriginal
            }
        }

        return total
    }


    fun getTotalAmountAlternative(pharmacyId: String): Double {
        val totalNoInsuranceAlt = getPharmacyTotalNoInsuranceAlternative(pharmacyId)
        val totalCoinsuranceAlt = getPharmacyTotalCoinsuranceAlternative(pharmacyId)
        // Like the Original variant, this uses the whole pharmacy's copay, not one limited to
        // entries with type false.
        val copago = getPharmacyCopaymentTotal(pharmacyId)

        var total = totalNoInsuranceAlt

        if (totalNoInsuranceAlt > copago) {
            if ((copago + totalCoinsuranceAlt) < totalNoInsuranceAlt) {
                total = copago + totalCoinsuranceAlt
            }
        }

        return total
    }

    fun getFormattedTotalAmount(amount: Double): String {
        // The US locale gives comma grouping and a dot decimal, with exactly two fraction digits;
        // 1234.5 becomes "1,234.50".
        val formatter = NumberFormat.getNumberInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
        return formatter.format(amount)
    }

    fun clearAllSelections() {
        selections.clear()
        //Notificar al limpiar todo
        CoroutineScope(Dispatchers.IO).launch {
            // "ALL" is sent in place of a pharmacy id, so collectors must tell it apart from real
            // ids.
            _selectionUpdates.emit("ALL")
        }
    }

    fun clearSelectionsExcept(pharmacyIdToKeep: String) {
        // Unlike clearAllSelections, this emits nothing on selectionUpdates.
        selections.entries.removeIf { it.key != pharmacyIdToKeep }
    }

    //Copago de la farmacia, según el primer producto seleccionado
    fun getPharmacyCopaymentTotal(pharmacyId: String): Double {
        // Returns 0.0 when the pharmacy is unknown or has nothing selected.
        val selected = selections[pharmacyId]?.values?.filter { it.isSelected } ?: return 0.0
        val totalIntermedio = selected.sumOf { it.totalNoInsurance }
        val primerProducto = selected.firstOrNull() ?: return 0.0
        // The copay rule comes from the first selected entry only and is applied once, not summed
        // per item. A percentage still applies to the sum over all selected entries, so totals of
        // 40 and 60 with a first entry of "10"/"10" give 10.0.
        val copago = when (primerProducto.monedaCopago) {
            "1" -> primerProducto.valorCopago?.toDoubleOrNull() ?: primerProducto.copayment
            "10" -> totalIntermedio * (primerProducto.valorCopago?.toDoubleOrNull() ?: 0.0) / 100
            else -> primerProducto.copayment // fallback
        }
        return copago
    }

}
