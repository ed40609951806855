@file:JvmName("MapsActivityKt")

package com.brarevan.roblered.view

// Request code used when asking for permissions.
val PERMISSION_ID = 42
