/*
 * Lets the user enter one address and pick its country, department and municipality from chained
 * spinners, then sends the values through FbManager to create a new address or update an existing
 * one. Both requests pass the session's card number with its dashes removed. An intent whose type
 * extra is "update" switches to edit mode. In that mode the text fields are filled from a JSON
 * extra, and the location names are kept in fields so the spinners can preselect them once their
 * lists load. The spinner listeners and the JSON loader share the country, department and
 * municipality fields, which createAddressMap reads at save time along with the text fields and
 * the session email.
 */
package com.brarevan.roblered.view.buy

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.firebase.firestore.FieldValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevan.firebase.FbManager
import roble.mediprocesos.com.roblered.R

/**
 * A failed save only shows a toast and keeps the activity open with the entered data, while a
 * successful save closes it.
 */
class LocationForm : AppCompatActivity() {

    /**
     * True only when the launching intent has type "update". It chooses between update and create
     * in the save handler and enables spinner preselection.
     */
    var isUpdateMode = false
    /**
     * These hold the current location choices. They are filled from the JSON extra in update mode,
     * overwritten by the spinner listeners and read by createAddressMap; an empty string means
     * nothing chosen yet.
     */
    var departament = ""
    var municipality = ""
    var country = ""
    /**
     * Empty when the intent has no addressId extra. It is only sent in update mode.
     */
    var addressIdToUpdate = ""

    var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(com.brarevan.roblered.R.layout.activity_location_form)

        findViewById<LinearLayout>(R.id.barra).setOnClickListener {
            onBackPressed()
        }
        // The spinners are set up before checkUpdateMode runs. Preselection in their callbacks
        // only takes effect if a list is delivered after the location fields have been filled.
        setupSpinners()

        val sharedPreferences = this.getSharedPreferences("session", Context.MODE_PRIVATE)
        // Dashes are stripped before the card number is passed to both create and update, e.g.
        // 1234-5678 becomes 12345678.
        var policyHolder = sharedPreferences.getString("policyHolderCompleteCardNumber", "")!!.replace("-", "")

        findViewById<TextView>(R.id.barTitle).text =
            FbManager.getRcString("barTitle_address_form")

        email = "${sharedPreferences.getString("email", "")}"

        checkUpdateMode()

