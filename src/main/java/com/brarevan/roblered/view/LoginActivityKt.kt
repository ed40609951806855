@file:JvmName("LoginActivityKt")

package com.brarevan.roblered.view

/**
 * Request codes must be distinct so results can be told apart.
 */
internal const val REQUEST_PERMISSION_CAMERA = 1001
lateinit var numCallCenter: String
/**
 * These flags are global and stay true for the rest of the process once set.
 */
var permissionGranted = false
var permissionGranted1 = false
/**
 * The request code of the notification permission, matched in LoginActivity's result.
 */
const val NOTIFICATION_REQUEST_CODE = 1234
private const val REQUEST_PERMISSION_WRITE = 1002
