/*
 * Lets the user choose who a refund is for, either the policy holder or one of the dependents
 * stored in the session preferences, and then opens CameraFactura with that choice. onCreate fills
 * the spinner through fillDependent. It then wires the radio buttons, the spinner and the next
 * button around a local option string, which the next button checks before leaving. The help icon
 * opens a WebViewDialog with a URL read through FbManager.getRcString, and hideTerms and showTerms
 * toggle the terms panel. The refund id and typeOfCall come from the launching intent and are
 * passed on unchanged, together with the type REE.
 */
package com.brarevan.roblered.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentManager

import com.github.clans.fab.FloatingActionMenu
import com.brarevan.datamanager.Constants
import com.brarevan.dialogmanager.WebViewDialog
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.SpinnerAdapter
import com.brarevan.roblered.controller.logic.BaseActivity

import kotlinx.android.synthetic.main.activity_reembolsos.*

import org.json.JSONArray
import org.json.JSONObject

/**
 * Actividad utilizada para reembolsos terminos y condiciones y redireccion a camara de fotos.
 */
class ReembolsosActivity : BaseActivity() {

    var fabmenu: FloatingActionMenu? = null
    lateinit var contexto : Activity
    /**
     * Dependents offered in the spinner, in the same order as the adapter rows. Only fillDependent
     * fills it, and it appends, so each call adds the entries again.
     */
    var lista = ArrayList<JSONObject>()
    lateinit var fmanager : FragmentManager
    /**
     * Read from the launching intent, false when the extra is absent, and only forwarded to
     * CameraFactura.
     */
    var typeOfCall = false
    /**
     * Stays empty unless the intent carries an id extra, and is forwarded as the id extra of
     * CameraFactura.
     */
    var idtransApp = ""
    lateinit var json : JSONObject

    /**
     * metodo que se usa para capturar los eventos de usuario, eventos al cambiar o darle click a un
     * boton.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        val myShared = getSharedPreferences("session", Context.MODE_PRIVATE)
        // Each creation of this screen starts with an empty list of captured images in the shared
        // Constants instance.
        Constants.getInstance().imagesCaptured = java.util.ArrayList()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reembolsos)
        toolbarTittle.text = FbManager.getRcString("tabbar_refunds")
        btnDownlod.setImageResource(R.drawable.ic_help)
        btnDownlod.visibility = View.VISIBLE
        if (intent.hasExtra("id")) {
            idtransApp = "${intent.getStringExtra("id")}"
        }
        fmanager = supportFragmentManager
        typeOfCall = intent.getBooleanExtra("typeOfCall", false)
        btn_docs.text = FbManager.getRcString("help_docs")

        txtTermsAssistence.text = Html.fromHtml(FbManager.getRcString("help_reinbursment"), Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)
        btnDownlod.setOnClickListener {
            val message = WebViewDialog()
            val args = Bundle()
            args.putString("url", FbManager.getRcString("reinbursment_help_android"))
            message.setArguments(args)
            message.show(fmanager, "Rbd")
        }

        // fillDependent must run after setContentView because it reads the synthetic views, and
        // before the spinner listener below, which replaces the one it sets.
        fillDependent(this)
        datos()

        // Selection passed to CameraFactura; empty means nothing is chosen yet. For the holder it
        // is completeCardNumber and policyHolderCompleteName joined by #, so card 5001 and name X
        // give 5001#X. For a dependent it is the tag of the selected spinner row.
        var option = ""
        rbtn_titular.setOnClickListener {
            view -> sp_dependientes.visibility = View.GONE
                option = myShared.getString("completeCardNumber","")+"#"+myShared.getString("policyHolderCompleteName","")//holder
        }
        rbtn_dependiente.setOnClickListener {
           // Choosing dependent shows the spinner and takes the dependent already selected in it;
           // later spinner selections update option.
           view -> sp_dependientes.visibility = View.VISIBLE
               option = sp_dependientes.selectedView?.tag?.toString() ?: ""
        }

        // Assigned after fillDependent, so this is the listener the spinner keeps. It updates
        // option on every spinner selection, whichever radio button is checked, and clears it when
        // nothing is selected.
        sp_dependientes.onItemSelectedListener = object :  AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                option = ""
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The selection string comes from the tag of the chosen row view; without a row
                // view the option stays as it was.
                view?.let { option = it.tag.toString() }
            }
        }

        // With no option the user gets a toast and stays here. Otherwise CameraFactura starts with
        // selection, id, typeOfCall and type REE, and this activity stays on the back stack.
        btn_nextR.setOnClickListener {
            if(option != ""){
                val parseJObjects = Intent(this, CameraFactura::class.java)
                parseJObjects.putExtra("selection", option)
                parseJObjects.putExtra("id", idtransApp)
                parseJObjects.putExtra("typeOfCall", typeOfCall)
                parseJObjects.putExtra("type", "REE")
                startActivity(parseJObjects)
            }else{
                Toast.makeText(this, FbManager.getRcString("chose_option_msg"), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Metodo para llenar el Array de dependientes con los dependientes presentes en el string
     * dependents de sharedPreferences.
     * Oculta la opcion dependientes cuando no hay dependientes.
     * @param context Contexto de la actividad
     */
    @SuppressLint("SwitchIntDef")
    @RequiresApi(Build.VERSION_CODES.N)
    fun fillDependent(context: Activity){
        val myShared = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        // The dependents string defaults to an empty JSON array, so missing data hides the
        // dependent option instead of failing. A malformed string makes the JSONArray constructor
        // throw.
        val dependents = JSONArray(myShared.getString("dependents", "[]"))
        if (dependents.length() == 0) {
            rbtn_dependiente.visibility = View.GONE
        }else{
            for (i in 0 until dependents.length()) {
                // When the session card differs from OwnerCardnumber, dependents whose
                // policyHolderCompleteCardNumber equals OwnerCardnumber are left out; otherwise
                // every dependent is kept. Example: with owner A, session card B and holders A and
                // C, only C is kept. A dependent without that key makes getString throw.
                if(myShared.getString("OwnerCardnumber","") != myShared.getString("completeCardNumber","")){
                    if(myShared.getString("OwnerCardnumber","") != dependents.getJSONObject(i).getString("policyHolderCompleteCardNumber")){
                        lista.add(dependents.getJSONObject(i))
                    }
                }else{
                    lista.add(dependents.getJSONObject(i))
                }
            }
            val adapter = SpinnerAdapter(context, lista)
            sp_dependientes.adapter = adapter
            sp_dependientes.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View, i: Int, l: Long
                ) {
                    // Position i indexes lista because the adapter was built from it. The chosen
                    // dependent object is stored in Constants and its policyHolderCompleteName is
                    // shown.
                    Constants.getInstance().selectedInForms = lista[i]
                    Toast.makeText(context, lista[i].getString("policyHolderCompleteName"), Toast.LENGTH_SHORT)
                        .show()
                }
                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        }

    }

    /**
     * Datos necesarios para los botones de la view.
     */
    private fun datos() {
        val names = FbManager.getRcString("global_next")

        btn_nextR.text = names
    }

    /**
     * Hides the terms panel; the view parameter is not read.
     */
    fun hideTerms(view: View) {
        termsAssistance.visibility = View.GONE
    }

    fun showTerms(view: View) {
        termsAssistance.visibility = View.VISIBLE
    }
}
