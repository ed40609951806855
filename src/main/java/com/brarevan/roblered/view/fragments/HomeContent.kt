/*
 * Builds the home screen from LiveData held by Manager and DbManager. It shows the insured's
 * colored status button, a home menu filtered by country and renovation code, and on request opens
 * an insurability letter PDF. onViewCreated registers every observer on viewLifecycleOwner, so
 * they are dropped with the view. The PDF runs as a chain: solicitarCartaAsegurabilidad sets
 * pendingOpenPdf and requests settings, the insurabilitySetting observer builds the request and
 * calls Manager.getPdfFile, and the cardPdfBytes observer opens the viewer once.
 */
package com.brarevan.roblered.view.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.datamanager.appOrm.HomeMenuOrmProd
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.HomeAdapter
import com.brarevan.roblered.controller.logic.HomeContentLogic
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.model.objects.User
import com.brarevan.roblered.view.PdfViewerActivity
import org.json.JSONObject
import roble.mediprocesos.com.roblered.databinding.FragmentHomeContentBinding
import java.util.Locale

class HomeContent : Fragment() {

    /**
     * Set in onCreateView, so it must exist before onViewCreated or solicitarCartaAsegurabilidad
     * touches it.
     */
    private lateinit var binding: FragmentHomeContentBinding

    /**
     * Stops the bytes observer from opening the viewer twice for one request; only
     * solicitarCartaAsegurabilidad sets it back to false.
     */
    private var openPdfOnce = false
    /**
     * True only between a request and the viewer opening; both PDF observers return early while
     * false, so a value LiveData replays on re-observe starts no download or viewer.
     */
    private var pendingOpenPdf = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_content, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val context = requireContext()
        Constants.getInstance().egreso = false

