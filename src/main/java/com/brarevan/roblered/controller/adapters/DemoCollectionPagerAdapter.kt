/*
 * Turns a JSON collection into swipeable pages and matching tab views. Each page is a
 * DemoObjectFragment given one entry of the "group" array as a JSON string. Page titles are the
 * group "key", except the first, which uses the collection "name". getTabView builds a custom tab
 * from that title and the group's "icon". Every method rereads "group" from responseRenovation, so
 * the object must keep that array for the adapter's lifetime.
 */
package com.brarevan.roblered.controller.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.R
import org.json.JSONException
import org.json.JSONObject

private const val ARG_OBJECT = "object"

/**
 * Pager adapter that returns one [DemoObjectFragment] per entry of the "group" array.
 */
class DemoCollectionPagerAdapter(fm: FragmentManager, val responseRenovation: JSONObject, val activity: FragmentActivity?, val tabLayout: TabLayout) :
    FragmentStatePagerAdapter(fm) {
    /**
     * getCount and getItem must agree, with indexes running from 0 to the array length minus one.
     */
    override fun getCount(): Int = responseRenovation.getJSONArray("group").length()

    override fun getItem(i: Int): Fragment {
        val fragment = DemoObjectFragment()
        fragment.arguments = Bundle().apply {
            // The fragment receives the group as serialized JSON text under ARG_OBJECT, not as the
            // parsed object.
            putString(ARG_OBJECT, responseRenovation.getJSONArray("group").getJSONObject(i).toString())
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        var title = responseRenovation.getJSONArray("group").getJSONObject(position).getString("key")
        // The first tab shows the collection name instead of its group key
        if (position == 0) {
            title = responseRenovation.getString("name")
        }
        return title
    }

    @Throws(JSONException::class)
    fun getTabView(position: Int): View {

        // The tab is inflated without a parent, so the root layout parameters from tab_item are
        // not applied until the caller attaches the view.
        val v = LayoutInflater.from(activity).inflate(R.layout.tab_item, null)
        val icon = v.findViewById<ImageView>(roble.mediprocesos.com.roblered.R.id.icon)

        v.findViewById<TextView>(roble.mediprocesos.com.roblered.R.id.title).text = getPageTitle(position)
        // The group's "icon" value is passed to FbManager.getfile along with the tab's ImageView.
        FbManager.getfile(responseRenovation.getJSONArray("group").getJSONObject(position).getString("icon"), icon)

        return v
    }
}
