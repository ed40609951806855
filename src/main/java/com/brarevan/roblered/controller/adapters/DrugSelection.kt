/*
 * Holds one drug choice: list position, drug id, quantity, subtotal and selected flag.
 */
package com.brarevan.roblered.controller.adapters

data class DrugSelection(
    val position: Int,
    val drugId: String,
    val quantity: Int,
    val subtotal: Double,
    val isSelected: Boolean
)
