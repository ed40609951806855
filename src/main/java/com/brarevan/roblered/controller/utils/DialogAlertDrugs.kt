/*
 * Builds three dialogs for the drug purchase flow. The two message dialogs inflate the same layout
 * and fill its icon and text. They can also show a confirm button that passes the JSON request to
 * DbManager.sendBuyDrugRequest. They differ in what follows: mostrarDialogoPersonalizado closes on
 * send, while mostrarDialogoFinish stays open until its close icon sends the user home.
 * showLoadingDialog shows a bare spinner and leaves dismissal to the caller.
 */
package com.brarevan.roblered.controller.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.toDrawable
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.view.HomeActivity
import org.json.JSONObject

class DialogAlertDrugs{

    fun mostrarDialogoPersonalizado(context: Context, icon:Int,
                                    message:String, btn:Boolean, fullJSON:JSONObject) {
        // Inflating with a null parent ignores the root's layout params, so the size is set on the
        // window after show() instead.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_buyalert, null)
        val alertDialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(false)
            .create()
        alertDialog.window?.setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())

        val imageOne = view.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.image_dialog)
        val textviewOne = view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.alert_message)
        val btnSend = view.findViewById<CardView>(roble.brarevan.com.roblered.R.id.btn_confirm)

        imageOne.setImageResource(icon)
        textviewOne.text = message

        // When btn is false the confirm button is hidden, which leaves the close icon as the only
        // way out.
        if (btn) {
            btnSend.visibility = View.VISIBLE
        } else {
            btnSend.visibility = View.GONE
        }

        btnSend.setOnClickListener {
            // Analytics fires only for messages containing medicamentos; any other message sends
            // the request without an event.
            if (message.contains("medicamentos"))
                FbManager.trackEvent("click_button_confirmar_solicitar_medicamentos", context)
            // Disabling the button first keeps a second tap from sending the same request twice
            // before the dialog is dismissed.
            btnSend.isEnabled = false
            DbManager.sendBuyDrugRequest(context,fullJSON)
            alertDialog.dismiss()
        }

        alertDialog.show()

        // Transparent background, wrap-content size, centered
        alertDialog.window?.apply {
            setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())
            setLayout(android.view.WindowManager.LayoutParams.WRAP_CONTENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.CENTER) // <-- Esto lo centra
        }

        view.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.btnclose_alert).setOnClickListener {
            if (message.contains("medicamentos"))
                FbManager.trackEvent("click_button_cancelar_solicitar_medicamentos", context)
            alertDialog.dismiss()
        }
    }

    /**
     * Returns the shown dialog; because it is not cancelable, it stays up until the caller
     * dismisses it.
     */
    fun showLoadingDialog(context: Context): AlertDialog {
        val progressBar = ProgressBar(context).apply {
            isIndeterminate = true
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Padding is in pixels, so the spinner's margin looks smaller on denser screens.
            setPadding(50, 50, 50, 50)
            addView(progressBar)
        }

        val dialog = AlertDialog.Builder(context)
            .setView(layout)
            .setCancelable(false) // Por si quieres que no se cierre con botón "atrás"
            .create()

        // Opcional: quitar fondo por defecto del AlertDialog
        dialog.window?.setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())

        dialog.show()
        return dialog
    }

    fun mostrarDialogoFinish(context: Context, icon:Int,
                                    message:String, btn:Boolean, fullJSON:JSONObject) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_buyalert, null)
        val alertDialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(false)
            .create()
        alertDialog.window?.setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())

        val imageOne = view.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.image_dialog)
        val textviewOne = view.findViewById<TextView>(roble.brarevan.com.roblered.R.id.alert_message)
        val btnSend = view.findViewById<CardView>(roble.brarevan.com.roblered.R.id.btn_confirm)

        imageOne.setImageResource(icon)
        textviewOne.text = message

        if (btn) {
            btnSend.visibility = View.VISIBLE
        } else {
            btnSend.visibility = View.GONE
        }

        // The dialog stays open after sending
        btnSend.setOnClickListener {
            // The button is never re-enabled, so this dialog can send the request only once.
            btnSend.isEnabled = false
            DbManager.sendBuyDrugRequest(context,fullJSON)
        }

        alertDialog.show()

        // Transparent background, wrap-content size, centered
        alertDialog.window?.apply {
            setBackgroundDrawable(android.graphics.Color.TRANSPARENT.toDrawable())
            setLayout(android.view.WindowManager.LayoutParams.WRAP_CONTENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(android.view.Gravity.CENTER) // <-- Esto lo centra
        }

        view.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.btnclose_alert).setOnClickListener {
            // Clears the stored drug selections. CLEAR_TOP then returns to an existing
            // HomeActivity by finishing the activities above it.
            val intent = Intent(context, HomeActivity::class.java)
            DrugSelectionRepository.clearAllSelections()
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);context.startActivity(intent)

            alertDialog.dismiss()
        }
    }
}
