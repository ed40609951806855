/*
 * Each visible screen registers a connectivity receiver and forwards its answer to the
 * datamanager's online flag. On pause the screen unregisters the receiver and schedules a daemon
 * timer that posts to DisconnectHandler after the application's timeInactive delay. The register
 * and unregister calls are paired through onResume and onPause.
 */
package com.brarevan.roblered.controller.logic

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.controller.utils.DisconnectHandler
import com.brarevan.roblered.controller.utils.MyAplication
import com.brarevan.roblered.controller.utils.NetworkChangeReceiver
import java.util.Timer
import java.util.TimerTask

/**
 * Base of the app's screens: while a screen is shown it tells the datamanager Constants whether the
 * device is online, and when the app goes to the background it starts the inactivity timer that the
 * next screen shown stops.
 */
open class BaseActivity : AppCompatActivity(), NetworkChangeReceiver.ConnectivityReceiverListener {
    /**
     * Each screen instance has its own receiver, which is registered only in onResume and
     * unregistered in onPause.
     */
    private val networkChangeReceiver = NetworkChangeReceiver()
    private val disconnectHandler = DisconnectHandler()

    override fun onResume() {
        super.onResume()
        (application as MyAplication).stopActivityTransitionTimer()
        // The listener is one static slot, so only the screen resumed last receives changes.
        NetworkChangeReceiver.connectivityReceiverListener = this
        Constants.instance.receiverRegister = true
        NetworkChangeReceiver.isRegistered = true
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // As the sticky connectivity broadcast does on a device, the current state is told at once.
        networkChangeReceiver.onReceive(this, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws for a receiver that is not registered, so this depends on
        // onResume having run first.
        unregisterReceiver(networkChangeReceiver)
        Constants.instance.receiverRegister = false
        NetworkChangeReceiver.isRegistered = false
        val app = application as MyAplication
        // A daemon timer does not keep the process alive. It replaces the timer the application
        // held before.
        app.mActivityTransitionTimerinactive = Timer(true)
        app.mActivityTransitionTimerTaskinactive = object : TimerTask() {
            override fun run() {
                disconnectHandler.sendEmptyMessage(0)
            }
        }
        // timeInactive is read as milliseconds, since Timer.schedule takes its delay in
        // milliseconds.
        app.mActivityTransitionTimerinactive!!.schedule(app.mActivityTransitionTimerTaskinactive, app.timeInactive)
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Writes to the datamanager Constants, not the roblered Constants imported above.
        com.brarevan.datamanager.Constants.getInstance().setIsOnline(isConnected)
    }
}
