/*
 * Writes Android log lines under one shared tag, formatted as [screen]::[CATEGORY]:: message;
 * every method checks visible first, so while it is false nothing is logged.
 */
package com.brarevan.apimanager.utils

import android.util.Log

@Suppress("KotlinConstantConditions")
object AppLoger {

    val visible:Boolean = false
    var TAG: String = "APP_LOG:Roblered"

    fun api(screen: String, message: String) {
        if(visible)Log.d(TAG, "[$screen]::[API_REQUEST]:: $message")
    }

    fun response(screen: String, message: String) {
        if(visible)Log.i(TAG, "[$screen]::[API_RESPONSE]:: $message")
    }

    fun action(screen: String, message: String) {
        if(visible)Log.i(TAG, "[$screen]::[ACTION]:: $message")
    }

    /**
     * With no throwable passed, Log.e writes the message alone.
     */
    fun error(screen: String, message: String, throwable: Throwable? = null) {
        if(visible)Log.e(TAG, "[$screen]::[ERROR]:: $message", throwable)
    }

    fun state(screen: String, message: String) {
        if(visible)Log.i(TAG, "[$screen]::[STATE]:: $message")
    }

    /**
     * Omits the screen part and prints [GENERAL] instead.
     */
    fun logGeneral(message: String) {
        if(visible)Log.i(TAG, "[GENERAL]:: $message")
    }

}
