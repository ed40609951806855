/*
 * Shows renewal results as tabs. It reads JSON text from Constants.instance.responseRenovation and
 * takes its resultInsuredRenewed.success object. That object feeds DemoCollectionPagerAdapter,
 * which backs the ViewPager. The TabLayout is then linked to the pager, and each tab gets a custom
 * view from the adapter.
 */
package com.brarevan.roblered.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.brarevan.datamanager.Constants
import com.brarevan.roblered.R
import com.brarevan.roblered.controller.adapters.DemoCollectionPagerAdapter

import org.json.JSONObject

class CollectionDemoFragment : Fragment() {
    private lateinit var demoCollectionPagerAdapter: DemoCollectionPagerAdapter
    private lateinit var viewPager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var context = activity
        return inflater.inflate(R.layout.collection_demo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var responseRenovation = Constants.instance.responseRenovation
        // Throws JSONException if the stored response is malformed or lacks either nested object,
        // so the response must be stored before this view is created.
        val jsonObject = JSONObject(responseRenovation).getJSONObject("resultInsuredRenewed").getJSONObject("success")
        demoCollectionPagerAdapter =
            DemoCollectionPagerAdapter(childFragmentManager, jsonObject, activity, requireView().findViewById(R.id.tab_layout))
        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = demoCollectionPagerAdapter
        var tabLayout= requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Linking builds the tabs from the adapter's pages. For that reason, tabCount is read and
        // the custom views are set only afterwards.
        tabLayout.setupWithViewPager(viewPager)
        var numTabs= requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount
        repeat(numTabs) {
            // Indices run from 0 to tabCount minus 1, so getTabAt returns a tab for each one. Each
            // custom view comes from the adapter's getTabView for the same position.
            requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(it)!!
                .setCustomView(demoCollectionPagerAdapter.getTabView(it))
        }
    }
}
