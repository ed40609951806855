package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.Constants
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.DrugSelectionRepository
import com.brarevan.roblered.view.buy.BuyActivity

import org.json.JSONArray
import org.json.JSONObject

class MorePharmaciesAdapter(
    var context: Context,
    var pharmacies: JSONArray,
    val authNumber: String
) :
    RecyclerView.Adapter<MorePharmaciesAdapter.ViewHolder>() {

    data class ProviderTotals(val name: String, val originalTotal: Double, val alternativeTotal: Double)
    private val totalsByProvider: Map<String, ProviderTotals>

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    init {
        /**
         * Totals are computed once here, from the array given at construction, and are then looked
         * up by providerCode while binding.
         */
        totalsByProvider = calculateTotalsByProviderAndType(pharmacies)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.morpharmacy, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return pharmacies.length()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pharmacy = pharmacies.getJSONObject(position)

        // Obtengo el providerCode y el providerName
        val providerCode = pharmacy.getString("providerCode")
        val providerName = pharmacy.getString("providerName")

        // MOSTRAR DATOS BÁSICOS
        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.tv_pharmacyName).text =
            pharmacy.getString("providerName")

        // Configuro el OnClickListener para el CardView
        holder.view.findViewById<CardView>(roble.brarevan.com.roblered.R.id.pharmacyCard).setOnClickListener {

            // Tracking: Click en el botón "Seleccionar otra farmacia"
            FbManager.trackEvent("click_button_seleccionar_otra_farmacia", context) {
                putString("farmacia", providerName)
            }

            // If no entry matches providerCode, an empty object "{}" is sent. If several match,
            // the last one wins.
            var drugsTrue = JSONObject()
            for (i in 0 until Constants.getInstance().drugsTrue.length()) {
                val pharmacySelect =
                    Constants.getInstance().drugsTrue.getJSONObject(i)
                val providerCodeSelect = pharmacySelect.optString("providerCode", "")
                if (providerCodeSelect == providerCode) {
                    drugsTrue = pharmacySelect
                }
            }

            var drugsFalse = JSONObject()
            for (i in 0 until Constants.getInstance().drugsFalse.length()) {
                val pharmacySelect = Constants.getInstance().drugsFalse.getJSONObject(i)
                val providerCodeSelect = pharmacySelect.optString("providerCode", "")
                if (providerCodeSelect == providerCode) {
                    drugsFalse = pharmacySelect
                }
            }


            Log.d("PharmacieSelected", drugsTrue.toString())
            Log.d("PharmacieSelected - Alternative", drugsFalse.toString())

            val intent = Intent(context, BuyActivity::class.java)
            intent.putExtra("drugsByTrue", drugsTrue.toString())
            intent.putExtra("drugsByFalse", drugsFalse.toString())
            intent.putExtra("authNum", authNumber)
            // Other providers' selections are cleared before BuyActivity opens, so only this
            // pharmacy's choices carry over.
            DrugSelectionRepository.clearSelectionsExcept(providerCode)
            // NEW_TASK lets startActivity work even when context is not an Activity. CLEAR_TOP
            // reuses an existing BuyActivity in the task and drops the activities above it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)

        }


        // Obtengo los totales para el proveedor actual
        val currentTotals = totalsByProvider[providerCode]

        // Muestro los totales calculados en las vistas
        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.amount_prescribed).text =
            if (currentTotals != null) format(currentTotals.originalTotal, 2) else "No hay datos"
        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.amount_Alternative).text =
            if (currentTotals != null) format(currentTotals.alternativeTotal, 2) else "No hay datos"
    }

    // Función para formatear los valores monetarios
    private fun format(value: Double, digits: Int): String {
        // Uses the default locale, so the decimal separator follows the device settings.
        return String.format("%.${digits}f", value)
    }

    // Función para separar los medicamentos según su tipo
    private fun separateDrugsByType(pharmacy: JSONObject): Pair<JSONArray, JSONArray> {
        val prescribedDrugs = JSONArray()
        val alternativeDrugs = JSONArray()

        val lstDrug = pharmacy.getJSONArray("lstDrug")

        for (i in 0 until lstDrug.length()) {
            val drug = lstDrug.getJSONObject(i)

            val drugType = drug.getString("drugType")

            if (drugType == "ORIGINAL") {
                prescribedDrugs.put(drug)
            } else if (drugType == "ALTERNATIVE") {
                alternativeDrugs.put(drug)
            }
        }

        return Pair(prescribedDrugs, alternativeDrugs)
    }

    // Función para calcular los totales por proveedor y tipo de medicamento
    private fun calculateTotalsByProviderAndType(providersArray: JSONArray): Map<String, ProviderTotals> {
        val totalsMap = mutableMapOf<String, ProviderTotals>()

        for (i in 0 until providersArray.length()) {
            val provider = providersArray.getJSONObject(i)

            val providerCode = provider.getString("providerCode") // Clave del proveedor
            val providerName = provider.getString("providerName") // Nombre del proveedor

            // Insurance details
            val monedaCopago = provider.optString("monedaCopago", null)
            val valorCopago = provider.optString("valorCopago", null)
            val monedaCoaseguro = provider.optString("monedaCoaseguro", null)
            val valorCoaseguro = provider.optString("valorCoaseguro", null)

            val lstDrug = provider.getJSONArray("lstDrug") // Lista de medicamentos

            var prescribedTotal = 0.0
            var alternativeTotal = 0.0

            for (j in 0 until lstDrug.length()) {
                val drug = lstDrug.getJSONObject(j)

                // Obtengo el precio del medicamento (con valor predeterminado de 0.0 si falta)
                val drugPrice = drug.optDouble("packagePrice", 0.0)
                val drugType = drug.getString("drugType") // ORIGINAL o ALTERNATIVE

                if (drugType == "ORIGINAL") {
                    prescribedTotal += drugPrice
                } else if (drugType == "ALTERNATIVE") {
                    alternativeTotal += drugPrice
                }
            }

            // Aplico seguro médico para ambos tipos (original y alternativo)
            val prescribedFinal = calcularTotalAPagar(prescribedTotal, monedaCopago, valorCopago, monedaCoaseguro, valorCoaseguro)
            val alternativeFinal = calcularTotalAPagar(alternativeTotal, monedaCopago, valorCopago, monedaCoaseguro, valorCoaseguro)


            // Almaceno los totales ajustados por proveedor
            totalsMap[providerCode] = ProviderTotals(providerName, prescribedFinal, alternativeFinal)
        }

        return totalsMap
    }


    /**
     * Copay and coinsurance are each worked out from their code: "1" takes the value as is, "10"
     * takes the value as a percent of totalNoInsurance. Any other code, or a value that does not
     * parse, leaves that part at 0. For example, a total of 200 with copay code "10" and value
     * "15" gives 30, and coinsurance code "1" with value "50" gives 50. Since 200 > 30, the result
     * is 80. With a total of 20 and a fixed copay of 30, the result is 20.
     */
    fun calcularTotalAPagar(
        totalNoInsurance: Double,  // Total sin seguro
        monedaCopago: String?,
        valorCopago: String?,
        monedaCoaseguro: String?,
        valorCoaseguro: String?
    ): Double {
        var copago: Double = 0.0
        var coaseguro: Double = 0.0


        // Validación del copago
        when (monedaCopago) {
            "1" -> copago = valorCopago?.toDoubleOrNull() ?: 0.0  // Si monedaCopago es "1", tomar el valor directo
            "10" -> copago = (valorCopago?.toDoubleOrNull() ?: 0.0) * totalNoInsurance / 100  // Si monedaCopago es "10", calcular el porcentaje de copago
        }

        // Validación del coaseguro
        when (monedaCoaseguro) {
            "1" -> coaseguro = valorCoaseguro?.toDoubleOrNull() ?: 0.0  // Si monedaCoaseguro es "1", tomar el valor directo
            "10" -> coaseguro = (valorCoaseguro?.toDoubleOrNull() ?: 0.0) * totalNoInsurance / 100  // Si monedaCoaseguro es "10", calcular el porcentaje de coaseguro
        }


        // Lógica de cálculo del total a pagar
        return if (totalNoInsurance > copago) {
            // Si el total es mayor al copago, se paga el copago más el coaseguro
            copago + coaseguro
        } else {
            // Si el total no supera el copago, solo retornar el total sin seguro
            totalNoInsurance
        }
    }





}
