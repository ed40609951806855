/*
 * Defines a Realm-stored home menu entry keyed by _id. The class is open and every parameter has a
 * default, as Realm requires.
 */
package com.brarevan.datamanager.appOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class HomeMenuOrmProd(
    @PrimaryKey
    var _id: Long = 0,
    var title: String? = null,
    var _partition: String? = null,
    var active: Boolean? = null,
    @Required
    var appList: RealmList<String> = RealmList<String>(),
    var country: String? = null,
    var order: Long? = null,
    var storyboardId: String? = null,
    var subTitleRc: String? = null
) : RealmObject()
