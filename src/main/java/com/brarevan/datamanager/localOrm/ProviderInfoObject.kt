/*
 * Read-only bundle of a provider's ContactOrm, a contact type string and a LocationOrm, each
 * optional.
 */
package com.brarevan.datamanager.localOrm

import com.brarevan.datamanager.remoteOrm.ContactOrm
import com.brarevan.datamanager.remoteOrm.LocationOrm

open class ProviderInfoObject (
    val contact : ContactOrm ?= null,
    val contactyType:String? ="",
    val location: LocationOrm ?= null
)
