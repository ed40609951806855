package com.brarevan.roblered.view

import android.net.Uri
import java.io.File
import java.io.InputStream
import java.io.OutputStream

var inputStream: InputStream? = null
var fileOutputStream: OutputStream? = null
lateinit var uri: Uri
var files: File? = null

 const val CREATE_FILE = 1
 const val PICK_PDF_FILE = 2
private val TYPE = "type"