        findViewById<CardView>(R.id.btn_saveAddress).setOnClickListener {

            // The map is built at click time, so it reflects the current text fields and the
            // latest spinner choices.
            val addressData = createAddressMap()
            if (isUpdateMode) {
                // TRACK: Actualizar
                FbManager.trackEvent("click_button_actualizar_direccion", this)
                // On success the activity finishes. On failure the error message is shown and the
                // form stays as it is.
                FbManager.updateAddress(
                    policyHolder,
                    addressIdToUpdate,
                    addressData,
                    onSuccess = {
                        Toast.makeText(this, "Dirección actualizada", Toast.LENGTH_SHORT).show()
                        finish()
                    },
                    onFailure = { e ->
                        Toast.makeText(this, "Error al actualizar: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                )
            } else {
                // TRACK: Crear
                FbManager.trackEvent("click_button_guardar_direccion", this)
                FbManager.saveAdress(
                    policyHolder,
                    addressData,
                    onSuccess = {
                        Toast.makeText(this, "Dirección creada", Toast.LENGTH_SHORT).show()
                        finish()
                    },
                    onFailure = { e ->
                        Toast.makeText(this, "Error al crear: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                )
            }
        }

        findViewById<CardView>(R.id.cancelAddress).setOnClickListener {
            // TRACK: Cancelar
            if (isUpdateMode) FbManager.trackEvent("click_button_cancelar_actualizar_direccion", this)
            else FbManager.trackEvent("click_button_cancelar_guardar_direccion", this)
            onBackPressed()
        }
    }
    private fun checkUpdateMode() {
        // Any other type value, or a missing extra, leaves the form in create mode with empty
        // fields.
        intent?.getStringExtra("type")?.let { type ->
            if (type == "update") {
                isUpdateMode = true
                addressIdToUpdate = intent.getStringExtra("addressId") ?: ""

                // Obtener el JSON
                val addressJson = intent.getStringExtra("addressJson")
                // Without the JSON extra, update mode is still on, but the fields stay empty and
                // the button text is unchanged.
                if (addressJson != null) {

                    // Convertir JSON String -> Map
                    val gson = Gson()
                    val type = object : TypeToken<Map<String, Any?>>() {}.type
                    // Gson reads untyped values as strings, Doubles, booleans, lists or maps. The
                    // as? String casts below give null for a non-string value such as a numeric
                    // phone number, and that EditText is then left empty.
                    val addressMap: Map<String, Any?> = gson.fromJson(addressJson, type)

                    // Cargar campos de texto en la UI
                    findViewById<EditText>(R.id.et_addressName).setText(addressMap["name"] as? String)
                    findViewById<EditText>(R.id.et_fullAddress).setText(addressMap["fullAddress"] as? String)
                    findViewById<EditText>(R.id.et_phoneNumber).setText(addressMap["phoneNumber"] as? String)
                    findViewById<EditText>(R.id.et_phoneCountry).setText(addressMap["countryCode"] as? String)
                    findViewById<EditText>(R.id.et_houseNumber).setText(addressMap["houseNumber"] as? String)
                    findViewById<EditText>(R.id.et_postalCode).setText(addressMap["postalCode"] as? String)
                    findViewById<EditText>(R.id.et_reference).setText(addressMap["reference"] as? String)

                    // Cargar variables temporales (Ubicación)
                    country = addressMap["country"] as? String ?: ""
                    // These names are only stored here. The spinners pick them up when their lists
                    // load, as long as the names match list items exactly.
                    departament = addressMap["department"] as? String ?: ""
                    municipality = addressMap["municipality"] as? String ?: ""

                    // Cambiar texto del botón
                    findViewById<TextView>(R.id.txt_Save).text = "Actualizar Dirección"
                }
            }
        }
    }

    /**
     * Create and update use the same map, so both writes carry dateCreated and lastUpdate.
     * FieldValue.serverTimestamp is a Firestore sentinel that the server replaces with its own
     * time when the write is applied.
     */
    private fun createAddressMap(): Map<String, Any> {
        return mapOf(
            "name" to findViewById<EditText>(R.id.et_addressName).text.toString(),
            "countryCode" to findViewById<EditText>(R.id.et_phoneCountry).text.toString(),
            "country" to country,
            "department" to departament,
            "fullAddress" to findViewById<EditText>(R.id.et_fullAddress).text.toString(),
            "houseNumber" to findViewById<EditText>(R.id.et_houseNumber).text.toString(),
            "municipality" to municipality,
            "phoneNumber" to findViewById<EditText>(R.id.et_phoneNumber).text.toString(),
            "postalCode" to findViewById<EditText>(R.id.et_postalCode).text.toString(),
            "reference" to findViewById<EditText>(R.id.et_reference).text.toString(),
            "dateCreated" to FieldValue.serverTimestamp(),
            "lastUpdate" to FieldValue.serverTimestamp(),
            "email" to email
        )
    }

    private fun setupSpinners() {
        FbManager.getPaises(findViewById(R.id.sp_country)) {
            // getPosition returns -1 when the stored name is not in the loaded list, e.g. one
            // spelled differently. The spinner then keeps its default item.
            if (isUpdateMode && country.isNotEmpty()) {
                val pos = (findViewById<Spinner>(R.id.sp_country).adapter as? ArrayAdapter<String>)
                    ?.getPosition(country) ?: -1
                if (pos >= 0) findViewById<Spinner>(R.id.sp_country).setSelection(pos)
            }

            // This listener is attached after preselection. Each selection replaces country and
            // clears the department and municipality spinners, while the department and
            // municipality fields keep their old values until new items are picked.
            findViewById<Spinner>(R.id.sp_country).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        country = parent.getItemAtPosition(position).toString()
                        findViewById<Spinner>(R.id.sp_depart).adapter = null
                        findViewById<Spinner>(R.id.sp_mun).adapter = null

                        // An empty item name stops the chain here, so the lower spinners stay
                        // without adapters.
                        if (country.isNotEmpty()) {
                            FbManager.getDepartamentos(country, findViewById(R.id.sp_depart)) {
                                // This is the same preselection as for the country, against the
                                // department list that was just loaded for the chosen country.
                                if (isUpdateMode && departament.isNotEmpty()) {
                                    val pos = (findViewById<Spinner>(R.id.sp_depart).adapter as? ArrayAdapter<String>)
                                        ?.getPosition(departament) ?: -1
                                    if (pos >= 0) findViewById<Spinner>(R.id.sp_depart).setSelection(pos)
                                }

                                findViewById<Spinner>(R.id.sp_depart).onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                            departament = parent.getItemAtPosition(position).toString()
                                            if (departament.isNotEmpty()) {
                                                // The municipality list is requested with both the
                                                // country and the department, because department
                                                // names are only looked up within the chosen
                                                // country.
                                                FbManager.getMunicipios(country, departament, findViewById(R.id.sp_mun)) {
                                                    if (isUpdateMode && municipality.isNotEmpty()) {
                                                        val pos = (findViewById<Spinner>(R.id.sp_mun).adapter as? ArrayAdapter<String>)
                                                            ?.getPosition(municipality) ?: -1
                                                        if (pos >= 0) findViewById<Spinner>(R.id.sp_mun).setSelection(pos)
                                                    }
                                                }
                                                // Unlike the upper levels, this listener is attached
                                                // right after the request is made, not inside its
                                                // callback. It records each picked municipality for
                                                // createAddressMap.
                                                findViewById<Spinner>(R.id.sp_mun).onItemSelectedListener =
                                                    object : AdapterView.OnItemSelectedListener {
                                                        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                                            municipality = parent.getItemAtPosition(position).toString()
                                                        }
                                                        override fun onNothingSelected(parent: AdapterView<*>) {}
                                                    }
                                            }
                                        }
                                        override fun onNothingSelected(parent: AdapterView<*>) {}
                                    }
                            }
                        }
                    }
                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }
    }
}
