/*
 * Fills the rows of a profile menu from a list of MenuParameters, inflating profileitem for each
 * row and showing its title and subtitle. Binding goes through createItemView, which also paints
 * an active status green and attaches a click action chosen by comparing the row title with fixed
 * texts or a remote config string. Those actions open the digital card screen, ask for a rating or
 * open the address list. The context given to the adapter must be an Activity for the digital card
 * action.
 */
package com.brarevan.roblered.controller.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.storage.FirebaseStorage
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.utils.Constants
import com.brarevan.roblered.model.objects.MenuParameters
import com.brarevan.roblered.view.buy.AddressListActivity
import com.brarevan.roblered.view.fragments.DigitalCardContent

class ProfileAdapter(
    private val mContext: Context,
    val objects: List<MenuParameters>
) : RecyclerView.Adapter<ProfileAdapter.ViewHolder>() {

    /**
     * Holds only the row view; its child views are looked up again on every bind.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profileitem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = objects.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The view returned by createItemView is the holder's own view, so the return value is not
        // needed here.
        createItemView(position, holder.view)
    }



    /**
     * Fills convertView in place for the item at position and returns the same view.
     */
    private fun createItemView(position: Int, convertView: View):View {
        val item = objects[position]

        (convertView.findViewById<TextView>(R.id.txttitle)).text = item.titlerc
        (convertView.findViewById<TextView>(R.id.txtdesc)).text = item.subtitlerc

        //Validar si el usuario esta activo (cambia color por definicion)
        if (item.subtitlerc == "ACTIVO" || item.subtitlerc == "ACTIVE")
            (convertView.findViewById<TextView>(R.id.txtdesc)).setTextColor(
                ContextCompat.getColor(
                    mContext,
                    android.R.color.holo_green_dark
                )
            )

        // icon must not be null here, or the bind throws before any click action is attached.
        FirebaseStorage.getInstance().getReference(item.icon!!)

        //Evento de acciones por item de lista de perfil
        if (item.titlerc == "Carné digital") {
            // Only rows whose title is exactly this text get the digital card action.
            convertView.setOnClickListener {
                FbManager.trackEvent("click_button_perfil_carnet", mContext)

                val i = Intent(mContext, DigitalCardContent::class.java)
                // The new task flag lets the activity start even when the context is not an
                // Activity.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The cast throws a ClassCastException on click if the adapter was built with a
                // context that is not an Activity.
                FbManager.setCurrentScreen(
                    mContext as Activity,
                    DigitalCardContent::class.java
                )
                mContext.startActivity(i)

            }
        }

        // The title is compared with a remote config value, so which row gets the rating action
        // depends on that value at bind time.
        if (item.titlerc == FbManager.getRcString("globalmessage_rate_us")) {
            convertView.setOnClickListener {
                FbManager.trackEvent("click_button_solicitar_calificacion", mContext)
                Toast.makeText(convertView.context,"Click",Toast.LENGTH_LONG).show()
                // Uses the row view's context rather than mContext to launch the rating flow.
                Constants.getInstance().rate_us(convertView.context)
            }
        }

        if (item.titlerc == "Direcciones registradas") {
            convertView.setOnClickListener {
                FbManager.trackEvent("click_button_perfil_direcciones", mContext)
                val i = Intent(mContext, AddressListActivity::class.java)
                // Started from mContext without the new task flag, so this depends on mContext
                // being able to start activities directly.
                mContext.startActivity(i)


            }
        }

        return convertView
    }

}
