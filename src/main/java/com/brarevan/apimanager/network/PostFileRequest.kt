package com.brarevan.apimanager.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Response
import java.io.File

/**
 * Uploads one document file (the PDF copied to the cache) with the form fields in data.
 */
class PostFileRequest(
    url: String,
    context: Context,
    data: Map<String, String?>,
    file: File,
    listener: Response.Listener<NetworkResponse>,
    errorListener: Response.ErrorListener
) : MultipartRequest(
    url, context, data,
    arrayListOf(Manager.ImagesCaptured(name = file.nameWithoutExtension, ext = file.extension, stream = file.readBytes())),
    listener, errorListener
)
