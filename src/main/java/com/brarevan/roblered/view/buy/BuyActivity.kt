/*
 * Builds a purchase screen from one or two pharmacy offers passed in as JSON strings, lets the
 * user expand each offer's drug list, and forwards the chosen drugs, a delivery address and a
 * computed saving to ConfirmSelectionActivity. onCreate parses the extras and hands each one to
 * pharmacyOriginal or pharmacyAlternative. Each of those keeps the parsed object in a field and
 * attaches a tap handler that toggles a detail card, builds its RecyclerView adapter and starts
 * collecting DrugSelectionRepository.selectionUpdates to refresh the totals. Selections live in
 * DrugSelectionRepository keyed by provider code, and they are cleared when the screen opens and
 * on back. The delivery address is read from the "insured_address" preferences on every resume and
 * again at confirmation.
 */
package com.brarevan.roblered.view.buy

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.adapters.AlternativePharmacyAdapter
import com.brarevan.roblered.controller.adapters.DrugsDetailAdapter
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.utils.DialogAlertDrugs
import com.brarevan.roblered.controller.utils.DrugSelectionRepository
import com.brarevan.roblered.model.objects.Pharmacy

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import java.util.Locale

import roble.mediprocesos.com.roblered.R

/**
 * The fields below are filled during onCreate, and the click handlers registered there read them
 * later, so they must be set before the user can tap anything.
 */
class BuyActivity : BaseActivity() {
    /**
     * Set to false by toggleDrugsVisibility and to true by toggleDrugsAlternativeVisibility, so it
     * records which pharmacy's drug list was toggled last.
     */
    var mostrandoAlternativas = false
    /**
     * Replaced by pharmacyOriginal with the parsed drugsByTrue offer and passed to
     * calculateSavingFinal on confirm; it stays an empty object when that extra is missing.
     */
    var jsonDrugsOriginal: JSONObject = JSONObject()
    /**
     * Filled by pharmacyAlternative from drugsByFalse, but only when the alternative card is
     * shown, so a hidden alternative leaves it empty for the saving calculation.
     */
    var jsonDrugsAlternative: JSONObject = JSONObject()
    /**
     * The empty string means no original offer was loaded, which the alternative check in onCreate
     * depends on; otherwise it is the key for DrugSelectionRepository.getSelectedDrugs on confirm.
     */
    var originalPharmacyId: String = ""
    /**
     * Set from the alternative offer even when its card ends up hidden, so the confirm handler
     * still looks up selections under this code.
     */
    var alternativePharmacyId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(com.brarevan.roblered.R.layout.activity_buy)

        val btnback = findViewById<ImageView>(R.id.back_buyAct)
        btnback.setOnClickListener {
        // Leaves the screen first and then empties the shared selection store, so selections made
        // here do not remain in DrugSelectionRepository afterwards.
        onBackPressed()
            DrugSelectionRepository.clearAllSelections()
        }

        val bar_title = findViewById<TextView>(R.id.barTitle)
        // The title comes from FbManager.getRcString with the key "barTitle_purchaseDrug", not
        // from string resources.
        bar_title.text = FbManager.getRcString("barTitle_purchaseDrug")

        // limpiar selecciones
        DrugSelectionRepository.clearAllSelections()

        // Se obtienen los extras recibidos por la pantalla
        val drugsByTrue = intent.getStringExtra("drugsByTrue")
        // Both offer extras are JSON object strings; either may be absent, in which case its card
        // is hidden below.
        val drugsByFalse = intent.getStringExtra("drugsByFalse")
        // authNum is forwarded as authNumber to ConfirmSelectionActivity and
        // MorePharmaciesActivity; both handlers use !!, so it must be present when either button
        // is tapped.
        val authNumber = intent.getStringExtra("authNum")

        val prefs = getSharedPreferences("session", MODE_PRIVATE)

        val btnNavigateAddress= findViewById<CardView>(R.id.add_newaddress)
        // The address is picked in AddressListActivity; onResume re-reads the choice when this
        // screen comes back to the front.
        btnNavigateAddress.setOnClickListener {
            FbManager.trackEvent("click_button_ver_direcciones", this)
            val intent = Intent(this,  AddressListActivity::class.java)
            startActivity(intent)
        }

        // Package totals of each offer, kept here so the difference on the alternative card can be
        // computed once both are parsed; 0.0 marks an offer that is missing or has no
        // totalPackagePrice.
        var totalOriginal = 0.0
        var totalAlternativo = 0.0

