/*
 * Turns Remote Config values and Realtime Database snapshots into the app's model objects. One
 * FirebaseRemoteConfig instance per ParseData backs both getstringRC and fetchAll, so strings read
 * before a fetch activates come from the values already active or defaulted. Each snapshot parser
 * reads one node: the node key becomes the name or value, and its children fill the fields.
 * parseCoupons instead copies an already mapped Coupons.
 */
package com.brarevan.roblered.model.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brarevan.roblered.R
import com.brarevan.roblered.model.objects.ContactParameters
import com.brarevan.roblered.model.objects.Country
import com.brarevan.roblered.model.objects.Coupons
import com.brarevan.roblered.model.objects.MenuParameters

class ParseData {
    private val mfirebase = FirebaseRemoteConfig.getInstance()
     fun getstringRC(key:String):String{
        val value = mfirebase.getString(key)
         return if(value.toString() == ""){
             mfirebase.getString(key).toString()
         } else{
             mfirebase.getString(key).toString()
         }
    }
     fun fetchAll(){
            // Asks for a fetch with a minimum interval of 3000 seconds. The listener runs once
            // that fetch finishes, and on either outcome the bundled XML defaults are set.
            var all=mfirebase.fetch(3000)
        all.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                mfirebase.fetchAndActivate()
                mfirebase.setDefaultsAsync(R.xml.def_remote_config)
            } else {
                mfirebase.setDefaultsAsync(R.xml.def_remote_config)
            }
        }
    }

    fun parseCountry(dataSnapshot: DataSnapshot): Country {
        val item = Country()
        item.name = dataSnapshot.key
        // Children are read through string templates, so a missing child becomes the text "null"
        // and toInt throws NumberFormatException. Numeric children must hold whole numbers.
        item.code = "${dataSnapshot.child("code").value}".toInt()
        item.icon = "${dataSnapshot.child("icon").value}"
        item.order = "${dataSnapshot.child("order").value}".toInt()

        return item
    }
    fun parseContact(dataSnapshot: DataSnapshot): ContactParameters {
        val item = ContactParameters()
        // Unlike the other parsers, a null key fails here with NullPointerException.
        item.value = dataSnapshot.key!!
        item.order = "${dataSnapshot.child("order").value}".toInt()
        item.icon = "${dataSnapshot.child("icon").value}"

        return item
    }
    fun parseMenu(dataSnapshot: DataSnapshot): MenuParameters {
        val item = MenuParameters()
        item.name = dataSnapshot.key
        item.active = "${dataSnapshot.child("active").value}".toInt()
        item.icon = "${dataSnapshot.child("icon").value}"
        item.order = "${dataSnapshot.child("order").value}".toInt()
         item.subtitlerc = "${dataSnapshot.child("sub_title_rc").value}"
        item.titlerc = "${dataSnapshot.child("title_rc").value}"
        item.storyboardid = "${dataSnapshot.child("storyboardid").value}"
        return item
    }
    fun parseCoupons(dataSnapshot: Coupons): Coupons {
        val item = Coupons()
        item.certificate = dataSnapshot.certificate
        item.certificateMembers = dataSnapshot.certificateMembers
        item.couponsAvailable = dataSnapshot.couponsAvailable
        item.couponsLimit = dataSnapshot.couponsLimit
        item.couponsUsed =dataSnapshot.couponsUsed
        item.descriptionResult = dataSnapshot.descriptionResult
        item.limitType = dataSnapshot.limitType
        item.resultCode = dataSnapshot.resultCode
       return item
    }
}
