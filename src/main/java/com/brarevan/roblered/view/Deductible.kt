/*
 * Shows the deductible summary and its detail rows in two lists. onCreate sets the toolbar, asks
 * DbManager for the deductibles, and observes the shared Manager.response LiveData. A non-empty
 * response with code 700 is parsed: the first object of resultDeductible feeds DeductibleAdapter,
 * and its detail array feeds DeductibleDetailAdapter. After each non-empty response, the shared
 * value is reset to "" so the same text is not handled twice.
 */
package com.brarevan.roblered.view

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.roblered.controller.adapters.DeductibleAdapter
import com.brarevan.roblered.controller.adapters.DeductibleDetailAdapter
import com.brarevan.roblered.controller.logic.BaseActivity
import org.json.JSONArray
import org.json.JSONObject

class Deductible : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brarevan.roblered.R.layout.activity_deductible)

        findViewById<TextView>(roble.brarevan.com.roblered.R.id.toolbarTittle).text = "Deducibles"

        findViewById<ImageView>(roble.brarevan.com.roblered.R.id.toolbarlogo).visibility = View.GONE
        findViewById<ImageView>(roble.brarevan.com.roblered.R.id.btnDownlod).visibility = View.GONE

        DbManager.getDeductible(this)
        Manager.response.observe(this, androidx.lifecycle.Observer {
            // An empty string is the reset value and means there is no pending response.
            if (it != "") {
                try {
                    val jsonObject = JSONObject(it)
                    // JSONObject gives an Integer for a numeric 700, so only an exact numeric code
                    // matches; a string "700" does not.
                    if (jsonObject.get("code") == 700) {

                        // getString returns the text of either a JSON string or a nested array,
                        // which is then parsed again as an array.
                        val deductibles = jsonObject.getString("resultDeductible")
                        val jsonArray = JSONArray(deductibles).get(0) as JSONObject
                        val detailArray = jsonArray.getJSONArray("detail")
                        // The observer is removed only after a successful parse, so later
                        // responses meant for other screens are not handled here.
                        Manager.response.removeObservers(this)

                        findViewById<RecyclerView>(roble.brarevan.com.roblered.R.id.recyclerViewDeductible)
                            .apply {
                                adapter = DeductibleAdapter(
                                    jsonArray,
                                    this@Deductible
                                )
                            }

                        findViewById<RecyclerView>(roble.brarevan.com.roblered.R.id.recyclerViewDetail)
                            .apply {
                                adapter = DeductibleDetailAdapter(detailArray, this@Deductible)

                            }
                    }
                }catch (e: Exception){
                   // A malformed response is only logged, and both lists stay empty.
                   Log.d("exception", e.localizedMessage)

                }

                // The reset happens on both success and failure, clearing the shared response for
                // the next request.
                Manager.setResponse("")
            }
        })
    }
}
