/*
 * Exposes DbManager's shared sync and contact LiveData, plus a local text stream, as read-only
 * LiveData for UI observers.
 */
package com.brarevan.datamanager.viewModelDB

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brarevan.datamanager.DbManager
import com.brarevan.datamanager.remoteOrm.ContactOrm

class ViewModelDB : ViewModel() {

    private val _displaytext = MutableLiveData<String>()

    /**
     * The getter reads DbManager on every access, so observers here get the same object as any
     * other user of DbManager.
     */
    val responseSync: LiveData<Boolean>
        get() {
            return DbManager.responseSync
        }

    val responseRealm: LiveData<ContactOrm>
        get() {
            return DbManager.responseRealm
        }

    val displayText: LiveData<String>
        get() {
            return _displaytext
        }

}
