/*
 * Builds the home menu from HomeMenuOrmProd entries. Each row gets title and subtitle text through
 * ParseData().getstringRC, an icon chosen by storyboardId, and a click action chosen by title. A
 * click logs an FbManager event and then starts an activity, replaces content_frame with a
 * fragment through the fragment manager held in the Constants singleton, or runs the optional
 * onInsurabilityLetterClick callback. Every bind also checks the singleton's notification flag
 * and, when it is set with an authorization number other than "0", shows AuthorizationFragment.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.appOrm.HomeMenuOrmProd
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.firebase.ParseData
import com.brarevan.roblered.provider.ProvidersActivity
import com.brarevan.roblered.view.EgresoActivity
import com.brarevan.roblered.view.MedicineActivity
import com.brarevan.roblered.view.RenovationActivity
import com.brarevan.roblered.view.ViewCuponActivity
import com.brarevan.roblered.view.fragments.AuthorizationContent
import com.brarevan.roblered.view.fragments.AuthorizationFragment
import com.brarevan.roblered.view.fragments.BenefitsFragment
import com.squareup.picasso.Picasso

import java.util.ArrayList

/**
 * objects gives the rows in order. The context Activity is used for drawables and event tracking,
 * while intents start from each row view's own context. onInsurabilityLetterClick defaults to
 * null, and in that case the certificate row only logs its event and sets the language.
 */
