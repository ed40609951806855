/*
 * Shows the rating detail for one provider: the average stars, the number of questionaries
 * answered, and a list of questions, behind a loading overlay until data arrives. It requests the
 * detail through DbManager and waits on Manager.detailQuestionary for a JSON string whose "code"
 * field decides whether the data is shown.
 */
package com.brarevan.roblered.view

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.RatingDetailAdapter
import kotlinx.android.synthetic.main.activity_rating_detail.*
import org.json.JSONArray
import org.json.JSONObject

class RatingDetail : AppCompatActivity() {
    private lateinit var viewManager: RecyclerView.LayoutManager
   /**
    * Holds the "listQuestion" array from the last response with code "701", and stays empty until
    * then.
    */
   var jsonArray = JSONArray()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating_detail)

        // The overlay is hidden only when a "701" answer arrives, so any other code leaves it on
        // screen.
        backLoading_ranking.visibility = View.VISIBLE

        val codProvider: String? = intent.getStringExtra("codeProvider")
        // A missing "typeProvider" extra throws here.
        val type:String = intent.getStringExtra("typeProvider")!!
        // If the "codeProvider" extra is absent, toString() on the null value sends the text
        // "null".
        DbManager.getDetailRanking(this, "502", codProvider.toString(), type)
        Log.d("CodigoProveedor", codProvider.toString())
        viewManager = LinearLayoutManager(this)

        Manager.detailQuestionary.observe(this){
            // An empty string means no answer yet and is skipped.
            if (it != "") {
                val jObject = JSONObject(it)
                val response = jObject.getString("code")
                if (response == ("701")) {
                    val jObjectDetail = jObject.getJSONObject("responseDetalle")
                    backLoading_ranking.visibility = View.GONE
                    // Both header values are read as strings from responseDetalle.detalle.
                    total_prom.text = jObjectDetail.getJSONObject("detalle").getString("stars")
                    cant_encuesta.text =
                        jObjectDetail.getJSONObject("detalle").getString("totalEncuestas")
                    jsonArray = jObjectDetail.getJSONArray("listQuestion")
                    rv_ratingdetail?.also {
                        it.setHasFixedSize(true)
                        it.layoutManager = viewManager
                        it.adapter =
                            RatingDetailAdapter(this, jObjectDetail.getJSONArray("listQuestion"))
                    }
                }

            }
        }

    }

}
