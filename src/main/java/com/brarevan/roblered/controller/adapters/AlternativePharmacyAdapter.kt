/*
 * Lists alternative pharmacy drugs from a JSON array as rows where the user ticks a drug and picks
 * a quantity from a spinner. Binding a row parses its prices and coinsurance, sends a dose request
 * through DbManager, and listens on Manager.doseAlternative for the matching drug's answer, which
 * sets the spinner's quantity choices. Checkbox and spinner changes go through updateSelection,
 * which pushes units and prices into DrugSelectionRepository and shows the row subtotal it
 * returns. A per-position selections map keeps each row's state across view recycling and feeds
 * selectedDrugs and totalAmount.
 */
package com.brarevan.roblered.controller.adapters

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
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.utils.DialogAlertDrugs
import com.brarevan.roblered.controller.utils.DrugSelectionRepository
import com.brarevan.roblered.model.objects.Drug
import org.json.JSONArray
import org.json.JSONObject
import roble.mediprocesos.com.roblered.R

/**
 * value_coinsurance must have digits before any dot and copayment must parse as a Double, because
 * binding and selecting convert them and throw otherwise.
 */
class AlternativePharmacyAdapter(
    val context: Context, val drugsDetail: JSONArray, val type_coinsurance: String, val value_coinsurance:String, val simboloMonedaCoaseguro: String, val copayment:String
) :RecyclerView.Adapter<AlternativePharmacyAdapter.ViewHolder>() {

    /**
     * Keyed by adapter position, not drug code, so it outlives recycled holders; quantity holds
     * the spinner index that was picked, not the unit count.
     */
    private val selections = mutableMapOf<Int, DrugSelection>()

    class ViewHolder(val view: View): RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int ):ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.brarevan.roblered.R.layout.alternativepharmacy_item,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount():Int = drugsDetail.length()

    /**
     * Each bind sends a dose request and replaces the holder's previous observer on the shared
     * Manager.doseAlternative, bound to the context's lifecycle; the context must be a
     * LifecycleOwner or the cast throws.
     */
    override fun onBindViewHolder(holder: ViewHolder, position:Int){
        val item = drugsDetail[position] as JSONObject

        // Only the integer part is kept, so "20.75" gives 20 with no rounding; a value with no dot
        // passes whole.
        val parteAntesDelPunto                                                          = value_coinsurance.split(".")[0]
        val coinsurance                                                                 = parteAntesDelPunto.toInt()
        val drugCode                                                                    = item.getString("mdpDrugCode")
        val providerCode                                                                = item.getString("providerCode")
        // A missing totalUnitsDispatch counts as one unit; a non-integer string makes toInt throw.
        val strTotalUnits                                                               = item.optString("totalUnitsDispatch", "1")
        val totalUnits                                                                  = strTotalUnits.toInt()
        val unitPrice                                                                   = item.optDouble("unitPrice", 0.0)
        val packagePrice                                                                = item.optDouble("packagePrice", 0.0)
        val copayment_value                                                             = copayment

        //VALIDAR DOSIS----------------------------------------
        Log.d("AlternativePharmacyAdapter", copayment_value.toString())
        Log.d("DoseValidation, ", "Tipo: " + Constants.getInstance().authType)
        // Starts as a single choice of 1 until the dose answer arrives; the spinner listener reads
        // this var, so it sees whichever list was set last.
        var drugs_for_days: List<Int> = listOf(1)
        fun showDrugsForDays() {
            holder.view.findViewById<Spinner>(R.id.et_unit).adapter =
                ArrayAdapter(context, android.R.layout.simple_spinner_item, drugs_for_days).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        }
        var drugDoseDetail                                                              = JSONObject().apply {
            put("idProvider"            , providerCode)
            put("idDrug"                , item.getString("providerDrugCode"))
            put("countryDrug"           , 502)
            put("totalUnits"            , totalUnits)
            put("prescription"          , JSONObject().apply{
                // The dose may arrive as a decimal string and is cut to an integer, so "1.5" sends
                // 1.
                put("cantDosis"             , item.getString("dosis").toDouble().toInt())
                put("cantCada"              , item.getString("periodicidad").toInt())
                put("cantDurante"           , item.getString("duracion").toInt())
                put("tipoCada"              , item.getString("idUnidadPeriodicidad").toInt())
                put("tipoDurante"           , item.getString("idUnidadDuracion").toInt())
            })
        }
        // The answer is not returned here; it comes back through Manager.doseAlternative, which is
        // observed just below.
        DbManager.getCantMed(context,drugDoseDetail,false)
        Log.d("DoseValidation, ", "Se ejecutó")
        // The row takes the answer to its own drug's request and rebuilds its spinner with it.
        observeDose(Manager.doseAlternative, holder, Observer { (idDrug, result) ->
            if (idDrug != drugDoseDetail.getString("idDrug")) return@Observer
            // A result of 3 gives choices [3, 2, 1], so the largest quantity sits at position 0
            // and is selected by default; with no result the list counts down from totalUnits
            // instead.
            if (result != null) {
                drugs_for_days = (1..result).toList().asReversed()
            } else {
                drugs_for_days = (1..totalUnits).toList().asReversed()
            }
            showDrugsForDays()
        })
        //--------------------------------------------------------

        // ✅ Configurar la UI
        holder.view.findViewById<TextView>(R.id.tv_drug_name).text          = item.getString("providerDrugName")
        holder.view.findViewById<TextView>(R.id.tv_priceGeneral).text       = "Q" + item.getString("strTotalPackagePrice")
        holder.view.findViewById<TextView>(R.id.tv_dosis).text              = item.getString("stgDosisCompleta")
        // Gson maps the whole row JSON into Drug, which is handed to the repository and read for
        // the tracked drug code.
        val drug            : Drug                  = Gson().fromJson(item.toString(),Drug::class.java)
        // Set here even before any dose answer, so the spinner is never empty when the listeners
        // and the saved selection below are applied.
        showDrugsForDays()
        holder.view.findViewById<Spinner>(R.id.et_unit).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Spinner changes only count while the drug is ticked; otherwise the pick waits
                // until the checkbox listener reads it.
                if (holder.view.findViewById<CheckBox>(R.id.checkbox_Drug).isChecked) {
                    FbManager.trackEvent("click_button_seleccionar_cantidad_medicamento", context)
                    // updateSelection runs first, so the subtotal read on the next line already
                    // reflects drugs_for_days[pos] units.
                    updateSelection(providerCode, drugCode, unitPrice, packagePrice, coinsurance, drug, holder, drugs_for_days[pos], true)
                    selections[position] = DrugSelection(position, drugCode, quantity = pos, subtotal = DrugSelectionRepository.getDrugSubtotal(providerCode, drugCode), isSelected = true)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        holder.view.findViewById<CheckBox>(R.id.checkbox_Drug).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                FbManager.trackEvent("click_button_seleccionar_medicamento", context) {
                    putString("medicamento", drug.mdpDrugCode)
                }
            }
            // Ticking sends the spinner's current quantity, falling back to totalUnits when no Int
            // is selected; unticking sends 0 units with isSelected false.
            val units = if (isChecked) {
                holder.view.findViewById<Spinner>(R.id.et_unit).selectedItem as? Int ?: totalUnits
            } else {
                0
            }
            updateSelection(providerCode, drugCode, unitPrice, packagePrice, coinsurance, drug, holder, units, isChecked)
            selections[position] = DrugSelection(position, drugCode, quantity = if (isChecked) holder.view.findViewById<Spinner>(R.id.et_unit).selectedItemPosition else 0, subtotal = DrugSelectionRepository.getDrugSubtotal(providerCode, drugCode), isSelected = isChecked)

            // The spinner stays usable only while the drug is ticked.
            holder.view.findViewById<Spinner>(R.id.et_unit).isEnabled = isChecked
        }

        // ✅ Si ya estaba seleccionado, restaurar los valores
        val selection = selections[position] ?: DrugSelection(position, drugCode,quantity = 0,subtotal = 0.0, isSelected = false)
        // The checkbox listener is already attached, so this assignment runs it whenever the
        // recycled view's state differs from the saved one.
        holder.view.findViewById<CheckBox>(R.id.checkbox_Drug).isChecked = selection.isSelected
        holder.view.findViewById<android.widget.Spinner>(R.id.et_unit).isEnabled = selection.isSelected

        val spinner : Spinner = holder.view.findViewById<Spinner>(R.id.et_unit)
        // The saved index is restored only if the current list is long enough; with the initial
        // one-item list, any index above 0 is skipped.
        if (selection.quantity < spinner.count) spinner.setSelection(selection.quantity)

        // Type "10" shows the integer part followed by the symbol, so "20.75" shows as "20" plus
        // the symbol; type "1" puts the symbol before the full string "20.75"; any other type
        // leaves the label empty.
        holder.view.findViewById<TextView>(R.id.tv_coaseguro).text = when (type_coinsurance) {
            "10" -> "${parteAntesDelPunto}${simboloMonedaCoaseguro}"  // Porcentaje
            "1"  -> "${simboloMonedaCoaseguro}${value_coinsurance}" // Monto fijo
            // Caso por defecto
            else -> ""
        }

        // Opens an info dialog without buttons, passing an empty JSON object.
        holder.view.findViewById<ImageView>(R.id.iv_coinsurance_alert).setOnClickListener{
            val dialogAlertDrugs = DialogAlertDrugs()
            dialogAlertDrugs.mostrarDialogoPersonalizado(
                context = context,
                icon = com.brarevan.roblered.R.drawable.ic_coaseguroinfo,
                message = "Su póliza mostrará el porcentaje a pagar por cada medicamento...", // Mensaje personalizado
                btn = false,
                fullJSON = JSONObject()
            )
        }
    }

    /**
     * The holder's view tag holds the last observer registered for it, so a recycled holder
     * detaches its old row's observer before attaching the new one; anything else in the tag fails
     * the safe cast and is overwritten.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> observeDose(data: LiveData<T>, holder: ViewHolder, observer: Observer<T>) {
        (holder.view.tag as? Observer<T>)?.let { data.removeObserver(it) }
        holder.view.tag = observer
        data.observe(context as LifecycleOwner, observer)
    }

    /**
     * Writes the row's units and prices to DrugSelectionRepository and shows the subtotal it
     * computes, formatted to two decimals in the default locale, so 12.5 becomes "Q12.50";
     * copayment is parsed on each call and throws if not numeric.
     */
    private fun updateSelection(
        providerCode: String,
        drugCode: String,
        unitPrice: Double,
        packagePrice: Double,
        coinsurance: Int,
        drug: Drug,
        holder: ViewHolder,
        units: Int,
        isSelected: Boolean
    ) {
        DrugSelectionRepository.updateSelection(providerCode, drugCode, units, isSelected, unitPrice, packagePrice, coinsurance, copayment.toDouble(),drug, type = false)
        val subtotal = DrugSelectionRepository.getDrugSubtotal(providerCode, drugCode)
        holder.view.findViewById<TextView>(R.id.tv_subtotalDrugUnit).text = "Q" + String.format("%.2f", subtotal)
    }

    /**
     * Only rows whose last recorded state was ticked count, including rows scrolled off screen.
     */
    val selectedDrugs: List<DrugSelection> get() = selections.values.filter { it.isSelected }

    /**
     * Sums the subtotals stored at each row's last change without re-reading the repository, so it
     * reflects values as of those events.
     */
    val totalAmount: Double
        get() = selectedDrugs.sumOf {  it.subtotal }
}