        // Procesar las farmacias
        try {
            // Cargar farmacia original
            if (!drugsByTrue.isNullOrEmpty()) {
                val jsonOriginal = JSONObject(drugsByTrue)
                Log.d("DRUGSTrue-BUY", jsonOriginal.toString())
                // pharmacyOriginal parses the same string again and stores it in
                // jsonDrugsOriginal; this block keeps its own copy only to read the code and the
                // total.
                pharmacyOriginal(drugsByTrue)
                findViewById<CardView>(R.id.card_original).visibility = View.VISIBLE
                // Must be set before the alternative branch below, which compares against it.
                originalPharmacyId = jsonOriginal.optString("providerCode")
                // optDouble falls back to 0.0 when totalPackagePrice is absent or not numeric, and
                // a 0.0 total clears the difference text further down.
                totalOriginal = jsonOriginal.optDouble("totalPackagePrice", 0.0)
            }else {
                findViewById<CardView>(R.id.card_original).visibility = View.GONE
            }

            // Cargar alternativa (solo si corresponde a la misma farmacia)
            if (!drugsByFalse.isNullOrEmpty()) {
                val jsonAlternative = JSONObject(drugsByFalse)
                Log.d("DRUGSAlternative-BUY", jsonAlternative.toString())
                alternativePharmacyId = jsonAlternative.optString("providerCode")

                // Mostrar alternativa SOLO si:
                // 1. No hay original O
                // 2. Los códigos son iguales
                if (originalPharmacyId == "" || originalPharmacyId == alternativePharmacyId) {
                    Log.d("DEBUG", "Original ID: $originalPharmacyId vs Alternative ID: $alternativePharmacyId")
                    pharmacyAlternative(drugsByFalse)
                    findViewById<CardView>(R.id.card_alternative).visibility = View.VISIBLE
                    // The alternative total is read only when its card is shown; otherwise it
                    // stays 0.0.
                    totalAlternativo =
                        jsonAlternative.optDouble("totalPackagePrice", 0.0)

                    // Example: totals of 150.0 and 120.0 give "Q30.00", while 100.0 and 120.0 give
                    // "Q-20.00". Both totals must be positive, so a missing original always leaves
                    // the text empty.
                    if (totalOriginal > 0 && totalAlternativo > 0) {
                        val diferencia = totalOriginal - totalAlternativo
                        findViewById<TextView>(R.id.tv_amount_Alternative).text =
                            "Q${"%.2f".format(diferencia)}"
                    } else {
                        findViewById<TextView>(R.id.tv_amount_Alternative).text = ""
                    }
                } else {
                    findViewById<CardView>(R.id.card_alternative).visibility = View.GONE
                }
            } else {
                findViewById<CardView>(R.id.card_alternative).visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any parse failure in either offer ends up here, keeping whatever visibilities and
            // fields were already set; the buttons below are still wired afterwards.
            Log.e("JSON_ERROR", "Error al procesar JSON", e)
        }

        val btnConfirmSelection = findViewById<CardView>(R.id.confirm_selection)
        btnConfirmSelection.setOnClickListener {
            FbManager.trackEvent("click_button_ir_confirmacion_medicamentos", this)
            // Obtener la dirección seleccionada
            val selectedAddress = getSelectedAddress()
            // Validar dirección seleccionada
            if (selectedAddress != null) {
                // The address is checked before the drug selection, so with no stored address the
                // user sees the address message even when nothing is selected.
                Log.d("DEBUG", "Original ID: $originalPharmacyId - Alternative ID: $alternativePharmacyId")
                // Selections are looked up by provider code, and a null result counts as no
                // selection.
                val originalDrugs =
                    DrugSelectionRepository.getSelectedDrugs(originalPharmacyId) ?: emptyList()
                val alternativeDrugs =
                    DrugSelectionRepository.getSelectedDrugs(alternativePharmacyId) ?: emptyList()

                // Stays on the screen when neither provider code has any selected drug.
                if (originalDrugs.isEmpty() && alternativeDrugs.isEmpty()) {
                    Toast.makeText(this, "No hay medicamentos seleccionados", Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }
                // With equal codes both lookups used the same key, so only one list is kept.
                // distinctBy keeps the first entry per drugId, so with different codes an original
                // entry wins over an alternative entry with the same drugId.
                val combinedDrugs = if (originalPharmacyId == alternativePharmacyId) {
                    originalDrugs.distinctBy { it.drugId }
                } else {
                    (originalDrugs + alternativeDrugs).distinctBy { it.drugId }
                }
                Log.d("SELECTED_DRUGS", combinedDrugs.toString())
                // The combined list travels to the next screen as a Gson string in the
                // selectedDrugsJson extra.
                val selectedDrugsJson = Gson().toJson(combinedDrugs)

                // Works on the fields filled by pharmacyOriginal and pharmacyAlternative, not on
                // the local totals above, and returns 0.0 unless both offers share a provider
                // code.
                val saving = calculateSavingFinal(jsonDrugsOriginal, jsonDrugsAlternative) // Calculo del ahorro
                Log.d("DEBUG_SAVEDRUG","Saving: $saving")

                // Navegar con las selecciones globales
                val i = Intent(this, ConfirmSelectionActivity::class.java)
                // Built from the stored address map; a missing key is printed as "null" inside the
                // string.
                val fullAddressConcat =
                    "${selectedAddress["department"]} ,  ${selectedAddress["municipality"]}, ${selectedAddress["fullAddress"]}, Casa: ${selectedAddress["houseNumber"]}"
                i.putExtra("selectedDrugsJson", selectedDrugsJson)
                i.putExtra("fullAddress", fullAddressConcat)
                i.putExtra("phoneAddress", "${selectedAddress["phoneNumber"]}")
                i.putExtra("authNumber", authNumber!!)
                // The saving is sent as its string form, for example 65.0 becomes "65.0".
                i.putExtra("saving", "$saving")
                startActivity(i)
            } else {
                Toast.makeText(this, "No hay dirección seleccionada", Toast.LENGTH_SHORT).show()
            }
        }

        val viewMoreFarmacys = findViewById<TextView>(R.id.view_morePharmacys)
        viewMoreFarmacys.setOnClickListener {
            FbManager.trackEvent("click_button_otras_farmacias", this)
            val i = Intent(this, MorePharmaciesActivity::class.java)
            // MorePharmaciesActivity receives only authNumber; no selection or address is passed.
            i.putExtra("authNumber", authNumber!!)
            startActivity(i)
        }
    }

    //inicio de carga de farmacia original
    fun pharmacyOriginal(extraDrugsTrue : String?) {
        // Reset first so that a missing or empty extra leaves an empty object rather than an
        // earlier offer.
        jsonDrugsOriginal = JSONObject()

        if (!extraDrugsTrue.isNullOrEmpty()) {
            jsonDrugsOriginal = JSONObject(extraDrugsTrue)
            Log.d("DRUGSTrue-BUY", jsonDrugsOriginal.toString())

            // length() counts top-level keys, so "{}" is treated as no offer.
            if (jsonDrugsOriginal.length() > 0) {
                val drugs = jsonDrugsOriginal

                findViewById<CardView>(R.id.card_original).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_pharmacyName).text = drugs.optString("providerName", "No disponible")

                // getDouble throws JSONException when totalPackagePrice is missing, unlike the
                // optDouble read in onCreate; that exception reaches onCreate's catch.
                val total = drugs.getDouble("totalPackagePrice")
                // For example, 150.5 is shown as "Q150.50".
                findViewById<TextView>(R.id.tv_totalAmount_Insured).text = "Q" + "%.2f".format(total)

                // CLICK listener para ver medicamentos
                val displayDrugs = findViewById<LinearLayout>(R.id.ll_displayDrugs)
                // The handler captures this JSONObject, so each tap rebuilds the list from the
                // same offer data.
                displayDrugs.setOnClickListener {
                    FbManager.trackEvent("click_button_info_medicamentos", this)
                    toggleDrugsVisibility(drugs)
                }

                val pharmacyName  = drugs.optString("providerName", "No disponible")
                Log.d("DRUG.Original", pharmacyName)
            } else {
                Log.w("WARNING", "drugsByTrue está vacío")
            }
        } else {
            Log.w("WARNING", "Extra drugsByTrue es nulo o vacío")
        }
    }

