/*
 * Replaces PdfDocument's native methods with bookkeeping of page sizes, kept per document handle.
 * The expected call order is nativeCreateDocument, then nativeStartPage and nativeFinishPage for
 * each page, then nativeWriteTo and nativeClose. Both maps live in the companion, so every
 * PdfDocument in the test run shares them, and only nativeClose removes a document's entries.
 */
package com.brarevan.roblered

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Stands in for PdfDocument's native side (Skia's PDF writer), which has none under Robolectric
 * (the document reads as closed at its first page): each started page gets a canvas on a bitmap of
 * the page's size, and writeTo writes a plain PDF with one empty page of each page's size, in
 * points. Registered in robolectric.properties.
 */
@Implements(PdfDocument::class)
class PdfDocumentStandIn {
    companion object {
        /** Each open document's pages (width, height), by the handle that nativeCreateDocument gave. */
        private val documents = HashMap<Long, ArrayList<IntArray>>()
        /** The bitmap under the canvas of each document's current page. */
        private val canvases = HashMap<Long, Bitmap>()
        /**
         * Handles are pre-incremented, so the first document gets 1 and each later one the next
         * number.
         */
        private var next = 0L

        @JvmStatic @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            // getValue throws if the handle was never created or has already been closed.
            documents.getValue(document).add(intArrayOf(width, height))
            // createBitmap rejects sizes under 1, so a zero width gets a 1-pixel bitmap. The
            // recorded page size keeps the zero for writeTo.
            val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            canvases[document] = bitmap
            // Canvas's private static nInitRaster makes a native canvas on the bitmap, and its
            // handle is returned as the page's canvas. invoke takes null because a static method
            // has no receiver.
            val initRaster = Canvas::class.java.getDeclaredMethod("nInitRaster", Long::class.javaPrimitiveType)
            initRaster.isAccessible = true
            return initRaster.invoke(null, bitmap.nativeInstance) as Long
        }
    }

    @Implementation protected fun nativeCreateDocument(): Long = (++next).also { documents[it] = ArrayList() }

    /**
     * Only the bitmap is dropped; the page size stays for nativeWriteTo.
     */
    @Implementation protected fun nativeFinishPage(document: Long) { canvases.remove(document) }

    @Implementation protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        val pages = documents.getValue(document)
        val pdf = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        // obj numbers each object by its position and records its byte offset before writing it.
        // Latin-1 gives one byte per character, so the offsets are exact.
        fun obj(body: String) {
            offsets.add(pdf.size())
            pdf.write("${offsets.size} 0 obj\n$body\nendobj\n".toByteArray(Charsets.ISO_8859_1))
        }
        pdf.write("%PDF-1.4\n".toByteArray(Charsets.ISO_8859_1))
        // Object 1 is the catalog, 2 the page tree, and pages start at 3. With two pages, kids is
        // "3 0 R 4 0 R".
        val kids = pages.indices.joinToString(" ") { "${it + 3} 0 R" }
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [$kids] /Count ${pages.size} >>")
        for ((w, h) in pages) obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] >>")
        val xref = pdf.size()
        // Each cross-reference entry is twenty bytes. Entry 0 is the free-list head, so the count
        // is the number of objects plus one.
        val table = StringBuilder("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
        for (o in offsets) table.append("%010d 00000 n \n".format(o))
        table.append("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        pdf.write(table.toString().toByteArray(Charsets.ISO_8859_1))
        out.write(pdf.toByteArray())
    }

    @Implementation protected fun nativeClose(document: Long) {
        documents.remove(document)
        canvases.remove(document)
    }
}
