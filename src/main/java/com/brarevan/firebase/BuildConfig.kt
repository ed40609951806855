/*
 * Holds one compile-time flag, which const val inlines wherever it is read.
 */
package com.brarevan.firebase

/**
 * Build constants of the firebase module, as its generated BuildConfig held them. CONTROL_STATE
 * is true in release builds, where analytics collection is on.
 */
object BuildConfig {
    const val CONTROL_STATE = true
}
