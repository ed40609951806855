/*
 * Shows one questionary's questions in a list, keeps the answers the rows record in
 * Constants.instance.listResponseQuestion, and submits them. The launch extras carry the questions
 * as a JSON string and the provider name. The send button wraps the answers with the shared token
 * and title and posts them through DbManager. It then watches Manager.responsequestionary for the
 * result, which shows either a thanks panel or an error dialog. The close button logs an event and
 * opens HomeActivity.
 */
package com.brarevan.roblered.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.QuestionAdapter
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.GlobalDialog
import kotlinx.android.synthetic.main.activity_question.*
import org.json.JSONArray
import org.json.JSONObject

class QuestionActivity : AppCompatActivity() {
    /**
     * Observers registered with this owner can all be dropped in one call through
     * removeObservers(owner).
     */
    private val owner: LifecycleOwner = this
    private lateinit var viewManager: RecyclerView.LayoutManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question)
        viewManager = LinearLayoutManager(this)
        var extras = intent.extras
        // extras!! throws if the activity was started without extras, while the questions string
        // is only parsed inside the try below.
        var questionArrayJson = extras!!.getString("questionArray")
        extras = intent.extras
        val nameprovider = extras!!.getString("name")
        provider_name.text = nameprovider

        try {
            // If parsing fails, control jumps to the catch before the answer list is reset or the
            // adapter is set, so the list stays empty and earlier answers remain in
            // Constants.instance.listResponseQuestion.
            val questions = JSONArray(questionArrayJson)
            // The rows add their answers as they are bound: the list starts with this screen.
            Constants.instance.listResponseQuestion = JSONArray()
            rv_questions?.also {
                it.setHasFixedSize(true)
                it.layoutManager = viewManager
                it.adapter = QuestionAdapter(questions, this)
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

        send_questionary.setOnClickListener {
            FbManager.trackEvent("click_button_enviar_encuesta", this) {
                putString("tokenEncuesta", Constants.instance.tokenQuestionary)
            }
            val jsonObjectBase = JSONObject()
            val jsonArrayBody = JSONArray()
            val jsonObjectOneFile = JSONObject()
            // The body has the shape {"token": t, "questionary": [{"questions": answers, "title":
            // title}]}, with exactly one element in the array.
            jsonObjectOneFile.put("questions", Constants.instance.listResponseQuestion)
            jsonObjectOneFile.put("title", Constants.instance.titlejsonObject)
            jsonArrayBody.put(jsonObjectOneFile)
            jsonObjectBase.put("token", Constants.instance.tokenQuestionary)
            jsonObjectBase.put("questionary", jsonArrayBody)
            Log.v("JsonCompleto", jsonObjectBase.toString())
            // The outcome of the post arrives later through Manager.responsequestionary, not as a
            // return value.
            DbManager.postQuestionary(this, jsonObjectBase)

                 // The previous tap's observer goes first, so one result raises one dialog.
                 Manager.responsequestionary.removeObservers(owner)
                 Manager.responsequestionary.observe(owner){
                    // "" is the reset before an answer; any other value than "OK" shows the
                    // error dialog.
                    if (it != "" && it== "OK"){
                        Manager.responsequestionary.removeObservers(owner)
                        // The shared title is cleared, so a later submission sends an empty title
                        // unless something sets it again.
                        Constants.instance.titlejsonObject = JSONObject()
                        layoutThanks_questionary.visibility = View.VISIBLE
                    }else if (it != ""){
                        GlobalDialog(this).alertDialog(this, "Ha ocurrido un problema")
                    }
                }
        }

        btn_closeframe_questionary.setOnClickListener {  FbManager.trackEvent("click_button_regresar_encuesta", this){
            putString("tokenEncuesta", Constants.instance.tokenQuestionary)
        }
            // A new HomeActivity is started, and this activity is not finished here.
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent)
        }
    }
}
