/*
 * Shows the active entries of a provider-type JSON array as tappable rows, each with an icon.
 * Filtering and sorting happen once, when the adapter is built, so later changes to the array are
 * not reflected. Each row's "filterOption" string decides two things: which drawable is shown, and
 * where a tap leads. A tap first sends an analytics event. It then opens SpecialityActivity for
 * codes "1" and "EXT", and ProviderTypeActivity for every other code.
 */
package com.brarevan.roblered.provider.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.provider.ProviderTypeActivity
import com.brarevan.roblered.provider.SpecialityActivity

import org.json.JSONArray
import org.json.JSONObject

class HomeProvidersAdapter(
    private val activity: Activity,
    providerTypeList: JSONArray,
) :
    RecyclerView.Adapter<HomeProvidersAdapter.ViewHolder>() {

    /**
     * Entries with no "active" flag are dropped, because the default is false. A missing "order"
     * sorts as 0. sortedBy is stable, so equal orders keep their array order: orders [3, 0, 1]
     * display as 0, 1, 3.
     */
    private val items: List<JSONObject> =
        (0 until providerTypeList.length())
            .map { providerTypeList.getJSONObject(it) }
            .filter { it.optBoolean("active", false) }
            .sortedBy { it.optInt("order", 0) }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView
        val title: TextView

        init {
            icon = view.findViewById<ImageView>(R.id.imageView)
            title = view.findViewById<TextView>(R.id.title)


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_provider, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]
        holder.title.text = item.optString("title", "")
        // A missing filterOption becomes "0". That value reaches the else branches of both `when`
        // blocks, so the row gets the generic icon and a tap calls providersByTypeAction with 0.
        val filterOption = item.optString("filterOption", "0")

        // The listener is set again on every bind, so a recycled holder always acts on the item
        // currently bound to it.
        holder.view.setOnClickListener {
            // The event is sent before navigating, with the raw code stored under "tipoProveedor".
            FbManager.trackEvent("click_button_ver_tipo_proveedor", activity) {
                putString("tipoProveedor", filterOption)
            }
            // Only "1" and "EXT" map to a speciality type string. All other codes go through
            // toInt() to reach the provider-type screen.
            when(filterOption) {
                "1" -> {
                    medicalAction("medicos") // especialistas
                }
                "EXT" -> {
                    medicalAction("external") // órdenes externas específicas
                }
                else -> {
                    // The item title is passed twice, once as the screen title and once as
                    // filterOptionTitle.
                    providersByTypeAction(
                        item.optString("title", ""),
                        filterOption.toInt(),
                        item.optString("title", "")
                    )
                }
            }
        }

        // This is a separate mapping from the click routing. Codes without their own case, such as
        // "5" or "8", get the grouping icon.
        val iconRes = when (filterOption) {
            "1"  -> R.drawable.medicos
            "2"  -> R.drawable.hospitales
            "4"  -> R.drawable.farmacias
            "6"  -> R.drawable.diagnostico
            "10" -> R.drawable.odontologos
            "3"  -> R.drawable.laboratorio
            "7"  -> R.drawable.radiologia
            "9"  -> R.drawable.urgencias_menores
            "EXT"-> R.drawable.consulta_externa
            else -> R.drawable.agrupacion_medica
        }
        holder.icon.setImageResource(iconRes)

    }

    /**
     * The screen opened here reads which list to show from the "type" extra, either "medicos" or
     * "external".
     */
    fun medicalAction(type: String) {
        val intent = Intent(activity, SpecialityActivity::class.java).apply {
            putExtra("type", type)
        }
        activity.startActivity(intent)
    }

    /**
     * The integer is turned back into a string for the extra, so a code of "04" is sent as "4".
     * The "pantalla" extra is always "tipo" on this path.
     */
    fun providersByTypeAction(title: String, providerType: Int, filterOptionTitle: String) {
        val intent = Intent(activity, ProviderTypeActivity::class.java).apply {
            putExtra("pantalla", "tipo")
            putExtra("title", title)
            putExtra("filterOption", providerType.toString())
            putExtra("filterOptionTitle", filterOptionTitle)
        }
        activity.startActivity(intent)
    }
}
