/*
 * Shows the app's standard AlertDialogs: alerts whose text comes from FbManager lookups, plain
 * messages, a non-cancelable notice returned to the caller, an HTML message, and a date picker
 * that writes a dd/mm/yyyy string into an EditText. Most builders colour the positive button with
 * colorPrimary and enlarge the message to 20sp. Those steps run only after show(), because the
 * dialog's views exist from then on.
 */
package com.brarevan.dialogmanager

import com.brarevan.roblered.R

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.brarevan.firebase.FbManager

import java.util.Calendar

object DialogManager {

    fun alertDialog(m_Context: Context, error: String) {
        val dialog = AlertDialog.Builder(m_Context).create()
        // The context must also be a LifecycleOwner, such as an activity; otherwise this cast
        // throws ClassCastException.
        val owner = m_Context as LifecycleOwner

        this.run {
            // Config is requested first, then the dialog waits for FbManager.alertDialog to hold a
            // non-empty list before building anything.
            FbManager.getAlertDialogConfig()
            FbManager.alertDialog.observe(owner, Observer {
                    alert ->
                if (alert.isNotEmpty()) {
                    // Removing the owner's observers at once keeps later emissions from showing a
                    // second dialog; this drops every observer the owner has on that LiveData.
                    FbManager.alertDialog.removeObservers(owner)
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, alert[1]) { dialog, _ ->
                        dialog.dismiss()
                    }
                    dialog.setTitle(FbManager.getRcString("global_alert_label"))
                    // The message key is built from the error code, e.g. error "500" looks up
                    // "global_message_500".
                    dialog.setMessage(FbManager.getRcString("global_message_$error"))
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()

                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(m_Context, R.color.colorPrimary));
                    val alertMessageTextView = dialog.findViewById<View>(android.R.id.message) as TextView?
                    alertMessageTextView?.textSize = 20f
                }
            })
        }
    }

    fun MessagealertDialog(m_Context: Context, error: String) {
        val dialog = AlertDialog.Builder(m_Context).create()
        // The button label comes from an FbManager lookup rather than a fixed string.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, FbManager.getRcString("global_accept")) { dialog, _ ->
            dialog.dismiss()
        }
        dialog.setTitle(FbManager.getRcString("global_alert_label"))
        dialog.setMessage(error)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val alertMessageTextView = dialog.findViewById<View>(android.R.id.message) as TextView?
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(m_Context, R.color.colorPrimary));
        alertMessageTextView?.textSize = 20f
    }

    /**
     * Has no buttons and cannot be cancelled, so the caller must keep the returned dialog and
     * dismiss it. Passing visibility false returns it unshown.
     */
    fun ClosingSessionDialog(m_Context: Context, error: String, visibility: Boolean): AlertDialog {
        val dialog: AlertDialog
        dialog = AlertDialog.Builder(m_Context).create()
        dialog.setTitle(FbManager.getRcString("global_alert_label"))
        dialog.setMessage(error)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        if (visibility) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
        // The safe call skips sizing when no message view is found.
        val alertMessageTextView = dialog.findViewById<View>(android.R.id.message) as TextView?
        alertMessageTextView?.textSize = 20f
        return dialog
    }


    fun globalCrashAlert(m_Context: Context, title: String, error: String) {
        val dialog: AlertDialog
        dialog = AlertDialog.Builder(m_Context).create()
        dialog.setTitle(title)
        dialog.setMessage(error)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // This button uses a fixed "OK" label rather than an FbManager lookup.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, _ ->
            dialog.dismiss()
        }
        dialog.show()
        val alertMessageTextView = dialog.findViewById<View>(android.R.id.message) as TextView?
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(m_Context, R.color.colorPrimary));
        alertMessageTextView?.textSize = 20f
    }


    /**
     * Opens a date picker; the chosen date is written back into the EditText, not returned.
     */
    fun datedialog(m_Context: Context, birtdateText: EditText) {
        var dd: String = ""
        var mm: String = ""
        var yyyy: String = ""
        val myCalendar = Calendar.getInstance()
        val datePicker = OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth

            dd = dayOfMonth.toString()
            if (dd.length == 1) {
                dd = StringBuilder(dd).insert(0, "0").toString()
            }

            // Calendar months are zero-based, so one is added: day 5 with monthOfYear 2 becomes
            // 05/03 before the year.
            mm = (monthOfYear + 1).toString()
            if (mm.length == 1) {
                mm = StringBuilder(mm).insert(0, "0").toString()
            }

            yyyy = year.toString()
            val fecha = "$dd/$mm/$yyyy"
            birtdateText.setText(fecha)
        }

        if (dd != "") {
            DatePickerDialog(m_Context, AlertDialog.THEME_HOLO_LIGHT, datePicker, yyyy.toInt(), mm.toInt() - 1, dd.toInt()).show()
        } else {
            // Without a previous pick, the picker opens on today's day and month, ten years back.
            val year10 = myCalendar[Calendar.YEAR] - 10
            DatePickerDialog(m_Context, AlertDialog.THEME_HOLO_LIGHT, datePicker, year10, myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH]).show()
        }
    }

    fun dialogHtmlText(m_Context: Context, error: String) {
        val dialog: AlertDialog = AlertDialog.Builder(m_Context).create()

        dialog.setButton(AlertDialog.BUTTON_POSITIVE, FbManager.getRcString("global_accept")) { dialog, _ ->
            dialog.dismiss()
        }
        // The message is parsed as HTML in legacy mode, so tags such as <b> render as styling; no
        // title is set.
        dialog.setMessage(Html.fromHtml(error, Html.FROM_HTML_MODE_LEGACY))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(m_Context, R.color.colorPrimary));
    }
}
