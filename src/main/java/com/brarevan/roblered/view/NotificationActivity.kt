/*
 * Lists the user's notifications and shows the FCM token, which can be copied. onCreate reads the
 * session preferences and starts DbManager.getAllNotications with the login card number. Each
 * value later emitted by Manager.responseNotification is reversed and bound to the RecyclerView
 * through a new MNotificationAdapter.
 */
package com.brarevan.roblered.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.DbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.MNotificationAdapter
import com.brarevan.roblered.controller.utils.Constants

import org.json.JSONArray

class NotificationActivity : AppCompatActivity() {
    private lateinit var viewManager: RecyclerView.LayoutManager
    private val owner: LifecycleOwner = this
    override fun onCreate(savedInstanceState: Bundle?) {

        // The preferences are read before super.onCreate; applicationContext is already available
        // at that point.
        val ssPref = applicationContext.getSharedPreferences("session",
            AppCompatActivity.MODE_PRIVATE)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)

        // With "" as the default, a missing key gives an empty card number.
        DbManager.getAllNotications(this, ssPref.getString("cardnumberLogin", "")!!, 502)

        findViewById<TextView>(roble.brarevan.com.roblered.R.id.tokenFcm_).text = Constants.instance.tokenFCM
        // Tapping the token copies it to the clipboard as plain text labelled "simple text".
        findViewById<TextView>(roble.brarevan.com.roblered.R.id.tokenFcm_).setOnClickListener {
            Toast.makeText(this, "Copiado", Toast.LENGTH_LONG).show()
            val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("simple text", Constants.instance.tokenFCM)
            clipBoard.setPrimaryClip(clip)
        }
        // This key is "cardnumber", a different key from the "cardnumberLogin" used for the query
        // above.
        val cardnumber = ssPref.getString("cardnumber", "")!!

        Toast.makeText(this, cardnumber, Toast.LENGTH_LONG).show()

        viewManager = LinearLayoutManager(this)
        // The observer is tied to this activity's lifecycle. Each emission is copied in reverse
        // order, so for a length of 3 the indices 2, 1, 0 are put and the last item shows first.
        // An empty array gives an empty list.
        Manager.responseNotification.observe(owner) {it1->

            var jsonarray=JSONArray()

            for (index in it1.length()-1 downTo 0) {
                jsonarray.put(it1.get(index))
            }

            val recyclerView = findViewById<RecyclerView>(roble.brarevan.com.roblered.R.id.rv_notification).apply {
                setHasFixedSize(true)
                layoutManager = viewManager
                // A new adapter is set on every emission, replacing the previous list.
                adapter = MNotificationAdapter(jsonarray,this@NotificationActivity)
            }
        }
    }

}
