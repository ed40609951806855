/*
 * Replaces the native processor behind PdfRenderer with a text parse. create reads the whole file
 * and fills pages with one width and height per page object. The size getters index into that
 * list, and ensurePdfDestroyed empties it, so create must run before any page query; an index past
 * the end throws.
 */
package com.brarevan.roblered

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException

/**
 * Stands in for PdfRenderer's native side (android.graphics.pdf.PdfProcessor, over pdfium), which
 * has none under Robolectric: it reads the document's pages and their MediaBox sizes from the file
 * and renders each page as a plain white sheet. Registered in robolectric.properties.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class PdfRendererStandIn {
    private var pages: List<Pair<Int, Int>> = emptyList()

    /**
     * Left empty so that constructing the processor runs none of its own body.
     */
    @Implementation protected fun __constructor__() {}

    @Implementation protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        // Latin-1 maps every byte to one character, so binary content cannot fail to decode.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("file not in PDF format or corrupted")
        val box = Regex("""/MediaBox\s*\[\s*([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s*]""")
        // A page is a dictionary whose /Type is /Page with no letter after it, which leaves out
        // /Pages. Its match runs to the next endobj, and the MediaBox is looked for inside that
        // span.
        pages = Regex("""<<(?:(?!>>).)*?/Type\s*/Page(?![a-zA-Z])(?:(?!endobj).)*""", RegexOption.DOT_MATCHES_ALL)
            .findAll(text).map { page ->
                val b = box.find(page.value)?.groupValues?.drop(1)?.map { it.toDouble() } ?: listOf(0.0, 0.0, 612.0, 792.0)
                // The size is the upper corner minus the lower one, truncated. For example, [10 20
                // 110.5 220] gives 100 by 200.
                Pair((b[2] - b[0]).toInt(), (b[3] - b[1]).toInt())
            }.toList()
    }

    @Implementation protected fun getNumPages() = pages.size
    @Implementation protected fun getPageWidth(index: Int) = pages[index].first
    @Implementation protected fun getPageHeight(index: Int) = pages[index].second
    @Implementation protected fun retainPage(index: Int) {}
    @Implementation protected fun releasePage(index: Int) {}
    @Implementation protected fun ensurePdfDestroyed() { pages = emptyList() }

    /**
     * Clip, transform and params are ignored, and the whole bitmap is filled white.
     */
    @Implementation protected fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, forPrint: Boolean) {
        bitmap.eraseColor(Color.WHITE)
    }
}
