/*
 * Realm-persisted contact record, keyed by _id, holding emails, PBX numbers, a web address, a
 * broker and a list of app names. Every constructor parameter has a default, so Kotlin also emits
 * the no-argument constructor Realm needs to create objects. The init block then copies each
 * argument into its stored property, which gives either a fully populated record or one left at
 * defaults.
 */
package com.brarevan.datamanager.appOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class ContactAppOrmProd(_id: Long = 0, _partition: String? = null,
                             _active: Boolean? = null,
                             _appName: RealmList<String> = RealmList<String>(), _broker: String? = null,
                             _contactID: String? = null, _emailOne: String? = null,
                             _emailTwo: String? = null, _observation: String? = null,
                             _order: Long? = null, _pbxOne: String? = null,
                             _pbxTwo: String? = null, _typeLocal: Boolean? = null,
                             _web: String? = null): RealmObject(){
    /**
     * Realm keeps one object per _id. When no id is passed it defaults to 0, so records built
     * without an id share that key.
     */
    @PrimaryKey var _id: Long = 0
    var _partition: String? = null
    var active: Boolean? = null
    @Required var appName: RealmList<String> = RealmList()
    var broker: String? = null
    var contactID: String? = null
    var emailOne: String? = null
    var emailTwo: String? = null
    var observation: String? = null
    var order: Long? = null
    var pbxOne: String? = null
    var pbxTwo: String? = null
    var typeLocal: Boolean? = null
    var web: String? = null

    /**
     * Parameters such as _id and _partition share names with properties, so this. is what selects
     * the property. Without it the parameter would be assigned to itself.
     */
    init {  this._id = _id
           this._partition = _partition
            this.active = _active
            this.appName = _appName
            this.broker = _broker
            this.contactID = _contactID
            this.emailOne = _emailOne
            this.emailTwo = _emailTwo
            this.observation = _observation
            this.order = _order
            this.pbxOne = _pbxOne
            this.pbxTwo = _pbxTwo
            this.typeLocal = _typeLocal
            this.web = _web
    }
}
