/*
 * Shows the shared authorization data (Constants dataAuth) in a RecyclerView and, when enabled, a
 * card that opens AuthorizationForm. onCreate sets the toolbar, logs the screen opening, calls
 * AuthorizationLogic.initUi and attaches an AuthorizationAdapter. onResume also runs right after
 * onCreate; it attaches a fresh adapter and layout manager and calls initUi again, so the list is
 * rebuilt from dataAuth whenever the screen comes back. Leaving through back resets the shared
 * egreso and numAuth values.
 */
package com.brarevan.roblered.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevan.datamanager.Constants
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapter.AuthorizationAdapter
import com.brarevan.roblered.controller.logic.AuthorizationLogic
import com.brarevan.roblered.controller.logic.BaseActivity
import com.brarevan.roblered.view.AuthorizationForm
import org.json.JSONArray

@Suppress("DEPRECATION")
class AuthorizationContent() :  BaseActivity() {

    private var lifecycleOwner: LifecycleOwner? = null

    private var dataArray = JSONArray()
    val viewManager = LinearLayoutManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_authorization_content)

        // ====================================
        // nueva autorización
        val authVisible = Constants.getInstance().listMenu.any { f -> f.active == true } &&
                FbManager.getRcString("tabbar_formaAuthList") .contains(Constants.getInstance().countryCode)
        // The card shows only when at least one menu entry is active and the remote-config string
        // contains the country code as a substring. For example, code "MX" inside "MX,GT" passes,
        // and an empty menu list hides the card.
        if(authVisible){
            findViewById<androidx.cardview.widget.CardView>(R.id.new_auth).visibility = View.VISIBLE
        }
        else{
            findViewById<androidx.cardview.widget.CardView>(R.id.new_auth).visibility = View.GONE
        }
        var cardView =findViewById<androidx.cardview.widget.CardView>(R.id.new_auth)
        // The click is tracked before AuthorizationForm is started, and this screen stays on the
        // back stack beneath it.
        cardView.setOnClickListener {
            FbManager.trackEvent("click_button_nueva_autorizacion",  this);
            val intent = Intent (this , AuthorizationForm::class.java)
            startActivity(intent)
        }
        // ===================================

        setSupportActionBar(findViewById(R.id.toolbar_provider))
        FbManager.logEvents(this ,"ScreenOpen", "AuthorizationScreen", "AuthorizationScreen" )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setTitle(FbManager.getRcString("global_title_menu_two"))
        // lifecycleOwner must be set before initUi and the adapter, which both take it through !!.
        lifecycleOwner = this
        //INICIA IMPLEMENTACIÓN RECYCLERVIEW
        AuthorizationLogic.initUi(this, lifecycleOwner!!)
        findViewById<RecyclerView>(R.id.lst_authorization).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            // The adapter receives dataAuth as it stands at this moment. Later changes to that
            // data show only after a refresh such as the one in onResume.
            adapter =
                AuthorizationAdapter(
                    Constants.getInstance().dataAuth,
                    this@AuthorizationContent.supportFragmentManager,
                        this@AuthorizationContent,
                    this@AuthorizationContent.findViewById(R.id.backLoading),
                    lifecycleOwner!!
                )
        }
        findViewById<RecyclerView>(R.id.lst_authorization).adapter!!.notifyDataSetChanged()
        //FINALIZA IMPLEMENTACIÓN RECYCLERVIEW
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow enabled above navigates up and consumes the event; other items go
                // to the superclass.
                onNavigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        lifecycleOwner = this
        //INICIA IMPLEMENTACIÓN RECYCLERVIEW
        findViewById<RecyclerView>(R.id.lst_authorization).apply {
            setHasFixedSize(true)
            // A new layout manager and adapter replace the ones from onCreate, which resets the
            // list to the current dataAuth.
            layoutManager = LinearLayoutManager(this@AuthorizationContent)
            adapter =
                AuthorizationAdapter(
                    Constants.getInstance().dataAuth,
                    this@AuthorizationContent.supportFragmentManager,
                    this@AuthorizationContent,
                    this@AuthorizationContent.findViewById(R.id.backLoading),
                    lifecycleOwner!!
                )
        }
        findViewById<RecyclerView>(R.id.lst_authorization).adapter!!.notifyDataSetChanged()
        //FINALIZA IMPLEMENTACIÓN RECYCLERVIEW
        AuthorizationLogic.initUi(this, lifecycleOwner!!)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling runs, egreso is cleared and numAuth is set to "0" in the
        // shared Constants instance.
        Constants.getInstance().egreso=false
        Constants.getInstance().numAuth="0"
    }

}
