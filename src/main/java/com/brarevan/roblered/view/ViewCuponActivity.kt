/*
 * Shows the coupons of the insured card stored in the "session" preferences. onCreate sends a
 * request through DbManager and observes Manager.responseInsuredCoupon for the reply. A non-empty
 * reply is parsed from its "resultInsuredCoupons" array into CuponItem rows, which are shown in a
 * RecyclerView through CuponAdapter. When there is exactly one coupon, CouponActivity opens at
 * once. An empty reply, or any parse error, shows the no_cupon card with a remote-config alert
 * text instead.
 */
package com.brarevan.roblered.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.CuponAdapter
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.model.objects.CuponItem
import org.json.JSONObject

class ViewCuponActivity : BaseActivity() {
    /**
     * This field, viewAdapter and recyclerView are assigned only inside the observer, so they stay
     * uninitialised until a non-empty reply arrives.
     */
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var recyclerView: RecyclerView
    /**
     * Replaced by a fresh list on every emission, so entries from earlier replies never pile up.
     */
    var lista = arrayListOf<CuponItem>()
    /**
     * Set to the activity itself, so the observer lives only as long as this screen's lifecycle.
     */
    private lateinit var lifeCycleOwner: LifecycleOwner


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_cupon)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(R.color.colorPrimaryDark)

      lifeCycleOwner =  this
        this.findViewById<TextView>(R.id.title_cupon).text = FbManager.getRcString("global_title_menu_eight")

        val prefs=getSharedPreferences("session", Context.MODE_PRIVATE)
        // A missing key yields the default empty string, and the request below still goes out in
        // that case.
        if (prefs.getString("completeCardNumber","")!=null){

            val completeCardNumber=prefs.getString("completeCardNumber","")
            val countryCode=Constants.getInstance().countryCode
            val ring="ROBLE_RED"

            // The arguments are card number, country code and ring, in that order. The reply is
            // not returned here but is posted later to Manager.responseInsuredCoupon.
            DbManager.getInsuredsCouponsSettings(this,arrayListOf(completeCardNumber!!,countryCode,ring))
        }

        val ver= Manager.responseInsuredCoupon;


        // Runs on each emission while the activity is active. The empty string stands for no
        // coupon data.
        ver.observe(lifeCycleOwner, androidx.lifecycle.Observer { s ->
            if(s != "") {
                try {
                    val resp2 = Manager.response;
                    // Detaches whatever this activity observes on Manager.response, a LiveData
                    // separate from the coupon one being handled.
                    resp2.removeObservers(lifeCycleOwner)
                    lista = ArrayList()
                    viewManager = LinearLayoutManager(this)
                    // The adapter wraps the same list object before it is filled, so the rows
                    // added below are what it displays once attached.
                    viewAdapter = CuponAdapter(this, lista)
                    val resp = JSONObject(s);
                    val arreglo = resp.getJSONArray("resultInsuredCoupons");

                    for (i in 0 until arreglo.length()) {

                        val currentDate = arreglo.getJSONObject(i)
                        // Only entries that have both usage fields keep them. Status is read with
                        // optString here, giving "" when absent, while the other branch uses
                        // getString and throws. For example, an entry with dateUse but no
                        // providerUse takes the else path and gets "NA" for both.
                        if(currentDate.has("dateUse") && currentDate.has("providerUse") ) {
                                lista.add(
                                    CuponItem(
                                        currentDate.getString("title"),
                                        currentDate.getString("dateValid"),
                                        currentDate.optString("status"),
                                        currentDate.getString("providerUse"),
                                        currentDate.getString("dateUse"),
                                        currentDate.getString("token"),
                                        currentDate.getString("url")
                                    )
                                )

                        }else {
                            // Debug trace of each unused coupon's validity date.
                            Log.d("test","datevalid "+ currentDate.getString("dateValid"))

                                lista.add(
                                    CuponItem(
                                        currentDate.getString("title"),
                                        currentDate.getString("dateValid"),
                                        currentDate.getString("status"),
                                        "NA",
                                        "NA",
                                        currentDate.getString("token"),
                                        currentDate.getString("url")
                                    )
                                )

                        }
                    }

                    // Reached only if every entry parsed; any JSON error jumps to the catch,
                    // which shows the placeholder card and alert.
                    this.findViewById<CardView>(R.id.no_cupon).visibility = View.GONE
                    // The list is attached only after every entry has parsed, so a failure
                    // part-way leaves the view without this reply's rows.
                    recyclerView = findViewById<RecyclerView>(R.id.rv_cupon).apply {
                        // use this setting to improve performance if you know that changes
                        // in content do not change the layout size of the RecyclerView
                        setHasFixedSize(true)

                        // use a linear layout manager
                        layoutManager = viewManager

                        // specify an viewAdapter
                        adapter = viewAdapter

                    }

                    // With one coupon the user goes straight to its page with type 2, its url and
                    // its token. The list stays underneath for when they come back. With zero
                    // entries, no_cupon stays hidden and no alert is set.
                    if(lista.size == 1){

                        val intent = Intent(this, CouponActivity::class.java)
                        intent.putExtra("type", 2)
                        intent.putExtra("url",lista[0].url)
                        intent.putExtra("token",lista[0].token)
                        startActivity(intent)
                    }

                } catch (ex: Exception) {
                    // Catches missing keys, wrong types and malformed JSON alike.
                    Log.e("ViewCuponActivity", "coupon response parse", ex)
                    this.findViewById<CardView>(R.id.no_cupon).visibility = View.VISIBLE
                    this.findViewById<TextView>(R.id.alert_cupon).text = FbManager.getRcString("no_cupon_data_alert")
                }
            }else{
                // Same placeholder as the parse-failure path, used for an empty reply.
                this.findViewById<CardView>(R.id.no_cupon).visibility = View.VISIBLE
                this.findViewById<TextView>(R.id.alert_cupon).text = FbManager.getRcString("no_cupon_data_alert")
            }
        })


    }
}
