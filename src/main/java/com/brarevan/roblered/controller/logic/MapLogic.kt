/*
 * Runs the map screen of MapsActivity. It makes the activity the listener for its buttons and
 * search bar, fills labels from ParseData strings, runs category and specialty searches from the
 * device location, lists the results, draws them as markers, and opens provider dialogs with
 * contacts, schedule, navigation and copay rows. Results arrive through DbManager LiveData
 * observed with the activity as lifecycle owner, and the last list is kept in the companion
 * `result` for later filtering and drawing. Which panels are open is tracked by the map-action
 * value in the Constants singleton, which moreOrLessAction steps through.
 */
package com.brarevan.roblered.controller.logic

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.datamanager.RobleObjects.ListProvidersTo
import com.brarevan.datamanager.localOrm.SearchResultObject
import com.brarevan.datamanager.remoteOrm.ContactOrm
import com.brarevan.datamanager.remoteOrm.LocationOrm
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.datamanager.remoteOrm.ScheduleOrm
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.ProviderFavoriteAdapter
import com.brarevan.roblered.controller.adapters.ScroollResultAdapter
import com.brarevan.roblered.controller.adapters.SpecialtiesAdapter
import com.brarevan.roblered.controller.adapters.WindowInfoAdapter
import com.brarevan.roblered.controller.logic.realm.ProviderLocationOrmLogic
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.ImageController
import com.brarevan.roblered.controller.utils.LoadingDBMap
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.model.objects.WindowTo
import com.brarevan.roblered.view.MapsActivity
import com.brarevan.roblered.view.SpecificSearchActivity

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.comparisons.compareBy
import kotlin.text.Regex

import org.json.JSONObject

/**
 * Keeps no view references. Every method looks its views up on the activity at call time, so calls
 * must come after the activity has set a content view that contains these ids.
 */
class MapLogic(private val context: MapsActivity) {
    /**
     * Category code of the current search, "all" until an action sets one. loadByLastLocation and
     * findAllProvidersAction pass it on, and loadProvidersActions turns it into a filter, e.g. "1"
     * becomes "F".
     */
    private var option = "all"
    /**
     * Specialty text sent with option "4". specialtieSpecificAction takes it from the tapped
     * button's tag, and every other category action resets it to "".
     */
    private var specialtie = ""
    /**
     * Set to true when downloadProviderCost starts. It goes back to false only after a response
     * that contains resultInsuredPartipation has been turned into rows.
     */
    var downloadingCost = false
    var backSpecialties = false
    var contProviderCost = 0
    private val parse= ParseData()
    private var isKm = false
    /**
     * Chooses what filtrerScroollList filters. It is true after othersSpecialtiesAction, which
     * filters the specialty list, and false after any category action, which filters the provider
     * results.
     */
    private var isSpecialties = false
    private val imageController = ImageController()
    /**
     * Specialty list shown by othersSpecialtiesAction. filtrerScroollList narrows it by
     * description while isSpecialties is true.
     */
    private var resultSpecialties : List<SearchResultObject> = emptyList()
    val lista = ArrayList<ListProvidersTo>()
    val yapaso = ArrayList<String>()
    /**
     * Every listener passed here is the activity itself, so MapsActivity must implement the click,
     * query-text and close listener interfaces and dispatch by view id to the methods of this
     * class.
     */
    fun setListeners(){
        //region Buttons Listeners
        context.findViewById<ImageButton>(R.id.backIcon).setOnClickListener(context)
        context.findViewById<ImageButton>(R.id.moreOrLessIcon).setOnClickListener(context)
        context.findViewById<TextView>(R.id.specifilFilterText).setOnClickListener(context)

        //providers scroll options
        context.findViewById<Button>(R.id.preview).setOnClickListener(context)
        context.findViewById<Button>(R.id.next).setOnClickListener(context)

        //Actions
        context.findViewById<LinearLayout>(R.id.campiAction).setOnClickListener(context)
        context.findViewById<LinearLayout>(R.id.medicalAction).setOnClickListener(context)
        context.findViewById<LinearLayout>(R.id.pharmacieAction).setOnClickListener(context)
        context.findViewById<LinearLayout>(R.id.laboratoriesAction).setOnClickListener(context)
        context.findViewById<LinearLayout>(R.id.hospitalsAction).setOnClickListener(context)
        context.findViewById<LinearLayout>(R.id.hospitalsDayAction).setOnClickListener(context)
        context.findViewById<Button>(R.id.medicalInterBtn).setOnClickListener(context)
        context.findViewById<Button>(R.id.ginecologyBtn).setOnClickListener(context)
        context.findViewById<Button>(R.id.pediatriaBtn).setOnClickListener(context)
        context.findViewById<Button>(R.id.fisioteraphyBtn).setOnClickListener(context)
        context.findViewById<TextView>(R.id.otherSpecieltiesOption).setOnClickListener(context)
        context.findViewById<SearchView>(R.id.searchBarMap).setOnQueryTextListener(context)
        context.findViewById<SearchView>(R.id.searchBarMap).setOnCloseListener(context)

        //Find into zone
        context.findViewById<Button>(R.id.kmBtn).setOnClickListener(context)
        context.findViewById<Button>(R.id.allBtn).setOnClickListener(context)

        //agrupacion medica
        context.findViewById<ImageView>(R.id.agrupacionMedicaBtn).setOnClickListener(context)
        //endregion
    }

    /**
     * requireView throws IllegalStateException while the fragment has no view, so this must run
     * after the map fragment's view exists.
     */
    fun loadRigthPositionButtonLocation(mapFragment: SupportMapFragment) {
        // location button of the map fragment
        val locationButton = mapFragment.requireView().findViewById<View>(Integer.parseInt("2"))
        // When no child has that id, the button keeps its default place. The cast below throws
        // ClassCastException if the button's parent does not use RelativeLayout params.
        if(locationButton!=null) {
            val layoutParams = locationButton.layoutParams
            val rlParams = layoutParams as RelativeLayout.LayoutParams
            // position on left bottom
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

            // Passing 0 as the anchor removes a rule. Clearing the right and top alignment stops
            // them from fighting the bottom and left rules just added.
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0)
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)

