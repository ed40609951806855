/*
 * Immutable pair of strings, desc and warn, with data-class equality and copy.
 */
package com.brarevan.roblered.view

data class StepDatas(val desc: String, val warn: String)
