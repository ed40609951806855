/*
 * Immutable pair of display text and an integer color, equal when both fields match.
 */
package com.brarevan.datamanager.RobleObjects

data class Status(val txt: String,val color: Int)
