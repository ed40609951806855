/*
 * Creates one Volley queue lazily and reuses it for every request passed to add.
 */
package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

/**
 * One request queue for the whole app, made on the application context at the first add, so it
 * does not keep an Activity alive.
 */
object VolleySingleton {

    private var queue: RequestQueue? = null

    /**
     * Synchronized, so two threads adding at the same moment cannot each create a queue.
     */
    @Synchronized
    fun <T> add(context: Context, request: Request<T>) {
        val q = queue ?: Volley.newRequestQueue(context.applicationContext).also { queue = it }
        q.add(request)
    }
}