    /**
     * Collects for as long as lifecycleScope is active, passing each emitted value to the
     * repository getters to recompute the original pharmacy's no-insurance price, coinsurance
     * subtotal and total.
     */
    fun setupTotalOrderView() {
        lifecycleScope.launch {
            DrugSelectionRepository.selectionUpdates.collect {
                // Actualizar totales siempre que haya un cambio
                findViewById<TextView>(R.id.tv_price_Noinsurance).text = "Q" + DrugSelectionRepository.getFormattedTotalAmount(DrugSelectionRepository.getPharmacyTotalNoInsuranceOriginal(it))
                findViewById<TextView>(R.id.tv_subTotal_byinsured).text = "Q" + DrugSelectionRepository.getFormattedTotalAmount(DrugSelectionRepository.getPharmacyTotalCoinsuranceOriginal(it))
                findViewById<TextView>(R.id.tv_bill_totalAmount).text = "Q" + DrugSelectionRepository.getFormattedTotalAmount(DrugSelectionRepository.getTotalAmountOriginal(it))
                // Overwrites the package total set in pharmacyOriginal with the total for the
                // current selection.
                findViewById<TextView>(R.id.tv_totalAmount_Insured).text = "Q" + DrugSelectionRepository.getFormattedTotalAmount(DrugSelectionRepository.getTotalAmountOriginal(it))
            }
        }
    }

