/*
 * Profile screen. It inflates fragment_profile and, once the views exist, hands the activity to a
 * new ProfileLogic instance.
 */
package com.brarevan.roblered.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.ProfileLogic

/**
 * Insured profile with the dependants tab, filled by ProfileLogic.
 */
class ProfileFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new ProfileLogic is built on every view creation, so each return to the screen runs
        // initUi again.
        ProfileLogic().initUi(requireActivity())
    }
}
