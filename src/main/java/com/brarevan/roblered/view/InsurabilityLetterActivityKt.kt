/*
 * Holds package-level values under a fixed JVM class name.
 */
@file:JvmName("InsurabilityLetterActivityKt")

package com.brarevan.roblered.view

val TAG = "ASEGURABILIDAD"
private var downloadOpened = false
var url = ""
