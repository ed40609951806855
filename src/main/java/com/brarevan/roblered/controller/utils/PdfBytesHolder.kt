package com.brarevan.roblered.controller.utils

object PdfBytesHolder {
    private var bytes: ByteArray? = null
    /**
     * Each set replaces any bytes not yet consumed.
     */
    fun set(data: ByteArray) { bytes = data }
    // Returns the held bytes once and clears them
    fun consume(): ByteArray? = bytes.also { bytes = null }
}
