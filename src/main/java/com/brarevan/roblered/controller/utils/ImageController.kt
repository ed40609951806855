/*
 * Loads images into ImageViews through Picasso, either from a Firebase Storage path resolved to a
 * download URL or from a local drawable resource.
 */
package com.brarevan.roblered.controller.utils

import android.util.Log
import android.widget.ImageView

import com.google.firebase.storage.FirebaseStorage
import com.squareup.picasso.Picasso

class ImageController {

    /**
     * Resolves the path asynchronously. On success Picasso fetches the URL, resized to a size×size
     * square and center-cropped; on failure an error is only logged and the view keeps its current
     * image.
     */
    fun loadImage(image: ImageView, path: String, size: Int) {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.getReference(path)

        storageRef.downloadUrl
            .addOnSuccessListener {
                Log.d("IMAGEN",it.toString())
                Picasso.get()
                    .load(it.toString())
                    .resize(size, size)
                    .centerCrop()
                    .into(image)
            }
            .addOnFailureListener {
                Log.e("DetailGridAdapter", "error al cargar la imagen $path")
            }
    }

    /**
     * A size of 0, the default, loads the drawable at its own size; any other value resizes it to
     * a size×size square, center-cropped.
     */
    fun loadImageLocale(image: ImageView, drawable: Int, size: Int = 0) {
        if (size == 0) {
            Picasso.get()
                .load(drawable)
                .into(image)
        } else {
            Picasso.get()
                .load(drawable)
                .resize(size, size)
                .centerCrop()
                .into(image)
        }
    }
}
