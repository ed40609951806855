/*
 * Contact screen. It inflates fragment_contact, sets the activity toolbar to the text
 * ParseData.getstringRC returns for tabbar_contact, and hands the activity and the lst_infoContact
 * list to Listeners.getcontactparameters.
 */
package com.brarevan.roblered.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.roblered.R
import com.brarevan.roblered.model.firebase.Listeners
import com.brarevan.roblered.model.firebase.ParseData

/**
 * Contact channels (call, WhatsApp, e-mail) read from the settings in Firebase.
 */
class ContactFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The title is written to the activity's toolbar, not to this view, so it stays there
        // until another screen overwrites it.
        activity.findViewById<TextView>(R.id.toolbarTittle).text = ParseData().getstringRC("tabbar_contact")
        // No layout manager or adapter is set here, so setting up the list is left wholly to
        // getcontactparameters.
        Listeners().getcontactparameters(activity, view.findViewById<RecyclerView>(R.id.lst_infoContact))
    }
}
