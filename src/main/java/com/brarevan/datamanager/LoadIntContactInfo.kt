package com.brarevan.datamanager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.brarevan.datamanager.appOrm.ContactAppOrmProd

/**
 * Load CONT CONTACT SETTING
 * */
internal fun getIntContactInfoJob(context: Context, id: String) {
    // the context is expected to be a LifecycleOwner
    context as LifecycleOwner
    val realm = DbManager.getProviderAppInstance(context)
    val listItems = ArrayList<ContactAppOrmProd>()
    // Only active internal contacts for this id, in ascending order; no match posts an empty list.
    val getData = realm.where(ContactAppOrmProd::class.java)
        .equalTo("contactID", id)
        .equalTo("active", true)
        .equalTo("typeLocal", false)
        .sort("order")
        .findAll()
    listItems.addAll(getData)
    // postValue lets this run off the main thread; observers get the list later.
    DbManager._contactInt.postValue(listItems)
}
