/*
 * Builds an assistance screen from the policy holder's name and policy in the "session"
 * preferences and from texts fetched by key through ParseData().getstringRC. Click handlers first
 * log an analytics event through FbManager.trackEvent, then open the dialer, a wa.me chat link, an
 * email composer or the conditions PDF. Two logos load from fixed URLs with Glide. The terms panel
 * is toggled by showTerms and hideTerms, and openApp opens a store listing; these three take a
 * View parameter, the signature used for click handlers.
 */
package com.brarevan.roblered.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.utils.ActivityChange
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.ParseData
import roble.mediprocesos.com.roblered.R

/**
 * All setup happens once in onCreate and no fields are kept, so every value lives in local
 * variables captured by the click lambdas.
 */
class AssistanceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brarevan.roblered.R.layout.activity_assistance)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // The empty-string defaults mean a missing session key leaves the TextView blank instead
        // of showing null.
        val preferences: SharedPreferences = getSharedPreferences("session", Context.MODE_PRIVATE)
        val txtName: TextView = findViewById(R.id.txtName)
        txtName.text = preferences.getString("policyHolderCompleteName","")

        val txtTitleAssistence: TextView = findViewById(R.id.txtTitlePolicy)
        txtTitleAssistence.text = ParseData().getstringRC("asistance_policy_title")

        val txtEmergency: TextView = findViewById(R.id.txtEmergency)
        txtEmergency.text = ParseData().getstringRC("asistance_emergency")

        val txtTitleWhatsapp: TextView = findViewById(R.id.txtTitleWhatsapp)
        txtTitleWhatsapp.text = ParseData().getstringRC("assistance_whatsapp_title")

        val txtWhatsapp: TextView = findViewById(R.id.txtWhatsapp)
        txtWhatsapp.text = ParseData().getstringRC("assistance_whatsapp")

        val txtTitleEmail: TextView = findViewById(R.id.txtTitleEmail)
        txtTitleEmail.text = ParseData().getstringRC("assistance_email_title")

        val txtEmail: TextView = findViewById(R.id.txtEmail)
        txtEmail.text = ParseData().getstringRC("assistance_email")

        val btnTerms : Button = findViewById(R.id.downloadTerms)
        btnTerms.text = ParseData().getstringRC("assistance_condition")

        val btnShowTerms : Button = findViewById(R.id.showTermsAssistance)
        btnShowTerms.text = ParseData().getstringRC("assistance_showterms")

        val btnDownloadApp : Button = findViewById(R.id.DownloadApp)
        btnDownloadApp.text = ParseData().getstringRC("assistance_app")

        // Read once here and captured by the WhatsApp listener, so the logged value and the link
        // always use the same number; the other listeners re-read their keys on each click.
        val whatsapp = ParseData().getstringRC("assistance_whatsapp")

        val txtPolicy: TextView = findViewById(R.id.txtPolicy)
        txtPolicy.text = preferences.getString("policy","")

        val layoutEmergency : LinearLayout = findViewById(R.id.layoutEmergency)
        layoutEmergency.setOnClickListener {
            // The trailing lambda adds parameters to the event; the phone number is read
            // separately for the event and for the call.
            FbManager.trackEvent("click_button_llamar_asistencia", this) {
                putString("telefono", ParseData().getstringRC("asistance_emergency"))
            }
            ActivityChange().callPhone(this, ParseData().getstringRC("asistance_emergency"))
        }

        Glide.with(this)
            .load("https://firebasestorage.googleapis.com/v0/b/sample-bucket-001.appspot.com/o/assist%2FlogoAssistCard.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER")
            .into(findViewById<ImageView>(R.id.img_assistence))

        Glide.with(this)
            .load("https://firebasestorage.googleapis.com/v0/b/sample-bucket-001.appspot.com/o/assist%2Flogo-roble-Med.png?alt=media&token=STORAGE_TOKEN_PLACEHOLDER")
            .into(findViewById<ImageView>(R.id.logoassist))

        val layoutWhatsapp : LinearLayout = findViewById(R.id.layoutWhatsapp)
        layoutWhatsapp.setOnClickListener {
            FbManager.trackEvent("click_button_whatsapp_asistencia", this) {
                putString("whatsapp", whatsapp)
            }

            var url = "https://wa.me/" + whatsapp + "?text="
            var i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        val layoutEmail : LinearLayout = findViewById(R.id.layoutEmail)
        layoutEmail.setOnClickListener {
            FbManager.trackEvent("click_button_correo_asistencia", this) {
                putString("correo", ParseData().getstringRC("assistance_email"))
            }
            ActivityChange().sendEmail(this,ParseData().getstringRC("assistance_email"))
        }

        // Read once at creation, so the PDF link stays the same for the life of this screen.
        val url = ParseData().getstringRC("condition_url")
        // Same view id as btnTerms, so the text set above and this listener belong to one button.
        val download : Button = findViewById(R.id.downloadTerms)
        download.setOnClickListener {
            FbManager.trackEvent("click_button_ver_pdf_asistencia", this)
            val mime = MimeTypeMap.getSingleton()
            val ext: String = "pdf"
            val type: String = mime.getMimeTypeFromExtension(ext) ?: "*/*"

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(url), type)

            // The typed intent asks for an app that views this MIME type; if starting it throws,
            // the catch retries with only the URL, so any handler for the link can open it.
            try {
                Constants.getInstance().currContext?.startActivity(intent)
            } catch (e: Exception) {
                // No handler for the typed intent: fall back to a plain view of the URL
                val googleDocs = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                Constants.getInstance().currContext?.startActivity(googleDocs)
            }
        }

        val title: TextView = findViewById(R.id.txtTermsAssistence)
        // The terms come from FbManager.getRcString rather than ParseData; the flag puts
        // blockquote text on its own line, separated by one newline.
        title.text = Html.fromHtml(FbManager.getRcString("terms_assistance"), Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
    }

    /**
     * The market: scheme targets the store app; when no activity handles it,
     * ActivityNotFoundException leads to the https listing page instead.
     */
    fun openApp(view: View) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.americanassist.afiliado.roble")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.americanassist.afiliado.roble")))
        }

    }
    /**
     * GONE also removes the panel from layout, so it takes no space until showTerms sets it
     * visible again.
     */
    fun hideTerms(view: View) {
        val layoutTerms : FrameLayout = findViewById(R.id.termsAssistance)
        layoutTerms.visibility = View.GONE
    }

    /**
     * Only opening the terms is tracked; hideTerms logs no event.
     */
    fun showTerms(view: View) {
        FbManager.trackEvent("click_button_ver_terminos_asistencia", this)
        val layoutTerms : FrameLayout = findViewById(R.id.termsAssistance)
        layoutTerms.visibility = View.VISIBLE
    }
}
