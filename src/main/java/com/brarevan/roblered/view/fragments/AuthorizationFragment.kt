/*
 * Shows the authorization list inside the activity's own screen rather than as a standalone page.
 * onCreateView inflates the list layout, and onViewCreated then hides that layout's toolbar and
 * the activity's logo, writes fragmentTitle into the activity toolbar, calls obtainAuth with
 * noAuth and runs initUi before it builds the list. Two singletons named Constants are used: the
 * one from controller.utils supplies the title and noAuth, and the one from datamanager supplies
 * dataAuth for the adapter. That is why the utils one is always written with its full package.
 */
package com.brarevan.roblered.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevan.datamanager.Constants
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapter.AuthorizationAdapter
import com.brarevan.roblered.controller.logic.AuthorizationLogic

/**
 * The authorization of a pending notification, shown in the home content frame: the same list as
 * AuthorizationContent, with numAuth taken from the notified number so the adapter singles it out.
 */
class AuthorizationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_authorization_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The home toolbar carries the title set by the caller, so the list's own toolbar is hidden.
        view.findViewById<View>(R.id.toolbar_provider).visibility = View.GONE
        // The logo belongs to the activity, not to this view, so it stays hidden after this
        // fragment goes away until some other code makes it visible again.
        activity.findViewById<ImageView>(R.id.toolbarlogo).visibility = View.GONE
        activity.findViewById<TextView>(R.id.toolbarTittle).text =
            com.brarevan.roblered.controller.utils.Constants.getInstance().fragmentTitle
        AuthorizationLogic.obtainAuth(com.brarevan.roblered.controller.utils.Constants.getInstance().noAuth)
        AuthorizationLogic.initUi(activity, viewLifecycleOwner)
        view.findViewById<RecyclerView>(R.id.lst_authorization).apply {
            // setHasFixedSize tells RecyclerView that changes to the items never change the list's
            // own size, so it can skip a layout pass of the parent.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            // The adapter gets viewLifecycleOwner rather than the fragment, so anything it ties to
            // that owner ends when this view is destroyed rather than when the fragment is.
            adapter = AuthorizationAdapter(
                Constants.getInstance().dataAuth,
                activity.supportFragmentManager,
                activity,
                view.findViewById(R.id.backLoading),
                viewLifecycleOwner
            )
        }
    }
}
