/*
 * Exposes LiveData to observers: response forwards Manager.response directly, while displayText is
 * a read-only view of a private mutable holder.
 */
package com.brarevan.apimanager.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brarevan.apimanager.network.Manager

class ViewModelMain : ViewModel() {

    val response: LiveData<String> get() = Manager.response

    private val _displaytext = MutableLiveData<String>()
    val displayText: LiveData<String> get() = _displaytext
}
