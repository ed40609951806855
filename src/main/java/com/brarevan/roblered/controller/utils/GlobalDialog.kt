/*
 * Builds and shows the app's modal dialogs for activities: a date-of-birth picker, a blocking
 * progress spinner, plain alerts, a benefit detail popup, a phone-number prompt, an app-update
 * prompt and a logout confirmation. Most visible texts come from ParseData().getstringRC lookups
 * by key. Picked dates and the entered phone number are written into the shared Constants instance
 * for other code to read. Each public method creates a new dialog and shows it at once. The
 * constructor context supplies system services and colors, while the Activity or Context argument
 * owns the dialog; alertmail leads into the private phone prompt when accepted.
 */
package com.brarevan.roblered.controller.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.google.android.material.textfield.TextInputLayout
import com.brarevan.roblered.model.firebase.ParseData

import java.util.Calendar

import org.json.JSONObject

import roble.mediprocesos.com.roblered.R

class GlobalDialog(val context: Context){

    /**
     * Backs instance; it starts null and is filled on the first read of instance.
     */
    private var cachedInstance: GlobalDialog? = null
    /**
     * On first access this creates a second GlobalDialog with the same context, and every later
     * read through this object returns that same one.
     */
    val instance: GlobalDialog
        get() {
            if(cachedInstance == null) {
                cachedInstance = GlobalDialog(context)
            }
            return cachedInstance as GlobalDialog
        }
    /**
     * Exposes instance to Java callers under the name instanceOf.
     */
    @JvmName("instanceOf") fun getInstance() = instance

    /**
     * Holds the most recent progress dialog. Being lateinit, it is set only once showprogress has
     * run, and each call overwrites it.
     */
    private lateinit var mDialog: Dialog

    /**
     * Opens a date picker. The chosen date is zero-padded, saved into Constants and written as
     * dd/MM/yyyy into the activity's edit_Dateofbirth field, so m_Context must contain that view.
     */
    fun datedialog(m_Context: Activity) {

        val myCalendar = Calendar.getInstance()



        // Runs when the user confirms a date. Example: picking 5 March 2000 gives dayOfMonth 5 and
        // monthOfYear 2, stored as day "05", month "03" and years "2000", and shown as 05/03/2000.
        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            var day = dayOfMonth.toString()
            if (day.length == 1){
                day = StringBuilder(day).insert(0, "0").toString()
            }

            Constants.getInstance().day = day

            // monthOfYear is zero-based, so one is added before padding.
            var month  = (monthOfYear + 1).toString()

            if (month.length == 1){
                month = StringBuilder(month).insert(0, "0").toString()
            }
            Constants.getInstance().month = month
            Constants.getInstance().years = year.toString()

            // The keyboard service comes from the constructor context, not m_Context; the keyboard
            // is hidden only after the field has been filled.
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            val dateUser = Constants.getInstance().day +"/"+ Constants.getInstance().month +"/"+ Constants.getInstance().years
            m_Context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText!!.setText(dateUser)
            inputManager.hideSoftInputFromWindow(m_Context.findViewById<TextInputLayout>(R.id.edit_Dateofbirth).editText!!.windowToken, 0)


        }

        // Once an earlier pick has saved a date, the picker reopens on it; years, month and day
        // must then be non-null numeric strings or the !! and toInt calls throw.
        if (Constants.getInstance().day != ""){

            // Subtracting one turns the stored 1-based month back into the picker's 0-based month.
            DatePickerDialog(m_Context, AlertDialog.THEME_HOLO_LIGHT, date, Constants.getInstance().years!!.toInt(), Constants.getInstance().month!!.toInt()-1, Constants.getInstance().day!!.toInt()).show()
        }else{
            // With no saved date, the picker starts on today's month and day, 25 years back.
            DatePickerDialog(m_Context, AlertDialog.THEME_HOLO_LIGHT, date, myCalendar.get(Calendar.YEAR)-25,
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }



    }
    /**
     * Shows the progressbar layout on a transparent, untitled window that neither back nor outside
     * touches can close, so the caller must dismiss the returned Dialog.
     */
    fun showprogress(m_Context: Context): Dialog {

        mDialog = Dialog (m_Context)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The inflater comes from the constructor context, while the dialog belongs to m_Context.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = inflater.inflate(com.brarevan.roblered.R.layout.progressbar, null)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setContentView(mView)
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.show()
        return mDialog
    }
    /**
     * Shows a one-button alert with the given message; the accept button only dismisses it, and
     * back or an outside touch also closes it.
     */
    fun  alertDialog(m_Context: Context, message: String){

        val alertDialog = AlertDialog.Builder(m_Context).create()
        val accept = ParseData().getstringRC("global_accept")
        val title = ParseData().getstringRC("global_alert_label")

        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)

