/*
 * Shows one row per provider in a RecyclerView, with the provider's name, a count of its locations
 * and an icon picked from its provider type code. Rows are inflated from item_providertype and
 * filled in onBindViewHolder from the current providers list, which updateData can replace as a
 * whole. Tapping a row opens ProviderListActivity with the provider's id and the type string given
 * to the constructor.
 */
package com.brarevan.roblered.provider.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.providers.ProviderRealm
import com.brarevan.roblered.R
import com.brarevan.roblered.provider.ProviderListActivity

class ProviderTypeAdapter(private var providers: List<ProviderRealm>, private val type: String) : RecyclerView.Adapter<ProviderTypeAdapter.ViewHolder>() {

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets values on them.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ll_provider: View = view.findViewById(R.id.ll_provider)
        val providerName: TextView = view.findViewById(R.id.providerName)
        val icon: ImageView = view.findViewById(R.id.iv_providerIcon)
        val locationQuantity: TextView = view.findViewById(R.id.locationQuantity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_providertype, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return providers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val provider = providers[position]
        // Fallback icon: any code not matched below, such as "5", keeps this drawable.
        var imageProvider = R.drawable.agrupacion_medicaorange

        when {
            // Codes are compared by their string form, so only an exact text such as "1" selects
            // this branch.
            provider.tipoProveedor.toString() == "1" -> {
                imageProvider = R.drawable.ic_medico
            }

            provider.tipoProveedor.toString() == "2" -> {
                imageProvider = R.drawable.hospitalorange
            }

            provider.tipoProveedor.toString() == "3" -> {
                imageProvider = R.drawable.laboratoriosorange
            }

            provider.tipoProveedor.toString() == "4" -> {
                imageProvider = R.drawable.farmaciaorange
            }

            provider.tipoProveedor.toString() == "6" -> {
                imageProvider = R.drawable.diagnosticoorange
            }

            provider.tipoProveedor.toString() == "7" -> {
                imageProvider = R.drawable.radiologiaorange
            }

            provider.tipoProveedor.toString() == "8" -> {
                imageProvider = R.drawable.agrupacion_medicaorange
            }

            provider.tipoProveedor.toString() == "9" -> {
                imageProvider = R.drawable.medicina_internaorange
            }
        }

        holder.providerName.text = provider.nombreProveedor
        val ubicaciones = provider.ubicaciones.size
        // Singular only for exactly one: 1 gives "1 Ubicación", while 0 or 3 give "0 Ubicaciones"
        // or "3 Ubicaciones".
        holder.locationQuantity.text = if (ubicaciones == 1) "$ubicaciones Ubicación" else "$ubicaciones Ubicaciones"
        holder.icon.setImageResource(imageProvider)
        // The listener is set again on every bind, so a recycled holder always opens the provider
        // it currently shows.
        holder.ll_provider.setOnClickListener {
            val context = holder.view.context
            val intent = Intent(context, ProviderListActivity::class.java)
            intent.putExtra("provider_id", provider.providerId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    // Método para actualizar los datos del adaptador
    fun updateData(newList: List<ProviderRealm>) {
        // The list is swapped by reference, not copied, and with no per-item diff the whole list
        // is redrawn.
        providers = newList
        notifyDataSetChanged() // Actualiza el RecyclerView
    }
}
