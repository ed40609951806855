/*
 * Forwards connectivity changes to one listener kept in the companion object: on each broadcast,
 * if a listener is set and isRegistered is true, it reports whether the active network is
 * connected or connecting.
 */
package com.brarevan.roblered.controller.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkChangeReceiver : BroadcastReceiver() {
    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    override fun onReceive(context: Context, arg1: Intent) {
        if (NetworkChangeReceiver.connectivityReceiverListener != null && isRegistered) {
            NetworkChangeReceiver.connectivityReceiverListener!!.onNetworkConnectionChanged(
                isConnectedOrConnecting(context)
            )
        }
    }

    private fun isConnectedOrConnecting(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // With no active network, activeNetworkInfo is null, so the result is false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    companion object {
        /**
         * Initialized once from Constants; later changes there are not picked up.
         */
        var isRegistered: Boolean = Constants.instance.receiverRegister
        var connectivityReceiverListener: ConnectivityReceiverListener? = null
    }
}
