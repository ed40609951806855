/*
 * Realm-stored survey record whose fields are all plain strings, with no links to other Realm
 * objects.
 */
package com.brarevan.datamanager.remoteOrm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SurveyProviderOrm(

    @PrimaryKey
    var _id:Long=0,
    var _partition:String?=null,
    var answers:String?=null,
    var country:String?=null,
    var providerType:String?=null,
    var question:String?=null
): RealmObject()
