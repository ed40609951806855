/*
 * Mutable holder for a captured image's name, extension, path and optional thumbnail Bitmap.
 */
package com.brarevan.roblered.model.objects

import android.graphics.Bitmap

open class ImagesCaptured(
    var image: String? = "",
    var name: String? = "",
    var ext: String? = "",
    var path: String? = "",
    var thumbnail: Bitmap? = null,
    var namereal: String? = ""
)
