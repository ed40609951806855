/*
 * Session form values with value equality. Fields start null, and remember starts false.
 */
package com.brarevan.datamanager.localOrm

data class SessionFormOrm(
    var country: String?= null,
    var cardNumber: String?= null,
    var birthDate: String?= null,
    var remember: Boolean= false
)
