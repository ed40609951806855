/*
 * Empty ViewModel; it holds no state and defines no methods.
 */
package com.brarevan.dialogmanager

import androidx.lifecycle.ViewModel

class ViewModelDialog : ViewModel() {

}
