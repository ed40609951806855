package com.brarevan.roblered.model.objects

/**
 * A coupon of the member, as the coupons list shows it.
 */
class CuponItem(
    val title: String,
    val fecha_valida: String,
    val validez: String,
    val name: String,
    val date: String,
    val token: String,
    val url: String
)
