/*
 * Logs the mean brightness of camera frames at most once a second, averaging the unsigned bytes of
 * the first image plane.
 */
package com.brarevan.roblered.model.objects

import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

class Analizador : ImageAnalysis.Analyzer {
    var lastAnalyzedTime = 0L

    override fun analyze(image: ImageProxy) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastAnalyzedTime) >= TimeUnit.SECONDS.toMillis(1)){
            val buffer = image.planes[0].buffer
            // Masking with 0xFF maps signed bytes onto 0..255, so -1 counts as 255.
            val imageData = buffer.toByteArray().map { it.toInt() and 0xFF }
            val luminosidad = imageData.average()
            Log.d("Analizador", "Luminosidad $luminosidad")
            lastAnalyzedTime = currentTime
        }
        // Runs for skipped frames too, so the camera can deliver the next one.
        image.close()
    }
    fun ByteBuffer.toByteArray(): ByteArray{
        rewind()
        return ByteArray(remaining()).also { get(it) }

    }
}
