/*
 * Benefits screen. It inflates fragment_benefits and, once the view exists, hands the activity to
 * a new BenefitLogic, which does all the setup.
 */
package com.brarevan.roblered.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.brarevan.roblered.R
import com.brarevan.roblered.controller.logic.BenefitLogic

/**
 * Benefits screen shown in the home content frame. BenefitLogic looks its views up through the
 * activity, so it runs once this view is in place.
 */
class BenefitsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_benefits, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new BenefitLogic is built each time the view is created, so nothing is kept on it when
        // the view is recreated.
        BenefitLogic().initUi(requireActivity())
    }
}
