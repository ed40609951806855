/*
 * Shows one row per JSON object in drugsDetail, each with a name, package price, dose, quantity
 * spinner, checkbox and coinsurance label. Binding builds the spinner's quantity list, largest
 * first, either from the row's totalUnitsDispatch or, for "FE" authorizations, from the answer
 * observed on Manager.doseOriginal after DbManager.getCantMed is called. Checking the box, or
 * picking a quantity while it is checked, goes through updateSelection. That method writes to
 * DrugSelectionRepository, reads the subtotal back and stores it in the selections map keyed by
 * adapter position. The map restores checkbox and spinner state on rebind and feeds
 * getSelectedDrugs and getTotalAmount.
 */
package com.brarevan.roblered.controller.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.DialogAlertDrugs
import com.brarevan.roblered.controller.utils.DrugSelectionRepository
import com.brarevan.roblered.model.objects.Drug
import org.json.JSONArray
import org.json.JSONObject

/**
 * value_coinsurance must start with an integer before any "." and copayment must parse as a
 * Double, or binding and updateSelection throw NumberFormatException.
 */
class DrugsDetailAdapter(
    val context: Context,
    val drugsDetail: JSONArray,
    val type_coinsurance: String,
    val value_coinsurance: String,
    val simboloMonedaCoaseguro: String,
    val copayment: String
) : RecyclerView.Adapter<DrugsDetailAdapter.ViewHolder>() {

    /**
     * Estado local – se usa para restaurar la fila al reciclarse.
     */
    data class DrugSelection(
        val position: Int,
        val drugCode: String,
        val quantity: Int,
        val subtotal: Double,
        val isSelected: Boolean
    )

    /** Un [DrugSelection] por posición del JSONArray */
    private val selections = mutableMapOf<Int, DrugSelection>()

    /* ==================================================================================== */
    /*  ViewHolder y ciclo de vida                                                          */
    /* ==================================================================================== */

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * The row is inflated without attaching it, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.drugs_detail, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every index up to this count is cast to JSONObject in onBindViewHolder, so each array
     * element must be an object.
     */
    override fun getItemCount(): Int = drugsDetail.length()

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // A non-object element throws ClassCastException here.
        val item = drugsDetail[position] as JSONObject
        // Only the integer part is kept, e.g. "15.75" gives "15" and then 15; "15" alone also
        // gives 15.
        val coinsuranceInt = value_coinsurance.split(".").first().toInt()
        val drugCode = item.getString("mdpDrugCode")
        val providerCode_ = item.getString("providerCode")
        // A missing totalUnitsDispatch becomes "1"; a value such as "2.0" is not an integer
        // string, so toInt throws.
        var cantPermitida = item.optString("totalUnitsDispatch","1")
        val cantPermitidaInt = cantPermitida.toInt()
        // Missing prices become 0.0 and are passed to the repository as they are.
        val priceUnit = item.optDouble("unitPrice", 0.0)
        val priceVenta = item.optDouble("packagePrice", 0.0)

        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.tv_drug_name).apply {
            text = item.getString("providerDrugName")
        }
        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.tv_priceGeneral).apply {
            text = "Q" + item.getString("strTotalPackagePrice")
        }
        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.tv_dosis).apply {
            text = item.getString("stgDosisCompleta")
        }

        // Convertir el objeto JSON de JSONObject a Drug
        val drugData = item.toString()

        // The same JSON is mapped into a Drug, which is handed to the repository and used for
        // event tracking.
        val gson = Gson()
        val drug = gson.fromJson(drugData, Drug::class.java)
        Log.d("DoseValidation, ", "Tipo: ${Constants.getInstance().authType}")

        // showOptions reads this variable when it runs, so it must be called after each
        // reassignment to show the new list.
        var options = listOf(1)
        // Each call installs a new ArrayAdapter, so the spinner's current choice is replaced by
        // the new list's first item.
        fun showOptions() {
            holder.view.findViewById<Spinner>(roble.brarevan.com.roblered.R.id.et_unit).adapter =
                ArrayAdapter(context, android.R.layout.simple_spinner_item, options).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        }

        // Only this authType takes the allowed quantity from a remote answer; every other value
        // uses the JSON units directly.
        if (Constants.getInstance().authType == "FE") {
            val jsonBody = JSONObject()
            jsonBody.put("idProvider", providerCode_)
            jsonBody.put("idDrug", item.getString("providerDrugCode"))
            // The drug-quantity request for "FE" authorizations is sent with these fields, and the
            // result is read back through Manager.getDoseOriginal(), where getCantMed(..., true)
            // answers.
            jsonBody.put("countryDrug", 502)

            jsonBody.put("totalUnits", cantPermitidaInt)
            val innerObject = JSONObject()
            // dosis may be decimal, e.g. "2.5" becomes 2.5 and then 2; the other four fields must
            // be integer strings or toInt throws.
            innerObject.put("cantDosis", item.getString("dosis").toDouble().toInt())
            innerObject.put("cantCada", item.getString("periodicidad").toInt())
            innerObject.put("cantDurante", item.getString("duracion").toInt())
            innerObject.put("tipoCada", item.getString("idUnidadPeriodicidad").toInt())
            innerObject.put("tipoDurante", item.getString("idUnidadDuracion").toInt())
            jsonBody.put("prescription", innerObject)

            DbManager.getCantMed(context, jsonBody, true)
            Log.d("Alternative - DoseValidation,  ", "Se ejecutó")
            val cantReal = Manager.doseOriginal
            // This cast requires the adapter's context to be a LifecycleOwner, such as an
            // activity; any other Context throws ClassCastException. Each row takes the answer
            // to its own drug's request, and its spinner is rebuilt with the allowed quantities.
            // The holder's previous observer is removed first, so a rebound row keeps only one.
            @Suppress("UNCHECKED_CAST")
            (holder.view.tag as? Observer<Pair<String, Int?>>)?.let { cantReal.removeObserver(it) }
            holder.view.tag = Observer<Pair<String, Int?>> { (idDrug, data) ->
                if (idDrug != jsonBody.getString("idDrug")) return@Observer
                // A non-null answer of 3 gives options [3, 2, 1]; a null answer falls back to the
                // JSON units. An answer of 0 gives an empty list.
                if (data !== null) {
                    val dataRange = 1..data
                    options = dataRange.toList().asReversed()
                } else {
                    val dataRange = 1..cantPermitidaInt
                    options = dataRange.toList().asReversed()
                }
                showOptions()
            }.also { cantReal.observe(context as LifecycleOwner, it) }
        } else {
            // For example, totalUnitsDispatch "4" gives [4, 3, 2, 1].
            val dataRange = 1..cantPermitidaInt
            options = dataRange.toList().asReversed()
        }

        // In the "FE" branch options is still [1] here unless the observer has already run, and
        // the observer rebuilds the spinner when an answer for this drug arrives.
        showOptions()

        // The listener indexes options when it fires, so pos refers to whatever list the spinner
        // was last given by showOptions.
        holder.view.findViewById<Spinner>(roble.brarevan.com.roblered.R.id.et_unit).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected( parent:AdapterView<*>?,view:View?, pos: Int,
                    id: Long
                ) {
                    // The checkbox is read at selection time, so quantity changes on an unchecked
                    // row are not recorded.
                    val checkBox=holder.view.findViewById<CheckBox>(roble.brarevan.com.roblered.R.id.checkbox_Drug)

                    if (checkBox.isChecked) {
                        FbManager.trackEvent("click_button_seleccionar_cantidad_medicamento", context)
                        updateSelection(providerCode_, drugCode, priceUnit, priceVenta, coinsuranceInt,drug,holder, options[pos], isSelected = true)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            })
        // Listener para el checkbox
        holder.view.findViewById<CheckBox>(roble.brarevan.com.roblered.R.id.checkbox_Drug).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only checking sends this event; unchecking sends nothing.
                FbManager.trackEvent("click_button_seleccionar_medicamento",context) {
                    putString("medicamento", drug.mdpDrugCode)
                }
            }

            // A checked row takes the spinner's current item, or 1 when the spinner has none (an
            // empty options list); unchecking records quantity 0.
            val quantity = if (isChecked) {
                val selectedOption = holder.view.findViewById<Spinner>(roble.brarevan.com.roblered.R.id.et_unit).selectedItem as? Int
                selectedOption ?: 1
            } else {
                0
            }

            // Unchecking still calls updateSelection with isSelected false, so the map keeps the
            // entry and getSelectedDrugs filters it out.
            updateSelection(providerCode_, drugCode, priceUnit, priceVenta, coinsuranceInt,drug,holder, quantity, isSelected = isChecked)

            // Habilitar/deshabilitar el spinner basado en el estado del checkbox
            holder.view.findViewById<Spinner>(roble.brarevan.com.roblered.R.id.et_unit).isEnabled = isChecked
        }

        /* ----------------------------------------------------------------- */
        /*  Restaurar campos cuando la vista se recicla                      */
        /* ----------------------------------------------------------------- */

        val saved = selections[position] ?: DrugSelection(position, drugCode, 0, 0.0, false)

        // The listeners are attached above, so a change of isChecked here runs the new checkbox
        // listener, which writes the restored state back through updateSelection.
        holder.view.findViewById<CheckBox>(roble.brarevan.com.roblered.R.id.checkbox_Drug).isChecked = saved.isSelected
        holder.view.findViewById<Spinner>(roble.brarevan.com.roblered.R.id.et_unit).isEnabled = saved.isSelected
        // The spinner lists the largest quantity first, so the saved quantity is found by its index;
        // an unchecked row (quantity 0) shows index 0.
        holder.view.findViewById<Spinner>(roble.brarevan.com.roblered.R.id.et_unit).setSelection(maxOf(options.indexOf(saved.quantity), 0))

        // With symbol S, value "15.50" shows "15S" for type "10" and "S15.50" for type "1"; any
        // other type leaves the label empty.
        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.tv_coaseguro).apply {
            text = when (type_coinsurance) {
                "10" -> "${value_coinsurance.split(".").first()}$simboloMonedaCoaseguro"
                "1" -> "$simboloMonedaCoaseguro${value_coinsurance}"
                else -> ""
            }
        }

        holder.view.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iv_coinsurance_alert).apply {
            setOnClickListener {
                // Each tap builds a new dialog with a fixed icon and text, passing false and an
                // empty JSONObject.
                val dialogAlert = DialogAlertDrugs()
                dialogAlert.mostrarDialogoPersonalizado(
                    this@DrugsDetailAdapter.context,
                    R.drawable.ic_coaseguroinfo,
                    "Su póliza mostrará el porcentaje a pagar por cada medicamento...",
                    false,
                    JSONObject()
                )
            }
        }
    }

    /* ==================================================================================== */
    /*  Lógica de selección                                                                 */
    /* ==================================================================================== */

    private fun updateSelection(
        pharmacyId: String,
        drugId: String,
        unitPrice: Double,
        packagePrice: Double,
        coinsuranceInt:Int,
        drug: Drug,
        holder: ViewHolder,
        quantity: Int,
        isSelected: Boolean
    ) {
        // copayment is parsed again on every selection change, and the same amount is sent for
        // every drug.
        val copaymentAmount = copayment.toDouble()

        // The last positional arguments fill the coinsurancePercent and copayment parameters,
        // which DrugsSelectedAdapter passes by name; DrugsSelectedAdapter also reads this shared
        // repository.
        DrugSelectionRepository.updateSelection(
            pharmacyId = pharmacyId,
            drugId = drugId,
            quantity = quantity,
            isSelected = isSelected,
            unitPrice=unitPrice,
            fullPrice=packagePrice,
            coinsuranceInt,
            copaymentAmount,
            drug,
            type = true
        )

        // The subtotal is read back after the update, so the value shown and stored is the one the
        // repository computed from the new quantity.
        val subtotalCoinsurance = DrugSelectionRepository.getDrugSubtotal(pharmacyId, drugId)
        // The key is bindingAdapterPosition, which matches the JSON index used by onBindViewHolder
        // to look the entry up.
        selections[holder.bindingAdapterPosition] = DrugSelection(holder.bindingAdapterPosition, drugId, quantity, subtotalCoinsurance, isSelected)
        holder.view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.tv_subtotalDrugUnit).apply {
            // String.format uses the default locale, so 12.5 shows as "Q12.50" or, in
            // comma-decimal locales, "Q12,50".
            text = "Q${String.format("%.2f", subtotalCoinsurance)}" // Mostrar subtotal con coaseguro aplicado
        }
    }

    /* ==================================================================================== */
    /*  API pública                                                                         */
    /* ==================================================================================== */

    /** Devuelve sólo los medicamentos encendidos */
    fun getSelectedDrugs(): List<DrugSelection> = selections.values.filter { it.isSelected }

    /** Calcula el total de la selección */
    fun getTotalAmount(): Double = getSelectedDrugs().sumOf { it.subtotal }
}
