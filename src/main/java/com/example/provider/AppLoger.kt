package com.example.provider

import android.util.Log

/**
 * Logger centralizado para debugging.
 *
 * Usar `visible = true` durante desarrollo y cambiar a `false` antes de producción.
 */
object AppLoger {

    /**
     * The tag is a var, so any caller can change it and every later log line from all screens goes
     * out under the new tag.
     */
    var TAG = "APP_LOG:Roblered"

    // Cambia esto a "false" cuando subas el release
    val visible = false

    fun api(screen: String, message: String) {
        if (visible) Log.d(TAG, "[$screen]::[API_REQUEST]:: $message")
    }

    fun response(screen: String, message: String) {
        if (visible) Log.i(TAG, "[$screen]::[API_RESPONSE]:: $message")
    }

    fun action(screen: String, message: String) {
        if (visible) Log.i(TAG, "[$screen]::[ACTION]:: $message")
    }

    /**
     * The throwable is optional; when it is null, only the message is logged.
     */
    fun error(screen: String, message: String, throwable: Throwable? = null) {
        if (visible) Log.e(TAG, "[$screen]::[ERROR]:: $message", throwable)
    }

    fun state(screen: String, message: String) {
        if (visible) Log.i(TAG, "[$screen]::[STATE]:: $message")
    }

    fun logGeneral(message: String) {
        if (visible) Log.i(TAG, "[GENERAL]:: $message")
    }
}
