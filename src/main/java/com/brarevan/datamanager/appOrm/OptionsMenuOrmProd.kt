/*
 * Realm-stored options menu entry keyed by _id, with the home menu fields plus titleRc.
 */
package com.brarevan.datamanager.appOrm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/**
 * Optional fields default to empty strings, false or 0 rather than null, unlike the home menu
 * record.
 */
open class OptionsMenuOrmProd(
    @PrimaryKey
    var _id: Long = 0,
    var Title: String? = "",
    var _partition: String? = "",
    var active: Boolean? = false,
    @Required
    var appList: RealmList<String>  = RealmList<String>(),
    var country: String? = "",
    var order: Long? = 0,
    var storyboardId: String? = "",
    var subTitleRc: String? = "",
    var titleRc: String? = ""
) : RealmObject()
