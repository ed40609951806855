/*
 * Realm-persisted form record, keyed by _id, with a title, partition, active flag, URL and order.
 * The constructor copies each optional argument into its matching stored field in init.
 */
package com.brarevan.datamanager.RobleObjects

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FormOrm(_id:Long = 0, _title:String? = null,
    _partition:String? = null,_active:Boolean? = null,
    _url:String? = null,_order:Long? = null): RealmObject(){
    @PrimaryKey var _id: Long = 0
    /**
     * Filled from the _title constructor argument, not from a parameter named titleStr.
     */
    var titleStr: String? = null
    var _partition: String? = null
    var active: Boolean? = null
    var url: String? = null
    var order: Long? = null

    init {  this._id = _id
            this.titleStr = _title
            this._partition = _partition
            this.active = _active
            this.url = _url
            this.order = _order
    }
}
