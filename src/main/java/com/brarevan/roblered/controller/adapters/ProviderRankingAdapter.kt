/*
 * Shows a ranked list of providers, one row per RankedProvider, with the score to two decimals,
 * name, address, distance from the position held in Constants and a five-image star rating.
 * Tapping a row's detail view opens RatingDetail with the provider key and type. Tapping the card
 * logs an analytics event and opens a dialog with dial, navigate and close actions. The dialog
 * asks ProvidersLogic for the participation of the card stored in the "session" preferences and
 * fills a nested list from ProviderManager.participation while the dialog is open. The ranking
 * list is only read.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.provider.ProviderManager
import com.example.provider.RankedProvider
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.providers.ProviderRealm
import com.brarevan.datamanager.providers.UbicacionRealm
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.ProvidersLogic
import com.brarevan.roblered.provider.adapter.ParticipationAdapter
import com.brarevan.roblered.view.RatingDetail

import org.json.JSONArray

/**
 * The context is used for inflation, starting activities, preferences and, in the dialog, as a
 * LifecycleOwner, so it must be an Activity or Fragment context.
 */
class ProviderRankingAdapter(
    private val context: Context,
    private val ranking: List<RankedProvider>
) : RecyclerView.Adapter<ProviderRankingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.rankingitem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = ranking.size

    /**
     * Each bind sets every text and star image again and replaces both click listeners, so a
     * recycled holder keeps nothing from its previous row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rankedProvider = ranking[position]

        // Extraer los datos desde la estructura RankedProvider
        val proveedor = rankedProvider.provider
        val ubicacion = rankedProvider.ubicacion

        // Mostrar score con 2 decimales
        holder.txtScore.text = String.format("%.2f", rankedProvider.score)

        // Mostrar nombre
        holder.nameItem.text = proveedor.nombreProveedor

        // Mostrar dirección
        holder.txtAdress.text = ubicacion?.direccionCompleta ?: "Sin dirección"

        // Calcular distancia si es posible
        val distancia = if (ubicacion != null) {
            // The stored user position is the origin. A provider without a location gets 0.0f, so
            // its row shows the formatted zero distance instead of leaving the text empty.
            ProviderManager.calculateDistance(
                Constants.getInstance().latitude,
                Constants.getInstance().longitud,
                ubicacion.geoLatitud,
                ubicacion.geoLongitud
            )
        } else {
            0.0f
        }

        holder.txtDistance.text = ProviderManager.formatDistance(distancia)

        // Mostrar estrellas según el score
        actualizarEstrellas(holder, rankedProvider.score)

        holder.detailRanking.setOnClickListener {
            val intent1 = Intent(context, RatingDetail::class.java)
            // The key is country and code joined by a dash, so country 1 and code 25 give "1-25".
            intent1.putExtra("codeProvider",proveedor.paisProveedor.toString() +"-"+ proveedor.codigoProveedor.toString())
            intent1.putExtra("typeProvider", proveedor.tipoProveedor.toString())
            context.startActivity(intent1)
        }

        // The score is logged with the same two-decimal format as the row text. A null id or name
        // is logged as an empty string.
        holder.cardTop5.setOnClickListener {
            FbManager.trackEvent(
                "click_button_ver_proveedore_mejor_calificado",
                context
            ) {
                putString("proveedor", proveedor.providerId ?: "")
                putString(
                    "nombre", proveedor.nombreProveedor ?: ""
                )
                putString("score", String.format("%.2f", rankedProvider.score))
            }

            mostrarDialogoProveedor(context,proveedor,ubicacion)
        }

    }

    /**
     * The integer part gives the number of full stars, and the fraction picks the image for the
     * next star. For example, 3.55 gives three full stars, star_50 at index 3 (fraction 0.55) and
     * gray at index 4.
     */
    private fun actualizarEstrellas(holder: ViewHolder, score: Double) {
        val estrellas = arrayOf(
            holder.star1, holder.star2, holder.star3, holder.star4, holder.star5
        )

        // Calcula cuántas estrellas completas
        val llenas = score.toInt()
        val fraccion = score - llenas

        // Recorre y coloca imagen adecuada
        for (i in 0..4) {

            when {
                i < llenas -> {
                    // Estrella completa
                    estrellas[i].setImageResource(R.drawable.star)
                }
                // An exact integer score still reaches this branch with fraction 0, so 4.0 shows
                // star_40 at index 4. At 5.0 no index equals 5, so all five stars are full.
                i == llenas -> {
                    // Estrella con fracción
                    estrellas[i].setImageResource(
                        when {
                            fraccion < 0.4 -> R.drawable.star_40 // Media / baja
                            fraccion < 0.7 -> R.drawable.star_50 // Media / alta
                            fraccion < 1.0 -> R.drawable.stat_70 // Casi completa
                            else -> R.drawable.stargray
                        }
                    )
                }
                else -> {
                    // Estrella vacía
                    estrellas[i].setImageResource(R.drawable.stargray)
                }
            }
        }

    }

    /**
     * Builds the dialog, wires its three buttons and starts the participation request. It then
     * observes the LiveData until the dialog is dismissed. Every call inflates a new view and
     * registers a new observer.
     */
    private fun mostrarDialogoProveedor(context: Context, proveedor: ProviderRealm, ubicacion: UbicacionRealm?) {
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_providerdetail, null)

        val tvName: TextView = dialogView.findViewById(R.id.tv_providerName)
        val tvAddress: TextView = dialogView.findViewById(R.id.tv_fulladdress)
        val tvTelephone: TextView = dialogView.findViewById(R.id.tv_phone)
        val tvSchedule: TextView = dialogView.findViewById(R.id.tv_schedule)
        val ivNavigate: ImageView = dialogView.findViewById(R.id.btn_nav)
        val ivCall: ImageView = dialogView.findViewById(R.id.btn_call)
        val ivClose: ImageView = dialogView.findViewById(R.id.iv_close)
        val rvParticipation: RecyclerView = dialogView.findViewById(R.id.rv_participation)
        val loader: ProgressBar = dialogView.findViewById(R.id.loader)
        val cardEmpty: View = dialogView.findViewById(R.id.card_empty)

        // Asignar datos
        tvName.text = proveedor.nombreProveedor
        tvAddress.text = ubicacion?.direccionCompleta ?: "Sin dirección"
        tvTelephone.text = ubicacion?.telefono ?: "No disponible"
        tvSchedule.text = ubicacion?.horario ?: "No disponible"



        // Coordenadas para navegación
        val latitude = ubicacion?.geoLatitud ?: 0.0
        // Without a location, navigation is requested for coordinates 0.0, 0.0.
        val longitude = ubicacion?.geoLongitud ?: 0.0

        // Crear diálogo
        val alertDialog: AlertDialog = AlertDialog.Builder(context)
            .setView(dialogView).create()

        // Acción: Llamar
        ivCall.setOnClickListener {
            val telefono = ubicacion?.telefono ?: ""
            FbManager.trackEvent(
                "click_button_llamar_proveedor_primario",
                context
            ) {
                putString("telefono", telefono)
                putString("proveedor", proveedor.nombreProveedor ?: "")
            }

            // The call event is logged even when no number exists, but the dialer opens only for a
            // non-empty number. ACTION_DIAL fills the number in without placing the call.
            if (telefono.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$telefono"))
                context.startActivity(intent)
            }
        }

        // Acción: Navegar
        ivNavigate.setOnClickListener {
            FbManager.trackEvent(
                "click_button_navegar_proveedor",
                context
            ) {
                putString("proveedor", proveedor.providerId ?: "")
                putString("app", "Sistema")
            }
            // The "app" parameter is always logged as "Sistema", whatever selectNavigation ends up
            // opening.
            ProviderManager.selectNavigation(context, latitude, longitude)
        }

        // Cerrar diálogo
        ivClose.setOnClickListener {
            FbManager.trackEvent("click_button_cerrar_info_proveedor", context)
            alertDialog.dismiss()
        }

        val session = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        // The stored value is split on the dash: "123-4" gives card "123" and number "4". A
        // missing value gives "" for both, and a value without a dash leaves the second part
        // empty.
        val fullCard = session.getString("cardnumber", "")!!.split("-")
        val CardNumber = fullCard[0]
        val NoCard = fullCard.getOrElse(1) { "" }

        val type = proveedor.tipoProveedor.toString()
        val code = proveedor.codigoProveedor.toString()
        val countryCode = proveedor.paisProveedor.toString()

        // The loader stays visible until a non-empty response arrives.
        loader.visibility = View.VISIBLE
        val providerslogic = ProvidersLogic(context)
        // The return value is not read here. The list is filled only through
        // ProviderManager.participation, observed below.
        providerslogic.getParticipation(
            CardNumber, NoCard, type, code, countryCode
        )


        // This one array instance backs the nested adapter. The observer empties and refills it in
        // place, then notifies the adapter.
        val rvListParticipation = JSONArray()
        val adapter = ParticipationAdapter(rvListParticipation)
        rvParticipation.layoutManager = LinearLayoutManager(context)
        rvParticipation.adapter = adapter
        rvParticipation.setHasFixedSize(true)

        // The context is cast to LifecycleOwner, so this adapter must be given an Activity or
        // Fragment context, or the cast throws ClassCastException. The observer is tied to that
        // owner's lifecycle and removed when the dialog is dismissed.
        alertDialog.setOnDismissListener { ProviderManager.participation.removeObservers(context as LifecycleOwner) }
        ProviderManager.participation.observe(context as LifecycleOwner) { response ->

            try {

                if (response.isNullOrEmpty()) {
                    cardEmpty.visibility = View.VISIBLE
                    rvParticipation.visibility = View.GONE

                } else {
                    // The response is a JSON array string. The shared array is emptied and each
                    // object is copied into it, so repeated emissions replace the existing rows.
                    val rvlistProvider = JSONArray(response)
                    // Rows are removed from the front until the array is empty, so a second
                    // emission does not append to the first.
                    while (rvListParticipation.length() > 0) {
                        rvListParticipation.remove(0)
                    }
                    for (i in 0 until rvlistProvider.length()) {
                        val eventitem = rvlistProvider.getJSONObject(i)
                        rvListParticipation.put(eventitem)
                    }
                    cardEmpty.visibility = View.GONE
                    rvParticipation.visibility = View.VISIBLE
                    loader.visibility = View.GONE

                    // A full refresh is needed because the rows were replaced in place, not
                    // through item-level notifications.
                    adapter.notifyDataSetChanged()
                }
            } catch (ex: java.lang.Exception) {
                // If the response is not a valid JSON array, the exception is only printed, and
                // the views keep their current visibility.
                ex.printStackTrace()
            }

        }






        alertDialog.show()
    }
    /**
     * The views are looked up once, when the holder is created, so onBindViewHolder only sets
     * values on them.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val detailRanking: View = view.findViewById(R.id.detailRancking)

        val star1: ImageView = view.findViewById(R.id.s1)
        val star2: ImageView = view.findViewById(R.id.s2)
        val star3: ImageView = view.findViewById(R.id.s3)
        val star4: ImageView = view.findViewById(R.id.s4)
        val star5: ImageView = view.findViewById(R.id.s5)
        val cardTop5: CardView = view.findViewById(R.id.card_top5)
        val txtScore: TextView = view.findViewById(R.id.txt_score)
        val txtDistance: TextView = view.findViewById(R.id.txt_distance)
        val nameItem: TextView = view.findViewById(R.id.name_item)
        val txtAdress: TextView = view.findViewById(R.id.txt_adress)
        val imgTypeprovider: ImageView = view.findViewById(R.id.img_typeprovider)

    }
}