        // 0 is the value of View.VISIBLE.
        activity.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.toolbarlogo).visibility = 0
        activity.findViewById<TextView>(roble.brarevan.com.roblered.R.id.toolbarTittle).setText("")

        activity.applicationContext.getSharedPreferences("roblered", Context.MODE_PRIVATE)
        val sessionPreferences: SharedPreferences = activity.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)

        // Lets bound expressions in the layout follow this view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        Manager.clearRenovation()

        DbManager.getHomeMenu(activity)
        // A lambda that captures nothing is one shared observer; the HomeContent that this one
        // replaces keeps its view (and observers) until the replace ends, so each view gets its own.
        Manager.responseRenovation.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(response: String) {
                if (!response.isNullOrBlank()) {
                    Constants.getInstance().responseRenovation = response
                }
            }
        })

        // Nested so parseMenu gets both the menu and the code; a newly added observer receives the
        // menu's latest value, so the list is rebuilt when a code arrives if the menu is already
        // loaded.
        Manager.RenovationCode.observe(viewLifecycleOwner) { code ->
            DbManager.menuHome.observe(viewLifecycleOwner) { menuOptions ->
                parseMenu(menuOptions, activity, code)
            }
        }

        // The insured plan is only read for code "709". Its nested observer, one per view, is
        // registered on each matching code.
        val planObserver = object : Observer<String> {
            override fun onChanged(response: String) {
                if (!response.isNullOrBlank()) {
                    // Expects {"resultInsuredRenewed":{"success":{"name":...}}}; a missing key
                    // makes getJSONObject or getString throw JSONException.
                    val jsonRenovation = JSONObject(response)
                    val jsonResponse = jsonRenovation.getJSONObject("resultInsuredRenewed")
                    val jsonResponse2 = jsonResponse.getJSONObject("success")
                    val insuredPlan = jsonResponse2.getString("name")
                    Constants.getInstance().insuredPlan = insuredPlan
                }
            }
        }
        // The plan observer is attached only while the code equals "709".
        Manager.RenovationCode.observe(viewLifecycleOwner) { code ->
            if (code == "709") {
                Manager.responseRenovation.observe(viewLifecycleOwner, planObserver)
            }
        }

        // Status User
        val userData: User? = com.brarevan.roblered.controller.utils.Constants.getInstance().getUserResponse()
        // The `!!` throws if the user or its companyClass is null; classes containing "COLEC" get
        // neither the visible button nor the status observer.
        if (!userData?.companyClass!!.contains("COLEC")) {
            binding.statusUserBtn.visibility = View.VISIBLE
            Manager.responseStatus.observe(viewLifecycleOwner) { response ->
                if (response.isNullOrBlank()) {
                    binding.status = "Obteniendo estado..."
                    binding.statusUserBtn.setBackgroundColor(
                        ContextCompat.getColor(context,
                            R.color.colorPrimary
                        ))
                } else {
                    val jsonResponse = JSONObject(response)
                    // Normalizes the text before matching, e.g. " en mora" becomes "EN MORA" and
                    // picks R.color.Process; unknown states fall back to colorPrimary.
                    val userState = jsonResponse.getString("status").uppercase(Locale.ROOT).trim()
                    binding.status = userState
                    val colorResId = when (userState) {
                        "VIGENTE" -> R.color.Autorized
                        "EN MORA" -> R.color.Process
                        "SUSPENDIDO" -> R.color.Denied
                        "CANCELADO" -> R.color.Denied
                        else -> R.color.colorPrimary
                    }
                    binding.statusUserBtn.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            colorResId
                        ))
                }
            }
        }

        // LiveData delivers only once the view lifecycle is started, so this placeholder shows
        // until the status observer replaces it.
        binding.status = "Obteniendo estado..."
        binding.statusUserBtn.setOnClickListener {
            FbManager.trackEvent("click_home_estado_asegurado", context)
            val statusCache = Manager.responseStatus.value
            // With no cached status it shows the placeholder and requests it with the stored card
            // number and birthdate; otherwise it opens the status screen.
            if (statusCache.isNullOrBlank()){
                view.findViewById<Button>(roble.brarevan.com.roblered.R.id.statusUserBtn)?.text = "Obteniendo estado..."
                DbManager.getStatusSettings(activity, arrayListOf(sessionPreferences.getString("cardnumberLogin", "")!!, sessionPreferences.getString("birthdate", "")!!))
            } else {
                ActivityChange().statusActivity()
            }
        }

        Manager.cardPdfBytes.observe(viewLifecycleOwner) { bytes ->
            if (bytes == null) return@observe
            // Ignores bytes that arrive when no letter was requested, or after this request
            // already opened one.
            if (!pendingOpenPdf || openPdfOnce) return@observe

            // Flags change before opening, so a repeated emission of the same bytes is dropped by
            // the guard above.
            openPdfOnce = true
            pendingOpenPdf = false
            // The loading overlay shown by solicitarCartaAsegurabilidad is hidden only here, when
            // bytes arrive.
            binding.backLoadingInsurability.visibility = View.GONE

            PdfViewerActivity.open(context, bytes, "CartaDeAsegurabilidad.pdf")
        }

        // getInsurability is read by position: items 0 and 1 form the path "a/b", items 2 to 6 are
        // the body keys.
        DbManager.insurabilitySetting.observe(viewLifecycleOwner) { getInsurability ->
            if (!pendingOpenPdf) return@observe

            val policyHolderCompleteCardNumber =
                (sessionPreferences.getString("policyHolderCompleteCardNumber", "") ?: "")
            // E.g. "123-45" gives "123" and "45"; "123" gives only "123", so the second key gets
            // "".
            val cardNumberList = policyHolderCompleteCardNumber.split("-")

            // Keys are kept in insertion order for the request body
            val bodyInsurability: MutableMap<Any?, Any?> = LinkedHashMap()
            bodyInsurability[getInsurability[2]] = if (cardNumberList.lastIndex >= 0) cardNumberList[0] else ""
            bodyInsurability[getInsurability[3]] = if (1 <= cardNumberList.lastIndex) cardNumberList[1] else ""
            bodyInsurability[getInsurability[4]] = Constants.getInstance().portalAssa
            bodyInsurability[getInsurability[5]] =
                sessionPreferences.getString("birthdate", "") ?: ""
            bodyInsurability[getInsurability[6]] = Constants.getInstance().idioma

            Manager.getPdfFile(
                context,
                getInsurability[0] + "/" + getInsurability[1],
                JSONObject(bodyInsurability),
                false
            )
        }

        HomeContentLogic().initUi(activity)
    }

    /**
     * Keeps items whose country contains the current countryCode and that are active; with code
     * "709" all of them stay, otherwise "renovation" and "cupons" are dropped. Kept items are
     * copied into new objects with five fields, in input order, and a null country or active
     * throws through `!!`.
     */
    private fun parseMenu(menuItems: ArrayList<HomeMenuOrmProd>, activity: Activity, code: String) {
        val homeMenuOptions = ArrayList<HomeMenuOrmProd>()
        for (i in 0 until menuItems.size) {
            if (menuItems[i].country!!.contains(Constants.getInstance().countryCode)) {
                if (menuItems[i].active!!) {
                    if (code == "709"){
                        val item = HomeMenuOrmProd()
                        item.title = menuItems[i].title
                        item.active = menuItems[i].active
                        item.order = menuItems[i].order
                        item.storyboardId = menuItems[i].storyboardId
                        item.subTitleRc = menuItems[i].subTitleRc
                        homeMenuOptions.add(item)
                    } else {
                        if (menuItems[i].storyboardId != "renovation" && menuItems[i].storyboardId != "cupons") {
                            val item = HomeMenuOrmProd()
                            item.title = menuItems[i].title
                            item.active = menuItems[i].active
                            item.order = menuItems[i].order
                            item.storyboardId = menuItems[i].storyboardId
                            item.subTitleRc = menuItems[i].subTitleRc
                            homeMenuOptions.add(item)
                        }
                    }
                }
            }
        }
        if (homeMenuOptions.isNotEmpty()){
            // The safe call skips setup when the activity has no such list; the adapter's callback
            // starts the letter request.
            activity.findViewById<RecyclerView>(roble.brarevan.com.roblered.R.id.lst_home_options)?.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                adapter = HomeAdapter(
                    homeMenuOptions,
                    activity,
                    code
                ) {
                    solicitarCartaAsegurabilidad()
                }
            }
            activity.findViewById<RecyclerView>(roble.brarevan.com.roblered.R.id.lst_home_options).adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Resets both flags, shows the overlay and asks for the settings; the insurabilitySetting
     * observer continues the chain.
     */
    private fun solicitarCartaAsegurabilidad() {
        openPdfOnce = false
        pendingOpenPdf = true
        binding.backLoadingInsurability.visibility = View.VISIBLE
        DbManager.getCardInsurability(requireActivity())
    }
}
