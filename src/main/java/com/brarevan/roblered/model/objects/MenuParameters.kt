/*
 * Mutable holder for one profile menu row; active and order start at 0, the text fields at null.
 */
package com.brarevan.roblered.model.objects

/**
 * A row of the profile menu.
 */
class MenuParameters {
    var name: String? = null
    var active: Int = 0
    var icon: String? = null
    var order: Int = 0
    var titlerc: String? = null
    var subtitlerc: String? = null
    var storyboardid: String? = null
}