    /**
     * Shows the copay amount for an offer, or hides the copay row and its divider when the offer
     * has no valorCopago.
     */
    private fun setupCopayment(offerData: JSONObject) {

        if (offerData.has("valorCopago")) {
            // getString throws JSONException when monedaCopago is absent; setupDrugsRecycler
            // catches it, and the RecyclerView is then never attached.
            val monedaCopago = offerData.getString("monedaCopago")

            val valorCopago = when (monedaCopago) {
                "10" -> {
                    val percentageStr = offerData.getString("valorCopago")
                    // Only the integer part of the percentage is used, so "15.75" becomes 15. With
                    // a totalUnitPrice of 200.0 this gives 30.0, shown as "Q30.00".
                    val percentage = percentageStr.split(".")[0].toInt()
                    val totalUnit = offerData.getDouble("totalUnitPrice")
                    (percentage * totalUnit) / 100
                }
                "1" -> {
                    val fixedValueStr = offerData.getString("valorCopago")
                    // Here valorCopago is the amount itself, so "25.00" shows "Q25.00"; any other
                    // monedaCopago value shows "Q0.00".
                    fixedValueStr.toDouble()
                }
                else -> 0.0
            }

            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            findViewById<TextView>(R.id.tv_copayValue).text = String.format("Q%.2f", valorCopago)
        } else {
            // Ocultar vistas relacionadas con copago si no existe
            findViewById<LinearLayout>(R.id.ll_copago).visibility = View.GONE
            findViewById<View>(R.id.v_copago).visibility = View.GONE
        }
    }

    /**
     * Passes a fixed notice text and icon with an empty JSONObject and btn = false; the deductible
     * icons in both detail sections open this same dialog.
     */
    fun showDeductibleDialog() {
        val deductible = DialogAlertDrugs()
        deductible.mostrarDialogoPersonalizado(
            context = this,
            icon = com.brarevan.roblered.R.drawable.ic_alert_deductible,
            message = "El deducible puede cambiar al momento de la compra.",
            btn = false,
            fullJSON = JSONObject(),
        )
    }

    /**
     * Shows or hides the detail card and its totals card together, based on the detail card's
     * current visibility. The list is rebuilt only when opening, so closing keeps the old adapter
     * in place.
     */
    private fun toggleDrugsVisibility(offerData: JSONObject) {
        mostrandoAlternativas = false
        val visible = findViewById<CardView>(R.id.card_drugsDetail).visibility == View.VISIBLE
        findViewById<CardView>(R.id.card_drugsDetail).visibility = if (visible) View.GONE else View.VISIBLE
        findViewById<CardView>(R.id.cv_tally_amountInsured).visibility  = if (visible) View.GONE else View.VISIBLE
        if (!visible) {
            setupDrugsRecycler(offerData)
        }
    }

