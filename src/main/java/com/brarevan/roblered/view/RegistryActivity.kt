package com.brarevan.roblered.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.RegistryLogic
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants

import kotlinx.android.synthetic.main.activity_registry.*

/**
 * Actividad utilizada para registro
 */
class RegistryActivity : BaseActivity(){

    /**
     * overrides del onCreate que se usa para capturar los eventos de usuario, eventos al cambiar o darle click a un
     * boton.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets countdc and marks the current screen as registration in the shared constants
        // before the layout is built.
        Constants.getInstance().countdc = false
        Constants.getInstance().activity = Constants.getInstance().isRegister
        setContentView(R.layout.activity_registry)
        RegistryLogic(this).initUi()
        overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left)
    }

    /**
     * Al regresar cierra la sesion con los datos guardados.
     */
    override fun onBackPressed() {
        // After the default back handling, the session is closed using the stored birthdate and
        // card number; a missing value becomes an empty string.
        super.onBackPressed()
        val myShared = applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        ActivityChange().logOut(this, myShared.getString("birthdate","")!!,
            myShared.getString("cardnumber","")!!, Constants.getInstance().sessionClosed)
    }

    /**
     * Override del metodo onconfigurationChange. recupera campos llenos anteriormente por el usuario.
     * Crea de nuevo la pantalla y rellena los campos con los datos recuperados.
     * @param newConfig
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Field values are read before setContentView replaces the views, since the new layout
        // starts empty.
        val emailText = edit_email.editText!!.text.toString()
        val emailPhone = edit_phone.editText!!.text.toString()
        val emaildpi = edit_dpi.editText!!.text.toString()
        val switch = switchAccept.isChecked
        setContentView(R.layout.activity_registry)
        // The UI logic is rebuilt so listeners attach to the new views before the saved values are
        // restored.
        RegistryLogic(this).initUi()
        edit_email.editText!!.setText(emailText)
        edit_phone.editText!!.setText(emailPhone)
        edit_dpi.editText!!.setText(emaildpi)
        switchAccept.setChecked(switch)
    }
}
