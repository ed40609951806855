/*
 * Holds two strings, upload and phto, as an immutable data class with value equality.
 */
package com.brarevan.roblered.view

data class Datas(
    val upload: String,
    val phto: String
)
