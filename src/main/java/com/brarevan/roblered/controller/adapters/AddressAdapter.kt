/*
 * Shows saved addresses, each held as a map, in a RecyclerView list. Every bound row shows the
 * phone, name and full address and gets three click handlers. Tapping the row checks its box and
 * passes the map to the onAddressSelected callback. The edit icon opens LocationForm with the map
 * as JSON. The delete icon asks for confirmation, then deletes the address through FbManager and,
 * on success, drops it from the list. Handlers are set again on each bind, so a recycled view acts
 * on the address it now shows.
 */
package com.brarevan.roblered.controller.adapters

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.view.buy.LocationForm
import roble.mediprocesos.com.roblered.R

/**
 * addressesList is a var because a successful delete replaces it with a filtered copy, which then
 * drives getItemCount and later binds.
 */
class AddressAdapter(var context: Context, var addressesList: List<Map<String, Any>>,
                     private val onAddressSelected: (Map<String, Any>) -> Unit) :

    RecyclerView.Adapter<AddressAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(com.brarevan.roblered.R.layout.address_list_item, parent, false)



        return ViewHolder(view)

    }

    override fun getItemCount(): Int = addressesList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = addressesList[position]
        Log.d("AdapterUbicaciones","$address, ${address.size}")

        // The checkbox is disabled so the user cannot toggle it directly; it is only checked in
        // code when the whole row is tapped.
        holder.view.findViewById<CheckBox>(R.id.check_boxAddress).isEnabled = false

        val sharedPreferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)


        val phoneAddress = holder.view.findViewById<TextView>(R.id.phoneAddress)

        // Country code and number are joined with no separator. A missing key shows as the text
        // "null", since toString on a null map value gives "null".
        phoneAddress.text = address["countryCode"].toString() + address["phoneNumber"].toString()

        holder.view.findViewById<TextView>(R.id.address_Name).text = address["name"].toString()
        holder.view.findViewById<TextView>(R.id.descriptionName).text = address["fullAddress"].toString()

        // The JSON is built at bind time, so the edit screen gets the address as it was when this
        // row was last bound.
        val addressJson = Gson().toJson(address)

        addressRemove(
            address,
            sharedPreferences,
            holder)

        addressUpdate(address, addressJson, holder)

        addressSelected(address,holder)

    }

    private fun addressRemove(address: Map<String, Any>, sharedPreferences: SharedPreferences,
                              holder: ViewHolder) {

        val deleteButton = holder.view
            .findViewById<ImageView>(R.id.deleteAddress)

        deleteButton.setOnClickListener {

            FbManager.trackEvent("click_button_eliminar_direccion", context)

            AlertDialog.Builder(context)
                .setTitle("Confirmar")
                .setMessage("¿Eliminar esta dirección?")
                .setPositiveButton("Sí") { _, _ ->
                    Log.d(address["firestoreId"].toString(), "Eliminando dirección")
                    // bindingAdapterPosition is read when the user confirms, not at bind time, so
                    // it reflects where the row sits after earlier removals.
                    deleteAddress(address["firestoreId"].toString(), sharedPreferences, holder.bindingAdapterPosition)
                }
                .setNegativeButton("No", null)
                .show()
        }
    }

    private fun addressUpdate(address: Map<String, Any>, addressJson: String, holder: ViewHolder) {
        val updateButton = holder.view
            .findViewById<ImageView>(R.id.editAddress)

        updateButton.setOnClickListener {

            FbManager.trackEvent("click_button_editar_direccion", context)

            Toast.makeText(context, " ${address["name"]}", Toast.LENGTH_SHORT).show()

            val intent = Intent(context, LocationForm::class.java).apply {
                putExtra("addressJson", addressJson)
                putExtra("type", "update")
                // as? String puts the id only when it is a String; otherwise the extra is null.
                putExtra("addressId", address["firestoreId"] as? String)
            }

            context.startActivity(intent)
        }
    }

    private fun addressSelected(address: Map<String, Any>, holder: ViewHolder) {
        holder.view.setOnClickListener {

            FbManager.trackEvent("click_button_seleccionar_direccion", context)

            holder.view.findViewById<CheckBox>(R.id.check_boxAddress).isChecked = true

            onAddressSelected(address)
        }
    }

    /**
     * The card number stored in the "session" preferences has its dashes stripped before the call,
     * for example "1234-5678" becomes "12345678". This value and addressId identify what FbManager
     * deletes.
     */
    fun deleteAddress(addressId: String, prefs: SharedPreferences, position: Int) {
        FbManager.deleteAddress(
            prefs.getString("policyHolderCompleteCardNumber", "")!!
                .replace("-", ""),
            addressId,
            {
                // The list is swapped for the filtered copy before notifying, so the adapter's
                // count already excludes the deleted item when the RecyclerView animates the
                // removal.
                addressesList = addressesList.filter { it["firestoreId"] != addressId }
                notifyItemRemoved(position)
                Toast.makeText(context, "Dirección eliminada", Toast.LENGTH_SHORT).show()
            },
            {
                // On failure the list and rows stay unchanged and only a toast is shown.
                Toast.makeText(context, "Error al eliminar dirección", Toast.LENGTH_SHORT).show()
            }
        )
    }

}
