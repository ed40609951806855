package com.brarevan.datamanager

import com.brarevan.datamanager.appOrm.HomeMenuOrmProd
import com.brarevan.datamanager.appOrm.OptionsMenuOrmProd
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.datamanager.remoteOrm.SpecialtyOrm
import com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm

import io.realm.RealmResults

 //Home Menu
 private lateinit var queryHomeMenu: RealmResults<HomeMenuOrmProd>
 //Option Menu
 private lateinit var queryMenuOption: RealmResults<OptionsMenuOrmProd>
 //Search providers
 private lateinit var queryProviders: RealmResults<ProviderOrm>
 /**
  * These are lateinit, so reading one before it is assigned throws. Being private, they can only
  * be assigned within this file.
  */
 private lateinit var querySearchSubSpecialty: RealmResults<SubSpecialtyOrm>
 private lateinit var querySpecialty: RealmResults<SpecialtyOrm>