    /**
     * Reads the drug list and coinsurance settings from the offer, using the defaults "10",
     * "0.00", "%" and "0.00" when keys are absent. Only lstDrug is required; without it the whole
     * setup is skipped.
     */
    private fun setupDrugsRecycler(offerData: JSONObject) {

        try {
            val drugsArray = offerData.getJSONArray("lstDrug")
            val coinsuranceCurrency = offerData.optString("monedaCoaseguro", "10")
            val coinsuranceValue = offerData.optString("valorCoaseguro", "0.00")
            val coinsuranceSymbol = offerData.optString("simboloMonedaCoaseguro", "%")
            val copayValue = offerData.optString("valorCopago", "0.00")
            val adapter = DrugsDetailAdapter(this, drugsArray, coinsuranceCurrency, coinsuranceValue, coinsuranceSymbol, copayValue)

                // Sumar Total
                val totalSeleccionado = adapter.getTotalAmount()

                // Setup de Copayments
                setupCopayment(offerData)

                // CLICK listener para alertas deducible
                val alertDeductible = findViewById<ImageView>(R.id.alert_deductible)
                // Registered again on every expand; setOnClickListener replaces the earlier
                // listener, so only one stays attached.
                alertDeductible.setOnClickListener {
                    FbManager.trackEvent("click_button_ver_info_deducible", this)
                    showDeductibleDialog()
                }
                // totalSeleccionado is read once when the adapter is built and is only logged.
                Log.d("SELECTED_DRUGS","Total seleccionado: Q$totalSeleccionado")

            // setHasFixedSize tells the RecyclerView that its own size does not change with the
            // adapter contents.
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_drugs).apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }

