/*
 * Lists the delivery addresses saved for the policyholder and lets the user pick one. Addresses
 * are fetched through FbManager under the policyholder card number with dashes removed, while a
 * loading dialog is shown. Because loadAddresses also runs in onResume, the list refreshes after
 * the user returns from LocationForm. Tapping an address writes it into the "insured_address"
 * preferences and leaves the screen.
 */
package com.brarevan.roblered.view.buy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.AddressAdapter
import com.brarevan.roblered.controller.utils.DialogAlertDrugs

class AddressListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.loadAddresses()

        getSharedPreferences("session", MODE_PRIVATE)


        setContentView(R.layout.activity_address_form)

        // Añadir título a la barra superior
        findViewById<TextView>(R.id.barTitle).text = FbManager.getRcString("barTitle_address_list")

        // Botón para agregar una nueva ubicación
        findViewById<CardView>(R.id.btn_addNewAddress).setOnClickListener {
            // The event is logged before LocationForm opens; returning from it triggers onResume
            // and a reload.
            FbManager.trackEvent("click_button_agregar_nueva_direccion",this)
            val intent = Intent(this, LocationForm::class.java)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Recargar las direcciones cuando se regrese a esta actividad
        loadAddresses()
    }

    fun loadAddresses() {
        val preferences = getSharedPreferences("session", Context.MODE_PRIVATE)
        val temp1 = preferences.getString("policyHolderCompleteCardNumber", "")!!

        // For example, "1234-5678" becomes "12345678", the key passed to getAllAddresses.
        val insuredId = temp1.replace("-","")

        // The dialog is dismissed in both callbacks, so it closes whether the fetch succeeds or
        // fails.
        val loadingDialog = DialogAlertDrugs().showLoadingDialog(this)


        // onSuccess switches to the main thread before touching views, because the callback may
        // arrive on another thread.
        FbManager.getAllAddresses(insuredId, onSuccess = { addresses ->
            runOnUiThread {
                loadingDialog.dismiss() // Oculta el loader
                Log.d("Ubicaciones", addresses.size.toString())
                // With no addresses, the alert is shown and the RecyclerView is left as it was.
                if (addresses.isEmpty()) {
                    findViewById<TextView>(R.id.txt_emptyAlert).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.txt_emptyAlert).visibility = View.GONE
                    val recyclerView: RecyclerView = findViewById(R.id.recyclerAddress)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                    // The click handler saves the chosen map and then leaves, so the previous
                    // screen can read it from preferences.
                    recyclerView.adapter = AddressAdapter(recyclerView.context, addresses) { selectedAddress ->
                        // Guardar en SharedPreferences
                        saveSelectedAddress(selectedAddress)
                        // Finalizar actividad
                        this.onBackPressed()
                    }
                }
            }}, onFailure = { exception ->
                loadingDialog.dismiss()
            Toast.makeText(this, "Error al cargar las ubicaciones", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * The whole map is stored as one JSON string and then committed. The named fields go in
     * through the same editor and a second apply. A value that is not a String, such as a number,
     * becomes null through the as? cast, and putString with null removes that key.
     */
    private fun saveSelectedAddress(address: Map<String, Any?>) {
        val preferences = getSharedPreferences("insured_address", Context.MODE_PRIVATE)
        with(preferences.edit()) {
            // Convertir toda la dirección a un único string JSON
            val gson = Gson()
            val addressJson = gson.toJson(address)
            putString("selected_address", addressJson)
            apply()

            // Guardar campos relevantes por separado
            putString("address_countryCode", address["countryCode"] as? String)
            putString("address_dateCreated", address["dateCreated"] as? String)
            putString("address_department", address["department"] as? String)
            putString("address_fullAddress", address["fullAddress"] as? String)
            putString("address_houseNumber", address["houseNumber"] as? String)
            putString("address_municipality", address["municipality"] as? String)
            putString("address_name", address["name"] as? String)
            putString("address_phoneNumber", address["phoneNumber"] as? String)
            putString("address_postalCode", address["postalCode"] as? String)
            putString("address_reference", address["reference"] as? String)
            apply()
        }
    }


}
