/*
 * Declares a Realm module that groups a fixed set of model classes, both the app-side and the
 * remote-side ORM types, under one annotation. The class has no members. Realm reads the classes
 * list from the annotation when a configuration names this module, so only the listed types become
 * part of that schema.
 */
package com.brarevan.datamanager.viewModelDB

import com.brarevan.datamanager.RobleObjects.FormOrm
import com.brarevan.datamanager.appOrm.ContactAppOrmProd
import com.brarevan.datamanager.appOrm.CountryAppSettingsProd
import com.brarevan.datamanager.appOrm.HomeMenuOrmProd
import com.brarevan.datamanager.appOrm.OptionsMenuOrmProd
import com.brarevan.datamanager.remoteOrm.ContactOrm
import com.brarevan.datamanager.remoteOrm.ContactTypeOrm
import com.brarevan.datamanager.remoteOrm.CountryOrm
import com.brarevan.datamanager.remoteOrm.LanguageOrm
import com.brarevan.datamanager.remoteOrm.LocationOrm
import com.brarevan.datamanager.remoteOrm.NotificationAdapter
import com.brarevan.datamanager.remoteOrm.ProviderOrm
import com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm
import com.brarevan.datamanager.remoteOrm.ScheduleOrm
import com.brarevan.datamanager.remoteOrm.ServiceOrm
import com.brarevan.datamanager.remoteOrm.SetProviderOrm
import com.brarevan.datamanager.remoteOrm.SettingsOrmProd
import com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm
import com.brarevan.datamanager.remoteOrm.SpecialtyOrm
import com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm
import com.brarevan.datamanager.remoteOrm.SurveyProviderOrm
import com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm

import io.realm.annotations.RealmModule

/**
 * Every model class that must be stored through this module has to appear in this list. A type
 * left out is not part of the schema, and adding or removing one changes that schema.
 */
@RealmModule(
        classes = [
            HomeMenuOrmProd::class,
            CountryAppSettingsProd::class,
            ContactAppOrmProd::class,
            OptionsMenuOrmProd::class,
            ContactOrm::class,
            ContactTypeOrm::class,
            CountryOrm::class,
            ProvidersRankingOrm::class,
            LanguageOrm::class,
            LocationOrm::class,
            NotificationAdapter::class,
            ProviderOrm::class,
            SurveyProviderOrm::class,
            ScheduleOrm::class,
            ServiceOrm::class,
            SetProviderOrm::class,
            SettingsOrmProd::class,
            SpecialtyBaseOrm::class,
            SpecialtyOrm::class,
            SubSpecialtyOrm::class,
            TypeProviderNetOrm::class,
            FormOrm::class
        ]
)
/**
 * Kept empty because the annotation above carries all of the module's meaning.
 */
class SyncModule {

}
