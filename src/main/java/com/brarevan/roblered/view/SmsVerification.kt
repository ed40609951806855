/*
 * Shows the SMS token entry screen. It displays the stored phone number in masked form and logs
 * the screen open. Once the shared online flag is true, it hands UI setup to SmsLogic; clicks also
 * go to SmsLogic.
 */
package com.brarevan.roblered.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.SmsLogic
import com.brarevan.roblered.controller.utils.Constants

/**
 * Activity de pantalla de ingreso de token de sms
 */
class SmsVerification : BaseActivity(), View.OnClickListener {
    var dialog: Dialog? = null
        private set

    /**
     * A fresh SmsLogic is built for every click, and v!! throws if the framework passes a null
     * view.
     */
    override fun onClick(v: View?) {
        val smsLogic = SmsLogic(this)
        smsLogic.click(v!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.smsverification)

        val tvPhoneToken = findViewById<TextView>(roble.brarevan.com.roblered.R.id.tv_phone_token)
        tvPhoneToken.text = formatPhoneNumber(Constants.instance.phoneNumber.replace("502502", "+502"))

        FbManager.logEvents(this, "ScreenOpen", "SmsScreen", "SmsScreen")

        //observamos si hay conexión a internet para iniciar la lógica
        com.brarevan.datamanager.Constants.instance.isOnline.observe(this) { aBoolean ->
            if (aBoolean) {
                // Removing the observer on the first true value makes initUi run once, even if
                // connectivity later drops and returns.
                com.brarevan.datamanager.Constants.instance.isOnline.removeObservers(this)
                SmsLogic(this).initUi()
            }
        }
    }

    override fun onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its activity window.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Keeps the first three and last four digits and replaces the digits between them with X. For
     * example, "+50212345678" gives prefix 502 and remaining 12345678, so the result is "+502
     * XXXX5678". Non-digit characters are dropped, and input with fewer than seven digits is
     * returned unchanged.
     */
    fun formatPhoneNumber(number: String): String {
        val digits = number.filter { it.isDigit() }
        if (digits.length < 7) return number // Si es muy corto, mejor no tocarlo.

        val prefix = digits.substring(0, 3)
        val remaining = digits.substring(3)
        val last4 = remaining.takeLast(4)
        val middleLength = remaining.length - last4.length
        val stars = "X".repeat(middleLength)

        return if (number.trim().startsWith("+")) {
            "+$prefix $stars$last4"
        } else {
            "+$prefix $stars$last4"
        }
    }

}
