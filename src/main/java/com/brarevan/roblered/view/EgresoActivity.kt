/*
 * Runs the screen where the user reports a hospital discharge: they choose a dependent, search for
 * and pick a hospital, pick a date and time, then submit. onCreate reads the "session"
 * preferences, asks ProvidersLogic for providers, fills the dependent spinner and wires every
 * listener. Search text goes from the query callbacks to filtrarHospitales, which reads
 * ProviderManager.providers once and passes matches to llenarBusqueda. The adapter callback there
 * sets hospitalSelected and provCode. Together with date, timeSelected, insuredCard and
 * insuredName, these are the shared state that the submit button checks and sends through
 * DbManager.hospitalDischarges.
 */
package com.brarevan.roblered.view

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.provider.ProviderManager
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.HospitalAdapter
import com.brarevan.roblered.controller.adapters.SpinnerAdapter
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.logic.ProvidersLogic
import com.brarevan.roblered.controller.utils.AppLoger
import com.brarevan.roblered.controller.utils.TimePicker
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class EgresoActivity : BaseActivity(), SearchView.OnQueryTextListener {

    /**
     * Filled by fillDependent before onCreate hands this same list to the spinner adapter.
     */
    var dependentList: ArrayList<JSONObject> = ArrayList()
    /**
     * Set only together with provCode in the adapter callback of llenarBusqueda. It stays empty
     * until a hospital is tapped, and validacionTextos rejects an empty value.
     */
    var hospitalSelected: String = ""
    /**
     * Written by mostrarResultado as "H:M:00" without zero padding, so 9 and 5 give "9:5:00".
     */
    var timeSelected: String = ""
    var provCode: String = ""
    var insuredName: String = ""
    /**
     * insuredCard and insuredName come from the selected spinner row's tag, split on '#'.
     */
    var insuredCard: String = ""
    /**
     * The text before the first '-' of the session card number, so "12-345" gives "12".
     */
    var countryCode: String = ""

    var busqueda: String = ""
    var viewManager = LinearLayoutManager(this)
    /**
     * Written by pickDate as "dd/MM/yyyy". On submit it is joined to timeSelected with one space.
     */
    var date : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discharges)

        val context = this

        this.findViewById<TextView>(R.id.toolbarTittle).text =
            FbManager.getRcString("global_title_menu_discharges")
        val session = applicationContext.getSharedPreferences("session", 0)
        this.findViewById<TextView>(R.id.txt_step_discharges).text =
            Html.fromHtml(FbManager.getRcString("step_discharges"), Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST)

        // The card number must contain a '-'. Index 1 is read on the next call, and split without
        // a '-' yields one element, so that read throws.
        countryCode = session.getString("cardnumber", "")!!.split("-")[0]
        val lg = ProvidersLogic(this)
        lg.getByTypeProvider(  countryCode,
            session.getString("cardnumber", "")!!.split("-")[1], 2)

        this.findViewById<SearchView>(R.id.hospital_search).queryHint = "Escriba para buscar hospital"

        this.findViewById<TextView>(R.id.title_discharges).text = FbManager.getRcString("global_sub_title_discharges")

        // Must run before the spinner adapter is set below, so the adapter receives an already
        // filled list.
        this.fillDependent(this)



        var near2 = ""
        // One tap opens both the date dialog and the time picker through pickDate.
        this.findViewById<CardView>(R.id.picker_time).setOnClickListener {
            FbManager.trackEvent("click_button_mostrar_info_egresos", this)
            this.pickDate(context)
        }
        this.findViewById<Spinner>(R.id.sp_dependientes_discharges).adapter = SpinnerAdapter(this, this.dependentList)
        this.findViewById<Spinner>(R.id.sp_dependientes_discharges).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A null view returns early, so insuredCard and insuredName keep their
                    // previous values.
                    if (view == null) return
                    FbManager.trackEvent("click_button_seleccionar_paciente_egresos", context) {
                        putString("paciente", view.tag.toString())
                    }
                    // The tag is read as "card#name", so "123-4#ANA" gives card "123-4" and name
                    // "ANA". A tag without '#' throws on index 1.
                    var selectedTag = view.tag.toString()
                    near2 = selectedTag
                    insuredCard = selectedTag.split("#")[0]
                    insuredName = selectedTag.split("#")[1]

                }

                // When nothing is selected, the insured fields are left as they were.
                override fun onNothingSelected(parent: AdapterView<*>?) {


                }


            }


        // The event logs hospitalSelected as it is at tap time, which is empty before any pick.
        // The listener is registered again, and the search view is expanded and focused so typing
        // can start at once.
        this.findViewById<CardView>(R.id.card_search).setOnClickListener{
            FbManager.trackEvent("click_button_hospital_seleccionado_egresos", context){
                putString("hospital", hospitalSelected)
            }
            this.findViewById<SearchView>(R.id.hospital_search).setOnQueryTextListener(this)
            this.findViewById<SearchView>(R.id.hospital_search).isFocusable = true
            this.findViewById<SearchView>(R.id.hospital_search).isIconified = false
            this.findViewById<SearchView>(R.id.hospital_search).requestFocusFromTouch()
        }

        // Registered here as well, so typing works even if the card is never tapped.
        this.findViewById<SearchView>(R.id.hospital_search).setOnQueryTextListener(this)
        // Mostrar el ProgressBar
        val progressEgreso = findViewById<RelativeLayout>(R.id.progressEgreso)

        // Nothing is sent or shown unless validacionTextos returns true.
        this.findViewById<Button>(R.id.btn_notifydischarges).setOnClickListener {
            if(this.validacionTextos()){
                FbManager.trackEvent("click_button_notificar_egreso", context){
                    putString("Hospital", hospitalSelected)
                    putString("fecha", date)
                }
                progressEgreso.visibility = View.VISIBLE
                // The exit timestamp is sent as "dd/MM/yyyy H:M:00", built from the two picker
                // results.
                DbManager.let {
                    it.hospitalDischarges(
                        this,
                        insuredCard,
                        insuredName,
                        session.getString("policyHolderCompleteName", "")!!,
                        hospitalSelected,
                        provCode,
                        "$date $timeSelected"
                    )
                }
                // The thanks layout appears and the progress bar hides only when a non-empty
                // response arrives. An empty value leaves the progress bar visible.
                Manager.response.observe(this) {
                    if (it.isNotEmpty()) {
                        this.findViewById<FrameLayout>(R.id.layoutThanks_d).visibility = View.VISIBLE
                        progressEgreso.visibility = View.GONE
                    }
                }
            }
        }

        // Resetting the response to "" after starting HomeActivity means the observer above
        // ignores it, since that observer acts only on non-empty values.
        this.findViewById<Button>(R.id.btn_ver_egreso).setOnClickListener{
            FbManager.trackEvent("click_button_consultar_egresos", context)
            val i = Intent(this, HomeActivity::class.java)
            i.putExtra("n_fragment", "Egreso")
            startActivity(i)
            Manager.setResponse("")
        }
    }

    /**
     * Appends to dependentList without clearing it, so each call adds every entry again. If
     * OwnerCardnumber differs from completeCardNumber, entries whose
     * policyHolderCompleteCardNumber equals OwnerCardnumber are skipped. Otherwise every entry is
     * added. When both keys are missing, both default to "", compare equal, and all entries are
     * added.
     */
    fun fillDependent(context: Activity) {
        val session = context.getSharedPreferences("session", 0)
        var json = session.getString("dependents", "[]")
        // The default "[]" gives zero entries and an empty spinner. An entry without
        // policyHolderCompleteCardNumber makes getString throw when the first branch is taken.
        var result = JSONArray(json)
        var l = result.length()



        for (i in 0 until l) {

                    if(session.getString("OwnerCardnumber", "") !=
                        session.getString("completeCardNumber", "")){

                        if ( session.getString("OwnerCardnumber", "") !=
                            result.getJSONObject(i).getString(
                                "policyHolderCompleteCardNumber") ){

                            Log.d("DEP", result.getJSONObject(i).toString())
                            this.dependentList.add(result.getJSONObject(i))

                        }

                    }else{
                        Log.d("DEP", result.getJSONObject(i).toString())
                        this.dependentList.add(result.getJSONObject(i))

                    }


        }


    }




    /**
     * The View argument is not read. It only gives the method a click-handler shape, as with
     * close_btn.
     */
    fun info_btn(view: View) {

        this.findViewById<FrameLayout>(R.id.termsAssistance).visibility = View.VISIBLE


    }

    fun close_btn(view: View) {

        this.findViewById<FrameLayout>(R.id.termsAssistance).visibility = View.GONE
    }


    /**
     * When nothing has focus, the safe call passes a null window token.
     */
    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = getCurrentFocus();
        imm.hideSoftInputFromWindow(view?.getWindowToken(), 0);
    }



    /**
     * An empty or whitespace submit becomes "", and every name contains "", so all hospitals are
     * listed.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val busqueda = (query ?: "").trim().uppercase(Locale.getDefault())
        this.hideKeyboard()
        FbManager.logSearch(this, busqueda)
        this.findViewById<TextView>(R.id.instruccion).visibility = View.GONE
            filtrarHospitales(busqueda)
            return true
    }

    /**
     * Runs on each keystroke. Empty text shows the instruction and hides the list without
     * filtering.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val busqueda = (newText ?: "").trim().uppercase(Locale.getDefault())

        if (busqueda.isEmpty()) {
            this.findViewById<TextView>(R.id.instruccion).visibility = View.VISIBLE
            this.findViewById<RecyclerView>(R.id.listaHosp).visibility = View.GONE
            return true
        }

        this.findViewById<TextView>(R.id.instruccion).visibility = View.GONE
        this.findViewById<RecyclerView>(R.id.listaHosp).visibility = View.VISIBLE
        // The search is logged with the Constants portalAssaLogin value as a prefix.
        FbManager.logSearch(this, "${Constants.getInstance().portalAssaLogin} $busqueda")
        this.filtrarHospitales(busqueda)
        return true
    }

    /**
     * Filtra la lista de hospitales buscando por coincidencia en el nombre
     * @param query Texto a buscar (ya en mayúsculas)
     */
    private fun filtrarHospitales(query: String) {
        AppLoger.action("QueryBusqueda", query)
        // Observing and then removing observers in finally makes this a one-shot read. A value
        // already present is delivered during observe while the screen is active; otherwise the
        // first later value is used. The finally also runs after the early return on an empty
        // list, so no retry happens until the next query.
        ProviderManager.providers.observe(this) { list ->
            try {
                if (list.isNullOrEmpty()) return@observe

                val hospitales = JSONArray(list)
                val resultados = JSONArray()

                for (i in 0 until hospitales.length()) {
                    val hospital = hospitales.getJSONObject(i)
                    // A missing nombreProveedor becomes "", which matches only an empty query. A
                    // query of "SAN" matches "HOSPITAL SAN JUAN".
                    val nombreHospital = hospital.optString("nombreProveedor", "").uppercase(Locale.getDefault())

                    // Buscar coincidencia en el nombre del hospital
                    if (nombreHospital.contains(query)) {
                        resultados.put(hospital)
                    }
                }

                if (resultados.length() > 0) {
                    this.findViewById<RecyclerView>(R.id.listaHosp).visibility = View.VISIBLE
                    // llenarBusqueda overwrites this text right away with "N Resultados para
                    // query".
                    this.findViewById<TextView>(R.id.hospital_result).text = "${resultados.length()} Resultados"
                    this.llenarBusqueda(resultados, query)
                } else {
                    // No se encontraron resultados
                    this.findViewById<RecyclerView>(R.id.listaHosp).visibility = View.GONE
                    this.findViewById<TextView>(R.id.hospital_result).text = "0 Resultados"
                }

            } catch (e: Exception) {
                Log.e("SearchFilter", "Error filtrando hospitales: ${e.message}")
            } finally {
                ProviderManager.providers.removeObservers(this)
            }
        }
    }

    /**
     * Both dialogs open together, and the time picker is shown over the date dialog. The date
     * defaults to today, and each result is stored independently as it arrives.
     */
    fun pickDate(context: Context) {
        // UTILIZAR YEAR MONTH Y DAY COMO DATOS POR DEFECTO
        val cal = Calendar.getInstance()
        val datePickerOnDataSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month)
            cal.set(Calendar.DAY_OF_MONTH, day)

            // Day 5 becomes "05". With month 2 zero-based, the stored date is "05/03/<year>".
            var dayStr = "$day"
            if (dayStr.length == 1) {
                dayStr = StringBuilder(dayStr).insert(0, "0").toString()
            }
            // Calendar months run from 0 to 11, so 1 is added before padding.
            var monthStr = (month + 1).toString() // month starts in zero
            if (monthStr.length == 1) {
                monthStr = StringBuilder(monthStr).insert(0, "0").toString()
            }

            this.date = "$dayStr" + "/" + "$monthStr" + "/" + "$year"
            this.findViewById<TextView>(R.id.date_d).text = this.date
        }

        val datePickerDialog = DatePickerDialog(
            context, AlertDialog.THEME_HOLO_LIGHT,
            datePickerOnDataSetListener,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.show()

        // The chosen hour and minute go to mostrarResultado.
        val dialogFragment = TimePicker { hour, minute->
            mostrarResultado(hour,minute )
        }
        val fragmentManager: FragmentManager = supportFragmentManager
        dialogFragment.show(fragmentManager, "TimePicker")
    }

    /**
     * No padding is applied, so 9 and 5 show as "9 : 5" and are stored as "9:5:00".
     */
    fun mostrarResultado(horas: Int, minutos: Int) {
        this.findViewById<TextView>(R.id.hora_d).text = "$horas : $minutos"
        this.timeSelected = "$horas:$minutos:00"
        Log.d("HoraTimePicker", "$horas:$minutos")
    }

    /**
     * Builds a new HospitalAdapter on every call. The reused viewManager belongs to this same
     * RecyclerView.
     */
    fun llenarBusqueda ( items : JSONArray , search : String ) {

        this.findViewById<TextView>(R.id.hospital_result).text = "${items.length().toString()} Resultados para ${search}"

        val adapterResidencia = HospitalAdapter(items, this)



        this.findViewById<RecyclerView>(R.id.listaHosp).layoutManager = viewManager
        this.findViewById<RecyclerView>(R.id.listaHosp).adapter = adapterResidencia

        adapterResidencia.setOnItemSelectedListener(object : HospitalAdapter.OnItemSelectedListener {
            override fun onItemSelected(selectedText: String, idProvider: String) {
                FbManager.trackEvent("click_button_seleccionar_hospital_egresos", this@EgresoActivity){
                    putString("hospital", selectedText)
                    putString("hospital_id", idProvider)
                }
                // setQuery changes the search text, which reaches onQueryTextChange and can filter
                // and show the list again. That is why the list is hidden below, after this call.
                // Passing false keeps onQueryTextSubmit from running.
                this@EgresoActivity.findViewById<SearchView>(R.id.hospital_search).setQuery(selectedText, false)

                // These two fields are what validacionTextos and the submit button read.
                this@EgresoActivity.hospitalSelected = selectedText
                this@EgresoActivity.provCode = idProvider
                this@EgresoActivity.findViewById<RecyclerView>(R.id.listaHosp).visibility = View.GONE

            }
        })
        adapterResidencia.notifyDataSetChanged()



    }

    /**
     * A hospital is checked first, then a date, then a time, and only the first missing one is
     * reported. It returns true only when all are set.
     */
    fun validacionTextos(): Boolean {
        if(hospitalSelected.isEmpty()){
            DialogManager.MessagealertDialog(this, "Debe seleccionar un hospital")
        }else if(date.isEmpty()){
            DialogManager.MessagealertDialog(this, "Debe seleccionar la fecha de salida")
        }else if(timeSelected.isEmpty()){
            DialogManager.MessagealertDialog(this, "Debe seleccionar la hora de salida")
        }else{
            return true
        }

        return false
    }
}
