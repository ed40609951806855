/*
 * Reads the specialties saved in shared preferences once in onCreate and shows them through
 * SpecialityAdapter. The search listener then filters that same array on each change of text and
 * gives the result to the adapter, while specialities itself never changes.
 */
package com.brarevan.roblered.provider

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.provider.adapter.SpecialityAdapter

import org.json.JSONArray
import org.json.JSONObject

/**
 * Specialties to pick a doctors' list from. The extra "type" is "medicos" (specialists) or
 * "external" (external consultations) and is handed on to ProviderTypeActivity with the pick.
 */
class SpecialityActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speciality)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // With no extra the type is medicos, so the general external row is not added.
        val type = intent.getStringExtra("type") ?: "medicos"

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_specialityTitle).text = FbManager.getRcString("providers_specialties")

        // Saved at login from the specialities service as an array of
        // {specialtyName, cantidadProveedores}; a failed request saves an object, read as no rows.
        val prefAll = applicationContext.getSharedPreferences("providers", MODE_PRIVATE)
        val saved = prefAll.getString("specialities", "") ?: ""
        // The empty default does not start with [ and becomes an empty list instead of a parse
        // error.
        val stored = if (saved.startsWith("[")) JSONArray(saved) else JSONArray()
        // A new array, so the added first row comes before the stored rows and the saved text
        // stays as it was.
        val specialities = JSONArray()
        // External consultations start with the general one: the external providers with no
        // specialty, as ProviderTypeActivity lists them under this title.
        if (type == "external") {
            specialities.put(JSONObject().put("specialtyName", "CONSULTA EXTERNA GENERAL").put("cantidadProveedores", ""))
        }
        for (i in 0 until stored.length()) specialities.put(stored.getJSONObject(i))

        // The adapter gets the full list first, and each filter replaces its data with a copy.
        val adapter = SpecialityAdapter(type, specialities, R.drawable.ic_medico, this)
        findViewById<RecyclerView>(R.id.rv_speciality).apply {
            layoutManager = LinearLayoutManager(this@SpecialityActivity)
            this.adapter = adapter
        }

        // The search keeps the specialties whose name holds the text, in any letter case.
        findViewById<SearchView>(R.id.searchSpeciality).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit adds nothing, because each change of text has already filtered; returning
            // true stops the default handling.
            override fun onQueryTextSubmit(query: String?): Boolean = true

            override fun onQueryTextChange(newText: String?): Boolean {
                val filtered = JSONArray()
                for (i in 0 until specialities.length()) {
                    val item = specialities.getJSONObject(i)
                    // A null query counts as empty, which every name contains, so the whole list
                    // comes back. The text card keeps a name such as CARDIOLOGIA.
                    if (item.getString("specialtyName").contains(newText ?: "", ignoreCase = true)) filtered.put(item)
                }
                adapter.updateData(filtered)
                return true
            }
        })
    }
}
