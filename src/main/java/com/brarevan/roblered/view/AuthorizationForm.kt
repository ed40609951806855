/*
 * Runs the screen where the user picks who a pre-authorization is for (the policy holder or a
 * dependent) and which procedure types it covers, then opens CameraFactura with both choices.
 * onCreate sets the texts from FbManager.getRcString, fills the dependent spinner from the
 * "dependents" JSON in the "session" preferences, and wires every listener. The procedure clicks
 * build `opcion` and the holder or dependent choice sets the local `selection`. The Next button
 * starts the camera screen only when both are non-empty. Choosing a dependent also stores that
 * dependent's JSON in Constants.getInstance().selectedInForms for later screens.
 */
package com.brarevan.roblered.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.Constants
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.dialogmanager.WebViewDialog
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.SpinnerAdapter
import com.brarevan.roblered.controller.logic.BaseActivity

import org.json.JSONArray
import org.json.JSONObject

class AuthorizationForm : BaseActivity() {
    /**
     * Holds the selected procedure labels joined into one string, rebuilt on each procedure click;
     * an empty value blocks the Next button.
     */
    var opcion = ""
    private var viewManagerBenefit: RecyclerView.LayoutManager? = null
    val helpImages = ArrayList<Int>()
    private lateinit var contexto: Activity
    private var backloading: RelativeLayout? = null
    lateinit var fmanager: FragmentManager
    /**
     * Backing list for the dependent spinner, so a spinner position indexes straight into it.
     */
    var lista = ArrayList<JSONObject>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sp = getSharedPreferences("session", Context.MODE_PRIVATE)
        setContentView(R.layout.activity_authorization_form)
        findViewById<ImageView>(R.id.btnDownlod).setImageResource(R.drawable.ic_help)
        findViewById<ImageView>(R.id.btnDownlod).visibility = View.GONE
        findViewById<TextView>(R.id.toolbarTittle).text = FbManager.getRcString("tabbar_formaAuth")
        // Puts a new empty list in the shared singleton, so the following camera flow starts with
        // no captured images.
        Constants.getInstance().imagesCaptured = ArrayList()
        fmanager = getSupportFragmentManager()
        Informacion()
        fillDependent(this)
        // Identifies the insured person. It is "" until the holder is picked or a spinner row is
        // selected, and it must be non-empty for Next to proceed.
        var selection = ""
        findViewById<ImageView>(R.id.btnDownlod).setOnClickListener {
            val dialog = WebViewDialog()
            val args = Bundle()
            args.putString("url", FbManager.getRcString("authorization_help_android"))
            dialog.setArguments(args)
            dialog.show(fmanager, "Rbd")
        }
        // Shows the help HTML dialog every time onCreate runs, before the listeners are wired.
        DialogManager.dialogHtmlText(
            this,
            FbManager.getRcString("help_authorization")
        )
        // Ordered labels of the checked procedures; each branch below adds its label when checked
        // and removes it otherwise.
        val listOptions = ArrayList<String>()
        val onclik = View.OnClickListener { view ->
            when (view.id) {
                R.id.rbtn_hosp -> {
                    // Unlike the other three branches, this event is sent on every click, checked
                    // or not.
                    FbManager.trackEvent("click_seleccionar_procedimiento", this) {
                        putString("tipo_procedimiento", "hospitalizacion")
                    }
                    if (findViewById<RadioButton>(R.id.rbtn_hosp).isChecked()) {
                        // A repeated checked click does not add the label a second time.
                        if ("Hospitalizacion" !in listOptions) listOptions.add("Hospitalizacion")
                    } else {
                        listOptions.remove("Hospitalizacion")
                    }
                }
                R.id.rbtn_lab -> {
                    if (findViewById<RadioButton>(R.id.rbtn_lab).isChecked()) {
                        FbManager.trackEvent("click_seleccionar_procedimiento", this) {
                            putString("tipo_procedimiento", "laboratorios_radiologia")
                        }
                        if ("Laboratorios y radiologia" !in listOptions) listOptions.add("Laboratorios y radiologia")
                    } else {
                        listOptions.remove("Laboratorios y radiologia")
                    }
                }
                R.id.rbtn_medic -> {
                    if (findViewById<RadioButton>(R.id.rbtn_medic).isChecked()) {
                        FbManager.trackEvent("click_seleccionar_procedimiento", this) {
                            putString("tipo_procedimiento", "medicamentos")
                        }
                        if ("Medicamentos" !in listOptions) listOptions.add("Medicamentos")
                    } else {
                        listOptions.remove("Medicamentos")
                    }
                }
                R.id.rbtn_proce -> {
                    if (findViewById<RadioButton>(R.id.rbtn_proce).isChecked()) {
                        FbManager.trackEvent("click_seleccionar_procedimiento", this) {
                            putString("tipo_procedimiento", "procedimiento_especial")
                        }
                        if ("Procedimiento Especial" !in listOptions) listOptions.add("Procedimiento Especial")
                    } else {
                        listOptions.remove("Procedimiento Especial")
                    }
                }
            }

            // Joins the labels with ", " only once `opcion` is longer than 10 characters. For
            // example, [Medicamentos, Hospitalizacion] gives "Medicamentos" (length 12), then ",
            // Hospitalizacion". Every label here is longer than 10, so each one after the first
            // gets the separator.
            opcion = ""
            for (item in listOptions) {
                if (opcion.length > 10) {
                    opcion += ", $item"
                } else {
                    opcion += item
                }
            }
            val txt = findViewById<TextView>(R.id.txtOpcion)
            txt.text = "ID opción seleccionada: $opcion"
        }
        findViewById<RadioButton>(R.id.rbtn_titularpre).setOnClickListener {
            findViewById<Spinner>(R.id.sp_dependientes_pre).visibility = View.GONE
            // Stores "cardNumber#holderName" from the session. With both keys missing it becomes
            // "#", which still counts as non-empty for the Next check.
            selection = sp.getString("completeCardNumber", "") + "#" + sp.getString("policyHolderCompleteName", "")
            Log.d("Asegurado", selection)
            findViewById<CardView>(R.id.card_procedure).visibility = View.VISIBLE
        }
        findViewById<RadioButton>(R.id.rbtn_dependientepre).setOnClickListener {
            findViewById<Spinner>(R.id.sp_dependientes_pre).visibility = View.VISIBLE
        }
        findViewById<Spinner>(R.id.sp_dependientes_pre)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, v: View?, position: Int, arg3: Long) {
                // Takes the selected row view's tag as the selection. When the view is null, the
                // previous selection is kept.
                v?.let { selection = it.tag.toString() }
                findViewById<CardView>(R.id.card_procedure).visibility = View.VISIBLE
                // Depends on the adapter using `lista` in the same order, so position maps to the
                // same dependent object.
                val obj = lista[position]
                Constants.getInstance().selectedInForms = obj
                Toast.makeText(
                    this@AuthorizationForm,
                    lista[position].getString("policyHolderCompleteName"),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
                selection = ""
            }
        }
        findViewById<Button>(R.id.btnNext1).setOnClickListener {
            // Both the procedure string and the insured selection are required. The id extra is
            // sent empty and the type is fixed to "PRE".
            if (opcion != "" && selection != "") {
                val i = Intent(this@AuthorizationForm, CameraFactura::class.java)
                i.putExtra("procedure", opcion)
                i.putExtra("selection", selection)
                i.putExtra("type", "PRE")
                i.putExtra("id", "")
                startActivity(i)
            } else {
                Toast.makeText(this, FbManager.getRcString("chose_option_msg"), Toast.LENGTH_SHORT)
                    .show()
            }
        }
        sp.getString("policyHolderOwnerCompleteCardNumber", "")
        helpImages.add(R.drawable.view_help1)
        helpImages.add(R.drawable.help_steep_3)
        findViewById<RadioButton>(R.id.rbtn_hosp).setOnClickListener(onclik)
        findViewById<RadioButton>(R.id.rbtn_proce).setOnClickListener(onclik)
        findViewById<RadioButton>(R.id.rbtn_medic).setOnClickListener(onclik)
        findViewById<RadioButton>(R.id.rbtn_lab).setOnClickListener(onclik)
        // Tapping either the overlay layout or the cancel icon dismisses the help state the same
        // way.
        findViewById<RelativeLayout>(R.id.rlauth).setOnClickListener { ocultar() }
        findViewById<ImageView>(R.id.btn_cancel_help1).setOnClickListener { ocultar() }
        contexto = this
        backloading = findViewById(R.id.backLoading)
        viewManagerBenefit = LinearLayoutManager(this)
        // Runs after the remote-config title set earlier in onCreate, so this fixed title is the
        // one shown.
        findViewById<TextView>(R.id.toolbarTittle).text = "Autorizaciones"
        findViewById<ImageView>(R.id.toolbarlogo).visibility = View.GONE
    }

    /**
     * Leaves the help frame INVISIBLE rather than GONE, so it still takes up layout space, and
     * reveals the procedure card, the Next button and the step image.
     */
    fun ocultar() {
        findViewById<FrameLayout>(R.id.frameHelp).visibility = View.INVISIBLE
        findViewById<CardView>(R.id.card_procedure).visibility = View.VISIBLE
        findViewById<Button>(R.id.btnNext1).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.imgStep).visibility = View.VISIBLE
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Sets the visible radio-button texts from remote-config keys. The labels stored in
     * `listOptions` are fixed strings and do not depend on these texts.
     */
    fun Informacion() {
        var t = FbManager.getRcString("procedure_special")
        findViewById<RadioButton>(R.id.rbtn_hosp).text = t
        t = FbManager.getRcString("procedure_clinical")
        findViewById<RadioButton>(R.id.rbtn_proce).text = t
        t = FbManager.getRcString("procedure_clinical_lab")
        findViewById<RadioButton>(R.id.rbtn_lab).text = t
        t = FbManager.getRcString("procedure_medicament")
        findViewById<RadioButton>(R.id.rbtn_medic).text = t
        t = FbManager.getRcString("select_procedure")
        findViewById<TextView>(R.id.select_procedure).text = t
        t = FbManager.getRcString("global_next")
        findViewById<Button>(R.id.btnNext1).text = t
    }

    /**
     * Routes up navigation to the back action instead of starting `upIntent`.
     */
    override fun supportNavigateUpTo(upIntent: Intent) {
        onBackPressed()
    }

    private fun fillDependent(context: Activity) {
        val sp = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        // Defaults to "[]", so a missing key yields an empty array. A stored value that is not a
        // JSON array makes JSONArray throw.
        val dependents = JSONArray(sp.getString("dependents", "[]"))
        // With no dependents, only the view with id rbtn_dependiente is hidden, and the spinner
        // gets no adapter.
        if (dependents.length() == 0) {
            findViewById<RadioButton>(R.id.rbtn_dependiente).visibility = View.GONE
        } else {
            for (i in 0 until dependents.length()) {
                // When the session user is not the policy owner, leave the owner's own entry out
                if (sp.getString("OwnerCardnumber", "") == sp.getString("completeCardNumber", "")) {
                    lista.add(dependents.getJSONObject(i))
                } else {
                    if (sp.getString("OwnerCardnumber", "") != dependents.getJSONObject(i)
                            .getString("policyHolderCompleteCardNumber")
                    ) {
                        lista.add(dependents.getJSONObject(i))
                    }
                }
            }
            // The adapter gets the filtered `lista`, which the spinner listener also reads by
            // position.
            val adapter = SpinnerAdapter(context, lista)
            findViewById<Spinner>(R.id.sp_dependientes_pre).adapter = adapter
        }
    }
}
