/*
 * Lists dependents from a JSONArray in a RecyclerView. Each row gets its labels from remote-config
 * strings, its values from its JSON fields, and one shared icon from Firebase Storage. Tapping a
 * row fills the shared list field with card data, calls DbManager.getCard and observes
 * Manager.cardFrontBitmap on the given lifecycle owner. The first non-null bitmap is turned into a
 * one-page PDF in memory and passed to PdfViewerActivity, after which Manager.clearCardBitmaps is
 * called.
 */
package com.brarevan.roblered.controller.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.storage.FirebaseStorage
import com.brarevan.apimanager.network.Manager
import com.brarevan.datamanager.Constants
import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.view.PdfViewerActivity
import com.squareup.picasso.Picasso

import java.io.ByteArrayOutputStream

import org.json.JSONArray

class DependantAdapter(
    private val mContext: Context,
    val objects: JSONArray,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<DependantAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dependentitem, parent, false))

    override fun getItemCount(): Int = objects.length()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        createItemView(position, holder.view)
    }

    /**
     * A missing field makes getString or get throw JSONException while binding. dependentNumber
     * goes through get and toString, so it shows whether it is a number or a string.
     */
    private fun createItemView(position: Int, convertView: View): View {
        val item = objects.getJSONObject(position)

        val ref = FirebaseStorage.getInstance().getReference("profile/icons/InsureState.png")

        convertView.findViewById<TextView>(R.id.txtnametitle).text = FbManager.getRcString("global_name_dependent")
        convertView.findViewById<TextView>(R.id.txtNumbertitle).text = FbManager.getRcString("global_dependent_number")
        convertView.findViewById<TextView>(R.id.txtCardTitle).text = FbManager.getRcString("global_card_number_label")
        convertView.findViewById<TextView>(R.id.txtDateTitle).text = FbManager.getRcString("global_birthday_label")

        convertView.findViewById<TextView>(R.id.txtnamedesc).text = item.getString("policyHolderCompleteName")
        convertView.findViewById<TextView>(R.id.txtCardDesc).text = item.getString("policyHolderCompleteCardNumber")
        convertView.findViewById<TextView>(R.id.txtDateDesc).text = item.getString("birthDate")
        convertView.findViewById<TextView>(R.id.txtNumberDesc).text = item.get("dependentNumber").toString()

        // PDF del dependiente
        val cardNumber = item.getString("policyHolderCompleteCardNumber")
        val holderName = item.getString("policyHolderCompleteName")
        convertView.setOnClickListener {
            FbManager.trackEvent("click_button_perfil_dependiente_carnet", mContext) {
                putString("dependiente", cardNumber)
                putString("nombre", holderName)
            }
            // list is one field shared by all rows, so it is cleared before each tap fills it. It
            // holds the part before the first "-", then the full card number, then Constants
            // portalAssa. For "123-45" that is "123", "123-45" and the portal; a number without
            // "-" fills both first slots with itself.
            list.clear()
            list.add(cardNumber.split("-")[0])
            list.add(cardNumber)
            list.add(Constants.getInstance().portalAssa)
            getcard(mContext, list, cardNumber)
        }

        // downloadUrl completes later, and only a success loads the image, resized to 100 by 100
        // pixels and center-cropped; a failure leaves the icon as inflated.
        ref.downloadUrl.addOnSuccessListener { imageUrl ->
            Picasso.get()
                .load(imageUrl.toString())
                .resize(100, 100)
                .centerCrop()
                .into(convertView.findViewById<ImageView>(R.id.iconDependent))
        }

        return convertView
    }

    private val list = ArrayList<String>()

    private fun getcard(context: Context, lista: ArrayList<String>, card: String) {
        DbManager.getCard(context, lista)

        // Abre el PDF solo con el primer bitmap recibido
        var opened = false
        Manager.cardFrontBitmap.observe(lifecycleOwner) { bmp ->
            if (bmp == null) return@observe
            if (opened) return@observe
            opened = true
            val pdfBytes = bitmapToPdfBytes(bmp)
            PdfViewerActivity.open(context, pdfBytes, "card_$card.pdf")
            Manager.clearCardBitmaps()
        }
    }

    /**
     * Builds one page, numbered 1, whose size in points equals the bitmap's size in pixels, so a
     * 600 by 380 bitmap gives a 600 by 380 page. The bitmap is drawn at the origin and the written
     * bytes are returned, and finally closes the document even when writing throws.
     */
    private fun bitmapToPdfBytes(bitmap: Bitmap): ByteArray {
        val document = PdfDocument()
        try {
            val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
            val page = document.startPage(pageInfo)
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
            val baos = ByteArrayOutputStream()
            document.writeTo(baos)
            return baos.toByteArray()
        } finally {
            document.close()
        }
    }
}
