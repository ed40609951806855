/*
 * Runs an authorization-list screen. initUi wires the filter panel, the calendar, the date-range
 * labels and two spinners fed from remote-config JSON, then loads a default range from three
 * months ago through today. getAuthorization and getHospitalizaciones both wait for settings from
 * DbManager, build a request map for Manager.get_newAPI, then observe Manager.response, parse
 * "resultAuthorizations.success" into the shared data field and give an array to
 * AuthorizationAdapter on lst_authorization. The egreso flag on the Constants singleton chooses
 * which loader runs, and every date string passed along is built as dd/MM/yyyy. runAnimationHide
 * fades the calendar out and then fades authLayout back in, while runAnimationShow reverses that.
 */
package com.brarevan.roblered.controller.logic

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.applandeo.materialcalendarview.CalendarView
import com.github.clans.fab.FloatingActionButton
import com.brarevan.apimanager.network.Manager
import com.brarevan.controller.adapters.SpinnerString
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.dialogmanager.DialogManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.adapter.AuthorizationAdapter

import java.util.Calendar

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import roble.mediprocesos.com.roblered.R

object AuthorizationLogic {
    /**
     * Holds the last "success" array parsed by either loader, shared across calls because this is
     * a singleton object. Both loaders read it back with !! when refresh is false, so that path
     * needs a successful load to have run first.
     */
    var data: JSONArray? = null

