/*
 * Callback that writes its fixed option into any Bundle passed to it, replacing any earlier value
 * stored under the key "app".
 */
package com.brarevan.roblered.controller.logic

import android.os.Bundle

private class GoToNavigationTracker(private val option: String) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("app", option)
    }
}
