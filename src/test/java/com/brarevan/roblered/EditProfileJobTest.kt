/*
 * Changes the member's email on the edit profile screen and waits until the InsurerServer stub's
 * member record holds the new value. The screen is opened through HomeLogic's selected(), the way
 * the home menu routes "Actualizar Datos". Save is pressed only after DbManager's settingRegister
 * has loaded.
 */
package com.brarevan.roblered

import android.widget.Button
import android.widget.TextView
import com.brarevan.datamanager.DbManager
import com.brarevan.roblered.controller.logic.HomeLogic
import com.brarevan.roblered.view.EditProfile
import com.brarevan.roblered.view.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.insurer.InsurerServer

@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest {
    @Before fun up() { AppHost.up() }

    @Test fun editProfileSendsTheNewEmailThatTheInsurerStores() {
        val login = LoginJobTest.login("502-Guatemala", "1234568", "14/03/1986")
        val home = AppHost.next(login, 30)
        assertTrue(home is HomeActivity)

        // The home menu's "Actualizar Datos" entry, as HomeLogic routes it.
        HomeLogic(home).selected("Actualizar Datos")
        val edit = AppHost.next(home)
        assertTrue(edit is EditProfile)
        edit.findViewById<TextView>(R.id.edit_email_).text = "ana.nueva@correo.example"
        // The save button is tapped only once settingRegister is non-empty.
        AppHost.waitUntil { DbManager.settingRegister.value.orEmpty().isNotEmpty() }
        edit.findViewById<Button>(R.id.btn_save).performClick()

        // The stub's member record is polled until its email changes. The !! throws if the member
        // is not known to the stub.
        assertTrue(AppHost.waitUntil(30) {
            InsurerServer.member("502-1234568")!!.get("email").asString == "ana.nueva@correo.example"
        })
    }
}
