/*
 * Mutable holder; background is a colour resource id and is transparent unless it is set.
 */
package com.brarevan.roblered.model.objects

/**
 * An item of the home drawer: its icon, its name and its background colour.
 */
class MenuDrawer {
    var name: String? = null
    var imageid: Int? = null
    var background: Int = android.R.color.transparent
}
