/*
 * Shows two lists of forms, each built from a JSON string read with FbManager.getRcString: the
 * pago_directo list always, and the reembolsos list unless the stored session company name
 * contains SALUD 360. The toolbar title comes from the same source, and the left-arrow button
 * starts HomeActivity.
 */
package com.brarevan.roblered.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.FormAdapter
import com.brarevan.roblered.controller.adapters.FormReeAdapter
import org.json.JSONObject

class Forms : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forms)
        val sharedPref = applicationContext.getSharedPreferences("session", 0)
        // With no stored companyName, the empty default is used; it never matches SALUD 360, so
        // the reimbursement list is shown.
        val company = sharedPref.getString("companyName", "")!!

        findViewById<TextView>(roble.brarevan.com.roblered.R.id.toolbarTittle).text = FbManager.getRcString("global_title_menu_seven")
        findViewById<ImageView>(roble.brarevan.com.roblered.R.id.btnDownlod).setImageResource(R.drawable.ic_arrow_left)
        // Starts HomeActivity rather than finishing this activity.
        findViewById<ImageView>(roble.brarevan.com.roblered.R.id.btnDownlod).setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }

        val layoutManager = LinearLayoutManager(this)

        // getJSONArray throws JSONException if the string is not valid JSON or lacks the
        // pago_directo key, which would abort onCreate.
        val pagoDirectoForms = JSONObject(FbManager.getRcString("pagodirecto_forms"))
        val pagoDirecto = pagoDirectoForms.getJSONArray("pago_directo")
        val pagoDirecto_rv = findViewById<RecyclerView>(roble.brarevan.com.roblered.R.id.pagoDirecto_rv)
        pagoDirecto_rv.setHasFixedSize(true)
        pagoDirecto_rv.layoutManager = layoutManager
        pagoDirecto_rv.adapter = FormAdapter(pagoDirecto, this)

        // The match ignores case: "Salud 360 Plus" uppercases to "SALUD 360 PLUS", hiding the
        // title, and reembolso_rv then gets no adapter.
        if (company.uppercase().contains("SALUD 360")) {
            findViewById<TextView>(roble.brarevan.com.roblered.R.id.reeform_title).visibility = View.GONE
        } else {
            // A second LayoutManager is needed because one instance cannot be attached to two
            // RecyclerViews.
            val layoutManager = LinearLayoutManager(this)

            val reeForms = findViewById<RecyclerView>(roble.brarevan.com.roblered.R.id.reembolso_rv)
            reeForms.setHasFixedSize(true)
            reeForms.layoutManager = layoutManager
            val reeFormsTxt = JSONObject(FbManager.getRcString("ree_forms"))
            val reeFormsList = reeFormsTxt.getJSONArray("reembolsos")
            reeForms.adapter = FormReeAdapter(reeFormsList, this)
        }
    }
}
