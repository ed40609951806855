/*
 * Mutable holder of four text fields, all null until set.
 */
package com.brarevan.roblered.model.objects

/**
 * A line of an authorization's detail.
 */
class SimpleAuthDetail {
    var title: String? = null
    var desc: String? = null
    var link: String? = null
    var icon: String? = null
}
