/*
 * Loads a provider's questionary by token and lists it. The token from the launch intent loses its
 * prefix and is stored in Constants.instance.tokenQuestionary, where the answer screen reads it
 * when submitting. The fetch reports its status through Manager.response. On "OK" the list adapter
 * is built from the array in Manager.questionary, and any other non-empty status is shown as an
 * alert.
 */
package com.brarevan.roblered.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.QuestonaryAdapter
import com.brarevan.roblered.controller.utils.Constants
import kotlinx.android.synthetic.main.activity_questionary.*
import org.json.JSONArray
import org.json.JSONObject

class QuestionaryActivity : AppCompatActivity() {
    private val owner: LifecycleOwner = this
    private lateinit var viewManager: RecyclerView.LayoutManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questionary)
        // A missing "token" extra throws here.
        var tokenQuestionary: String = intent.getStringExtra("token")!!
        var nameProvider: String? = intent.getStringExtra("nameProv")
        // the questionary token is the part after the "Token-" prefix
        val splitToken: List<String> = tokenQuestionary.split("Token-")
        // For "Token-abc", split gives ["", "abc"] and index 1 is "abc". A token without the
        // prefix gives a one-element list, and index 1 throws.
        Constants.instance.tokenQuestionary = splitToken[1]
        // The result is not returned: the status arrives in Manager.response and the data in
        // Manager.questionary.
        DbManager.getQuestionaryProvider(this, Constants.instance.tokenQuestionary)
        viewManager = LinearLayoutManager(this)
        name_provider.text = nameProvider

        // An empty string means no status yet and is ignored.
        Manager.response.observe(this) {
            if (it == "OK") {
                Manager.questionary.observe(owner) { jsonArray: JSONArray? ->
                    if (jsonArray != null) {
                        val questionArray: ArrayList<String> = arrayListOf()
                        val countData: Int =
                            jsonArray.length()
                        // Each element must hold a "questions" array, or getJSONArray throws.
                        for (indice in 0..(countData - 1)) {
                            val disponible: JSONObject = jsonArray.getJSONObject(indice)
                            val questions: JSONArray = disponible.getJSONArray("questions")

                            questionArray.add(questions.toString())
                        }
                        rv_questionary?.also {
                            it.setHasFixedSize(true)
                            it.layoutManager = viewManager
                            //pasar el array así completo
                            it.adapter = QuestonaryAdapter(jsonArray, this, nameProvider!!)
                        }

                    }
                }

            }
            else if(it != ""){
                    // The status text itself becomes the alert message.
                    alert_questionary.text = it
                    frame_LY.visibility = View.VISIBLE
                }

            }
    }
}
