/*
 * Prepares and runs the search screen of the activity passed in: it focuses and expands the search
 * bar, makes the activity the listener for query and close events, and shows a loading layer while
 * results are fetched. loadImage builds four provider-category icons in code-made views that
 * resultTask later hands to the result adapter, so loadImage must run before resultTask or the
 * lateinit fields throw UninitializedPropertyAccessException. resultTask fills the list, writes a
 * count line and hides the loading layer again.
 */
package com.brarevan.roblered.controller.logic

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.roblered.controller.adapters.ScroollResultAdapter
import com.brarevan.roblered.controller.utils.ImageController
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.view.SpecificSearchActivity

import roble.mediprocesos.com.roblered.R

class SpecificSearchLogic(_context : SpecificSearchActivity) {
    private val context = _context
    private val parse = ParseData()
    private val imageController = ImageController()
    /**
     * Set only by loadImage and never added to a layout here; these views exist only to be passed
     * to ScroollResultAdapter.
     */
    private lateinit var medicalBtn : ImageView
    private lateinit var pharmacieBtn : ImageView
    private lateinit var laboratoriesBtn : ImageView
    private lateinit var hospitalsBtn : ImageView

    fun loadViewSettings(){
        // Making the bar focusable, expanded and focused leaves it open and ready for typing when
        // the screen appears.
        context.findViewById<SearchView>(R.id.searchBarMap).isFocusable = true
        context.findViewById<SearchView>(R.id.searchBarMap).isIconified = false
        context.findViewById<SearchView>(R.id.searchBarMap).requestFocusFromTouch()
    }

    fun loadImage(){
        medicalBtn = ImageView(context)
        pharmacieBtn = ImageView(context)
        laboratoriesBtn = ImageView(context)
        hospitalsBtn = ImageView(context)
        imageController.loadImageLocale(medicalBtn, com.brarevan.roblered.R.drawable.medicos)
        imageController.loadImageLocale(pharmacieBtn, com.brarevan.roblered.R.drawable.farmacias)
        imageController.loadImageLocale(laboratoriesBtn, com.brarevan.roblered.R.drawable.laboratorio)
        imageController.loadImageLocale(hospitalsBtn, com.brarevan.roblered.R.drawable.hospitales)

    }

    fun loadAllTexts(){
        context.findViewById<TextView>(R.id.resultFiltrerText).text = parse.getstringRC("search_specific_title")
    }

    fun setListeners(){
        // The activity is passed as both listeners, so it must implement SearchView's query-text
        // and close listener interfaces.
        context.findViewById<SearchView>(R.id.searchBarMap).setOnQueryTextListener(context)
        context.findViewById<SearchView>(R.id.searchBarMap).setOnCloseListener(context)
    }

    fun initializeUI(){
        // The layout manager is set once, so resultTask only has to swap in a new adapter for each
        // result.
        context.findViewById<RecyclerView>(R.id.resultsFiltrer).layoutManager = LinearLayoutManager(context)
    }

    /**
     * Shows the loading layer; resultTask hides it again once results arrive.
     */
    fun preTask(){
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
    }

    fun resultTask(result : MutableList<ListProvidersTo>){
        context.findViewById<RecyclerView>(R.id.resultsFiltrer).adapter = ScroollResultAdapter(null, context, hospitalsBtn, medicalBtn,
            laboratoriesBtn, pharmacieBtn, result, context)
        // Count comes first, then the remote-config text; for example, 3 results give "3 "
        // followed by the privider_txt_result string.
        context.findViewById<TextView>(R.id.resultFiltrerText).text =("%d %s").format(result.size,parse.getstringRC("privider_txt_result"))
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
    }

    fun hideKeyboard(){
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus may be null, and then a null window token is passed.
        inputManager.hideSoftInputFromWindow(context.currentFocus?.windowToken, 0)
    }
}