            // Starts the collector that keeps the totals in step with later selection changes.
            setupTotalOrderView()

        } catch (e: JSONException) {
            Log.e("AdapterError", "Error al obtener lstDrug", e)
        }
    }
    //Fin de farmacia original

    fun pharmacyAlternative(extraDrugsAlternative : String?){
        // Mirrors pharmacyOriginal for the alternative offer, writing to the Alternative views and
        // to jsonDrugsAlternative.
        jsonDrugsAlternative = JSONObject()

        if (!extraDrugsAlternative.isNullOrEmpty()) {
            jsonDrugsAlternative = JSONObject(extraDrugsAlternative)
            Log.d("DRUGSAlternative-BUY", jsonDrugsAlternative.toString())

            if (jsonDrugsAlternative.length() > 0) {
                val drugs = jsonDrugsAlternative

                findViewById<CardView>(R.id.card_alternative).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_pharmacyNameAlternative).text = drugs.optString("providerName", "No disponible")

                val total = drugs.getDouble("totalPackagePrice")
                findViewById<TextView>(R.id.tv_totalAmount_InsuredAlternative).text = "Q" + "%.2f".format(total)

                // CLICK listener para ver medicamentos
                val displayDrugsAlternative = findViewById<LinearLayout>(R.id.ll_displayDrugsAlternative)
                displayDrugsAlternative.setOnClickListener {
                    FbManager.trackEvent("click_button_info_medicamentos", this)
                    toggleDrugsAlternativeVisibility(drugs)
                }

                val pharmacyName = drugs.optString("providerName", "No disponible")
                Log.d("DRUG.Alternative", pharmacyName)
            } else {
                Log.w("WARNING", "drugsByAlternative está vacío")
            }
        } else {
            Log.w("WARNING", "Extra drugsByAlternative es nulo o vacío")
        }
    }

    /**
     * Same as setupTotalOrderView but uses the repository's Alternative getters and the
     * Alternative views.
     */
    fun setupTotalOrderViewAlternative() {
        lifecycleScope.launch {
            DrugSelectionRepository.selectionUpdates.collect {
                // Actualizar totales siempre que haya un cambio
                findViewById<TextView>(R.id.tv_price_NoinsuranceAlternative).text = "Q" + DrugSelectionRepository.getFormattedTotalAmount(DrugSelectionRepository.getPharmacyTotalNoInsuranceAlternative(it))
                findViewById<TextView>(R.id.tv_subTotal_byinsuredAlternative).text = "Q" + DrugSelectionRepository.getFormattedTotalAmount(DrugSelectionRepository.getPharmacyTotalCoinsuranceAlternative(it))
                findViewById<TextView>(R.id.tv_bill_totalAmountAlternative).text = "Q" + DrugSelectionRepository.getFormattedTotalAmount(DrugSelectionRepository.getTotalAmountAlternative(it))
                findViewById<TextView>(R.id.tv_totalAmount_InsuredAlternative).text = "Q" + DrugSelectionRepository.getFormattedTotalAmount(DrugSelectionRepository.getTotalAmountAlternative(it))
            }
        }
    }

    /**
     * Applies the same copay rules as setupCopayment to the alternative card's views.
     */
    private fun setupCopaymentAlternative(offerData: JSONObject) {

        if (offerData.has("valorCopago")) {
            val monedaCopago = offerData.getString("monedaCopago")

            val valorCopago = when (monedaCopago) {
                "10" -> {
                    val percentageStr = offerData.getString("valorCopago")
                    val percentage = percentageStr.split(".")[0].toInt()
                    val totalUnit = offerData.getDouble("totalUnitPrice")
                    (percentage * totalUnit) / 100
                }

                "1" -> {
                    val fixedValueStr = offerData.getString("valorCopago")
                    fixedValueStr.toDouble()
                }

                else -> 0.0
            }

            findViewById<TextView>(R.id.tv_copayValueAlternative).text =
                String.format("Q%.2f", valorCopago)
        } else {
            // Ocultar vistas relacionadas con copago si no existe
            findViewById<LinearLayout>(R.id.ll_copagoAlternative).visibility = View.GONE
            findViewById<View>(R.id.v_copagoAlternative).visibility = View.GONE
        }
    }

    /**
     * Sets mostrandoAlternativas to true and otherwise works like toggleDrugsVisibility on the
     * alternative cards.
     */
    private fun toggleDrugsAlternativeVisibility(offerData: JSONObject) {
        mostrandoAlternativas = true
        val visible =
            findViewById<CardView>(R.id.card_drugsDetailAlternative).visibility == View.VISIBLE
        findViewById<CardView>(R.id.card_drugsDetailAlternative).visibility =
            if (visible) View.GONE else View.VISIBLE
        findViewById<CardView>(R.id.cv_tally_amountInsuredAlternative).visibility =
            if (visible) View.GONE else View.VISIBLE
        if (!visible) {
            setupDrugsRecyclerAlternative(offerData)
        }
    }

    /**
     * Same steps as setupDrugsRecycler, but with AlternativePharmacyAdapter, whose total is read
     * as a property.
     */
    private fun setupDrugsRecyclerAlternative(offerData: JSONObject) {

        try {
            val drugsArray = offerData.getJSONArray("lstDrug")
            val coinsuranceCurrency = offerData.optString("monedaCoaseguro", "10")
            val coinsuranceValue = offerData.optString("valorCoaseguro", "0.00")
            val coinsuranceSymbol = offerData.optString("simboloMonedaCoaseguro", "%")
            val copayValue = offerData.optString("valorCopago", "0.00")

            val adapter = AlternativePharmacyAdapter(
                this,
                drugsArray,
                coinsuranceCurrency,
                coinsuranceValue,
                coinsuranceSymbol,
                copayValue
            )

            // Sumar Total
            val totalSeleccionado = adapter.totalAmount

            // Setup de Copayments
            setupCopaymentAlternative(offerData)

            // CLICK listener para alertas copago
            val alertDeductible = findViewById<ImageView>(R.id.alert_deductibleAlternative)
            alertDeductible.setOnClickListener {
                // Logs a different event name than the original section's deductible icon, but
                // opens the same dialog.
                FbManager.trackEvent("click_button_ver_info_copagos", this)
                showDeductibleDialog()
            }
            Log.d("SELECTED_DRUGS","Total seleccionado: Q$totalSeleccionado")

            val recyclerView = findViewById<RecyclerView>(R.id.recycler_drugsAlternative).apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }

            setupTotalOrderViewAlternative()

        } catch (e: JSONException) {
            Log.e("AdapterError", "Error al obtener lstDrug", e)
        }
    }
    //Fin de farmacia Alternativa

    override fun onResume() {
        super.onResume()
        // Re-read on each resume so that an address picked in AddressListActivity shows up on
        // return.
        showSelectedAddress()
    }

    /**
     * Shows the name and full address of the stored choice and switches the icon and change
     * marker; with nothing stored only the text is set, and the icons are left as they are.
     */
    fun showSelectedAddress() {
        val selectedAddress = getSelectedAddress()

        if (selectedAddress != null) {
            val txtAddress = findViewById<TextView>(R.id.txt_address)
            txtAddress.text = "${selectedAddress["name"]}    ${selectedAddress["fullAddress"]}"

            findViewById<ImageView>(R.id.img_address).setImageResource(com.brarevan.roblered.R.drawable.ic_home_orange)
            findViewById<ImageView>(R.id.img_address_change).visibility = View.VISIBLE

        } else {
            findViewById<TextView>(R.id.txt_address).text = "Agregar direccion de envio"
        }

    }

    // INICIO - Crear la funcion para obtener la dirección seleccionada
    fun getSelectedAddress(): Map<String, Any>? {
        // The choice is one JSON string under "selected_address" in the "insured_address"
        // preferences, read here on resume and on confirm.
        val prefs = getSharedPreferences("insured_address", MODE_PRIVATE)
        val selectedJson = prefs.getString("selected_address", null)

        return if (selectedJson != null) {
            // Gson fills a Map<String, Any>, and JSON numbers come back as Double, so templates
            // print them with a decimal part, for example 12 as "12.0".
            Gson().fromJson(selectedJson, object : TypeToken<Map<String, Any>>() {}.type)
        } else {
            null
        }
    }

    //Calculo del Ahorro
    fun calculateSavingFinal(
        originalJson: JSONObject?,
        alternativeJson: JSONObject?
    ): Double {
        // Returns 0.0 when either object is null, either has no drugs, or the provider codes
        // differ; otherwise it compares the selected alternative drugs against their originals.
        if (originalJson == null || alternativeJson == null) return 0.0
        // Both JSONObjects are converted through their string form into Pharmacy so their lstDrug
        // lists can be read as typed objects.
        val gson = Gson()
        val pharmacyOriginal = gson.fromJson(originalJson.toString(), Pharmacy::class.java)
        val pharmacyAlternative = gson.fromJson(alternativeJson.toString(), Pharmacy::class.java)

        if (pharmacyOriginal.lstDrug.isNullOrEmpty() || pharmacyAlternative.lstDrug.isNullOrEmpty()) return 0.0
        val originalCode = pharmacyOriginal.providerCode
        val alternativeCode = pharmacyAlternative.providerCode

        // IMPORTANTE: Validar que las farmacias correspondan
        if (originalCode != alternativeCode) {
            return 0.0
        }

        var totalOriginal = 0.0
        var totalAlternative = 0.0

        // Obtener los medicamentos seleccionados en la pantalla
        val selectedDrugs = DrugSelectionRepository.getSelectedDrugs(alternativeCode)

        // An alternative drug counts toward the totals only if it has an mdpDrugCodeOriginal, is
        // selected on screen, and has a match in the original list by that trimmed code.
        pharmacyAlternative.lstDrug.forEach { altDrug ->
            // Obtener el código de medicamento original si existe y limpiar espacios
            val altOriginalCode = altDrug.mdpDrugCodeOriginal?.trim() ?: return@forEach

            val mdpDrugCodeSelected = altDrug.mdpDrugCode
            // Buscar el medicamento en la lista de seleccionados en la UI
            val selectedDrug = selectedDrugs.firstOrNull { it.drug.mdpDrugCode == mdpDrugCodeSelected }

            if (selectedDrug != null) {
                // Buscar el medicamento correspondiente en la farmacia original
                val correspondingOriginalDrug =
                    pharmacyOriginal.lstDrug.firstOrNull { drug ->
                        drug.mdpDrugCodeOriginal?.trim() == altOriginalCode
                    }

                if (correspondingOriginalDrug != null) {
                    // Sumar el precio del paquete del medicamento original
                    totalOriginal += correspondingOriginalDrug.packagePrice

                    // Calcular el precio final del medicamento alternativo
                    val packagePrice = altDrug.packagePrice
                    // Units default to 1 when totalUnitsDispatch is null or not an integer, so "3"
                    // gives 3 and "2.5" gives 1.
                    val units = altDrug.totalUnitsDispatch?.toIntOrNull() ?: 1
                    val outPocketTotal = packagePrice * units

                    // Aplicar copago si supera el total de copago de la farmacia
                    val finalPrice = if (outPocketTotal > DrugSelectionRepository.getPharmacyCopaymentTotal(originalCode)) {
                        val coinsuranceTotal =
                            DrugSelectionRepository.getPharmacyCopaymentTotal(
                                originalCode
                            ) + DrugSelectionRepository.getPharmacyTotalCoinsuranceAlternative(
                                originalCode
                            )
                        if (coinsuranceTotal < outPocketTotal) coinsuranceTotal else outPocketTotal
                    } else {
                        outPocketTotal
                    }

                    totalAlternative += finalPrice
                }
            }
        }

        // With an original package price of 100.0 and the 35.0 above, the saving is 65.0; a zero
        // or negative result returns 0.0.
        val savingCalculate = totalOriginal - totalAlternative
        return if (savingCalculate > 0) {
            String.format(Locale.US, "%.2f", savingCalculate).toDouble()
        } else {
            0.0
        }

    }
}
