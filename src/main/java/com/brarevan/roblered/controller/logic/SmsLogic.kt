package com.brarevan.roblered.controller.logic

/**
 * Top-level internal state, shared by everything in this module.
 */
internal var settings: ArrayList<String> = ArrayList()
internal var allowHome: Boolean = false
