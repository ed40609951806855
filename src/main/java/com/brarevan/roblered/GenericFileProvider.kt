/*
 * Subclasses FileProvider without overriding anything, so all behavior is the library's.
 */
package com.brarevan.roblered

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
