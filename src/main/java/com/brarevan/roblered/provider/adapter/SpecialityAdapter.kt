/*
 * Lists medical specialties from a JSONArray in a RecyclerView, each row showing the specialty
 * name and an icon chosen by exact name match. Every row reads its object's "specialtyName" and
 * "cantidadProveedores" keys, so a missing key makes getString throw while binding or on click. A
 * tap records an analytics event, writes a log line and opens ProviderTypeActivity for that
 * specialty, passing the constructor's type as the screen value. updateData replaces the array and
 * redraws every row.
 */
package com.brarevan.roblered.provider.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.provider.AppLoger
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.provider.ProviderTypeActivity

import org.json.JSONArray
import org.json.JSONObject

class SpecialityAdapter(
    val type: String, var speciality: JSONArray,
    val icon: Int, val context: Context) :
    RecyclerView.Adapter<SpecialityAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var specialityName: TextView = view.findViewById(R.id.specialityName)
        var ll_speciality: LinearLayout = view.findViewById(R.id.ll_speciality)
        var iv_providerIcon: ImageView = view.findViewById(R.id.iv_providerIcon)
        var quantity_meds: TextView = view.findViewById(R.id.quantity_meds)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.speciality_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: JSONObject = speciality.getJSONObject(position)
        val specialityName = holder.specialityName
        val ll_speciality = holder.ll_speciality
        val iv_providerIcon = holder.iv_providerIcon
        var quantity_meds = holder.quantity_meds
        specialityName.text = item.getString("specialtyName")
        iv_providerIcon.setImageResource(icon)
       // The count view is hidden, but its text is still filled below, so showing it again only
       // needs this visibility changed.
       holder.quantity_meds.visibility = View.GONE

        quantity_meds.text = item.getString("cantidadProveedores")
        ll_speciality.setOnClickListener {

            // The event fields are read from the item captured at bind time, but only when the tap
            // happens.
            FbManager.trackEvent("click_button_ver_proveedores_especialidad",context){
                putString("especialidad", item.getString("specialtyName"))
                putString("cantidad", item.getString("cantidadProveedores"))
                putString("tipo", type)
            }

            AppLoger.logGeneral("Se seleccionó ${item.getString("specialtyName")}")
            val intent = Intent(context, ProviderTypeActivity::class.java)
            intent.putExtra("pantalla", type)
            intent.putExtra("title", item.getString("specialtyName"))
            // The same "1" is sent for every specialty; only the title extras differ from row to
            // row.
            intent.putExtra("filterOption", "1")
            intent.putExtra("filterOptionTitle", item.getString("specialtyName"))
            // Iniciar la nueva actividad
            context.startActivity(intent)
        }
        // The match is exact and case-sensitive: "PEDIATRIA" gets ic_pediatria, while "Pediatria"
        // or any unlisted specialty falls through to ic_medico.
        if(item.getString("specialtyName")=="CIRUGIA GENERAL") {
            iv_providerIcon.setImageResource(R.drawable.ic_cirugia)
        } else if (item.getString("specialtyName")=="GINECOLOGIA Y OBSTETRICIA") {
            iv_providerIcon.setImageResource(R.drawable.ic_ginecologia)
        } else if (item.getString("specialtyName")=="MEDICINA INTERNA") {
            iv_providerIcon.setImageResource(R.drawable.ic_medicina_interna)
        } else if (item.getString("specialtyName")=="PEDIATRIA") {
            iv_providerIcon.setImageResource(R.drawable.ic_pediatria)
        } else {
            iv_providerIcon.setImageResource(R.drawable.ic_medico)
        }
    }

    override fun getItemCount(): Int {
        // The row count follows the array length, so an empty array shows no rows.
        return speciality.length()
    }
    /**
     * The array is replaced by reference, and every row is rebound from the new array.
     */
    fun updateData(newArray: JSONArray) {
        speciality = newArray
        notifyDataSetChanged()
    }
}
