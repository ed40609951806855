/*
 * Counts setValue calls and wraps each observer, so a value is passed on only if a set happened
 * after that observer subscribed.
 */
package com.brarevan.apimanager.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData whose values are handed out once: each observer gets each value set after it
 * began to observe, and an observer added later does not get the old value. removeObserver takes
 * the observer that was handed to observe, or LiveData's own wrapper of it.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private var sets = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // seen is a snapshot of the count. For example, after 3 earlier sets only a fourth set
        // passes sets > seen, so the value LiveData replays on subscribe is dropped.
        val seen = sets
        val wrapper = Observer<T> { value ->
            if (sets > seen) observer.onChanged(value)
        }
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Removes a map entry whose wrapper is the argument, so passing LiveData's wrapper also
        // clears the entry.
        wrappers.entries.removeAll { it.value === observer }
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }

    override fun setValue(value: T?) {
        sets++
        super.setValue(value)
    }
}
