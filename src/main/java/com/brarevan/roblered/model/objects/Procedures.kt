/*
 * Mutable pairing of a name and a checked flag; a plain class, compared by reference.
 */
package com.brarevan.roblered.model.objects

class Procedures(
    var name_procedure: String?,
    var isChecked: Boolean
)
