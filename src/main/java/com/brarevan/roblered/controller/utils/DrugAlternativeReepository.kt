/*
 * Keeps an in-memory record, per pharmacy, of the drug entries a user has picked and their prices,
 * and derives pharmacy totals from those entries. Callers write through updateSelection, which
 * stores an entry keyed by pharmacy id and drug id and removes the entry of the drug it replaces.
 * It then emits the pharmacy id on selectionUpdates so that collectors can read the new totals
 * through the getter methods.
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

object DrugAlternativeReepository {
    // Estructura: pharmacyId -> Map<drugId, DrugAlternativeSelection>
    private val selections = mutableMapOf<String, MutableMap<String, DrugAlternativeSelection>>()

    // Flujo para notificar cambios
    private val _selectionUpdates = MutableSharedFlow<String>()
    /**
     * Collectors receive only the pharmacy id, so they must call the getters for amounts; because
     * there is no replay, an id emitted while nobody is collecting is lost.
     */
    val selectionUpdates = _selectionUpdates.asSharedFlow()

    data class DrugAlternativeSelection(
        val pharmacyId: String,
        val drugId: String,
        var quantity: Int,
        val unitPrice: Double,
        var isSelected: Boolean,
        val coinsurancePercent: Int,
        val fullPrice: Double,
        val copayment: Double,
        val drug: Drug,
    ) {
        val subtotalCoinsurance: Double
            get() = if (isSelected) {
                // Example: quantity 2, fullPrice 10.0 and coinsurancePercent 20 give 2 * 10.0 * 20
                // / 100.0 = 4.0.
                quantity * fullPrice * coinsurancePercent / 100.0
            } else {
                0.0
            }

        val totalNoInsurance: Double
            get() = quantity * fullPrice

        // Only the coinsurance part drops to zero when isSelected is false, so copayment is still
        // counted.
        val fullCopaymentTotal: Double
            get() = copayment + subtotalCoinsurance
    }

    fun updateSelection(
        pharmacyId: String,
        drugId: String,
        quantity: Int,
        isSelected: Boolean,
        unitPrice: Double,
        fullPrice: Double,
        coinsurancePercent: Int,
        copayment: Double,
        drug: Drug,
    ) {
        // Storing an entry under the same pharmacy and drug ids replaces the earlier one.
        selections.getOrPut(pharmacyId) { mutableMapOf() }[drugId] =
            DrugAlternativeSelection(
                pharmacyId = pharmacyId,
                drugId = drugId,
                quantity = quantity,
                isSelected = isSelected,
                unitPrice = unitPrice,
                fullPrice = fullPrice,
                coinsurancePercent = coinsurancePercent,
                copayment = copayment,
                drug = drug,
            )
        // Al elegir una alternativa se quita la selección del medicamento original
        if (isSelected && !drug.mdpDrugCodeOriginal.isNullOrBlank()) {
            // The original drug's entry is removed outright, so its cost leaves every total.
            unselectDrug(pharmacyId, drug.mdpDrugCodeOriginal)
        }
        // Notificar cambio al total de la farmacia
        CoroutineScope(Dispatchers.IO).launch {
            // The emit runs on a new IO coroutine, so collectors may see it after updateSelection
            // has returned.
            _selectionUpdates.emit(pharmacyId)
        }
    }

    fun unselectDrug(
        pharmacyId: String,
        drugId: String,
    ) {
        // An unknown pharmacy or drug leaves the map unchanged, and unselectDrug itself emits no
        // update.
        if (selections[pharmacyId]?.get(drugId) != null) {
            selections[pharmacyId]?.remove(drugId)
        }
    }

    // Obtiene el subtotal, 0 cuando no aplica
    fun getDrugSubtotal(
        pharmacyId: String,
        drugId: String,
    ): Double = selections[pharmacyId]?.get(drugId)?.subtotalCoinsurance ?: 0.0

    /**
     * An unknown pharmacy gives 0.0.
     */
    fun getPharmacyTotalCoinsurance(pharmacyId: String): Double = selections[pharmacyId]?.values?.sumOf { it.subtotalCoinsurance } ?: 0.0

    /**
     * This total includes entries that are not selected, because totalNoInsurance ignores
     * isSelected.
     */
    fun getPharmacyTotalNoInsurance(pharmacyId: String): Double = selections[pharmacyId]?.values?.sumOf { it.totalNoInsurance } ?: 0.0

    fun getTotalAmount(pharmacyId: String): Double = selections[pharmacyId]?.values?.sumOf { it.fullCopaymentTotal } ?: 0.0

    /**
     * Example: 1234.5 gives "1,234.50". Locale.US keeps comma grouping and a dot decimal separator
     * whatever the device locale is.
     */
    fun getFormattedTotalAmount(amount: Double): String = NumberFormat.getNumberInstance(Locale.US).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(amount)
}