    /**
     * Needs the activity's layout to already hold every view id looked up here, since the results
     * are used without null checks (btnFilter and fabmenu excepted). Listeners registered here
     * capture the locals below, so later button presses see the latest spinner choices and date
     * strings.
     */
    fun initUi(contexto: FragmentActivity, lifecycleOwner: LifecycleOwner) {
        val fabmenu = contexto.findViewById<LinearLayout>(R.id.fabmenu)
        val btnfab = contexto.findViewById<FloatingActionButton>(R.id.fabMenuDepliegue)
        val currentFilterPanel = contexto.findViewById<FrameLayout>(R.id.filter_frame)
        val btnFilter = contexto.findViewById<Button>(R.id.btn_filter)
        val issueListClose = contexto.findViewById<ImageButton>(R.id.filter_cancel)
        val fabaccept = contexto.findViewById<ImageButton>(R.id.fabaccept)
        val rangeDates = contexto.findViewById<TextView>(R.id.rangedatestitle)
        val spAuthorizationType = contexto.findViewById<Spinner>(R.id.sp_authorization_type)
        val spAuthorizationStatus = contexto.findViewById<Spinner>(R.id.sp_authorization_status)

        // Both start empty and change only when a spinner reports a selection. Both empty is
        // treated by getAuthorization as "no filter", the same as both "T".
        var selectedItem = ""
        var selectedStatus = ""

        // Both this lookup and the one for nextCalendar resolve the same calendarView id, so the
        // back and forward images are set on one widget.
        val previusCalendar = contexto.findViewById<CalendarView>(R.id.calendarView)

        previusCalendar.setPreviousButtonImage(ContextCompat.getDrawable(contexto, com.brarevan.roblered.R.drawable.ic_chevron_left_black_24dp)!!)

        val nextCalendar = contexto.findViewById<CalendarView>(R.id.calendarView)

        nextCalendar.setForwardButtonImage(ContextCompat.getDrawable(contexto, com.brarevan.roblered.R.drawable.ic_chevron_right_black_24dp)!!)

        // A "filter_type" extra of "H" switches on hospitalization mode. This method only ever
        // sets egreso to true and never clears it.
        if (contexto.intent.extras != null) {
            when (contexto.intent.extras!!.getString("filter_type")) {
                "H" -> Constants.getInstance().egreso = true
            }
            // When the intent carries "auth_notif" and specificAuth is set, obtainAuth stores a
            // country-prefixed number in Constants.numAuth. Its return value is only logged.
            if (contexto.intent.extras!!.getString("auth_notif") != null) {
                if (Constants.getInstance().specificAuth) {
                    val numeroAuth = obtainAuth(contexto.intent.extras!!.getString("auth_notif").toString())
                    Log.d("numeroAuth", numeroAuth.toString())
                }

            }
        }
        val limitCalendar = contexto.findViewById<CalendarView>(R.id.calendarView)
        // SharedPreferences returns the "" default for a missing key, so the later null checks on
        // card number and country code pass and the load runs with empty values.
        val sp = contexto.getSharedPreferences("session", Context.MODE_PRIVATE)
        val cardnumber: String? = sp.getString("cardnumber", "")
        val coutryCode: String? = sp.getString("countryCode", "")
        val companyName: String = sp.getString("companyName", "")!!
        val policy: String = sp.getString("policy", "")!!

        val rangedatesTXT = contexto.findViewById<TextView>(R.id.rangedates)
        val currentDateFinal = Calendar.getInstance()

        limitCalendar.setDate(currentDateFinal)

        // Zero-pads the month, e.g. month 3 becomes "03".
        var monthFinal = LocalDateTime.now().monthOfYear.toString()
        if (monthFinal.length < 2) {
            monthFinal = "0" + monthFinal
        }

        // Today as dd/MM/yyyy, e.g. day 5 of month 3 gives "05/03/" followed by the year. This is
        // a var because the Accept button overwrites it with the chosen range end.
        var currentDateFinalString = if (LocalDateTime.now().dayOfMonth.toString().length < 2) {
            "0" + (LocalDateTime.now().dayOfMonth) + "/" + monthFinal + "/" + LocalDateTime.now().year
        } else {
            LocalDateTime.now().dayOfMonth.toString() + "/" + monthFinal + "/" + LocalDateTime.now().year
        }

        // Start of the default range, at midnight three months back. Joda clamps the day when the
        // target month is shorter, e.g. the 31st of a month lands on the 30th of a 30-day month.
        val initDate = LocalDateTime.now().withTime(0, 0, 0, 0).minusMonths(3)

        var monthInitial = initDate.monthOfYear.toString()
        if (monthInitial.length < 2) {
            monthInitial = "0" + initDate.monthOfYear.toString()
        }

        var currentDateInitalString =
            if (initDate.dayOfMonth.toString().length < 2) "0" + (initDate.dayOfMonth) + "/" + monthInitial + "/" + initDate.year else initDate.dayOfMonth.toString() + "/" + monthInitial + "/" + initDate.year

        // The label reads "start - end". getAuthorization and getHospitalizaciones rewrite it with
        // the same format on every load.
        rangedatesTXT.text = "$currentDateInitalString - $currentDateFinalString"

        // Closes the calendar without applying anything. fabmenu is hidden at once, and
        // runAnimationHide later restores authLayout.
        fabaccept.setOnClickListener {
            fabmenu.visibility = View.GONE
            val calendariov = contexto.findViewById<RelativeLayout>(R.id.calendar)
            runAnimationHide(calendariov, contexto)
        }
        contexto.findViewById<TextView>(R.id.rangedatestitle).text = rangedatesTXT.text

        // Initial load, with refresh always true. In authorization mode the spinner values are
        // still empty here, so the full unfiltered list is shown.
        if (Constants.getInstance().egreso) {
            if (cardnumber != null && coutryCode != null) {
                getHospitalizaciones(
                    contexto,
                    coutryCode,
                    cardnumber,
                    lifecycleOwner,
                    currentDateInitalString,
                    currentDateFinalString,
                    companyName,
                    policy,
                    true
                )
            }
        } else {
            if (cardnumber != null && coutryCode != null) {
                getAuthorization(
                    contexto,
                    coutryCode,
                    cardnumber,
                    lifecycleOwner,
                    currentDateInitalString,
                    currentDateFinalString,
                    selectedItem,
                    selectedStatus,
                    companyName,
                    policy,
                    true
                )
            }
        }

        // Set up a Click listener
        btnfab.setOnClickListener {
            // Opening the filter panel turns off clicks on the list until the close button turns
            // them back on.
            FbManager.trackEvent("click_button_filtro_autorizaciones", contexto)
            currentFilterPanel.visibility = View.VISIBLE
            contexto.findViewById<RecyclerView>(R.id.lst_authorization).isClickable = false
        }

        // Set up the click listener for the close button
        issueListClose.setOnClickListener {
            currentFilterPanel.visibility = View.GONE
            contexto.findViewById<RecyclerView>(R.id.lst_authorization).isClickable = true

        }

        // OBTENER INFORMACION DE REMOTE CONFIG PARA PONER EN SPINER
        val trAutorization = FbManager.getRcString("filter_authType")
        // The remote-config value must be a JSON object with an "authType" array. A non-JSON value
        // makes the JSONObject constructor throw out of initUi, since nothing here catches it.
        val jsonTrAutorization = JSONObject(trAutorization)
        val authType = jsonTrAutorization.getJSONArray("authType")
        spAuthorizationType.adapter = SpinnerString(contexto, authType)

        // Puedes acceder al spinner como cualquier otro elemento de la vista
        // Puedes establecer un listener para el spinner
        spAuthorizationType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Obtener el objeto JSON seleccionado
                FbManager.trackEvent("click_button_filtro_tipo_autorizacion", contexto)
                // Every spinner item must be a JSONObject. An item without "filterType" yields
                // "Sin descripción". Choosing an item only records the value, and the list reloads
                // only when btnFilter is pressed.
                val typeSelect = parent.getItemAtPosition(position) as JSONObject
                // Obtener el valor al que desea acceder
                selectedItem = typeSelect.optString("filterType", "Sin descripción")
                println("Seleccionado: $selectedItem")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // No es necesario implementar nada aquí para este caso
            }
        }

        // OBTENER INFORMACION DE REMOTE CONFIG PARA PONER EN SPINER
        val trAutorizationStatus = FbManager.getRcString("filter_authStatus")
        // Same contract as the type spinner, but the object must hold an "authStatus" array.
        val jsonTrAutorizationStatus = JSONObject(trAutorizationStatus)
        val authStatus = jsonTrAutorizationStatus.getJSONArray("authStatus")
        spAuthorizationStatus.adapter = SpinnerString(contexto, authStatus)

        // Puedes acceder al spinner como cualquier otro elemento de la vista
        // Puedes establecer un listener para el spinner
        spAuthorizationStatus.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Obtener el objeto JSON seleccionado
                FbManager.trackEvent("click_button_filtro_estado_autorizacion", contexto)
                // The status chosen here is matched by filterJsonArray against each detail
                // record's "authorizationStatus".
                val statusSelect = parent.getItemAtPosition(position) as JSONObject
                // Obtener el valor al que desea acceder
                selectedStatus = statusSelect.optString("filterType", "Sin descripción")
                println("Seleccionado: $selectedStatus")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // No es necesario implementar nada aquí para este caso
            }
        }

        val fabcancel = contexto.findViewById<ImageButton>(R.id.fabcancel)

        // Same close action as fabaccept. Neither button reads the calendar's selection.
        fabcancel.setOnClickListener {
            fabmenu.visibility = View.GONE
            val calendariov = contexto.findViewById<RelativeLayout>(R.id.calendar)
            runAnimationHide(calendariov, contexto)
        }

        // Toggles the calendar, using fabmenu's visibility as the record of whether it is open.
        rangeDates.setOnClickListener {

            FbManager.trackEvent("click_button_filtro_fecha_autorizacion", contexto)

            if (fabmenu.isVisible) {
                val calendariov = contexto.findViewById<RelativeLayout>(R.id.calendar)
                runAnimationHide(calendariov, contexto)
                fabmenu.visibility = View.GONE
            } else {
                fabmenu.visibility = View.VISIBLE
                val calendariov = contexto.findViewById<RelativeLayout>(R.id.calendar)
                runAnimationShow(calendariov, contexto)

            }

        }

        //mostrar loading
        contexto.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE

        if (btnFilter != null) {
            // Applies the filters. It closes the panel and the calendar, works out the date range
            // from the calendar's selection, and reloads through the loader that matches egreso at
            // press time.
            btnFilter.setOnClickListener {
                FbManager.trackEvent("click_button_aceptar_filtro_autorizaciones", contexto)
                if (fabmenu != null) {
                    fabmenu.visibility = View.GONE
                }
                currentFilterPanel.visibility = View.GONE
                val calendariov = contexto.findViewById<RelativeLayout>(R.id.calendar)
                runAnimationHide(calendariov, contexto)
                // With no dates picked, the reload reuses the current range strings, which are the
                // default range or the last range applied.
                if (previusCalendar.selectedDates.size != 0) {

                    // selectedDates holds one entry per selected day, so at most 184 days are
                    // accepted, about six months. A longer range only shows the alert, and the
                    // list and labels are left as they were.
                    if (previusCalendar.selectedDates.size <= 184) {
                        //el rango esta dentro de los 6 meses se puede mostrar

                        val dayInitialInt = previusCalendar.selectedDates.first()[Calendar.DAY_OF_MONTH]
                        // Calendar.MONTH is zero-based, hence the +1. January gives 0+1, which is
                        // padded below to "01".
                        var monthInitialInt = (previusCalendar.selectedDates.first()[Calendar.MONTH] + 1).toString()

                        val dayFinalInt = previusCalendar.selectedDates.last()[Calendar.DAY_OF_MONTH]
                        var monthFinalInt = (previusCalendar.selectedDates.last()[Calendar.MONTH] + 1).toString()

                        val dayInitial = if (dayInitialInt.toString().length < 2) {
                            "0$dayInitialInt"
                        } else {
                            dayInitialInt.toString()
                        }

                        val dayFinal = if (dayFinalInt.toString().length < 2) {
                            "0$dayFinalInt"
                        } else {
                            dayFinalInt.toString()
                        }

                        if (monthInitialInt.length < 2) {
                            monthInitialInt = "0$monthInitialInt"
                        }

                        if (monthFinalInt.length < 2) {
                            monthFinalInt = "0$monthFinalInt"
                        }

                        // These midnight DateTimes exist only to compare the two ends of the
                        // selection and decide their order.
                        val rangedateInitial =
                            DateTime().withDate(previusCalendar.selectedDates.first()[Calendar.YEAR], previusCalendar.selectedDates.first()[Calendar.MONTH] + 1, dayInitialInt)
                                .withTime(0, 0, 0, 0)
                        val rangedateFinal =
                            DateTime().withDate(previusCalendar.selectedDates.last()[Calendar.YEAR], previusCalendar.selectedDates.last()[Calendar.MONTH] + 1, dayFinalInt)
                                .withTime(0, 0, 0, 0)

                        // Swaps the ends when the first selected day is later than the last, so
                        // the range always starts at the earlier date. For example, a first day of
                        // 20/05 and a last day of 02/05 become "02/05/… - 20/05/…".
                        if (rangedateInitial.isAfter(rangedateFinal)) {
                            // These assign the outer locals captured by this listener, so a later
                            // press with no selection reloads this same range.
                            currentDateInitalString = dayFinal + "/" + monthFinalInt + "/" + previusCalendar.selectedDates.last()[Calendar.YEAR]
                            currentDateFinalString = dayInitial + "/" + monthInitialInt + "/" + previusCalendar.selectedDates.first()[Calendar.YEAR]
                            contexto.findViewById<TextView>(R.id.rangedates).text = "$currentDateInitalString - $currentDateFinalString"
                            // rangedatesTXT is the same rangedates view set on the line above, so
                            // the title copies the new range.
                            contexto.findViewById<TextView>(R.id.rangedatestitle).text = rangedatesTXT.text
                        } else {
                            currentDateInitalString = dayInitial + "/" + monthInitialInt + "/" + previusCalendar.selectedDates.first()[Calendar.YEAR]
                            currentDateFinalString = dayFinal + "/" + monthFinalInt + "/" + previusCalendar.selectedDates.last()[Calendar.YEAR]
                            contexto.findViewById<TextView>(R.id.rangedates).text = "$currentDateInitalString - $currentDateFinalString"
                            contexto.findViewById<TextView>(R.id.rangedatestitle).text = rangedatesTXT.text
                        }

                        // egreso is read at press time, so an earlier switch to hospitalization
                        // mode also decides which loader this press uses.
                        if (cardnumber != null && coutryCode != null && Constants.getInstance().egreso) {
                            getHospitalizaciones(contexto, coutryCode, cardnumber, lifecycleOwner, currentDateInitalString, currentDateFinalString, companyName, policy, true)
                        } else if (cardnumber != null && coutryCode != null) {
                            //mostrar loading
                            getAuthorization(
                                contexto,
                                coutryCode,
                                cardnumber,
                                lifecycleOwner,
                                currentDateInitalString,
                                currentDateFinalString,
                                selectedItem,
                                selectedStatus,
                                companyName,
                                policy,
                                true
                            )
                        }
                        val calendariov = contexto.findViewById<RelativeLayout>(R.id.calendar)
                        runAnimationHide(calendariov, contexto)
                    } else {
                        //el rango excede los 6 meses y se debe mostrar una alerta
                        DialogManager.MessagealertDialog(contexto, "Solo se pueden seleccionar un rango de 6 meses")
                    }


                } else {
                    if (cardnumber != null && coutryCode != null && Constants.getInstance().egreso) {
                        getHospitalizaciones(contexto, coutryCode, cardnumber, lifecycleOwner, currentDateInitalString, currentDateFinalString, companyName, policy, true)
                    } else if (cardnumber != null && coutryCode != null) {
                        getAuthorization(
                            contexto,
                            coutryCode,
                            cardnumber,
                            lifecycleOwner,
                            currentDateInitalString,
                            currentDateFinalString,
                            selectedItem,
                            selectedStatus,
                            companyName,
                            policy,
                            true
                        )
                    }
                    val calendariov = contexto.findViewById<RelativeLayout>(R.id.calendar)
                    runAnimationHide(calendariov, contexto)
                }
            }
        }
    }

    /**
     * Finds the first whole-word token of digits, a dash and digits, and returns the part after
     * the dash. For example, "ref 12-345" returns 345 and sets numAuth to "<countryCode>-345".
     * With no match, or a number too large for Int, it returns null and numAuth ends in "null".
     */
    fun obtainAuth(texto: String): Int? {
        val patron = "\\b\\d+-\\d+\\b".toRegex()
        var matchResult = patron.find(texto)
        Constants.getInstance().numAuth = "${Constants.getInstance().countryCode}-${matchResult?.value?.split("-")?.get(1)?.toIntOrNull()}"

        return matchResult?.value?.split("-")?.get(1)?.toIntOrNull()
    }

    /**
     * Shows the loading overlay, updates both range labels and clears the list with an empty
     * adapter before any request runs. With refresh true it chains two LiveData observers: the
     * settings observer sends the request, and the response observer fills the list.
     */
    private fun getAuthorization(
        context: FragmentActivity, country: String, card: String, lifeCycleOwner: LifecycleOwner, dateInitial: String, dateFinal: String,
        authorizationType: String, authorizationStatus: String, company: String, policy: String, refresh: Boolean
    ) {
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
        // Called with the context before the no-argument form of getAuthorizationSettings is
        // observed further down.
        DbManager.getAuthorizationSettings(context)
        context.findViewById<TextView>(R.id.rangedates).text = "$dateInitial - $dateFinal"
        context.findViewById<TextView>(R.id.rangedatestitle).text = context.findViewById<TextView>(R.id.rangedates).text
        val recyclerViewClickFilter = context.findViewById<RecyclerView>(R.id.lst_authorization)
        recyclerViewClickFilter.adapter = AuthorizationAdapter(JSONArray(), context.supportFragmentManager, context, context.findViewById<RelativeLayout>(R.id.backLoading), lifeCycleOwner)
        if (refresh) {
            // Waits for the first non-empty settings list and then unregisters, so each call sends
            // one request. params needs at least ten entries: 0 and 1 are passed straight to
            // get_newAPI, and 2 to 9 become the keys for card, country, both dates, language "es",
            // company, policy and portalRpn.
            DbManager.getAuthorizationSettings().observe(lifeCycleOwner) { params ->
                if (params.isNotEmpty()) {
                    DbManager.getAuthorizationSettings().removeObservers(lifeCycleOwner)
                    val paramsService = mutableMapOf<Any, Any>()
                    paramsService[params[2]] = card
                    paramsService[params[3]] = country
                    paramsService[params[4]] = dateInitial
                    paramsService[params[5]] = dateFinal
                    paramsService[params[6]] = "es"
                    paramsService[params[7]] = company
                    paramsService[params[8]] = policy
                    paramsService[params[9]] = Constants.getInstance().portalRpn

                    context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
                    Manager.get_newAPI(context, params[0], params[1], paramsService)
                }
            }
            // Empty responses are skipped. Only a "code" of "701" leads to the list being filled.
            // Any other code hides the overlay and leaves the list empty, and in that case this
            // observer stays registered.
            Manager.response.observe(lifeCycleOwner) { response ->
                if (response != "") {
                    val jsonAuthAll = JSONObject(response)
                    if (jsonAuthAll.getString("code") == "701") {
                        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                        try {
                            // Convertir la respuesta, una cadena JSON, en un objeto JSONArray
                            val jsonObject = JSONObject(response)
                            // Stored both in data and in Constants.dataAuth. If
                            // "resultAuthorizations" or "success" is missing, the exception goes
                            // to the catch block.
                            data = jsonObject.getJSONObject("resultAuthorizations").getJSONArray("success")
                            Log.d("AutorizacionesJSON", data.toString())
                            val jsonAuth = jsonObject.getJSONObject("resultAuthorizations").getJSONArray("success")
                            val jsonAuthorization = jsonAuth
                            val list: MutableList<JSONObject> = ArrayList()

                            Constants.getInstance().dataAuth = jsonAuth
                            Manager.response.removeObservers(lifeCycleOwner)

                            for (i in 0 until jsonAuthorization.length()) {
                                val autorizacion = jsonAuthorization.getJSONObject(i)
                                list.add(autorizacion)
                            }
                            // Both "T" or both empty show everything. Any other combination goes
                            // through filterJsonArray first.
                            if ((authorizationType == "T" && authorizationStatus == "T") ||
                                (authorizationStatus.isEmpty() && authorizationType.isEmpty())
                            ) {
                                authFunction(context, data, lifeCycleOwner)
                            } else {
                                val responseFilter = filterJsonArray(authorizationType, authorizationStatus, jsonAuthorization)
                                authFunction(context, responseFilter, lifeCycleOwner)
                            }
                        } catch (e: Exception) {
                            Log.e("ERROR", e.toString())
                            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                        }
                    } else {
                        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                    }
                }

            }
        } else {
            // Every call in this file passes refresh true, so this branch would show the cached
            // data and throw if data is still null.
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
            recyclerViewClickFilter.adapter = AuthorizationAdapter(data!!, context.supportFragmentManager, context, context.findViewById<RelativeLayout>(R.id.backLoading), lifeCycleOwner)

        }
    }


    /**
     * Expects groups that each carry authorizationType, authorizationTypeDescription, hideOption
     * and a detail array of records holding authorizationStatus. "T" means "any" for either
     * argument. Each kept group is rebuilt with only those four fields, and groups left with no
     * detail are dropped. For example, with type "T" and status "A", detail [A,B,A] becomes [A,A]
     * and detail [B] is dropped. A missing key throws JSONException.
     */
    @Throws(JSONException::class)
    fun filterJsonArray(type: String?, status: String?, data: JSONArray): JSONArray {
        val filteredArray = JSONArray()

        // Returns the input array itself, not a copy.
        if (type == "T" && status == "T") {
            return data
        }
        for (i in 0 until data.length()) {
            val jsonObject = data.getJSONObject(i)

            // Filtra por el criterio
            if (type == "T" || jsonObject.getString("authorizationType") == type) {
                val newObject = JSONObject()
                newObject.put("authorizationType", jsonObject.getString("authorizationType"))
                newObject.put("authorizationTypeDescription", jsonObject.getString("authorizationTypeDescription"))
                newObject.put("hideOption", jsonObject.getString("hideOption"))

                // With a specific status, detail starts empty and is filled only with matching
                // records below. With "T", the original detail array is reused as it is.
                if (status != "T") {
                    newObject.put("detail", JSONArray()) // Agregar campo "detail" vacío
                } else {
                    newObject.put("detail", jsonObject.getJSONArray("detail"))
                }
                // Filtra por segundo campo dentro de "detail"
                if (status != "T") {

                    val detailArray = jsonObject.getJSONArray("detail")

                    for (j in 0 until detailArray.length()) {
                        val detailObject = detailArray.getJSONObject(j)
                        if (detailObject.getString("authorizationStatus") == status) {
                            // Agrega solo el objeto "status" filtrado
                            newObject.getJSONArray("detail").put(detailObject)
                        }
                    }
                }

                // Agrega el nuevo objeto al resultado si tiene elementos filtrados
                if (newObject.getJSONArray("detail").length() > 0) {
                    filteredArray.put(newObject)
                }
            }
        }
        return filteredArray
    }

    /**
     * Replaces the list adapter with the given array. A null array throws through !!.
     */
    fun authFunction(context: FragmentActivity, dataAuth: JSONArray?, lifeCycleOwner: LifecycleOwner) {
        val recyclerViewClickFilter = context.findViewById<RecyclerView>(R.id.lst_authorization)
        recyclerViewClickFilter.adapter = AuthorizationAdapter(dataAuth!!, context.supportFragmentManager, context, context.findViewById<RelativeLayout>(R.id.backLoading), lifeCycleOwner)
    }

    /**
     * Sends the same request as getAuthorization and stores the full result in data. It shows only
     * top-level entries whose authorizationType equals "H", and it takes no type or status filter.
     */
    private fun getHospitalizaciones(
        context: FragmentActivity, country: String, card: String, lifeCycleOwner: LifecycleOwner, dateInitial: String, dateFinal: String,
        company: String, policy: String, refresh: Boolean
    ) {
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE

        // As in getAuthorization, this call with the context comes before the no-argument settings
        // LiveData is observed.
        DbManager.getAuthorizationSettings(context)
        context.findViewById<TextView>(R.id.rangedates).text = "$dateInitial - $dateFinal"
        context.findViewById<TextView>(R.id.rangedatestitle).text = context.findViewById<TextView>(R.id.rangedates).text
        val recyclerViewClickFilter = context.findViewById<RecyclerView>(R.id.lst_authorization)
        recyclerViewClickFilter.adapter = AuthorizationAdapter(JSONArray(), context.supportFragmentManager, context, context.findViewById<RelativeLayout>(R.id.backLoading), lifeCycleOwner)

        if (refresh) {
            // Same one-shot settings observer and the same key layout for params indices 2 to 9 as
            // in getAuthorization.
            DbManager.getAuthorizationSettings().observe(lifeCycleOwner) { params ->
                if (params.isNotEmpty()) {
                    DbManager.getAuthorizationSettings().removeObservers(lifeCycleOwner)
                    val paramsService = mutableMapOf<Any, Any>()
                    paramsService[params[2]] = card
                    paramsService[params[3]] = country
                    paramsService[params[4]] = dateInitial
                    paramsService[params[5]] = dateFinal
                    paramsService[params[6]] = "es"
                    paramsService[params[7]] = company
                    paramsService[params[8]] = policy
                    paramsService[params[9]] = Constants.getInstance().portalRpn

                    context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
                    Manager.get_newAPI(context, params[0], params[1], paramsService)
                }
            }
            Manager.response.observe(lifeCycleOwner) { response ->
                if (response != "") {
                    val jsonAuthAll = JSONObject(response)
                    if (jsonAuthAll.getString("code") == "701") {
                        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE

                        try {
                            val autoEgreso = JSONArray()
                            // Convertir la respuesta, una cadena JSON, en un objeto JSONArray
                            val jsonObject = JSONObject(response)
                            data = jsonObject.getJSONObject("resultAuthorizations").getJSONArray("success")
                            // Collects the "H" entries in their original order. JSONObject.get
                            // throws when an entry lacks authorizationType, which the catch below
                            // handles by hiding the overlay.
                            for (i in 0 until data!!.length()) {
                                val autorizacion = data!!.getJSONObject(i)
                                if (autorizacion["authorizationType"] == "H") {
                                    autoEgreso.put(autorizacion)
                                }
                            }

                            Manager.response.removeObservers(lifeCycleOwner)

                            if (jsonObject["code"] == 701) {
                                context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                                recyclerViewClickFilter.adapter = AuthorizationAdapter(autoEgreso, context.supportFragmentManager, context, context.findViewById<RelativeLayout>(R.id.backLoading), lifeCycleOwner)
                            }
                        } catch (e: Exception) {
                            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                        }
                    } else {
                        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
                    }
                }
            }
        } else {
            // Like getAuthorization, this branch shows the cached data, which must be non-null. No
            // call in this file reaches it.
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
            recyclerViewClickFilter.adapter = AuthorizationAdapter(data!!, context.supportFragmentManager, context, context.findViewById<RelativeLayout>(R.id.backLoading), lifeCycleOwner)
        }
    }

    //Animacion de las vistas

    private fun runAnimationShow(tv: RelativeLayout, contexto: FragmentActivity) {
        tv.visibility = View.VISIBLE
        contexto.findViewById<ScrollView>(R.id.scrolldate).visibility = View.VISIBLE
        contexto.findViewById<RelativeLayout>(R.id.authLayout).visibility = View.GONE
        contexto.findViewById<LinearLayout>(R.id.errorAuth).visibility = View.GONE
        val animation = AnimationUtils.loadAnimation(contexto, com.brarevan.roblered.R.anim.fadeinlayout)

        tv.clearAnimation()
        tv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
            }

        })

    }

    /**
     * Only makes the given layout visible and fades it in. runAnimationHide uses it to bring
     * authLayout back after the calendar closes.
     */
    internal fun runAnimationShowAuth(tv: RelativeLayout, contexto: FragmentActivity) {
        tv.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(contexto, com.brarevan.roblered.R.anim.fadeinlayout)

        tv.clearAnimation()
        tv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {

            }

        })

    }


    /**
     * The container stays visible while it fades out. Only onAnimationEnd sets it and scrolldate
     * to GONE and then fades authLayout in, so the list reappears after the calendar is gone.
     */
    private fun runAnimationHide(tv: RelativeLayout, contexto: FragmentActivity) {
        val animation = AnimationUtils.loadAnimation(contexto, com.brarevan.roblered.R.anim.fadeoutlayout)

        tv.clearAnimation()
        tv.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // This still refers to the tv parameter, because the local tv declared below
                // shadows it only from that line on.
                tv.visibility = View.GONE
                contexto.findViewById<ScrollView>(R.id.scrolldate).visibility = View.GONE
                val tv = contexto.findViewById<RelativeLayout>(R.id.authLayout)
                runAnimationShowAuth(tv, contexto)
            }
        })

    }


}
