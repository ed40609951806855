/*
 * Confirmation screen for a drug order. onCreate reads the chosen drugs as a JSON array, along
 * with the authorization number, address, phone and saving, from the Intent. fillPedido fills the
 * summary views and builds the request in fullJSON. showDrugSelected lists the drugs. Tapping the
 * confirm card passes fullJSON to a DialogAlertDrugs dialog. The outcome arrives through
 * Manager.purchaseResponse, which shows a success dialog for "700" and otherwise goes back.
 * fillPedido loops over the selections and overwrites the same views and fullJSON keys on each
 * pass, so for single-valued fields the last selection wins.
 */
package com.brarevan.roblered.view.buy

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.brarevan.apimanager.network.Manager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.DrugsSelectedAdapter
import com.brarevan.roblered.controller.utils.DialogAlertDrugs
import com.brarevan.roblered.controller.utils.DrugSelectionRepository
import com.brarevan.roblered.controller.utils.DrugSelectionRepository.DrugSelection

import org.json.JSONArray
import org.json.JSONObject

import roble.mediprocesos.com.roblered.R as RobleR

class ConfirmSelectionActivity : AppCompatActivity()  {

    /**
     * Request body that fillPedido fills. The confirm click hands over this same instance, so the
     * dialog gets whatever the last loop pass left in it.
     */
    val fullJSON = JSONObject()
    /**
     * Formatted saving, starting at "0". It changes only when a pharmacy total exceeds its
     * copayment total, so a pass that skips that branch writes "0" or an earlier selection's value
     * into strTotalPackagePriceSaved.
     */
    var save = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_selection)

        // Obtiene el JSON y número de autorización desde el Intent
        val selectedDrugsJson = intent.getStringExtra("selectedDrugsJson")
        // The extras are nullable. The fillPedido call asserts authNumber, fullAddress,
        // phoneAddress and saving with !!, so a missing extra throws there. The saving extra must
        // also parse as a Double.
        val authNumber = intent.getStringExtra("authNumber")
        val fullAddress = intent.getStringExtra("fullAddress")
        val phoneAddress = intent.getStringExtra("phoneAddress")
        val AhorroTotal = intent.getStringExtra("saving")

        // Convierte el JSON a una lista de medicamentos seleccionados
        val gson = Gson()
        val selectedDrugs: List<DrugSelectionRepository.DrugSelection> =
            gson.fromJson(selectedDrugsJson, Array<DrugSelectionRepository.DrugSelection>::class.java).toList()

        val sharedPreferences = getSharedPreferences("session", MODE_PRIVATE)
        // split("-")[1] needs the stored card number to contain a hyphen, or indexing fails. The
        // same expression supplies cardNumber in fillPedido.
        Log.d("SELECTED_DRUGS","${sharedPreferences.getString("completeCardNumber", "").toString().split("-")[1]}")
        Log.d("SELECTED_DRUGS","${sharedPreferences.getString("email", "")}")

        // Llama a fillPedido para ajustar el pedido según el número de autorización
        fillPedido(selectedDrugs, authNumber!!, fullAddress!!, phoneAddress!!, sharedPreferences, AhorroTotal!!.toDouble())

        // Muestra la información de los medicamentos seleccionados
        showDrugSelected(selectedDrugs)
        // Every emitted value logs the purchase event. Only "700" counts as success; any other
        // value shows the failure toast, tracks the back event and leaves the screen.
        Manager.purchaseResponse.observe(this) { success ->
            FbManager.logEvents(this, "Compra", "Compra de medicamento", "Confirmacion compra de medicamento")
            if (success == "700") {
                Toast.makeText(this, "Solicitud realizada con éxito", Toast.LENGTH_SHORT).show()
                DialogAlertDrugs().mostrarDialogoFinish(this, R.drawable.ic_alert_deductible,
                        FbManager.getRcString("success_alert_meds"), false, JSONObject())

            } else {
                Toast.makeText(this, "No se pudo completar el proceso", Toast.LENGTH_SHORT).show()
                FbManager.trackEvent("click_button_regresar_confirmar_medicamentos",this)
                onBackPressed()

            }
        }

    }

    fun fillPedido(
        selectedDrugs: List<DrugSelection>,
        authNumber: String,
        fullAddress: String,
        phoneNumber: String,
        prefs: SharedPreferences,
        saving: Double
    ) {
        // Crear un JSON array para los medicamentos
        val drugsJsonArray = JSONArray()
        // Each pass rewrites the same pharmacy, copay, saving and total views. For example, with
        // copayments 0.0 then 5.0, the copay row becomes visible and shows "5.0". In the reverse
        // order, the row is still visible but shows "0.0".
        selectedDrugs.forEach { selection ->
            findViewById<TextView>(RobleR.id.pharmacy_id).apply {
             text = selection.drug.providerName
            }
            // Muestra el copago solo cuando tiene un valor distinto de cero
            if (selection.copayment != 0.0){
                findViewById<LinearLayout>(RobleR.id.ll_copay).visibility = View.VISIBLE
            }

            findViewById<TextView>(RobleR.id.tv_copay).apply {
                text = selection.copayment.toString()
            }

            // The listener is replaced on each pass, and every version does the same thing, so one
            // remains.
            findViewById<ImageView>(RobleR.id.alert_deductible).setOnClickListener {
                // Acción cuando se hace clic en el ImageView
                FbManager.trackEvent("click_button_info_copagos", this@ConfirmSelectionActivity)
                showDeductibleDialog()
            }
            Log.d("Save-Drugs",DrugSelectionRepository.getPharmacyCopaymentTotal(selection.pharmacyId).toString())
            // The coinsurance-based saving is used only when the pharmacy's total amount exceeds
            // its copayment total. Otherwise the raw saving from the Intent is shown and save is
            // left unchanged.
            if(DrugSelectionRepository.getTotalAmount(selection.pharmacyId)>DrugSelectionRepository.getPharmacyCopaymentTotal(selection.pharmacyId)){
                // A null currency becomes "0". That matches neither "1" nor "10", so
                // calculateCoinsurance falls through to the coinsurancePercent branches.
                val monedaCoaseguro = selection.monedaCoaseguro ?: "0"
                val savingDrugs = calculateCoinsurance(
                    saving,
                    monedaCoaseguro,
                    selection.valorCoaseguro,
                    selection.coinsurancePercent
                )
                save = DrugSelectionRepository.getFormattedTotalAmount(savingDrugs)
                findViewById<TextView>(RobleR.id.valAhorro).apply {
                    text = DrugSelectionRepository.getFormattedTotalAmount(savingDrugs)
                }
            }else{
                findViewById<TextView>(RobleR.id.valAhorro).apply {
                    text = DrugSelectionRepository.getFormattedTotalAmount(saving)
                }
            }


            val drugJson = JSONObject().apply {
                put("idProvider", selection.drug.idProvider.toInt())
                put("mdpDrugCode", selection.drug.mdpDrugCode)
                put("providerDrugCode", selection.drug.providerDrugCode)
                put("providerDrugName", selection.drug.providerDrugName)
                put("strTotalPackagePrice", selection.drug.strTotalPackagePrice)
                put("mdpDrugCodeOriginal", selection.drug.mdpDrugCodeOriginal)
                put("tipoMedicamento", selection.drug.tipoMedicamento)
                put("totalUnitsDispatch", selection.quantity)
            }
            drugsJsonArray.put(drugJson)

            // Crear el JSON para la farmacia y sus medicamentos
            val jsonObject = JSONObject().apply {
                // This object is rebuilt each pass but holds the shared drugsJsonArray, so the
                // last one keeps the last selection's provider fields plus every drug added so
                // far. Its total is looked up by providerCode, while the views use pharmacyId.
                put("providerCode", selection.drug.providerCode)
                put("providerName", selection.drug.providerName)
                put("strTotalPackagePrice", DrugSelectionRepository.getFormattedTotalAmount(
                    DrugSelectionRepository.getTotalAmount(selection.drug.providerCode)
                ))
                put("strTotalPackagePriceSaved", save)
                put("lstDrug", drugsJsonArray)
            }
            // The authorization is expected as "country-number". For example, "57-12345" gives
            // countryCode 57 and authorizationNumber "12345". A missing hyphen or a non-numeric
            // prefix throws.
            fullJSON.put("countryCode", authNumber.split("-")[0].toInt())
            fullJSON.put("authorizationNumber", authNumber.split("-")[1])
            // The !! cannot fail here because the default is "". capitalize only upper-cases the
            // first character.
            fullJSON.put("invoiceName", prefs.getString("policyHolderCompleteName", "")!!.capitalize())
            fullJSON.put("fullAddress", fullAddress)
            fullJSON.put("phoneNumber", phoneNumber)
            fullJSON.put("original", false)
            fullJSON.put("portal", "ANDROID")
            fullJSON.put("cardNumber", prefs.getString("completeCardNumber", "").toString().split("-")[1])
            fullJSON.put("email", prefs.getString("email", ""))
            // Each pass replaces drugsByProvider, so the request carries only the last object
            // built.
            fullJSON.put("drugsByProvider", jsonObject)

            findViewById<TextView>(RobleR.id.totalInsured).apply {
                text = DrugSelectionRepository.getFormattedTotalAmount(
                DrugSelectionRepository.getTotalAmount(selection.pharmacyId))
            }
        }
        // The click reads fullJSON when tapped, after the loop has finished. The loading dialog
        // opens first, then the confirmation dialog receives authNumber in its text and the
        // request JSON.
        findViewById<CardView>(RobleR.id.confirm_selection).setOnClickListener {
            FbManager.trackEvent("click_button_solicitar_medicamentos", this@ConfirmSelectionActivity)
            DialogAlertDrugs().showLoadingDialog(this)

            Log.d("JSON_COMPRA", fullJSON.toString())

            val acceptActionDrugs = "La Autorizacion "+authNumber+" y el pin #pin se desactivarán una vez se complete la compra total o parcial de los medicamentos. Si la compra es parcial, será necesario solicitar una nueva autorización para los medicamentos pendientes."
            DialogAlertDrugs().mostrarDialogoPersonalizado(
                this, R.drawable.ic_file,
                acceptActionDrugs, true, fullJSON)

        }

    }

    /**
     * Binds the parsed selections to the list through DrugsSelectedAdapter with a vertical
     * LinearLayoutManager.
     */
    fun showDrugSelected(selectedDrugs: List<DrugSelection>) {

        val rvDrugs = findViewById<RecyclerView>(RobleR.id.rv_drugSelected)
        val adapter = DrugsSelectedAdapter(this, selectedDrugs)
        rvDrugs.setHasFixedSize(true) // Optimización si el tamaño del RecyclerView no cambia
        val layoutManager = LinearLayoutManager(rvDrugs.context)
        rvDrugs.layoutManager = layoutManager
        rvDrugs.adapter = adapter

    }

    /**
     * The info icon's listener calls this to open a non-action dialog with an empty JSONObject.
     */
    fun showDeductibleDialog() {
        val message = "El deducible puede cambiar al momento de la compra."

        // Mostrar el diálogo
        DialogAlertDrugs().mostrarDialogoPersonalizado(this, R.drawable.ic_alert_deductible,
            message, false,JSONObject())
    }

    /**
     * Currency code takes priority over coinsurancePercent. With "1" and value "2500", the result
     * is 2500.0 whatever the subtotal. With "10", value "20" and subtotal 50000, it is 10000.0.
     * For other codes, percent 0 returns the subtotal unchanged, and percent 30 on 50000 gives
     * 15000.0. A null or unparseable value becomes 0.0.
     */
    fun calculateCoinsurance(
        subtotal: Double,
        monedaCoaseguro: String,
        valorCoaseguro: String?,
        coinsurancePercent: Int
    ): Double {
        return when {
            monedaCoaseguro == "1" -> { // Tipo directo
                // Retorna 0 si valorCoaseguro es null o no es convertible a Double
                valorCoaseguro?.toDoubleOrNull() ?: 0.0
            }

            monedaCoaseguro == "10" -> { // Tipo porcentaje
                // Aplica el valor como porcentaje al subtotal
                val porcentaje = valorCoaseguro?.toDoubleOrNull() ?: 0.0
                (porcentaje * subtotal) / 100
            }

            coinsurancePercent == 0 -> {
                subtotal
            } // Otro tipo de moneda
            else -> {
                (subtotal * coinsurancePercent) / 100
            }
        }
    }
}
