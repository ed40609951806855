/*
 * Mutable title and description pair, both starting as empty strings.
 */
package com.brarevan.datamanager.localOrm

open class ProfileObject{
    var title:String = ""
    var description:String = ""
}