            // Converts 10 dp to pixels for this screen. At density 2.0 that is 20 px. The bottom
            // margin is buttonMarginToolBar in pixels plus 10 raw pixels, e.g. 112 + 10 = 122 px.
            val left = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                context.resources.displayMetrics
            ).toInt()

            rlParams.setMargins(
                left,
                left,
                left,
                context.resources.getDimension(R.dimen.buttonMarginToolBar).toInt() + 10
            )

            locationButton.layoutParams = rlParams
        }
    }

    //region Load Inital Images
    fun loadImageInitial(){
        //Campi
        val campiImage = context.findViewById<ImageView>(R.id.campiBtn)
        imageController.loadImageLocale(campiImage, R.drawable.urgenciasorange)
        //Medicos
        val medicosImage = context.findViewById<ImageView>(R.id.medicalBtn)
        imageController.loadImageLocale(medicosImage, R.drawable.doctorsorange)
        //Farmacias
        val farmaciasImage = context.findViewById<ImageView>(R.id.pharmacieBtn)
        imageController.loadImageLocale(farmaciasImage, R.drawable.farmaciaorange)
        //Labs
        val labsImage = context.findViewById<ImageView>(R.id.laboratoriesBtn)
        imageController.loadImageLocale(labsImage, R.drawable.diagnosticoorange)
        //Hospitales
        val hospitalesImage = context.findViewById<ImageView>(R.id.hospitalsBtn)
        imageController.loadImageLocale(hospitalesImage, R.drawable.hospitalorange)
        //Hospitales
        val hospitalesDayImage = context.findViewById<ImageView>(R.id.hospitalsDayBtn)
        imageController.loadImageLocale(hospitalesDayImage, R.drawable.hospitalorange)
        //Agrup medica
        val agrupImage = context.findViewById<ImageView>(R.id.agrupacionMedicaBtn)
        imageController.loadImageLocale(agrupImage, R.drawable.hospitalorange)
    }

    /**
     * All labels come from ParseData.getstringRC by key, so their wording is set by that string
     * source and not by layout resources.
     */
    fun loadAllTexts(){
        context.findViewById<TextView>(R.id.searchProvidersText).text = parse.getstringRC("providers_title")
        context.findViewById<TextView>(R.id.specifilFilterText).text = parse.getstringRC("providers_specific_search_title")
        context.findViewById<TextView>(R.id.subTitle).text = parse.getstringRC("providers_sub_title")
        context.findViewById<TextView>(R.id.campiText).text = parse.getstringRC("providers_option_one")
        context.findViewById<TextView>(R.id.medicalText).text = parse.getstringRC("providers_option_two_new")
        context.findViewById<TextView>(R.id.pharmacieText).text = parse.getstringRC("providers_three")
        context.findViewById<TextView>(R.id.laboratoriesText).text = parse.getstringRC("providers_four_new")
        context.findViewById<TextView>(R.id.hospitalsText).text = parse.getstringRC("providers_five")
        context.findViewById<TextView>(R.id.hospitalsDayText).text = parse.getstringRC("providers_five_day")

        context.findViewById<TextView>(R.id.titleSpecialtiesText).text = parse.getstringRC("providers_specialties")
        context.findViewById<TextView>(R.id.otherSpecieltiesOption).text = parse.getstringRC("providers_others_specialties")
        context.findViewById<Button>(R.id.kmBtn).text = parse.getstringRC("provider_btn_one")
        context.findViewById<Button>(R.id.allBtn).text = parse.getstringRC("provider_btn_two")
        context.findViewById<SearchView>(R.id.searchBarMap).queryHint = parse.getstringRC("search_title")
        context.findViewById<TextView>(R.id.agrupacionMedciaText).text = parse.getstringRC("providers_seven")

        // Starts a specialty search with empty text and observes the list for as long as the
        // activity lives, so every later emission renames the buttons again. Each button's tag
        // becomes the description, which specialtieSpecificAction later reads as the specialty to
        // search.
        DbManager.searchSpecialty("", context)
        DbManager.specialtyListRoble.observe(context, androidx.lifecycle.Observer {
            // On an empty list the four buttons keep their layout text and their tags stay unset.
            if(it.isNotEmpty()){
                for(item in it){
                    // The id is compared as text, so id 16 matches "16" whatever its numeric type.
                    // Ids other than the four listed are ignored.
                    when(item.id.toString()){
                        "16" ->{
                            context.findViewById<Button>(R.id.pediatriaBtn).text = item.description
                            context.findViewById<Button>(R.id.pediatriaBtn).tag = item.description
                        }
                        "8" ->{
                            context.findViewById<Button>(R.id.medicalInterBtn).text = item.description
                            context.findViewById<Button>(R.id.medicalInterBtn).tag = item.description
                        }
                        "5" ->{
                            context.findViewById<Button>(R.id.ginecologyBtn).text = item.description
                            context.findViewById<Button>(R.id.ginecologyBtn).tag = item.description
                        }
                        "2" ->{
                            context.findViewById<Button>(R.id.fisioteraphyBtn).text = item.description
                            context.findViewById<Button>(R.id.fisioteraphyBtn).tag = item.description
                        }
                    }
                }
            }
        })
    }
    //endregion

    fun initializeUI() {
        // The RecyclerView lays out nothing without a layout manager, so this must run before any
        // adapter is set on resultsFiltrer.
        val resultFiltrerList = context.findViewById<RecyclerView>(R.id.resultsFiltrer)
        resultFiltrerList.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Has two modes chosen by isSpecialties. In specialty mode, descriptions are matched against
     * the trimmed, upper-cased text while the stored description is left in its own case. For
     * example, "card" becomes "CARD", which matches "CARDIOLOGIA" but not "Cardiologia".
     */
    fun filtrerScroollList(text:String){
        if(isSpecialties){
            val filtrer = arrayListOf<SearchResultObject>()
            for(item in  resultSpecialties){
                // A null description throws here, because of the `!!`.
                if(item.description?.trim()!!.contains(text.trim().uppercase())){
                    filtrer.add(item)
                }
            }

            // distinct drops entries that are equal by SearchResultObject.equals and keeps
            // first-seen order.
            val filtrerResult: List<SearchResultObject> = filtrer.distinct()

            context.findViewById<RecyclerView>(R.id.resultsFiltrer).adapter = SpecialtiesAdapter(context,filtrerResult)
            context.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", filtrerResult.size, parse.getstringRC("privider_txt_result"))
        }else{
            // zone search, e.g. "ZONA 10"
            val regexPattern = "(\\s*ZONA ?([0-9]){1,2}){1}(\\s*)"
            val pattern: Pattern = Pattern.compile(regexPattern)
            // find() searches anywhere in the text. For "clinica zona 10", group 1 is " ZONA 10"
            // (the leading space is taken by \s*), and the zone becomes "ZONA 10".
            val matcher:Matcher = pattern.matcher(text.trim().uppercase(Locale.getDefault()))

            var filtrerResult:List<ListProvidersTo> = arrayListOf()
            if(matcher.find()) {
                val zoneGroup = matcher.group(1)
                val zone = zoneGroup.trim()
                val localResult = result
                // The \b after the zone stops shorter numbers from matching longer ones. "ZONA
                // 1\b" does not match a subtitle containing "ZONA 10", because 0 is a word
                // character. A null subTitle throws.
                val filtrer = localResult.filter { it.subTitle!!.uppercase(Locale.getDefault()).contains(Regex(zone.trim()+"\\b")) }
                // Removing the zone leaves the rest of the query. "CLINICA ZONA 10" leaves
                // "CLINICA ", which is then matched against subtitle or title. When the query was
                // only the zone, rest is "" and the zone-filtered list is used unchanged.
                val rest = text.uppercase(Locale.getDefault()).replace(zoneGroup, "")
                filtrerResult = filtrer.takeIf { rest != ""}?.filter { it.subTitle!!.uppercase(Locale.getDefault()).contains(rest, true) || it.title!!.uppercase(Locale.getDefault()).contains(rest.trim(), true) } ?: filtrer
                Log.d("SYNC","res9ult count ${result.size}")
                val resultList = context.findViewById<RecyclerView>(R.id.resultsFiltrer)
                resultFiltrer = filtrerResult
                resultList.adapter = ScroollResultAdapter(context, null,
                    hospitalsImage = context.findViewById<ImageView>(R.id.hospitalsBtn),
                    medicalImage = context.findViewById<ImageView>(R.id.medicalBtn),
                    labsImage = context.findViewById<ImageView>(R.id.laboratoriesBtn),
                    pharamciesImage = context.findViewById<ImageView>(R.id.pharmacieBtn),
                    moduleList = filtrerResult,
                    mapsActivity = context)
                context.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", filtrerResult.size, parse.getstringRC("privider_txt_result"))
            }else if(text.isBlank() || !"ZONA ".startsWith(text.trimStart().uppercase(Locale.getDefault()))) {
                val localResult = result
                // Blank text matches every entry, because every string contains "". A null
                // subTitle or title throws.
                val filtrer = localResult.filter { it.subTitle!!.uppercase(Locale.getDefault()).trim().contains(text.uppercase(Locale.getDefault()), true) || it.title!!.uppercase(Locale.getDefault()).contains(text.trim().uppercase(Locale.getDefault()), true) }
                filtrerResult = filtrer
                Log.d("SYNC","res9ult count ${result.size}")
                val resultList = context.findViewById<RecyclerView>(R.id.resultsFiltrer)
                resultFiltrer = filtrerResult
                resultList.adapter = ScroollResultAdapter(context, null,
                    hospitalsImage = context.findViewById<ImageView>(R.id.hospitalsBtn),
                    medicalImage = context.findViewById<ImageView>(R.id.medicalBtn),
                    labsImage = context.findViewById<ImageView>(R.id.laboratoriesBtn),
                    pharamciesImage = context.findViewById<ImageView>(R.id.pharmacieBtn),
                    moduleList = filtrerResult,
                    mapsActivity = context)
                context.findViewById<TextView>(R.id.resultFiltrerText).text =String.format("%d %s", filtrerResult.size, parse.getstringRC("privider_txt_result"))

            }else{
                // Reached while the typed text is a prefix of "ZONA ", such as "ZON". It keeps
                // entries whose subtitle contains any of the listed fragments, ignoring case.
                val localResult = result
                val filtrer = localResult.filter { it.subTitle!!.uppercase(Locale.getDefault()).contains("z",true) ||
                        it.subTitle!!.uppercase(Locale.getDefault()).contains("zo",true) ||
                        it.subTitle!!.uppercase(Locale.getDefault()).contains("zon",true) ||
                        it.subTitle!!.uppercase(Locale.getDefault()).contains("zona",true) ||
                        it.subTitle!!.uppercase(Locale.getDefault()).contains("zona ",true) ||
                        it.subTitle!!.uppercase(Locale.getDefault()).contains(" ",true)
                }
                filtrerResult = filtrer
                Log.d("SYNC","res9ult count ${result.size}")
                val resultList = context.findViewById<RecyclerView>(R.id.resultsFiltrer)
                resultFiltrer = filtrerResult
                resultList.adapter = ScroollResultAdapter(context, null,
                    hospitalsImage = context.findViewById<ImageView>(R.id.hospitalsBtn),
                    medicalImage = context.findViewById<ImageView>(R.id.medicalBtn),
                    labsImage = context.findViewById<ImageView>(R.id.laboratoriesBtn),
                    pharamciesImage = context.findViewById<ImageView>(R.id.pharmacieBtn),
                    moduleList = filtrerResult,
                    mapsActivity = context)
                context.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", filtrerResult.size, parse.getstringRC("privider_txt_result"))

            }
        }
        // Runs after every branch, including specialty mode and zero matches.
        Constants.getInstance().setIsquery(false)
    }

    /**
     * Sends the last known coordinates to SpecificSearchActivity for a result. The request code
     * comes from Constants so the activity can tell this reply apart from others.
     */
    fun specificSearchAction() {
        val intent = Intent(context, SpecificSearchActivity::class.java)

        if (context.lastLocation != null) {
            intent.putExtra("latitude", context.lastLocation!!.latitude)
            intent.putExtra("longitude", context.lastLocation!!.longitude)
            context.startActivityForResult(
                intent,
                Constants.getInstance().getResultCodeSpecificSearch()
            )

        } else {

            // Asks the activity for a location and then tries again. If lastLocation is still null
            // after locationUpdate returns, the `!!` throws, the null is logged to Crashlytics,
            // and no screen opens.
            context.locationUpdate()
            try {
                intent.putExtra("latitude", context.lastLocation!!.latitude)
                intent.putExtra("longitude", context.lastLocation!!.longitude)
                context.startActivityForResult(
                    intent,
                    Constants.getInstance().getResultCodeSpecificSearch()
                )
            }catch (ex:NullPointerException){
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("lastlocation  is null ${context.lastLocation}")
            }
        }
        Constants.getInstance().setIsquery(false)
    }

    /**
     * Restores the collapsed layout: search bar and map actions shown, option scroll and results
     * hidden, expand icon set. The toggle's tag takes the current map-action value, but that value
     * itself is not changed here.
     */
    fun closeScroll() {
        context.findViewById<RelativeLayout>(R.id.searchBar).visibility = View.VISIBLE
        context.findViewById<ScrollView>(R.id.scrollOptions).visibility = View.GONE
        context.findViewById<LinearLayout>(R.id.searchOptions).visibility = View.GONE
        context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.VISIBLE
        context.findViewById<ImageButton>(R.id.moreOrLessIcon).background =
            ContextCompat.getDrawable(context, R.drawable.ic_expand_more)
        context.findViewById<ImageButton>(R.id.moreOrLessIcon).tag = Constants.getInstance().getMapAction()
    }

    /**
     * A state machine on the map-action value in Constants. Each branch sets panel visibility, the
     * next state and the icon. The checks run in order and only the first match acts, so equal
     * constants resolve to the earlier branch, and a value with no branch changes nothing. 0 and
     * MapStart open the options (MapMedic), and MapMedic closes everything (MapStart).
     */
    fun moreOrLessAction(button: View) {
        if (Constants.getInstance().getMapAction() == 0) {
            context. findViewById<RelativeLayout>(R.id.searchBar).visibility = View.VISIBLE
            context.findViewById<ScrollView>(R.id.scrollOptions).visibility = View.VISIBLE
            context.findViewById<LinearLayout>(R.id.searchOptions).visibility = View.GONE
            context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.GONE
            Constants.getInstance().setMapAction(Constants.getInstance().getMapMedic())
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_less)
        } else if (Constants.getInstance().getMapAction() == Constants.getInstance().getMapStart()) {
            context. findViewById<RelativeLayout>(R.id.searchBar).visibility = View.VISIBLE
            context.findViewById<ScrollView>(R.id.scrollOptions).visibility = View.VISIBLE
            context.findViewById<LinearLayout>(R.id.searchOptions).visibility = View.GONE
            context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.GONE
            Constants.getInstance().setMapAction(Constants.getInstance().getMapMedic())
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_less)
        } else if (Constants.getInstance().getMapAction() == Constants.getInstance().getMapMedic()) {
            //close scroll
            context.findViewById<RelativeLayout>(R.id.searchBar).visibility = View.VISIBLE
            context.findViewById<ScrollView>(R.id.scrollOptions).visibility = View.GONE
            context.findViewById<LinearLayout>(R.id.searchOptions).visibility = View.GONE
            context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.GONE
            Constants.getInstance().setMapAction(Constants.getInstance().getMapStart())
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_more)
        } else if (Constants.getInstance().getMapAction() == Constants.getInstance().mapProvider) {
            closeScroll()
            DbManager.ClearResult()
            context.findViewById<RelativeLayout>(R.id.searchBar).visibility = View.VISIBLE
            context.findViewById<ScrollView>(R.id.scrollOptions).visibility = View.VISIBLE
            Constants.getInstance().setMapAction( Constants.getInstance().getMapMedic())
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_less)
        } else if (Constants.getInstance().getMapAction() == Constants.getInstance().getMapResults()) {
            closeScroll()
            context.findViewById<RelativeLayout>(R.id.searchBar).visibility = View.GONE
            context.findViewById<ScrollView>(R.id.scrollOptions).visibility = View.GONE
            context.findViewById<LinearLayout>(R.id.searchOptions).visibility = View.VISIBLE
            context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.VISIBLE
            // Results state and the literal 15 toggle each other. This branch shows search options
            // with map actions and stores 15, and the next branch reopens the results and stores
            // MapResults again.
            Constants.getInstance().setMapAction(15)
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_less)
        } else if (Constants.getInstance().getMapAction() == 15) {
            openScroll()
            Constants.getInstance().setMapAction( Constants.getInstance().getMapResults())
            context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.VISIBLE
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_more)
        } else if (Constants.getInstance().getMapAction() == Constants.getInstance().mapSpecialty) {
            closeScroll()
            DbManager.ClearResult()
            context.findViewById<RelativeLayout>(R.id.searchBar).visibility = View.VISIBLE
            context.findViewById<ScrollView>(R.id.scrollOptions).visibility = View.VISIBLE
            context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.GONE
            Constants.getInstance().setMapAction(Constants.getInstance().getMapMedic())
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_less)
        } else if (Constants.getInstance().getMapAction() == Constants.getInstance().getMapOtherSpecialty()) {
            closeScroll()
            context.findViewById<RelativeLayout>(R.id.searchBar).visibility = View.GONE
            context.findViewById<LinearLayout>(R.id.searchOptions).visibility = View.VISIBLE
            context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.VISIBLE
            Constants.getInstance().setMapAction(Constants.getInstance().getMapMedic())
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_less)
        } else if (Constants.getInstance().getMapAction() == Constants.getInstance().mapOtherSpecialtyResult) {
            // Goes back from a specialty's provider results to the specialty list. The state
            // becomes MapOtherSpecialty, so the next tap takes the branch above and returns to the
            // option list.
            closeScroll()
            DbManager.ClearResult()
            othersSpecialtiesAction()
            Constants.getInstance().setMapAction(Constants.getInstance().getMapOtherSpecialty())
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_less)
        } else if (Constants.getInstance().getMapAction() == Constants.getInstance().mapAll) {
            openScroll()
            Constants.getInstance().setMapAction( Constants.getInstance().getMapResults())
            button.background = ContextCompat.getDrawable(context, R.drawable.ic_expand_less)
            pref_providers()
        }
    }

    /**
     * Uses the hospitals tile's x, its position inside its parent, as the horizontal scroll
     * offset. previewProvidersScroll does the same with the medical tile to scroll back.
     */
    fun nextProvidersScrooll(){
        context.findViewById<HorizontalScrollView>(R.id.providersScroll).scrollTo(context.findViewById<LinearLayout>(R.id.hospitalsAction).x.toInt(),0)
    }
    fun previewProvidersScroll(){
        context.findViewById<HorizontalScrollView>(R.id.providersScroll).scrollTo(context.findViewById<LinearLayout>(R.id.medicalAction).x.toInt(),0)
    }

    /**
     * Shows the loading overlay after clearing DbManager's results. The overlay is hidden again by
     * resultTask, preferent, ranking, resultTaskDraw or, when there is no location,
     * loadByLastLocation.
     */
    fun preTask(){
        DbManager.ClearResult()
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE

    }

    /**
     * With no location it asks the activity for one, hides the overlay and returns false. Callers
     * then return without observing, so the user has to tap again. With a location it queries
     * using the current option and specialtie, and the returned list is not kept here.
     */
    private fun loadByLastLocation(): Boolean {
        val location = context.lastLocation
        if (location == null) {
            context.locationUpdate()
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
            return false
        }
        loadProvidersActions(location, option, specialtie)
        return true
    }

    /**
     * Stores the list in the companion result for filtering and drawing, and binds it to the
     * favourites list. The overlay is shown and hidden within this same call.
     */
    fun preferent(result:List<ListProvidersTo>){
        MapLogic.result = result
        Log.d("SYNC","result count ${result.size}")
        Log.d("SYNC","result count ${MapLogic.result.size}")
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
        context.findViewById<RecyclerView>(R.id.rv_favprovider).adapter = ProviderFavoriteAdapter(context, result)
        Log.v("CAmpi2","Se ejecutó preferent, ${result.size}")
        context.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", result.size, parse.getstringRC("privider_txt_result"))
        // removeObservers(context) drops every observer the activity has on resultFilter2. An
        // empty list keeps pref_providers' observer, so a later emission still arrives.
        if(result.isNotEmpty()){
            DbManager.resultFilter2.removeObservers(context)
        }
        Constants.getInstance().setIsquery(false)
        context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.VISIBLE
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE

    }

    /**
     * Common end of every category search. It stores the list as the companion result, lists it
     * with the four category images, updates the count and opens the results panel.
     */
    fun resultTask(result:List<ListProvidersTo>){
        MapLogic.result = result
        Log.d("SYNC","result count ${result.size}")
        Log.d("SYNC","result count ${MapLogic.result.size}")
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
        val resultList = context.findViewById<RecyclerView>(R.id.resultsFiltrer)
        resultList.adapter = ScroollResultAdapter(context, null,
            hospitalsImage = context.findViewById<ImageView>(R.id.hospitalsBtn),
            medicalImage = context.findViewById<ImageView>(R.id.medicalBtn),
            labsImage = context.findViewById<ImageView>(R.id.laboratoriesBtn),
            pharamciesImage = context.findViewById<ImageView>(R.id.pharmacieBtn),
            moduleList = result, mapsActivity = context)
        context.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", result.size, parse.getstringRC("privider_txt_result"))
        // Observers stay until a non-empty list arrives. Each category tap before then adds one,
        // and this call removes all of them together with any other observer the activity holds on
        // that LiveData.
        if(result.isNotEmpty()){
            DbManager.getResultFilter().removeObservers(context)
        }

        openScroll()
        hideKeyboard()
        Constants.getInstance().setIsquery(false)
        context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.VISIBLE
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
    }

    /**
     * With a location it runs the "0" (CAMPI) query. Without one it uses loadCampiProviders, which
     * needs no location. Either way, each resultFilter2 emission is passed to preferent.
     */
    fun pref_providers() {
        FbManager.logEvents(context, "method", "prefProviders", "Proveedores_Preferentes")

        if (context.lastLocation != null) {
            loadProvidersActions(context.lastLocation!!, "0", "")

        }else{
            loadCampiProviders("0")
        }

        DbManager.resultFilter2.observe(context, Observer {
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
            preferent(it)
        })

    }

    /**
     * Empty emissions are ignored. The first non-empty list is logged entry by entry and passed to
     * ranking, which removes this observer.
     */
    fun rankingAction(provider: ProviderOrm){
        FbManager.logEvents(context, "method", "rankingAction", "rankingAction")
        DbManager.clearResultFilter3()
        DbManager.getAllLocationRanking(provider, context)
        DbManager.resultFilter3.observe(context, Observer {
            if(it.isNotEmpty()){
                for(i in 0 until it.size){
                    if(i < it.size)
                        Log.d("ResultFilterRanking$i", "${it[i].idProvider} ubicacion : ${it[i].subTitle}")
                }
                ranking(it)
            }
        })

    }

    /**
     * Stores the list and updates the count like resultTask, but binds no adapter and leaves the
     * results panel as it is.
     */
    fun ranking(result:ArrayList<ListProvidersTo>){
        MapLogic.result = result
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
        context.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", result.size, parse.getstringRC("privider_txt_result"))
        if(result.isNotEmpty()){
            DbManager.resultFilter3.removeObservers(context)
        }
        Constants.getInstance().setIsquery(false)
        context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.VISIBLE
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
    }

    /**
     * Option "1" is sent to the "F" filter in loadProvidersActions.
     */
    fun pharmacieAction() {
        context.setBackAction("scroll")
        isSpecialties = false
        this.option = "1"
        specialtie = ""

        closeMedicalAction()
        FbManager.logEvents(context, "method", "pharmacieAction", "pharmacieAction")
        preTask()
        // Each category action sets option and specialtie, shows the loading overlay and loads by
        // the last location. It then observes getResultFilter() and hands each emission to
        // resultTask. If lastLocation is null, it requests an update, hides the overlay and returns.
        if (!loadByLastLocation()) return

        DbManager.getResultFilter().observe(context, Observer {
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
            resultTask(it)
        })
    }

    /**
     * Option "minor" passes specialtie as the specialty id. It was just set to "", so the `!!` in
     * loadProvidersActions does not throw.
     */
    fun minor_emergencies() {
        context.setBackAction("scroll")
        isSpecialties = false
        this.option = "minor"
        specialtie = ""

        closeMedicalAction()
        FbManager.logEvents(context, "method", "Emergencias_menores", "Emergencisa_Menores")
        preTask()
        if (!loadByLastLocation()) return

        DbManager.getResultFilter().observe(context, Observer {
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
            resultTask(it)
        })
    }

    /**
     * Option "3" is sent to the "L" filter.
     */
    fun laboratorieAction() {
        context.setBackAction("scroll")
        isSpecialties = false
        this.option = "3"
        specialtie = ""

        closeMedicalAction()
        FbManager.logEvents(context, "method", "laboratorieAction", "laboratorieAction")
        preTask()

        if (!loadByLastLocation()) return

        DbManager.getResultFilter().observe(context, Observer {
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility =View.VISIBLE
            resultTask(it)
        })
    }

    /**
     * Option "2" is sent to the "H" filter.
     */
    fun hospitalsAction() {
        context.setBackAction("scroll")
        isSpecialties = false
        this.option = "2"
        specialtie = ""

        closeMedicalAction()
        FbManager.logEvents(context, "method", "hospitalsAction", "hospitalsAction")
        preTask()

        if (!loadByLastLocation()) return

        DbManager.getResultFilter().observe(context, Observer {
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility =View.VISIBLE
            resultTask(it)
        })
    }

    /**
     * Option "Day" is sent to the "Day" filter. Its analytics event uses the same names as
     * hospitalsAction.
     */
    fun hospitalsDayAction() {
        context.setBackAction("scroll")
        isSpecialties = false
        this.option = "Day"
        specialtie = ""

        closeMedicalAction()
        FbManager.logEvents(context, "method", "hospitalsAction", "hospitalsAction")
        preTask()

        if (!loadByLastLocation()) return

        DbManager.getResultFilter().observe(context, Observer {
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
            resultTask(it)
        })
    }

    /**
     * Option "8" is sent to the "8" filter.
     */
    fun agrupacionMedicaAtion() {
        context.setBackAction("scroll")
        isSpecialties = false
        this.option = "8"
        specialtie = ""

        closeMedicalAction()
        FbManager.logEvents(context, "method", "agrupacionMedicaAction", "agrupacionMedicaAction")
        preTask()

        if (!loadByLastLocation()) return

        DbManager.getResultFilter().observe(context, Observer {
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
            resultTask(it)
        })
    }

    /**
     * Returns the medical tile to its unselected look and hides the specialty buttons. The
     * medicalBtn tag ("orange" or "white") matches whichever drawable was last loaded into it.
     */
    fun closeMedicalAction() {
        context.findViewById<RelativeLayout>(R.id.specialtiesOptions).visibility = View.GONE
        context.findViewById<LinearLayout>(R.id.medicalAction).background = ContextCompat.getDrawable(context, R.drawable.background_bordered_orange)
        context.findViewById<TextView>(R.id.medicalText).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        context.findViewById<ImageView>(R.id.medicalBtn).tag = "orange"

        val imageView = context.findViewById<ImageView>(R.id.medicalBtn)
        imageController.loadImageLocale(imageView, R.drawable.doctorsorange)
    }

    /**
     * Only GONE counts as closed. VISIBLE and INVISIBLE both take the closing branch, which
     * restores the orange look and hides the specialty panel.
     */
    fun medicalAction(button: View) {
        context.setBackAction("medical")
        isSpecialties = false
        FbManager.logEvents(context, "method", "medicalAction", "medicalAction")
        if (context.findViewById<RelativeLayout>(R.id.specialtiesOptions).visibility == View.GONE) {
            context.findViewById<RelativeLayout>(R.id.specialtiesOptions).visibility = View.VISIBLE
            button.background = ContextCompat.getDrawable(context, R.drawable.background_bordered_orange_fill)
            context.findViewById<TextView>(R.id.medicalText).setTextColor(ContextCompat.getColor(context, android.R.color.white))
            context.findViewById<ImageView>(R.id.medicalBtn).tag = "white"

            val imageView = context.findViewById<ImageView>(R.id.medicalBtn)
            imageController.loadImageLocale(imageView, R.drawable.medicos)
        } else {
            button.background = ContextCompat.getDrawable(context, R.drawable.background_bordered_orange)
            context.findViewById<TextView>(R.id.medicalText).setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            context.findViewById<ImageView>(R.id.medicalBtn).tag = "orange"
            val imageView = context.findViewById<ImageView>(R.id.medicalBtn)
            imageController.loadImageLocale(imageView, R.drawable.doctorsorange)
            context.findViewById<RelativeLayout>(R.id.specialtiesOptions).visibility = View.GONE
        }
    }

    /**
     * Option "4" searches the "M" filter with the button's tag as specialty. The tag is filled in
     * loadAllTexts, and a missing tag gives "". Unlike the other category actions, the specialty
     * panel stays open. The keyboard is hidden only when a location was found, because of the
     * early return above.
     */
    fun specialtieSpecificAction(button: View) {
        context.findViewById<SearchView>(R.id.searchBarMap).setQuery("",false)
        context.setBackAction("scrollSpecific")
        isSpecialties = false
        option = "4"
        specialtie = if (button.tag != null) {
            button.tag.toString()
        } else {
            ""
        }

        FbManager.logEvents(context, "method", "specialtieSpecificAction", specialtie)

        context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.VISIBLE
        preTask()
        if (!loadByLastLocation()) return

        DbManager.getResultFilter().observe(context, Observer {
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE
            resultTask(it)
        })
        hideKeyboard()
    }

    /**
     * Switches filtrerScroollList to specialty mode and lists the specialties kept in the
     * datamanager Constants, which is a different class from the controller Constants used
     * elsewhere. The overlay is shown and hidden in the same call.
     */
    fun othersSpecialtiesAction() {
        context.setBackAction("scrollSpecific")
        isSpecialties = true
        DbManager.ClearResult()
        val pref  = context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        FbManager.logEvents(context, "method", "othersSpecialtiesAction", "othersSpecialtiesAction")
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.VISIBLE

        resultSpecialties = com.brarevan.datamanager.Constants.getInstance().specialties
        context.findViewById<RecyclerView>(R.id.resultsFiltrer).adapter = SpecialtiesAdapter(context,resultSpecialties)

        context.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", resultSpecialties.size, parse.getstringRC("privider_txt_result"))


        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE

        openScroll()
        hideKeyboard()
        context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.GONE
    }

    /**
     * Swaps the option scroll for the results panel and expands the search view. isIconified =
     * false opens the field and requestFocusFromTouch gives it focus.
     */
    fun openScroll() {
        context.findViewById<RelativeLayout>(R.id.searchBar).visibility = View.GONE
        context.findViewById<ScrollView>(R.id.scrollOptions)
            .visibility = View.GONE
        context.findViewById<LinearLayout>(R.id.searchOptions).visibility = View.VISIBLE
        context.findViewById<SearchView>(R.id.searchBarMap).isFocusable = true
        context.findViewById<SearchView>(R.id.searchBarMap).isIconified = false
        context.findViewById<SearchView>(R.id.searchBarMap).requestFocusFromTouch()
    }

    /**
     * Any exception, such as a failed cast of the service, is logged to Crashlytics and not
     * rethrown.
     */
    fun hideKeyboard(){
        try {
            val inputManager = context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            val currentFocusedView = context.currentFocus
            inputManager.hideSoftInputFromWindow(currentFocusedView?.windowToken, 0)
        }catch (ex:Exception){
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("${ex.localizedMessage}")
        }
    }

    /**
     * Has three layouts. "normal" and "fav" show the provider card, and any other option,
     * including the default "", lists all providers at the same coordinates. With isSearchParent
     * and a latitude other than 0.0, the map is cleared to one marker zoomed to level 15.
     */
    @SuppressLint("InflateParams")
    fun showInfo(provider: ListProvidersTo, option:String ="", isSearchParent:Boolean=false) {
        var dialog: AlertDialog = AlertDialog.Builder(context).create()


        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if(option == "normal"){
            val content = inflater.inflate(R.layout.info_dialog_map, null)
            loadDataProvider(provider,content,dialog)
            dialog.setView(content)
            if(isSearchParent && provider.latitude != 0.0) {
                context.map!!.clear()
                // The marker title uses the same "normal%" + idProviderLocation format as draw, so
                // markers from both paths carry identical titles.
                context.map!!.addMarker(
                    MarkerOptions()
                        .title("${"normal%"}${provider.idProviderLocation}")
                        .position(LatLng(provider.latitude!!,provider.longitude!!))
                        .icon(selectedIconToShow(provider.icon!!))
                )
                context.map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(provider.latitude!!,provider.longitude!!), 15.0f))
            }

            val favButton = content.findViewById<ImageView>(R.id.btnFavProvider)
            // The star click swaps the icon to filled, tracks an event with the provider title and
            // shows a toast.
            favButton.setOnClickListener {
                FbManager.trackEvent("click_button_proveedor_fav", context){
                    putString("nombre_proveedor", provider.title)
                }
                Glide.with(context)
                    .load(R.drawable.star)
                    .into(content.findViewById<ImageView>(R.id.btnFavProvider))
                Toast.makeText(context, "Se agregó como favorito ${provider.title}", Toast.LENGTH_SHORT).show()
            }

        }else if(option == "fav") {
            val content = inflater.inflate(R.layout.info_dialog_map, null)
            Glide.with(context)
                .load(R.drawable.star)
                .into(content.findViewById<ImageView>(R.id.btnFavProvider))
            loadDataProvider(provider,content,dialog)
            dialog.setView(content)

            if(isSearchParent && provider.latitude != 0.0) {
                context.map!!.clear()
                context.map!!.addMarker(
                    MarkerOptions()
                        .title("${"normal%"}${provider.idProviderLocation}")
                        .position(LatLng(provider.latitude!!,provider.longitude!!))
                        .icon(selectedIconToShow(provider.icon!!))
                )
                context.map!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(provider.latitude!!,provider.longitude!!), 15.0f))
            }

            val favButton = content.findViewById<ImageView>(R.id.btnFavProvider)
            // In "fav" mode the star starts filled, and the click swaps it to grey with a removal
            // event and toast.
            favButton.setOnClickListener {
                FbManager.trackEvent("click_button_proveedor_elimino_fav", context){
                    putString("nombre_proveedor", provider.title)
                }
                Glide.with(context)
                    .load(R.drawable.stargray)
                    .into(content.findViewById<ImageView>(R.id.btnFavProvider))
                Toast.makeText(context, "Se eliminó de favoritos ${provider.title}", Toast.LENGTH_SHORT).show()
            }


        }else{
            val content = inflater.inflate(R.layout.activity_specific_search, null)
            loadDataCountProvider(provider,content,dialog)
            dialog.setView(content)
        }

        // The dialog closes on an outside touch. After showing it, the keyboard is hidden and the
        // map search text is cleared without submitting.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        hideKeyboard()
        context.findViewById<SearchView>(R.id.searchBarMap).setQuery("",false)
    }



    /**
     * Groups are matched by the key "latitude-longitude" built from Double.toString. A provider at
     * 14.6, -90.5 gives "14.6--90.5", so only an idKey with exactly that text matches.
     */
    private fun loadDataCountProvider(provider: ListProvidersTo, content: View, dialog: AlertDialog){
        content.findViewById<SearchView>(R.id.searchBarMap).isFocusable = true
        content.findViewById<SearchView>(R.id.searchBarMap).isIconified = false
        content.findViewById<SearchView>(R.id.searchBarMap).requestFocusFromTouch()
        content.findViewById<SearchView>(R.id.searchBarMap).setOnCloseListener {
            dialog.dismiss()
            true
        }
        // This title is written to the activity's resultFiltrerText, not to the dialog's copy of
        // that view.
        context.findViewById<TextView>(R.id.resultFiltrerText).text = parse.getstringRC("search_title")
        // Copies the counts list from the datamanager Constants into the controller Constants, so
        // each call filters the latest list.
        Constants.getInstance().setProvidersCount(com.brarevan.datamanager.Constants.getInstance().getProvidersCount())
        val filtrerProviders = Constants.getInstance().getProvidersCount().filter { it.idKey == "${provider.latitude}-${provider.longitude}" }

        // With no matching group the dialog shows its empty layout, and no query listener is
        // attached.
        if(filtrerProviders.isNotEmpty()) {
            Log.d(
                "SYNC",
                "result count ${filtrerProviders[0].items!!.size}"
            )
            content.findViewById<RecyclerView>(R.id.resultsFiltrer).layoutManager =LinearLayoutManager(content.context)
            content.findViewById<RecyclerView>(R.id.resultsFiltrer).adapter = ScroollResultAdapter(context, null,
                hospitalsImage = context.findViewById<ImageView>(R.id.hospitalsBtn),
                medicalImage = context.findViewById<ImageView>(R.id.medicalBtn),
                labsImage = context.findViewById<ImageView>(R.id.laboratoriesBtn),
                pharamciesImage = context.findViewById<ImageView>(R.id.pharmacieBtn),
                moduleList = filtrerProviders[0].items!!, mapsActivity = context)
            content.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", filtrerProviders[0].items!!.size, parse.getstringRC("privider_txt_result"))

            // Submitting does nothing. Each text change logs the search and filters the group's
            // items by title or subtitle, upper-cased. A null text restores the full group. A null
            // title or subTitle throws.
            content.findViewById<SearchView>(R.id.searchBarMap).setOnQueryTextListener(object: SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    if(newText != null) {
                        FbManager.logSearch(context, newText)
                        val filtrer = filtrerProviders[0].items!!.filter { it.title!!.uppercase(Locale.getDefault()).contains(newText.uppercase(Locale.getDefault())) || it.subTitle!!.uppercase(Locale.getDefault()).contains(newText.uppercase(Locale.getDefault())) }
                        content.findViewById<RecyclerView>(R.id.resultsFiltrer).adapter = ScroollResultAdapter(context, null,
                            hospitalsImage = context.findViewById<ImageView>(R.id.hospitalsBtn),
                            medicalImage = context.findViewById<ImageView>(R.id.medicalBtn),
                            labsImage = context.findViewById<ImageView>(R.id.laboratoriesBtn),
                            pharamciesImage = context.findViewById<ImageView>(R.id.pharmacieBtn),
                            moduleList =filtrer, mapsActivity = context)
                        content.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", filtrer.size, parse.getstringRC("privider_txt_result"))
                    }else{
                        content.findViewById<RecyclerView>(R.id.resultsFiltrer).adapter = ScroollResultAdapter(context, null,
                            hospitalsImage = context.findViewById<ImageView>(R.id.hospitalsBtn),
                            medicalImage = context.findViewById<ImageView>(R.id.medicalBtn),
                            labsImage = context.findViewById<ImageView>(R.id.laboratoriesBtn),
                            pharamciesImage = context.findViewById<ImageView>(R.id.pharmacieBtn),
                            moduleList =filtrerProviders[0].items!!, mapsActivity = context)
                        content.findViewById<TextView>(R.id.resultFiltrerText).text = String.format("%d %s", filtrerProviders[0].items!!.size, parse.getstringRC("privider_txt_result"))

                    }
                    return true
                }

            })

        }
    }

    /**
     * Wires the close and navigate buttons and fills the rows from Realm. Only a latitude above
     * 0.0 starts navigation; zero or negative shows a toast.
     */
    private fun loadDataProvider(provider: ListProvidersTo, content: View,dialog: AlertDialog) {
        val close = content.findViewById<ImageButton>(R.id.closeButton)
        imageController.loadImageLocale(close, R.drawable.cerrar,70)

        val navigate = content.findViewById<ImageButton>(R.id.navigateButton)
        imageController.loadImageLocale(navigate, R.drawable.navigation,100)

        val call = content.findViewById<ImageButton>(R.id.callButton)
        imageController.loadImageLocale(call, R.drawable.call,100)

        content.findViewById<ImageButton>(R.id.navigateButton).setOnClickListener {
            FbManager.trackEvent("click_button_navegar_proveedor", context){
                putString("proveedor", provider.idProviderLocation ?: "")
                putString("nombre", provider.title ?: "")
            }
            FbManager.logEvents(context, "method", "Navigate", "${provider.idProviderLocation}-${provider.title}")
            if(provider.latitude!! > 0.0){
                selectNavigation(provider.latitude!!, provider.longitude!!)
            }else{
                Toast.makeText(context,"Sin datos de navegacion para este proveedor",Toast.LENGTH_SHORT).show()
            }
        }



        content.findViewById<TextView>(R.id.titleProvider).text = provider.title
        content.findViewById<TextView>(R.id.infomationText).text = parse.getstringRC("global_information")
        FbManager.logSelectContent(context, "${provider.idProviderLocation}-${provider.title}")
        val contacts = arrayListOf<ContactOrm>()
        // use closes the Realm instance when the block ends, so contacts are copied out with
        // copyFromRealm first. A non-numeric idProviderLocation throws NumberFormatException, and
        // a null one throws on the `!!`.
        DbManager.getProviderInstance(context).use {
            val call = it.where(ContactOrm::class.java).equalTo("idLocation._id",Integer.parseInt(provider.idProviderLocation!!)).findAll()
            if (call != null) {
                contacts.addAll(it.copyFromRealm(call!!))

                // The row list is kept in the Constants singleton, and the list view at 927 too,
                // so downloadProviderCost can later append copay rows and rebind this same
                // dialog's list.
                Constants.getInstance().resultWindow = loadDataList(contacts,provider,content)
                content.findViewById<RecyclerView>(R.id.informationList).layoutManager = LinearLayoutManager(context)
                content.findViewById<RecyclerView>(R.id.informationList).adapter = WindowInfoAdapter(context,Constants.getInstance().getResultWindow())

            }

        }

        Constants.getInstance().windowList = content.findViewById(R.id.informationList)

        content.findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * A saved "navigation" value in the "session" preferences skips the dialog. The choice list
     * starts with nothing selected. The positive button uses the choice once, and only the
     * negative button also saves it.
     */
    fun selectNavigation(latitude:Double,longitude:Double){
        val pref: SharedPreferences =context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)
        val navigatevalue = pref.getString("navigation", "")
        if (navigatevalue == ""){
            var selectedOption:String =""
            val alertDialogBuilder = AlertDialog.Builder(context)
            val options = arrayOf("Google Maps", "Waze")
            alertDialogBuilder.setTitle(parse.getstringRC("navigate_with"))
            alertDialogBuilder.setSingleChoiceItems(options, -1) { _, which ->
                selectedOption = options[which]
            }
            alertDialogBuilder.setPositiveButton(parse.getstringRC("global_accept")) { dialogInterface, _ ->
                goToNavigation(selectedOption, latitude, longitude)
                dialogInterface.dismiss()
            }
            alertDialogBuilder.setNegativeButton(parse.getstringRC("global_accept_remember")) { dialogInterface, _ ->
                pref.edit().putString("navigation", selectedOption).apply()
                goToNavigation(selectedOption, latitude, longitude)
                dialogInterface.dismiss()
            }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }else{
            goToNavigation(navigatevalue!!, latitude, longitude)
        }
    }

    /**
     * Only the exact string "Google Maps" takes the first path. Every other value, saved or
     * chosen, goes to callNavigationWaze.
     */
    private fun goToNavigation(option:String,latitude:Double,longitude:Double) {
        FbManager.trackEvent("click_button_seleccion_app_navegacion", context){
            putString("tipo", option)
        }
        if(option == "Google Maps"){
            ActivityChange().callNavigationGoogleMaps(context, latitude, longitude)
        }else{
            ActivityChange().callNavigationWaze(context, latitude, longitude)
        }
    }

    /**
     * Builds the rows in a fixed order: specialties (only if any alias exists), schedule, address
     * with a navigate action and coordinates, one row per contact, then the copay row. A null
     * idProvider throws here.
     */
    private  fun loadDataList(contacts: ArrayList<ContactOrm>, provider: ListProvidersTo, content: View) : ArrayList<WindowTo>{
        val result = arrayListOf<WindowTo>()

        val window = WindowTo()

        DbManager.getSpecialtyString(provider.idProvider!!, context)
        var specialtyValue = ""
        DbManager.getProviderInstance(context).use {
            val specialty = it.where(ProviderOrm::class.java).equalTo("_id", Integer.parseInt(provider.idProvider!!)).findFirst()
            if (specialty != null) {
                // Each alias is prefixed with a newline, so aliases A and B give "\nA\nB".
                specialty.specialty.forEach {specialtyTem->
                    specialtyValue += "\n${specialtyTem.alias}"
                }

                specialty.subSpecialty.forEach { subspecialty ->
                    specialtyValue += "\n${subspecialty.alias}"

                }

                if (specialtyValue != "") {
                    window.icon = R.drawable.specialties
                    window.title = FbManager.getRcString("info_provider_title_one")
                    window.value = specialtyValue
                    window.action = "N/A"
                    result.add(window)
                }
            }
        }

        var scheduleDescription =""
        DbManager.getProviderInstance(context).use {
            // Only the first schedule for the location is read. The schedule row is added even
            // when the description is blank.
            val schedule = it.where(ScheduleOrm::class.java).equalTo("idLocation._id",Integer.parseInt(provider.idProviderLocation!!)).findFirst()
            if (schedule != null) {
                try {
                    if(!schedule.strDescription.isNullOrBlank()) scheduleDescription = schedule.strDescription!!
                } catch (e: NullPointerException) {
                    Log.d("error schedule", "scchedule is null")
                }
            }
        }

        val window2 = WindowTo()
        window2.icon = R.drawable.clinic
        window2.title = parse.getstringRC("info_provider_title_two")
        window2.value = scheduleDescription
        window2.action = "N/A"
        result.add(window2)

        val window3 = WindowTo()
        window3.icon = R.drawable.clinic
        window3.title = parse.getstringRC("info_provider_title_three")
        window3.value = provider.subTitle.toString()
        window3.action = "navigate"
        window3.latitude = provider.latitude!!
        window3.longitude = provider.longitude!!
        result.add(window3)

        // With contacts, the call button dials the first contact's description. Without contacts
        // the button is disabled. Each contact row's action is its type rendered with toString.
        if(contacts.isNotEmpty()){
            contacts.forEach {contact->
                val contacts1 = WindowTo()
                contacts1.icon = R.drawable.call
                contacts1.title =contact.idTypeContact?.strDescription
                contacts1.value =contact.strDescription
                contacts1.action = contact.idTypeContact.toString()
                result.add(contacts1)
            }
            content.findViewById<ImageButton>(R.id.callButton).isEnabled = true
            content.findViewById<ImageButton>(R.id.callButton).setOnClickListener {
                ActivityChange().callPhone(context,contacts[0].strDescription!!)
            }
        }else{
            content.findViewById<ImageButton>(R.id.callButton).isEnabled = false
        }

        // The copay row carries the provider and its id, with action "providercost", so the copay
        // lookup has its input.
        val copago = WindowTo()
        copago.title = "Ver Copago"
        copago.value = "Presiona para cargar copagos"
        copago.action = "providercost"
        copago.provider = provider.idProvider
        copago.icon = R.drawable.costevent
        copago.providerTo = provider
        result.add(copago)


        return result
    }

    /**
     * Looks up the copay for a provider and appends the results to the open info dialog's rows.
     * The provider code is split on "-": "A-B-C" gives statecode "B" and code "C". Fewer than
     * three parts throws IndexOutOfBoundsException, and a null code throws on the `!!`.
     */
    fun downloadProviderCost(provider: ListProvidersTo) {
        val pref  = context.getSharedPreferences("session", Context.MODE_PRIVATE)
        downloadingCost = true
        val params = arrayListOf<String>()
        var code =""
        var statecode =""

        DbManager.getProviderInstance(context).use {
            val location = it.where(LocationOrm::class.java).equalTo("_id",provider.idProviderLocation?.toInt()).findFirst()
            // When no location matches, code and statecode stay empty and are still sent.
            if (location != null) {
                val localCode = location.idProvider?.code?.split("-")
                code  = localCode!![2]
                statecode = localCode[1]
            }
        }
        // Parameter order is country, state code, provider code, country again, then the card
        // number saved at login.
        params.add(Constants.getInstance().getCountryCode())
        params.add(statecode)
        params.add(code)
        params.add(Constants.getInstance().getCountryCode())
        params.add(pref.getString("cardnumberLogin","")!!)


        DbManager.getParticipation(params, context)
        // The response is reset before observing, and the observer skips the placeholder values.
        // On the first real response it removes itself and parses it. Invalid JSON throws
        // JSONException.
        Manager.setResponse("")
        Manager.response.observe(context, Observer {
            if(it != "" && it != "0"){
                Manager.response.removeObservers(context)
                val data = JSONObject(it)
                // Without this key, no rows are added and downloadingCost stays true.
                if(data.has("resultInsuredPartipation")){
                    val items = data.getJSONObject("resultInsuredPartipation").getJSONArray("success")

                    for(i in 0 until items.length() ){
                        val window = WindowTo()
                        window.title = items.getJSONObject(i).getString("type")
                        window.value = items.getJSONObject(i).getString("description")
                        window.icon = R.drawable.costevent

                        // Appends to the shared row list from loadDataProvider, so a dialog must
                        // have been built first. Repeated calls append the rows again.
                        Constants.getInstance().getResultWindow().add(window)
                    }
                    Constants.getInstance().getWindowList().adapter = WindowInfoAdapter(context, Constants.getInstance().getResultWindow())
                    Constants.getInstance().getWindowList().adapter?.notifyDataSetChanged()
                    downloadingCost = false
                }

            }
        })
    }

    /**
     * The positive button opens the system location settings. The negative button finishes the
     * activity.
     */
    fun validateLocation(){
        val alertDialogBuilder = AlertDialog.Builder(context)

        alertDialogBuilder.setTitle(parse.getstringRC("global_alert_label"))
        alertDialogBuilder.setMessage(parse.getstringRC("location_validate"))
        alertDialogBuilder.setPositiveButton(parse.getstringRC("global_accept")) { dialogInterface, _ ->
            val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            context.startActivity(intent)
        }
        alertDialogBuilder.setNegativeButton(parse.getstringRC("")) { _, _ ->
            context.finish()
        }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Checks the device location settings for a high-accuracy request. On success it only logs.
     * RESOLUTION_REQUIRED shows the system resolution dialog, SETTINGS_CHANGE_UNAVAILABLE shows
     * validateLocation, and any other status code is ignored.
     */
    fun displayLocationSettingsRequest() {
        val googleApiClient = GoogleApiClient.Builder(context)
            .addApi(LocationServices.API).build()
        googleApiClient.connect()
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000
        // 10000 / 2 gives a fastest interval of 5000 ms against a 10000 ms interval.
        locationRequest.fastestInterval = (10000 / 2).toLong()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)

        val result = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        result.addOnCompleteListener { task ->
            try {
                // getResult rethrows the task's failure as an ApiException, which is how the
                // status codes below are reached.
                task.getResult(ApiException::class.java)
                Log.d(MapLogic::class.qualifiedName, "location success")

            } catch (ex: ApiException) {
                when (ex.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        Log.d(MapLogic::class.qualifiedName, "location resolution required")

                        try {
                            val resolvableApiException = ex as ResolvableApiException
                            // The result arrives in the activity's onActivityResult under
                            // resultCodeSpecificLocation.
                            resolvableApiException.startResolutionForResult(
                                context,
                                Constants.getInstance().resultCodeSpecificLocation
                            )
                        } catch (e: IntentSender.SendIntentException) {

                        } catch (e: ClassCastException) {

                        }
                    }

                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        Log.d(MapLogic::class.qualifiedName, "location change unavailable")
                        validateLocation()
                    }
                }
            }
        }
    }

    /**
     * Companion fields are shared by every MapLogic instance and outlive the activity, so a new
     * MapsActivity starts with the previous screen's result.
     */
    companion object {
        private var result:List<ListProvidersTo> = emptyList()
        private var resultFiltrer :List<ListProvidersTo> = emptyList()
    }



    /**
     * isKm is kept in Constants, where resultTaskDraw reads it. The stored result, the last
     * location, and the current option and specialtie go to LoadingDBMap.
     */
    fun findAllProvidersAction(isKm:Boolean) {
        Constants.getInstance().iskm = isKm
        context.setBackAction("scroll")
        preTask()

        // With no stored results or no device location there is nothing to draw. The query flag is
        // cleared and the loading overlay opened by preTask is hidden.
        if (result.size > 0 && context.lastLocation != null) {
            LoadingDBMap(context,context.lastLocation!!, result).execute(option,specialtie)
        } else {
            Constants.getInstance().setIsquery(false)
            context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
        }
    }

    /**
     * Clears the map and adds a marker for each entry that has coordinates and an icon. In km mode
     * it also draws the circle. It then closes the panels, hides the overlay and re-enables the km
     * and all buttons.
     */
    fun resultTaskDraw(result:List<ListProvidersTo>){

        context.map!!.clear()

        for (element in result) {
            if (element.latitude != null && element.longitude != null && element.icon != null) {
                // In km mode only entries with distance below 10 are drawn: 9.5 is drawn, 10.0 is
                // skipped. A null distance throws here.
                if(Constants.getInstance().getIskm() && element.distance!! <10) {
                    draw(element.latitude!!,element.longitude!!,element.icon!!,element.idProviderLocation!!)
                }else if(!Constants.getInstance().getIskm()){
                    Log.d("Sync", "name ${element.title}")
                    draw(element.latitude!!,element.longitude!!,element.icon!!,element.idProviderLocation!!)
                }
            }
        }

        if(Constants.getInstance().getIskm()) {
            drawCicle()
        }

        context.findViewById<RelativeLayout>(R.id.mapActions).visibility = View.VISIBLE
        context.findViewById<ImageButton>(R.id.moreOrLessIcon).tag = Constants.getInstance().getMapResults()
        closeScroll()
        Constants.getInstance().setIsquery(false)
        context.findViewById<RelativeLayout>(R.id.backLoading).visibility = View.GONE
        context.findViewById<Button>(R.id.kmBtn).isEnabled = true
        context.findViewById<Button>(R.id.allBtn).isEnabled = true
    }

    /**
     * Counts the providers sharing this spot through the "latitude-longitude" key. A single
     * provider gets its category icon and a "normal%" title. Otherwise the marker gets a "count%"
     * title and a bucket icon for the count, so a spot with no group gets count 0 and the smallest
     * bucket.
     */
    private fun draw(
        latitude: Double,
        longitude: Double,
        icon: String,
        idProviderLocation: String
    ) {
        Log.d("Sync","latitudes $latitude $longitude")
        Constants.getInstance().setProvidersCount(com.brarevan.datamanager.Constants.getInstance().getProvidersCount())
        val filtrer =Constants.getInstance().getProvidersCount().filter { it.idKey == "${latitude}-${longitude}" }

        Log.d("Sync","count filtrer $latitude $longitude count ${filtrer.size} ")
        // A group whose items is null gives a null count. It takes the else branch, and "null"
        // then fails to parse in selectedIconToShow.
        val count = if (filtrer.isEmpty()) 0 else filtrer[0].items?.size
        Log.d("Sync","count filtrer $latitude $longitude count $count")
        if(count != null && count == 1) {
            context.map?.addMarker(
                MarkerOptions()
                    .position(LatLng(latitude,longitude))
                    .title("${"normal%"}$idProviderLocation")
                    .icon(selectedIconToShow(icon)))
        }else{
            context.map?.addMarker(
                MarkerOptions()
                    .position(LatLng(latitude,longitude))
                    .title("${"count%"}$idProviderLocation")
                    .icon(selectedIconToShow("$count")))
        }
    }

    /**
     * Letters F, H, L and M pick category icons. Anything else is parsed as a count: up to 5 gives
     * count5, up to 25 count25, up to 50 count50, and more count100. For example, "30" gives
     * count50. Other non-numeric text throws NumberFormatException. Each call decodes and scales a
     * new bitmap.
     */
    private fun selectedIconToShow(icon: String):BitmapDescriptor{
        val result:BitmapDescriptor =
        when(icon){
            "F"->{
                BitmapDescriptorFactory.fromBitmap(resizeMarker(R.drawable.pharmaciesmap))
            }
            "H"->{
                BitmapDescriptorFactory.fromBitmap(resizeMarker(R.drawable.hospitalmap))
            }
            "L"->{
                BitmapDescriptorFactory.fromBitmap(resizeMarker(R.drawable.laboratoriesmap))
            }
            "M"->{
                BitmapDescriptorFactory.fromBitmap(resizeMarker(R.drawable.doctorsmap))
            }
            else->{
                if (Integer.parseInt(icon) <= 5) {
                    BitmapDescriptorFactory.fromBitmap(resizeMarker(R.drawable.count5))
                }else if(Integer.parseInt(icon) <= 25){
                    BitmapDescriptorFactory.fromBitmap(resizeMarker(R.drawable.count25))
                }else if(Integer.parseInt(icon) <= 50){
                    BitmapDescriptorFactory.fromBitmap(resizeMarker(R.drawable.count50))
                }else{
                    BitmapDescriptorFactory.fromBitmap(resizeMarker(R.drawable.count100))
                }
            }

        }

        return result
    }

    /**
     * Scales to 170 × 170 pixels whatever the screen density, without filtering.
     */
    private fun resizeMarker(data:Int):Bitmap{
        val imageBitmap = BitmapFactory.decodeResource ( context.resources, data)
        return Bitmap.createScaledBitmap ( imageBitmap, 170, 170, false )
    }

    /**
     * Maps option codes to filters: "0" to CAMPI, "1" to F, "2" to H, "3" to L, "4" to M, and
     * "minor", "Day" and "8" to themselves. Unknown codes map to "all". compareBy puts null values
     * first, so (order 0, distance 9) comes before (order 1, distance 5).
     */
    fun loadProvidersActions(location:Location,option: String,specialties:String?):List<ListProvidersTo>{
        Log.d("RankingAction",option)
        // Every branch sorts by order and then by distance. "minor" and "4" pass the
        // specialty as idSpecialtie and throw if it is null.
        return when(option) {
            "0"-> ProviderLocationOrmLogic().findAllFiltrer(context,"CAMPI",location,idSpecialtie = "",latitude = location.latitude, longitude = location.longitude).sortedWith(compareBy({ it.order }, { it.distance }))
            "minor"->ProviderLocationOrmLogic().findAllFiltrer(context,"minor",location,idSpecialtie = specialties!!,latitude = location.latitude, longitude = location.longitude).sortedWith(compareBy({ it.order }, { it.distance }))
            "3"-> ProviderLocationOrmLogic().findAllFiltrer(context,"L",location,idSpecialtie = "",latitude = location.latitude, longitude = location.longitude).sortedWith(compareBy({ it.order }, { it.distance }))
            "2" -> ProviderLocationOrmLogic().findAllFiltrer(context,"H",location,idSpecialtie = "",latitude = location.latitude, longitude = location.longitude).sortedWith(compareBy({ it.order }, { it.distance }))
            "Day" -> ProviderLocationOrmLogic().findAllFiltrer(context,"Day",location,idSpecialtie = "",latitude = location.latitude, longitude = location.longitude).sortedWith(compareBy({ it.order }, { it.distance }))
            "8" -> ProviderLocationOrmLogic().findAllFiltrer(context,"8",location,idSpecialtie = "",latitude = location.latitude, longitude = location.longitude).sortedWith(compareBy({ it.order }, { it.distance }))
            "1"-> ProviderLocationOrmLogic().findAllFiltrer(context,"F",location,idSpecialtie = "",latitude = location.latitude, longitude = location.longitude).sortedWith(compareBy({ it.order }, { it.distance }))
            "4"->ProviderLocationOrmLogic().findAllFiltrer(context,"M",location,idSpecialtie = specialties!!,latitude = location.latitude, longitude = location.longitude).sortedWith(compareBy({ it.order }, { it.distance }))
            else->ProviderLocationOrmLogic().findAllFiltrer(context,"all",location,idSpecialtie = "",latitude = location.latitude, longitude = location.longitude).sortedWith(compareBy({ it.order }, { it.distance }))
        }
    }

    /**
     * Queries without a location. Option "0" uses CAMPI and any other value uses "all". Results
     * are ordered by distance alone, since both selectors are distance.
     */
    fun loadCampiProviders(option: String):List<ListProvidersTo> {
        return if(option == "0") ProviderLocationOrmLogic().findAllFiltrer22(context, "CAMPI", idSpecialtie = "").sortedWith(compareBy({ it.distance }, { it.distance })) else {
            ProviderLocationOrmLogic().findAllFiltrer22(context, "all", idSpecialtie = "").sortedWith(compareBy({ it.distance }, { it.distance }))
        }
    }

    /**
     * Ranking locations for one provider, with an empty second argument, sorted by order and then
     * distance like loadProvidersActions.
     */
    fun loadRankingProviders(provider: ProviderOrm):List<ListProvidersTo> {
        return ProviderLocationOrmLogic().findRankingLoc(context, "", provider).sortedWith(compareBy({ it.order }, { it.distance }))
    }

    /**
     * Draws the km-mode circle around the last location with a fixed radius, which CircleOptions
     * reads in meters, a translucent fill and an orange stroke. A null lastLocation throws here.
     */
    private fun drawCicle() {
        context.map?.addCircle(
            CircleOptions().center(LatLng(context.lastLocation!!.latitude,context.lastLocation!!.longitude)).radius(10936.14).fillColor(0x12FF9300).strokeColor(Color.rgb(255,147,0))
        )
    }

}
