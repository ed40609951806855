/*
 * Builds an AlertDialog that lists country strings through CountryAdapter, but does not show it;
 * the caller must call show(). The dialog is created first so the same instance can be handed to
 * the adapter, which dismisses it when an entry is tapped.
 */
package com.brarevan.dialogmanager

import com.brarevan.roblered.R

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList

class CustomListViewDialog {
    fun detailBenefits(
            m_Context: Activity,
            title: String,
            editCardnumber: TextInputLayout,
            countryText: TextInputLayout,
            objects: ArrayList<String>
    ): AlertDialog {

        val dialog = AlertDialog.Builder(m_Context).create()
        val inflater = m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent because the view is attached later through setView.
        val listCountries = inflater.inflate(R.layout.listcountry, null)

        val recycler_view = listCountries.findViewById(R.id.recycler_view) as RecyclerView
        val layoutManager = LinearLayoutManager(m_Context)
        val adapter = CountryAdapter(m_Context, objects, editCardnumber, countryText, dialog)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter

        dialog.setTitle(title)
        dialog.setView(listCountries)
        // A back press or a tap outside closes it without changing either field.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

}
