/*
 * Mutable holder whose two fields stay null until they are set.
 */
package com.brarevan.roblered.model.objects

/**
 * An image with its title, for the detail grid.
 */
class DetailGrid {
    var image: String? = null
    var title: String? = null
}
