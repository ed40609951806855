/*
 * Writes tagged lines to Logcat under TAG, each prefixed with the screen and a category such as
 * API_REQUEST or ERROR.
 */
package com.brarevan.roblered.controller.utils

import android.util.Log

object AppLoger {
    var TAG: String = "APP_LOG:Roblered"
    /**
     * visible is a constant false, so every method here returns without logging.
     */
    val visible= false
    fun api(screen: String, message: String) {
        if(visible)
            Log.d(TAG, "[$screen]::[API_REQUEST]:: $message")
    }

    fun response(screen: String, message: String) {
        if(visible)
            Log.i(TAG, "[$screen]::[API_RESPONSE]:: $message")
    }

    fun action(screen: String, message: String) {
        if(visible)
            Log.i(TAG, "[$screen]::[ACTION]:: $message")
    }

    /**
     * throwable defaults to null, which logs the message without a stack trace.
     */
    fun error(screen: String, message: String, throwable: Throwable? = null) {
        if(visible)
            Log.e(TAG, "[$screen]::[ERROR]:: $message", throwable)
    }

    fun state(screen: String, message: String) {
        if(visible)
            Log.i(TAG, "[$screen]::[STATE]:: $message")
    }
    fun logGeneral(message: String){
        if(visible)
        Log.i(TAG, "[GENERAL]:: $message")
    }
}