class HomeAdapter(val objects: ArrayList<HomeMenuOrmProd>,
                  val context: Activity,
                  val renovation: String,
                  private val onInsurabilityLetterClick: (() -> Unit)? = null): RecyclerView.Adapter<HomeAdapter.ViewHolder>() {

    /**
     * The holder keeps only the root view, so the child views are looked up with findViewById on
     * every bind.
     */
    class ViewHolder(val view: View): RecyclerView.ViewHolder(view) //holder es un elemento individual de la lista

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeAdapter.ViewHolder {
      val layoutInflater = LayoutInflater.from(parent.context) //Crea el layout
      val view = layoutInflater.inflate(R.layout.homeitem, parent, false)
      return ViewHolder(view)
    }

    override fun getItemCount(): Int = objects.size //Tamaño de los objetos

    /**
     * All binding work, including the notification check, runs through createItemView each time a
     * row is bound or rebound.
     */
    override fun onBindViewHolder(holder: HomeAdapter.ViewHolder, position: Int) {
        createItemView(position,holder.view)
    }
    //Se usa para cambiar las propiedades de los elementos que se generan
    //Solo se estan viendo X cantidades de elementos (lo visible en el momento, al cambiar de vista, se reutiliza, cambian las propiedades)
    private fun createItemView( position: Int, convertView: View ): View {

        // The position is always within objects because getItemCount returns objects.size.
        val pro = objects[position]

        //Cambiar atributos de elementos del layout (DIV)
        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtTitleHome).text =  ParseData().getstringRC(pro.title!!)
        // The tag stores the raw title key. Both title and subTitleRc must be non-null, or the !!
        // throws a NullPointerException during binding.
        convertView.tag = pro.title!!//Guarda referencia al elemento en la vista
        convertView.findViewById<TextView>(roble.brarevan.com.roblered.R.id.txtSubHome).text =  ParseData().getstringRC(pro.subTitleRc!!)

        // Only the storyboardId values listed here set an icon. Any other value leaves the
        // drawable a recycled view showed before. The Picasso branches load the resource resized
        // to 100x100 and center-cropped, while the others set it directly. "authorization" and
        // "form_authorization" share one icon, and "cupons" uses the renovation icon.
        when (pro.storyboardId) {
            "telemedicine" ->  convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconItemHome).setImageDrawable(
                ContextCompat.getDrawable(context,R.drawable.ic_telemedicina))
            "renovation" ->  convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconItemHome).setImageDrawable(
                ContextCompat.getDrawable(context,R.drawable.ic_renovaciones))
            "authorization" ->  Picasso.get().load(R.drawable.iconauthorizations).resize(100, 100).centerCrop()
                .into(convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconItemHome))
            "form_authorization" ->  Picasso.get().load(R.drawable.iconauthorizations).resize(100, 100).centerCrop()
                .into(convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconItemHome))
            "cupons" ->  convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconItemHome).setImageDrawable(
                ContextCompat.getDrawable(context,R.drawable.ic_renovaciones))
            "providers" ->  Picasso.get().load(R.drawable.iconproviders).resize(100, 100).centerCrop()
                .into(convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconItemHome))
            "cert" ->  convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconItemHome).setImageDrawable(
                ContextCompat.getDrawable(context,R.drawable.ic_forms))
            "discharges" ->  convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconItemHome).setImageDrawable(
                ContextCompat.getDrawable(context,R.drawable.discharges))
            "benefits" ->  Picasso.get().load(R.drawable.iconmybenefits).resize(100, 100).centerCrop()
                .into(convertView.findViewById<ImageView>(roble.brarevan.com.roblered.R.id.iconItemHome))
        }

        //Evento on touch
        convertView.setOnClickListener {
            // The action is chosen by title key, not by storyboardId, and a title not listed here
            // does nothing on click. For example, a row titled "global_title_menu_five" logs
            // click_home_renovaciones and starts RenovationActivity.
            when(pro.title) {
                "global_title_cert" -> {
                    FbManager.trackEvent("click_home_asegurabilidad",context!!)
                    // The datamanager Constants singleton, which is a different class from
                    // controller.utils Constants, gets its language set to "es" before the
                    // callback runs.
                    com.brarevan.datamanager.Constants.getInstance().idioma = "es"
                    if (onInsurabilityLetterClick != null) {
                        onInsurabilityLetterClick.invoke()
                    }

                }
                "global_title_menu_five" -> {
                    FbManager.trackEvent("click_home_renovaciones",context!!)
                    // Activities start from the clicked row's view context rather than from the
                    // context property.
                    val renovationIntent = Intent( convertView.context, RenovationActivity::class.java)
                    convertView.context.startActivity(renovationIntent)
                }
                "global_title_menu_four" ->{
                    FbManager.trackEvent("click_home_telemedicina",context!!)
                    val medicineIntent = Intent( convertView.context, MedicineActivity::class.java)
                    convertView.context.startActivity(medicineIntent)
                }
                "global_title_menu_eight"->{
                    FbManager.trackEvent("click_button_ver_cupon",context!!)
                    if(com.brarevan.datamanager.Constants.getInstance().cuponAvailable != ""){
                        com.brarevan.datamanager.Constants.getInstance().cuponAvailable
                    }
                    val cuponIntent = Intent(convertView.context, ViewCuponActivity::class.java)
                    convertView.context.startActivity(cuponIntent)
                }
                "global_title_menu_three"      -> {
                    FbManager.trackEvent("click_home_proveedores",context!!)
                    val providerIntent = Intent( convertView.context, ProvidersActivity::class.java)
                    convertView.context.startActivity(providerIntent)
                }
                "global_title_menu_one"        -> {
                    FbManager.trackEvent("click_home_beneficios",context!!)
                    // The display title is stored in the app's Constants singleton before the
                    // transaction is committed.
                    Constants.getInstance().fragmentTitle = ParseData().getstringRC(pro.title!!)
                    // fragmentManager must already be stored in the singleton, or the !! throws.
                    // The transaction goes on the back stack, so Back restores the previous
                    // content of content_frame.
                    Constants.getInstance().fragmentManager!!
                        .beginTransaction()
                        .addToBackStack(null)
                        .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(R.id.content_frame, BenefitsFragment())
                        .commit()
                }
                "global_title_menu_two"        -> {
                    FbManager.trackEvent("click_home_autorizaciones",context!!)
                    // The title goes into the shared singleton before AuthorizationContent starts,
                    // even though this branch opens an activity and not a fragment.
                    Constants.getInstance().fragmentTitle = ParseData().getstringRC(pro.title!!)
                    val intent = Intent(convertView.context,  AuthorizationContent::class.java)
                    convertView.context.startActivity(intent)

                }
                "global_title_menu_discharges" -> {
                    FbManager.trackEvent("click_home_egresos",context!!)
                    val dischageIntent = Intent( convertView.context, EgresoActivity::class.java)
                    convertView.context.startActivity(dischageIntent)

                }
            }
        }
        // This runs on every bind; a pending notification is cleared once its AuthorizationFragment
        // replaces content_frame, so only one back-stack entry is added. A
        // noAuth of "0" means no authorization to open.
        if(Constants.getInstance().notification && Constants.getInstance().noAuth != "0"){
            // For example, noAuth "123" gives the title "Notificación #123".
            Constants.getInstance().fragmentTitle = "Notificación #"+Constants.getInstance().noAuth
            Constants.getInstance().fragmentManager!!
                .beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.content_frame, AuthorizationFragment())
                .commit()
            // noAuth keeps its value, so only the flag stops later binds from repeating the
            // transaction.
            Constants.getInstance().notification = false
        }

        return convertView
    }

}
