/*
 * Shows one provider's locations, found in Realm by an ID passed in the launching Intent, as a
 * list ordered by distance from the position held in Constants. onCreate opens the default Realm,
 * reads the "type" and "provider_id" extras, converts the locations through sortLocations and
 * hands them to ProviderAdapter. Tapping a row logs an analytics event and opens a detail dialog.
 * The dialog fills its fields from the provider and the chosen location and wires dial and
 * navigation buttons. Unless the provider type is 10, it also requests participation data and
 * fills a nested list from ProviderManager.participation. The Realm opened in onCreate is closed
 * in onDestroy.
 */
package com.brarevan.roblered.provider

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.provider.AppLoger
import com.example.provider.ProviderManager
import com.example.provider.UbicacionUI
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.providers.ProviderRealm
import com.brarevan.datamanager.providers.UbicacionRealm
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.ProvidersLogic
import com.brarevan.roblered.provider.adapter.ParticipationAdapter
import com.brarevan.roblered.provider.adapter.ProviderAdapter
import io.realm.Realm
import io.realm.RealmList
import org.json.JSONArray

class ProviderListActivity : BaseActivity() {

    /**
     * Assigned only when the Realm lookup succeeds; after an early return it stays uninitialized,
     * and nothing reads it because no adapter or dialog is set up.
     */
    private lateinit var provider: ProviderRealm
    /**
     * A live object of this instance backs provider and its locations, so they are usable only
     * until onDestroy closes it.
     */
    private lateinit var realm: Realm




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_list)
        // Passing true keeps the content laid out inside the system bars instead of drawing edge
        // to edge.
        WindowCompat.setDecorFitsSystemWindows(window,true)


        // Opened before either early return, so onDestroy always finds it initialized when it
        // calls close.
        realm = Realm.getDefaultInstance()

        // ─────────────────────────────
        // 1️⃣  Obtener vistas
        // ─────────────────────────────
        val rvProvider = findViewById<RecyclerView>(R.id.rv_provider)
        val backButton = findViewById<ImageView>(R.id.back_button)
        val titleProvider = findViewById<TextView>(R.id.titleProvider)
        val tvProviderTitle = findViewById<TextView>(R.id.tv_providerTitle)


        // The listener is set before the Intent checks, so the back button still works when the
        // screen bails out with an empty list.
        backButton.setOnClickListener {
            FbManager.trackEvent("click_button_regresar_modulo_proveedores", this@ProviderListActivity)
            finish()
        }
        // ─────────────────────────────
        // 2️⃣  Leer tipo desde el Intent
        // ─────────────────────────────
        val type = intent.getStringExtra("type") ?: ""

        // ─────────────────────────────
        // 3️⃣  Obtener ID del proveedor desde el Intent
        // ─────────────────────────────
        val providerId = intent.getStringExtra("provider_id")

        // A missing or blank ID leaves the layout without an adapter. isNullOrBlank also
        // smart-casts providerId to non-null for the code below.
        if (providerId.isNullOrBlank()) {
            AppLoger.error("ProviderList", "provider_id NO recibido")
            return
        }

        // ─────────────────────────────
        // 4️⃣  Buscar proveedor en Realm
        // ─────────────────────────────
        val item: ProviderRealm? = realm.where(ProviderRealm::class.java)
            .equalTo("providerId", providerId)
            .findFirst()

        // An ID with no matching row is handled the same way: it is logged and the list stays
        // empty.
        if (item == null) {
            AppLoger.error("ProviderList", "No se encontró provider con ID $providerId")
            return
        }

        provider = item


        // ─────────────────────────────
        // 5️⃣  Título del header
        // ─────────────────────────────
        titleProvider.text = type
        // The header shows the raw "type" extra, which is an empty string when absent, above the
        // provider name.
        tvProviderTitle.text = provider.nombreProveedor

        // ─────────────────────────────
        // 6️⃣  Obtener ubicaciones del proveedor
        // ─────────────────────────────


       val ubicacionesOrdenadas = sortLocations(provider.ubicaciones)

        // ─────────────────────────────
        // 7️⃣  Configurar RecyclerView
        // ─────────────────────────────
        rvProvider.layoutManager = LinearLayoutManager(this)

        // Each tapped row's UbicacionUI reaches the callback, which tracks the event with the
        // provider ID before opening the dialog.
        rvProvider.adapter = ProviderAdapter(
            provider.nombreProveedor,
            provider.tipoProveedor,
            ubicacionesOrdenadas
        ) { ubicacion ->
            FbManager.trackEvent("click_button_ver_proveedor_ubicaciones", this){
                putString("proveedor", providerId)
            }
                mostrarDialogoProveedor(provider, ubicacion)

        }
    }

    // Convierte las ubicaciones y las ordena por distancia a la posición actual
    private fun sortLocations(ubicaciones: RealmList<UbicacionRealm>): List<UbicacionUI> {
        // Each Realm location is copied into a plain UbicacionUI, with its distance computed from
        // the current coordinates in Constants. sortedBy is stable and ascending, so distances
        // 3.2, 0.8 and 1.5 come out as 0.8, 1.5, 3.2, and equal distances keep their Realm order.
        return ubicaciones
            .map { u ->
                UbicacionUI(
                    nombreUbicacion = u.nombreUbicacion,
                    direccionCompleta = u.direccionCompleta,
                    telefono = u.telefono,
                    horario = u.horario,
                    lat = u.geoLatitud,
                    lon = u.geoLongitud,
                    distancia = ProviderManager.calculateDistance(Constants.getInstance().latitude,Constants.getInstance().longitud,u.geoLatitud,u.geoLongitud)
                )
            }
            .sortedBy { it.distancia }
    }

    /**
     * Covers the Spanish literals assigned directly to TextViews below.
     */
    @SuppressLint("SetTextI18n")
    private fun mostrarDialogoProveedor(provGeneral: ProviderRealm, ubicacion: UbicacionUI) {

        // The null root is passed because the AlertDialog supplies the parent when setView
        // attaches the view.
        val dialogView = layoutInflater.inflate(R.layout.dialog_providerdetail, null)

        val title = dialogView.findViewById<TextView>(R.id.tv_providerName)
        val specialty = dialogView.findViewById<TextView>(R.id.tv_specialty)
        val btnClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        val address = dialogView.findViewById<TextView>(R.id.tv_fulladdress)
        val schedule = dialogView.findViewById<TextView>(R.id.tv_schedule)
        val phone = dialogView.findViewById<TextView>(R.id.tv_phone)
        val navigate = dialogView.findViewById<ImageView>(R.id.btn_nav)
        val call = dialogView.findViewById<ImageView>(R.id.btn_call)
        val titleSpecialty = dialogView.findViewById<TextView>(R.id.tv_titleSpeciality)
        val tvSubSpecialty = dialogView.findViewById<TextView>(R.id.tv_subspecialty)
        val tvSubSpecialityTitle = dialogView.findViewById<TextView>(R.id.tv_subspecialtyTitle)
        val cardEmpty = dialogView.findViewById<View>(R.id.card_empty)
        val recycler = dialogView.findViewById<RecyclerView>(R.id.rv_participation)
        val llCopay = dialogView.findViewById<View>(R.id.ll_copay)
        val loader = dialogView.findViewById<ProgressBar>(R.id.loader)
        val titleCopago = dialogView.findViewById<TextView>(R.id.titleCopago)


        // Datos reales
        title.text = provGeneral.nombreProveedor
        address.text = ubicacion.direccionCompleta
        // ifEmpty swaps only an empty string for the placeholder; the same rule applies to the
        // schedule on the next line.
        phone.text = ubicacion.telefono.ifEmpty { "No disponible" }
        schedule.text = ubicacion.horario.ifEmpty { "Sin horario disponible" }
        titleSpecialty.text="Especialidad"
        // An empty specialty string becomes a single space. The following check blanks the
        // specialty heading whenever there are no subspecialties, whatever the specialty holds.
        specialty.text = provGeneral.especialidades.ifEmpty { " " }
        if (provGeneral.subespecialidades.isEmpty()){
            titleSpecialty.text = " "

        }

        // The subspecialty title and value appear only when there is text, and otherwise collapse
        // with GONE.
        if (provGeneral.subespecialidades.isNotEmpty()) {
            tvSubSpecialityTitle.visibility = View.VISIBLE
            tvSubSpecialty.visibility = View.VISIBLE
            tvSubSpecialty.text = provGeneral.subespecialidades
        } else {
            tvSubSpecialityTitle.visibility = View.GONE
            tvSubSpecialty.visibility = View.GONE
        }


        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // A transparent window background lets the inflated layout's own background define the
        // dialog's visible shape.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // ACTION_DIAL opens the dialer with the number filled in without placing the call. With no
        // phone, the button is hidden instead of left without an action.
        if (ubicacion.telefono.isNotEmpty()) {
            call.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${ubicacion.telefono}"))
                startActivity(intent)
            }
        } else {
            call.visibility = View.GONE
        }

        navigate.setOnClickListener {
            ProviderManager.selectNavigation(this, ubicacion.lat, ubicacion.lon)
        }

        btnClose.setOnClickListener { dialog.dismiss() }

        val sharedPrefs = getSharedPreferences("session", MODE_PRIVATE)
        // Assumes the stored card number has the form "card-policy"; with no stored value or no
        // dash, the split has one element and the policy falls back to an empty string.
        val numberCard = sharedPrefs.getString("cardnumber", "")!!.split("-")[0]
        // With "12345-678" stored, the card is "12345" and the policy "678"; with "12345", the
        // policy is "".
        val numberPolicy = sharedPrefs.getString("cardnumber", "")!!.split("-").getOrElse(1) { "" }

        // ── CARGAR PARTICIPACIÓN ──
        if(provGeneral.tipoProveedor==10){
            // For type 10, no participation request is made and the copay block and its title are
            // hidden.
            llCopay.visibility = View.GONE
            titleCopago.visibility = View.GONE
        }else{
            // For other types, the list and the spinner show until the observer receives a
            // response.
            recycler.visibility = View.VISIBLE
            loader.visibility = View.VISIBLE

            val logic = ProvidersLogic(this)
            // The return value is not used; rows reach this dialog only through
            // ProviderManager.participation below.
            logic.getParticipation(
                numberCard,
                numberPolicy,
                provGeneral.tipoProveedor.toString(),
                provGeneral.codigoProveedor.toString(),
                provGeneral.paisProveedor.toString()
            )


            // The adapter keeps this same array, so objects the observer appends to it become
            // visible after notifyDataSetChanged.
            val data = JSONArray()
            val adapter = ParticipationAdapter(data)
            recycler.layoutManager = LinearLayoutManager(this)
            recycler.adapter = adapter
            recycler.setHasFixedSize(true)

            // The observer is registered per dialog opening and removed when the dialog is
            // dismissed; rows are appended to this dialog's own data array, never cleared, so a
            // repeated emission adds duplicates.
            dialog.setOnDismissListener { ProviderManager.participation.removeObservers(this) }
            // Bound to the activity's lifecycle, so delivery stops on destroy even if the dialog
            // was never dismissed.
            ProviderManager.participation.observe(this) { response ->
                try {
                    // A null or empty response shows the empty card and hides the copay block.
                    if (response.isNullOrEmpty()) {
                        cardEmpty.visibility = View.VISIBLE
                        llCopay.visibility = View.GONE
                        return@observe
                    }

                    // Every element must be a JSON object. If one is not, the exception lands in
                    // the catch, and rows appended before it stay in data without a refresh.
                    val json = JSONArray(response)
                    for (i in 0 until json.length()) {
                        data.put(json.getJSONObject(i))
                    }
                    cardEmpty.visibility = View.GONE
                    llCopay.visibility = View.VISIBLE
                    loader.visibility = View.GONE
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) { e.printStackTrace() }
            }
        }


        // Shown only after all listeners and the observer are registered.
        dialog.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        // After close, the provider and location objects read from this instance can no longer be
        // accessed.
        realm.close()
    }
}
