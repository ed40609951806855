/*
 * Lists the given drug selections, showing each drug's name, a price and a quantity spinner from 1
 * to the drug's totalUnitsDispatch. The shown price depends on the pharmacy totals read from
 * DrugSelectionRepository: whichever total is lower, coinsurance plus copayment or no insurance,
 * decides which of the drug's two prices appears. Choosing a quantity writes it back through the
 * companion's updateSelection, which reuses the selection's stored prices, percentages, drug and
 * type. No notify call follows an update, so a row's price stays as bound until the row is bound
 * again.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.DrugSelectionRepository

/**
 * Rows are indexed straight into drugsSelected, which the adapter only reads.
 */
class DrugsSelectedAdapter(
    val context: Context,
    val drugsSelected: List<DrugSelectionRepository.DrugSelection>
) : RecyclerView.Adapter<DrugsSelectedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.confirmation_drugs_detail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return drugsSelected.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val drugSelection = drugsSelected[position]
        val pharmacyId = drugSelection.pharmacyId

        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txt_DrugName).apply {
            text = drugSelection.drug.providerDrugName
        }
        // These totals cover the whole pharmacy, not just this drug, so every drug of one pharmacy
        // uses the same price column.
        val pharmacyTotalNoInsurance=DrugSelectionRepository.getPharmacyTotalNoInsurance(pharmacyId)
        val pharmacyTotalCoinsurance=DrugSelectionRepository.getPharmacyTotalCoinsurance(pharmacyId)
        val copayment=DrugSelectionRepository.getPharmacyCopaymentTotal(pharmacyId)
        // Both branches below overwrite this starting value.
        var drugPrice=drugSelection.subtotalCoinsurance
        val totalWithCopayment=pharmacyTotalCoinsurance+copayment
        // For example, coinsurance 80 plus copayment 10 is 90, below 100 without insurance, so the
        // coinsurance subtotal is shown; when the sum is equal or higher, the uninsured price is
        // shown.
        if(totalWithCopayment<pharmacyTotalNoInsurance){
            drugPrice=drugSelection.subtotalCoinsurance
        }else{
            drugPrice=drugSelection.totalNoInsurance
        }

        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.drugPrice).apply {

            text="Q${String.format("%.2f", drugPrice)}"
        }
        // The list ascends from 1, unlike the reversed list in DrugsDetailAdapter, so quantity q
        // sits at index q - 1.
        val options=(1..drugSelection.drug.totalUnitsDispatch.toInt()).toList()
        // Convertir el rango en una lista para el Spinner
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, options)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        holder.view.findViewById<Spinner>(roble.brarevan.com.roblered.R.id.et_unit).adapter = adapter
        // For example, a stored quantity of 3 selects index 2.
        holder.view.findViewById<Spinner>(roble.brarevan.com.roblered.R.id.et_unit).setSelection(options.indexOf(drugSelection.quantity))
        holder.view.findViewById<Spinner>(roble.brarevan.com.roblered.R.id.et_unit).setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            // Every reported item writes options[pos] with isSelected true, so this screen can
            // change a quantity but never deselect a drug.
            override fun onItemSelected( parent:AdapterView<*>?,view:View?, pos: Int,
                                         id: Long
            ) {

                updateSelection(drugSelection,options[pos], isSelected = true)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })
    }
    /**
     * A function in the companion cannot reach adapter state, so every value comes from the passed
     * selection.
     */
    companion object {

        private fun updateSelection(
           drugSelected:DrugSelectionRepository.DrugSelection, quantity: Int,
            isSelected: Boolean
        ) {
            // Only quantity and isSelected come from the caller; prices, percentages, drug and
            // type are copied from the stored selection.
            DrugSelectionRepository.updateSelection(
                pharmacyId =drugSelected.pharmacyId,
                drugId = drugSelected.drugId,
                quantity = quantity,
                isSelected = isSelected,
                unitPrice=drugSelected.unitPrice,
                fullPrice=drugSelected.fullPrice,
                coinsurancePercent = drugSelected.coinsurancePercent,
                copayment = drugSelected.copayment,
                drug = drugSelected.drug,
                type= drugSelected.type
            )


        }
    }

    /**
     * The holder keeps only the inflated view, and each bind looks up its child views again.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
