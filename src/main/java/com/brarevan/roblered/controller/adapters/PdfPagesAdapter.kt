/*
 * Shows every page of an open PdfRenderer as one full-width image row in a RecyclerView, so the
 * item count equals the document's page count. Rows are plain ImageViews built in code. Each bind
 * opens the page at its position, renders it into a new bitmap enlarged by scale, closes the page
 * and gives the bitmap to the view. The caller owns the renderer and must keep it open while the
 * list can bind.
 */
package com.brarevan.roblered.controller.adapters

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class PdfPagesAdapter(
    private val renderer: PdfRenderer,
    private val scale: Float = 2f
) : RecyclerView.Adapter<PdfPagesAdapter.VH>() {
    class VH(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
    override fun getItemCount(): Int = renderer.pageCount
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val iv = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // With a WRAP_CONTENT height, adjustViewBounds lets the row's height follow the
            // bitmap's aspect ratio at full width.
            adjustViewBounds = true
        }
        return VH(iv)
    }
    override fun onBindViewHolder(holder: VH, position: Int) {
        val page = renderer.openPage(position)
        // Page sizes are in points; with the default scale of 2, a 612 by 792 page becomes a 1224
        // by 1584 bitmap.
        val w = (page.width * scale).toInt()
        val h = (page.height * scale).toInt()
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // PdfRenderer allows only one open page at a time, so the page is closed before the next
        // bind opens another.
        page.close()
        holder.imageView.setImageBitmap(bmp)
    }
}
