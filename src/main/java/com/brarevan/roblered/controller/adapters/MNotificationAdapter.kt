/*
 * Binds a JSON array of push notifications to RecyclerView rows inflated from notification_item.
 * Each bind reads the state, type and description fields, shows or hides an unread dot, loads an
 * icon by type and attaches a click handler. A click logs an analytics event through FbManager,
 * sends an update payload through DbManager and then starts the activity for that type.
 * Questionnaire rows stay clickable only while calcularDiasRestantes reports at most 30 whole days
 * since their creation date.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.view.HomeActivity
import com.brarevan.roblered.view.MessageBirthday
import com.brarevan.roblered.view.QuestionaryActivity
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

import roble.mediprocesos.com.roblered.R as IdR

/**
 * notificationList is read by index on every bind, so rows reflect whatever array the field holds
 * at that moment; context serves both the analytics calls and startActivity in the click handlers.
 */
class MNotificationAdapter(
        var notificationList: JSONArray,
        var context: Context
) : RecyclerView.Adapter<MNotificationAdapter.ViewHolder>() {

    /**
     * Holds only the root view, so every child is looked up again with findViewById on each bind.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MNotificationAdapter.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = notificationList.length()

    override fun onBindViewHolder(holder: MNotificationAdapter.ViewHolder, position: Int) {
        // getString, getInt and get throw JSONException when a key is missing, so every item needs
        // description, idPushNotificationState, idPushNotificationType and
        // idPushNotificationRegister, plus dateCreated for type 3; data is read only when a card
        // is clicked.
        val notification: JSONObject = notificationList.getJSONObject(position)
        holder.view.findViewById<TextView>(IdR.id.notification_title).text = notification.getString("description")
        // 1 cumpleaños
        // 2 authorizacion
        // 3 autoevaluacion
        // 4 no authorizado
        // Rechazado
        if(notification.getInt("idPushNotificationState") == 1){
            // State 1 shows the dot; any other state uses INVISIBLE, which keeps the dot's space
            // in the row.
            holder.view.findViewById<ImageView>(IdR.id.notification_ponit).visibility = View.VISIBLE
        } else{
            holder.view.findViewById<ImageView>(IdR.id.notification_ponit).visibility = View.INVISIBLE
        }

        // Built once per bind and captured by the click handler, carrying the register id, a fixed
        // status of 3 and the current country code.
        var payload = JSONObject()
        payload.put("idPushNotification",notification.get("idPushNotificationRegister"))
        payload.put("idPushNotificationStatus", 3)
        payload.put("idCountry", Constants.instance.countryCode)

        // Used only as the tipoNotificacion analytics parameter; type values other than 1 to 4 map
        // to other.
        val notificationType = when(notification.getInt("idPushNotificationType")) {
          1 -> "birthday"
          2 -> "authorization"
          3 -> "questionary"
          4 -> "rejection"
          else -> "other"
        }

        when (notification.getInt("idPushNotificationType")) {
            1 -> {
                // es cumpleaños debe ir a la a la pantalla Feliz cumpleaños
                Picasso.get().load(R.drawable.n_birthday)
                        .into(holder.view.findViewById<ImageView>(IdR.id.notificarion_image))
                holder.view.findViewById<LinearLayout>(IdR.id.notification_card).setOnClickListener {
                    // Each handler logs first, then updates, then navigates. The token parameter
                    // strips the Token- prefix from data, while the intents receive data
                    // unchanged.
                    FbManager.trackEvent("click_ver_notificacion", context) {
                        putString("tipoNotificacion", notificationType)
                        putString("textoNotificacion", notification.getString("description"))
                        putString("token",notification.getString("data").replace("Token-",""))
                    }
                    val updateNotification = DbManager.updateNotification(context, payload)
                    val intent = Intent(context, MessageBirthday::class.java)
                    context.startActivity(intent)
                }
            }
            2 -> {
                // Autorizado
                Picasso.get().load(R.drawable.n_autorization)
                        .into(holder.view.findViewById<ImageView>(IdR.id.notificarion_image))
                holder.view.findViewById<LinearLayout>(IdR.id.notification_card).setOnClickListener {
                    FbManager.trackEvent("click_ver_notificacion", context) {
                        putString("tipoNotificacion", notificationType)
                        putString("textoNotificacion", notification.getString("description"))
                        putString("token",notification.getString("data").replace("Token-",""))
                    }
                    val updateNotification = DbManager.updateNotification(context, payload)
                    val intent = Intent(context, HomeActivity::class.java)
                    // HomeActivity receives the fragment name Auth and, as authnum, the full data
                    // string.
                    intent.putExtra("n_fragment","Auth")
                    intent.putExtra("authnum", notification.getString("data"))
                    // The shared flag is set before startActivity, so it already holds true when
                    // the new activity is created.
                    Constants.instance.specificAuth = true
                    context.startActivity(intent)
                }
            }
            3 -> {
                // solicita el llenado de cuestionario
                Picasso.get().load(R.drawable.n_calification)
                        .into(holder.view.findViewById<ImageView>(IdR.id.notificarion_image))

                holder.view.findViewById<TextView>(IdR.id.notification_description).visibility = View.VISIBLE
                var fecha: String = notification.getString("dateCreated")
                var diasRestantes: Long = calcularDiasRestantes(fecha)
                // The helper returns days elapsed, so a notification created 12 days and some
                // hours ago gives 12 and shows Expira en 18 días; exactly 30 days shows Expira en
                // 0 días, and 31 falls to the expired branch.
                if(diasRestantes <= 30){
                    holder.view.findViewById<TextView>(IdR.id.notification_description).text = "Expira en "+(30 - diasRestantes)+" días"
                    var description = notification.getString("description")
                    // The provider name is the second piece after splitting on colons, so "Evalúa:
                    // Clinica" yields " Clinica" with its leading space; a description without a
                    // colon makes nameProv[1] throw during bind.
                    var nameProv = description.split(":")
                    var name =  nameProv[1]

                    holder.view.findViewById<LinearLayout>(IdR.id.notification_card).setOnClickListener {
                        FbManager.trackEvent("click_ver_notificacion", context) {
                            putString("tipoNotificacion", notificationType)
                            putString("textoNotificacion", notification.getString("description"))
                            putString("token",notification.getString("data").replace("Token-",""))
                        }
                        val updateNotification = DbManager.updateNotification(context, payload)
                        val intent = Intent(context, QuestionaryActivity::class.java)
                        intent.putExtra("token", notification.getString("data"))
                        intent.putExtra("nameProv", name)
                        context.startActivity(intent)
                    }
                } else {
                    // In this branch the click listener is cleared, so an expired questionnaire card
                    // does not open QuestionaryActivity.
                    holder.view.findViewById<TextView>(IdR.id.notification_description).text = "Ha expirado"
                    holder.view.findViewById<LinearLayout>(IdR.id.notification_card).setOnClickListener(null)
                }
            }
            4 -> {
                // es rechazado
                Picasso.get().load(R.drawable.n_rechazo)
                        .into(holder.view.findViewById<ImageView>(IdR.id.notificarion_image))

                holder.view.findViewById<LinearLayout>(IdR.id.notification_card).setOnClickListener {
                    FbManager.trackEvent("click_ver_notificacion", context) {
                        putString("tipoNotificacion", notificationType)
                        putString("textoNotificacion", notification.getString("description"))
                        putString("token",notification.getString("data").replace("Token-",""))
                    }
                    // Unlike type 2, this path passes no authnum extra and leaves specificAuth
                    // untouched.
                    DbManager.updateNotification(context, payload)
                    val intent = Intent(context, HomeActivity::class.java)
                    intent.putExtra("n_fragment","Auth")
                    context.startActivity(intent)
                }
            }
            else -> {
                // no definida
            }
        }
    }

    /**
     * Despite the name, this returns whole days elapsed since the creation date, not days
     * remaining; onBindViewHolder subtracts it from 30.
     */
    fun calcularDiasRestantes(fecha: String): Long {
        var hoy: Date = Date()

        val formatoParaDate = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
        // The pattern must match exactly, for example 05-03-2021 14:30:00, and is read in the
        // device's default time zone; a mismatching string makes parse throw ParseException out of
        // onBindViewHolder.
        var fechaCreacion: Date = formatoParaDate.parse(fecha)
        var diffMillis = hoy.time - fechaCreacion.time
        // toDays truncates, so 47 hours of difference gives 1, and a creation date in the future
        // gives a negative count or zero.
        return TimeUnit.MILLISECONDS.toDays(diffMillis)
    }

}
