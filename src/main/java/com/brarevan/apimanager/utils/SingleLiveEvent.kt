package com.brarevan.apimanager.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData whose values are handed out once: each observer gets each value set after it
 * began to observe, and an observer added later does not get the old value.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private var sets = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val seen = sets
        super.observe(owner) { value ->
            if (sets > seen) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        sets++
        super.setValue(value)
    }
}
