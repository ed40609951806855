/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.brarevan.apimanager.utils

object IngectorUtils
