package com.brarevan.datamanager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.brarevan.datamanager.appOrm.ContactAppOrmProd

/**
 * Load CONT CONTACT SETTING
 * */
internal fun getLocalContactInfoJob(context: Context, id: String) {
    // the context is expected to be a LifecycleOwner
    context as LifecycleOwner
    val realm = DbManager.getProviderAppInstance(context)
    val listItems = ArrayList<ContactAppOrmProd>()
    // Same filter as the internal contact load but with typeLocal true; the result goes to the
    // local contact stream.
    val getData = realm!!.where(ContactAppOrmProd::class.java)
        .equalTo("contactID", id)
        .equalTo("active", true)
        .equalTo("typeLocal", true)
        .sort("order")
        .findAll()
    listItems.addAll(getData)
    // postValue delivers asynchronously, so rapid calls may coalesce to the last list.
    DbManager._contactLocal.postValue(listItems)
}
