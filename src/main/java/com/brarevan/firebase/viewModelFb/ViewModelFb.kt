/*
 * An empty ViewModel subclass that adds no state or behavior.
 */
package com.brarevan.firebase.viewModelFb

import androidx.lifecycle.ViewModel

class ViewModelFb : ViewModel() {
}
