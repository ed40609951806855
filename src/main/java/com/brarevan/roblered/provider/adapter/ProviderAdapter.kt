/*
 * Lists the locations of a single provider. The provider's name and type are given once and apply
 * to every row. The type decides which name line each row shows, while address and distance come
 * from each UbicacionUI. A tap passes that row's UbicacionUI to the caller's callback.
 */
package com.brarevan.roblered.provider.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.provider.ProviderManager
import com.example.provider.UbicacionUI
import com.brarevan.roblered.R

class ProviderAdapter(
    private val providerName: String,
    private val providerTipo: Int,
    private val ubicaciones: List<UbicacionUI>,
    private val onProveedorClick: (UbicacionUI) -> Unit
) : RecyclerView.Adapter<ProviderAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val providerUbiName: TextView = view.findViewById(R.id.providerUbiName)
        val providerNameTxt: TextView = view.findViewById(R.id.providerName)
        val providerFullAddress: TextView = view.findViewById(R.id.providerFullAddress)
        val providerDistance: TextView = view.findViewById(R.id.provider_distance)
        val llProvider: LinearLayout = view.findViewById(R.id.ll_provider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.provider_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = ubicaciones.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ubi = ubicaciones[position]
        // Every row shares this one name, because it belongs to the adapter rather than to each
        // location.
        val nombreProveedor = providerName

        // Lógica de visualización basada en el tipo de filtro
        if (providerTipo == 1) {
            // Caso: Tipo de especialidad (Médicos)
            // El Nombre principal es el del médico
            holder.providerUbiName.text = nombreProveedor
            // For type 1, the shared name fills the main slot and the location's own name is not
            // shown.
            holder.providerNameTxt.visibility = View.GONE
        } else {
            // El Nombre principal es el del proveedor
            holder.providerNameTxt.text = nombreProveedor
            // isBlank also treats whitespace-only names as missing. For example, a name of "  "
            // takes this branch.
            if (ubi.nombreUbicacion.isBlank()) {
                // Clearing the text stops a recycled holder from keeping a previous row's location
                // name.
                holder.providerUbiName.text = ""
                holder.providerNameTxt.visibility = View.GONE
            } else {
                holder.providerUbiName.text = ubi.nombreUbicacion
                // Visibility is restored explicitly, because a recycled holder may still be GONE
                // from an earlier bind.
                holder.providerNameTxt.visibility = View.VISIBLE
            }
        }

        // Campos comunes de datos técnicos
        holder.providerFullAddress.text = ubi.direccionCompleta
        // Turning the numeric distance into display text is handled by
        // ProviderManager.formatDistance.
        holder.providerDistance.text = ProviderManager.formatDistance(ubi.distancia)

        holder.llProvider.setOnClickListener {
            onProveedorClick(ubi)
        }
    }
}