        val positiveOnClick = DialogInterface.OnClickListener { dialog, _ ->
            // Just Dismiss the Alert Dailog
            dialog.dismiss()
        }

        // Show Alert Message

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, accept, positiveOnClick)
        alertDialog.show()
        // The message view is looked up only after show(), once the dialog's views exist; if none
        // is found, the ?. skips the 20sp resize.
        val messageText = alertDialog.findViewById<View>(android.R.id.message) as TextView?
        messageText?.textSize = 20f

    }
    /**
     * Uses the same alert setup as alertDialog but with the fixed global_message_705 text;
     * accepting dismisses it and then opens the phone-number prompt on the same activity.
     */
    fun   alertmail(m_Context: Activity){

        val alertDialog = AlertDialog.Builder(m_Context).create()
        val accept = ParseData().getstringRC("global_accept")
        val title = ParseData().getstringRC("global_alert_label")
        val message = ParseData().getstringRC("global_message_705")

        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)

        val positiveOnClick = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            changePhoneDialog(m_Context)
        }

        // Show Alert Message

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, accept, positiveOnClick)
        alertDialog.show()
        val messageText = alertDialog.findViewById<View>(android.R.id.message) as TextView?
        messageText?.textSize = 20f

    }
    /**
     * Shows benefit details from a JSON item, with benefitCondition as the title and
     * conditionValue as the body; both keys must be present, since JSONObject.get throws when a
     * key is missing.
     */
    fun detailBenefits(m_Context: Activity, item: JSONObject) {

        val mAlertDialog = AlertDialog.Builder(m_Context).create()

        val mInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView = mInflater.inflate(com.brarevan.roblered.R.layout.dialog_benefit_detail,null)


        val title = mView.findViewById<TextView>(R.id.txttitle)
        val detail = mView.findViewById<TextView>(R.id.txtdetail)
        val notes = mView.findViewById<TextView>(R.id.txtnotes)
        title.text = item.get("benefitCondition").toString()
        detail.text = item.get("conditionValue").toString()

        // Notes are optional; the notes view is made visible only when the item has
        // conditionNotes.
        if (item.has("conditionNotes")){
            notes.text =  item.get("conditionNotes").toString()
            notes.visibility = View.VISIBLE
        }

        mAlertDialog.setView(mView)
        mAlertDialog.setCancelable(true)
        mAlertDialog.setCanceledOnTouchOutside(true)
        mAlertDialog.show()

    }
    /**
     * Asks for a new phone number and stores a valid entry in Constants.phoneupdate; only the
     * dialog's buttons can close it, not back or an outside touch.
     */
    private fun changePhoneDialog(m_Context: Activity)  {

        val alertDialog = AlertDialog.Builder(m_Context).create()

        val accept = ParseData().getstringRC("global_accept")
        val cancel = ParseData().getstringRC("global_cancel")
        val changeNumberText = ParseData().getstringRC("global_text_change_number")
        val title = ParseData().getstringRC("global_alert_label")
        val newNumberText = ParseData().getstringRC("global_text_new_number")

        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView: View = inflater.inflate(com.brarevan.roblered.R.layout.phoneupdate,null)
        val textPhones: TextInputLayout = mView.findViewById(com.brarevan.roblered.R.id.editphoneupdate)
        textPhones.hint = newNumberText
        textPhones.isErrorEnabled = true

        alertDialog.setTitle(title)
        // The change-number text is rendered as HTML in compact mode.
        alertDialog.setMessage( Html.fromHtml(changeNumberText, HtmlCompat.FROM_HTML_MODE_COMPACT));
        alertDialog.setView(mView)
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)

        val negativeOnClick = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            // Cancelling clears any previously stored number.
            Constants.getInstance().phoneupdate = ""

        }
        // Accepts input whose trimmed length is at least five, but stores the untrimmed text.
        // Example: " 1234 " trims to 4 characters and shows the error, while "12345" is saved and
        // closes the dialog.
        val positiveOnClick = DialogInterface.OnClickListener { dialog , _ ->

            if (textPhones.editText!!.text.toString().trim().length >= 5){
                dialog.dismiss()
                Constants.getInstance().phoneupdate = textPhones.editText!!.text.toString()
            }else{
                Constants.getInstance().phoneupdate = ""
                textPhones.error= ParseData().getstringRC("global_error_phone_number")
            }

        }

        // Show Alert Message

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, negativeOnClick)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, accept, positiveOnClick)
        alertDialog.show()
        // Replacing the button's listener stops AlertDialog from dismissing on every click, so
        // invalid input leaves the dialog open. This must come after show(), because the button
        // does not exist before then.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { positiveOnClick.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE) }

    }
    /**
     * Prompts the user to update the app and returns the shown dialog. It cannot be cancelled, and
     * its cancel button finishes the calling activity.
     */
    fun UpdateDialog(m_Context: Activity): Dialog {
        val alertDialog = AlertDialog.Builder(m_Context).create()
        val accept = ParseData().getstringRC("global_accept")
        val cancel = ParseData().getstringRC("global_cancel")
        val title = ParseData().getstringRC("update_message_title")
        val message = ParseData().getstringRC("update_message")

        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)

        val negativeOnClick = DialogInterface.OnClickListener { _, _ ->
            m_Context.finish()
        }
        val positiveOnClick = DialogInterface.OnClickListener { _,  _ ->

            val packageName = m_Context.packageName

            // Tries the store app's market URI first and falls back to the web store page when no
            // activity handles it; the fallback start is not wrapped in its own catch.
            try {
                m_Context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                m_Context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }

        // Show Alert Message

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, negativeOnClick)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, accept, positiveOnClick)

        alertDialog.show()

        return alertDialog
    }
    fun logoutDialog(m_Context: Activity){

        val alertDialog = AlertDialog.Builder(m_Context).create()
        val accept = ParseData().getstringRC("global_accept")
        val cancel = ParseData().getstringRC("global_cancel")
        val title = "Cerrar Sesion"
        val message = "Seguro que desea cerrar su sesion?"

        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)

        val negativeOnClick = DialogInterface.OnClickListener { _,  _ ->
            alertDialog.dismiss()
        }
        // Confirming reads the saved card number and birth date from the private session
        // preferences and passes them, with Constants.sessionClosed, to ActivityChange.logOut. The
        // empty-string defaults keep the !! from throwing when a key is absent.
        val positiveOnClick = DialogInterface.OnClickListener { _,  _ ->

            val sharedpreferences = context.applicationContext.getSharedPreferences("session",Context.MODE_PRIVATE)
            val change = ActivityChange()
            val cardnumber =  sharedpreferences.getString("cardnumber", "")!!
            val birthdate =  sharedpreferences.getString("birthdate", "")!!

            change.logOut(m_Context, birthdate, cardnumber, Constants.getInstance().sessionClosed)
            alertDialog.dismiss()

        }
        // Registered before show() so that it runs once the buttons exist, giving both buttons the
        // same orange text color.
        alertDialog.setOnShowListener {
            val colorButtStyle = ContextCompat.getColor(context, android.R.color.holo_orange_dark)
            val buttonCancel = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            buttonCancel?.setTextColor(colorButtStyle)
            val buttonAccept = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            buttonAccept?.setTextColor(colorButtStyle)
        }

        // Show Alert Message

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, negativeOnClick)
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, accept, positiveOnClick)

        alertDialog.show()
    }

}
