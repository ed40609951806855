/*
 * Realm-persisted per-country settings, keyed by _id, holding a numeric code, a description, a
 * numeric state and a list of app name strings. Defaults on all parameters keep a no-argument
 * constructor available, and init copies each argument into its property.
 */
package com.brarevan.datamanager.appOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class CountryAppSettingsProd(_id:Long = 0, _partition:String? = null,
                                  _appList: RealmList<String> = RealmList<String>(),
                                  _code: Long? = null, _descriptionCountry:String? = null,
                                  _state:Long? = null):RealmObject(){
    @PrimaryKey var _id: Long = 0
    var _partition: String? = null
    @Required var appList: RealmList<String> = RealmList()
    var code: Long? = null
    var descriptionCountry:String? = null
    var state: Long? = null

    init {  this._id = _id
            this._partition = _partition
            this.appList = _appList
            this.code = _code
            this.descriptionCountry = _descriptionCountry
            this.state = _state
    }
}
