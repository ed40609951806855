/*
 * Lists every pharmacy provider for an authorization, merging the shared drugsTrue and drugsFalse
 * provider arrays so that each provider appears once. onCreate clears earlier drug selections,
 * wires the back button and passes the merged array and the authNumber extra to
 * MorePharmaciesAdapter. mergeDrugsProviders does the grouping.
 */
package com.brarevan.roblered.view.buy

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.datamanager.Constants
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.MorePharmaciesAdapter
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.controller.utils.DrugSelectionRepository
import org.json.JSONArray
import org.json.JSONObject

@Suppress("DEPRECATION")
class MorePharmaciesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_pharmacies)
        val authNumber = intent.getStringExtra("authNumber")
        DrugSelectionRepository.clearAllSelections()
        val btnBack: ImageView = findViewById(R.id.back_buyAct)
        btnBack.setOnClickListener {
            FbManager.trackEvent("click_button_regresar_otra_farmacia",this)
            onBackPressed()
        }
        val rvResults: RecyclerView = findViewById(R.id.rv_allPharmacies)
        // The authNumber extra must be present, because the !! below throws if the launching
        // Intent left it out.
        rvResults.adapter = MorePharmaciesAdapter(
            rvResults.context,
            mergeDrugsProviders(
                Constants.getInstance().drugsTrue,
                Constants.getInstance().drugsFalse
            ),
            authNumber!!)
        rvResults.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Providers are grouped by providerCode in a map that keeps first-seen order, so providers
     * from original come first. Each provider keeps the fields of its first occurrence, and every
     * drug is appended with a tag. Example: original A[d1] and alternative A[d2], B[d3] give A[d1
     * ORIGINAL, d2 ALTERNATIVE], B[d3 ALTERNATIVE]. A missing providerCode or lstDrug throws
     * JSONException.
     */
    fun mergeDrugsProviders(
        original: JSONArray, alternative: JSONArray
    ): JSONArray {
        val result = JSONArray()
        val map = mutableMapOf<String, JSONObject>()
        fun processArray(array: JSONArray, drugType: String) {
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                val providerCode = obj.getString("providerCode")
                val provider = map.getOrPut(providerCode) {
                    // Copying through toString detaches the stored provider, so emptying its
                    // lstDrug leaves the input array untouched.
                    JSONObject(obj.toString()).apply {
                        put("lstDrug", JSONArray())
                    }
                }
                val lstDrugArray = obj.getJSONArray("lstDrug")
                for (j in 0 until lstDrugArray.length()) {
                    val drug = lstDrugArray.getJSONObject(j)
                    // The drug is the object held inside the input array, so this tag is also
                    // written into drugsTrue or drugsFalse.
                    drug.put("drugType", drugType)
                    provider.getJSONArray("lstDrug").put(drug)
                }
            }
        }
        processArray(original, "ORIGINAL")
        processArray(alternative, "ALTERNATIVE")
        // Convertir mapa a JSONArray
        for (provider in map.values) {
            result.put(provider)
        }
        return result
    }
}
