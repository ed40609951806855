/*
 * Maps each of the 22 model classes named in MODEL_CLASSES to its companion RealmProxy class, so
 * Realm's core can handle those models through one object. Most methods work the same way: they
 * settle on a model class, compare it in a fixed order against the 22 classes using equals, and
 * forward to a static method of the matching proxy. When nothing matches, they throw the exception
 * built by getMissingProxyClassException. The class lists in the set, the schema map and every
 * chain must stay in step, so adding a model means editing each of them. Collection inserts handle
 * the first element alone and then pass the remaining elements to one proxy.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields. Its only state is the static MODEL_CLASSES set, which is fixed once
 * class initialization finishes, so calls on one instance do not affect each other through this
 * class. Every method either answers from fixed literals or forwards to a proxy's static method,
 * passing its arguments through unchanged.
 */
@RealmModule
class SyncModuleMediator extends RealmProxyMediator {

    /**
     * Fixed list of the 22 model classes this mediator serves. Each equals chain below tests
     * exactly these classes, in the same order as the adds in the static block. A class present
     * here but missing from a chain would be reported as having no proxy by that one method only.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // HashSet rounds the requested capacity of 22 up to a table of 32 buckets, with a resize
        // threshold of 24 (32 × 0.75). All 22 adds below therefore fit without a rehash; a 25th
        // model would cause one resize, which is harmless.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(22);
        // The order of these adds is not kept by the set. HashSet iteration follows hash codes, so
        // anything reading getModelClasses must not rely on this sequence.
        modelClasses.add(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.ServiceOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.LocationOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.LanguageOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.CountryOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class);
        modelClasses.add(com.brarevan.datamanager.remoteOrm.ContactOrm.class);
        modelClasses.add(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class);
        modelClasses.add(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class);
        modelClasses.add(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class);
        modelClasses.add(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class);
        // Entries come from three packages, and the set compares Class objects, so the package
        // does not affect membership. The simple names returned by getSimpleClassNameImpl must
        // still be unique across all 22 classes, because getClazzImpl can map a name back to only
        // one class.
        modelClasses.add(com.brarevan.datamanager.RobleObjects.FormOrm.class);
        // unmodifiableSet makes add or remove through getModelClasses throw
        // UnsupportedOperationException. The mutable modelClasses reference goes out of scope when
        // the block ends, so nothing can change the contents afterwards.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new HashMap on every call, asking each proxy for the object schema it expects its
     * table to have. Because the map is never stored, a caller may change the result without
     * affecting later calls. The keys must be the same 22 classes as in MODEL_CLASSES, or the
     * expected schema and the model set would disagree about which classes exist.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 22 again gives 32 buckets and a threshold of 24, which is room for all 22 puts
        // without resizing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(22);
        // Each put uses a different key, so the map ends with exactly 22 entries. A duplicated key
        // would quietly replace the earlier value instead of failing, leaving one class with
        // another class's schema.
        map.put(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class, com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class, com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class, com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class, com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class, com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class, com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class, com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.ServiceOrm.class, com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class, com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class, com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.ProviderOrm.class, com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class, com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.LocationOrm.class, com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.LanguageOrm.class, com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.CountryOrm.class, com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class, com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.remoteOrm.ContactOrm.class, com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class, com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class, com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class, com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class, com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.brarevan.datamanager.RobleObjects.FormOrm.class, com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.getExpectedObjectSchemaInfo());
        // The map is returned as an ordinary mutable HashMap, not wrapped like MODEL_CLASSES. That
        // works only because each call gets its own copy.
        return map;
    }

    /**
     * Returns the column information that the matching proxy builds from schemaInfo. Matching uses
     * Class.equals, not isAssignableFrom, so only the exact model class matches; a proxy class or
     * any other subclass falls through to the final else and throws. The chain runs top to bottom,
     * so TypeProviderNetOrm is found after one comparison and FormOrm after 22. The order affects
     * only the cost, since each class appears exactly once.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check runs before any comparison. Only a class that passes it reaches the
        // equals chain, so its rules take effect before the missing-proxy branch can be reached.
        checkClass(clazz);

        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            // schemaInfo is handed over unchanged. Reading column keys out of it is left entirely
            // to the proxy; this method only chooses which proxy does the work.
            return com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            return com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            return com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            return com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            return com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            return com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            return com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            return com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the 22. The exception is built by the base class and
            // thrown here, so this method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the fixed name string used for it: the class's simple name, without
     * its package. Each string must equal the one tested in getClazzImpl for the same class, since
     * the two methods form inverse tables. For example, ProviderOrm.class gives "ProviderOrm", and
     * getClazzImpl("ProviderOrm") gives ProviderOrm.class back.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The names are string literals, not clazz.getSimpleName(). Renaming a model class in Java
        // therefore leaves its name here unchanged until the literal is edited as well, and the
        // literal in getClazzImpl has to change with it.
        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            return "TypeProviderNetOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            return "SurveyProviderOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            return "SubSpecialtyOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            return "SpecialtyOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            return "SpecialtyBaseOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            return "SettingsOrmProd";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            return "SetProviderOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            return "ServiceOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            return "ScheduleOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            return "ProvidersRankingOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            return "ProviderOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            return "NotificationAdapter";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            return "LocationOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            return "LanguageOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            return "CountryOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            return "ContactTypeOrm";
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            return "ContactOrm";
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            return "OptionsMenuOrmProd";
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            return "HomeMenuOrmProd";
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            return "CountryAppSettingsProd";
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            return "ContactAppOrmProd";
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            // FormOrm sits in a different package from the others, but only its simple name is
            // returned. A second model named FormOrm in another package would produce the same
            // string and break the inverse lookup.
            return "FormOrm";
        } else {
            // Unknown classes throw rather than returning null or an empty string, so callers
            // never receive a name that matches no table.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reverse of getSimpleClassNameImpl. The argument is compared with String.equals, which is
     * case-sensitive and does no trimming, so "formorm" or " FormOrm" falls through to the
     * exception built from the name string rather than from a class.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The name check from the base class runs before any comparison. Only names that pass it
        // are compared against the 22 literals below.
        checkClassName(className);

        // At most 22 string comparisons are made. Names that contain other names, such as
        // "SurveyProviderOrm" containing "ProviderOrm" or "SubSpecialtyOrm" containing
        // "SpecialtyOrm", cause no mix-up, because equals requires the whole string to match.
        if (className.equals("TypeProviderNetOrm")) {
            return com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class;
        } else if (className.equals("SurveyProviderOrm")) {
            return com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class;
        } else if (className.equals("SubSpecialtyOrm")) {
            return com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class;
        } else if (className.equals("SpecialtyOrm")) {
            return com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class;
        } else if (className.equals("SpecialtyBaseOrm")) {
            return com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class;
        } else if (className.equals("SettingsOrmProd")) {
            return com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class;
        } else if (className.equals("SetProviderOrm")) {
            return com.brarevan.datamanager.remoteOrm.SetProviderOrm.class;
        } else if (className.equals("ServiceOrm")) {
            return com.brarevan.datamanager.remoteOrm.ServiceOrm.class;
        } else if (className.equals("ScheduleOrm")) {
            return com.brarevan.datamanager.remoteOrm.ScheduleOrm.class;
        } else if (className.equals("ProvidersRankingOrm")) {
            return com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class;
        } else if (className.equals("ProviderOrm")) {
            return com.brarevan.datamanager.remoteOrm.ProviderOrm.class;
        } else if (className.equals("NotificationAdapter")) {
            return com.brarevan.datamanager.remoteOrm.NotificationAdapter.class;
        } else if (className.equals("LocationOrm")) {
            return com.brarevan.datamanager.remoteOrm.LocationOrm.class;
        } else if (className.equals("LanguageOrm")) {
            return com.brarevan.datamanager.remoteOrm.LanguageOrm.class;
        } else if (className.equals("CountryOrm")) {
            return com.brarevan.datamanager.remoteOrm.CountryOrm.class;
        } else if (className.equals("ContactTypeOrm")) {
            return com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class;
        } else if (className.equals("ContactOrm")) {
            return com.brarevan.datamanager.remoteOrm.ContactOrm.class;
        } else if (className.equals("OptionsMenuOrmProd")) {
            return com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class;
        } else if (className.equals("HomeMenuOrmProd")) {
            return com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class;
        } else if (className.equals("CountryAppSettingsProd")) {
            return com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class;
        } else if (className.equals("ContactAppOrmProd")) {
            return com.brarevan.datamanager.appOrm.ContactAppOrmProd.class;
        } else if (className.equals("FormOrm")) {
            // The last literal maps back to a class in a different package from the ones above.
            // The package comes only from the class reference on the next line, never from the
            // name string.
            return com.brarevan.datamanager.RobleObjects.FormOrm.class;
        } else {
            // An unmatched name throws instead of returning null, so callers can rely on a
            // non-null class whenever this method returns.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Returns true for each of the 22 classes and for any class assignable to one of them, such as
     * a proxy subclass. Unlike the other lookups, it neither calls checkClass nor throws; any
     * unrelated class gives false. For example, a proxy class of TypeProviderNetOrm matches on the
     * first test, while RealmModel.class gives false, because a supertype is not assignable to one
     * of its subtypes.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The || chain short-circuits and stops at the first class that matches. Because every
        // term yields the same answer, reordering it changes only the cost, never the result.
        return com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.SetProviderOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.ServiceOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.ScheduleOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.ProviderOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.NotificationAdapter.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.LocationOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.LanguageOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.CountryOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.remoteOrm.ContactOrm.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.appOrm.ContactAppOrmProd.class.isAssignableFrom(clazz) ||
               com.brarevan.datamanager.RobleObjects.FormOrm.class.isAssignableFrom(clazz);
    }

    /**
     * Creates an empty proxy for clazz and binds it to the given realm row. The proxy constructors
     * take no arguments, so baseRealm, row, columnInfo, acceptDefaultValue and excludeFields reach
     * the new object only through the shared object context. That context is filled before
     * construction and emptied afterwards.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched before the try block, so the finally block clears the same context object that
        // set filled. If it were fetched inside the try, a failure there would leave finally with
        // no reference to clear.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // set runs before checkClass, so even a class that is then rejected leaves the context
            // filled until finally runs. If baseRealm is not a BaseRealm, the cast throws before
            // set runs, and finally still calls clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
                // clazz.cast checks the new proxy against the requested model type and returns it
                // as E. It succeeds because each proxy subclasses the model class tested in the
                // same branch, as the comment in createDetachedCopy notes.
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
                return clazz.cast(new com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
                return clazz.cast(new com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
                return clazz.cast(new com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
                return clazz.cast(new com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
                return clazz.cast(new com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy());
            } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
                // Construction is the last step in every branch, so the context holds this call's
                // row and column info for exactly as long as one constructor runs.
                return clazz.cast(new com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy());
            } else {
                // An unknown class throws from inside the try block, so the context filled by set
                // is still cleared by finally before the exception leaves this method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // clear runs on every exit, normal or exceptional, so the row and column info from
            // this call are not left behind for a later construction that might read the same
            // context.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set instance on every call rather than a copy. Callers may
     * hold or compare it, but they cannot change it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates the existing object when update is true, by forwarding to
     * the matching proxy's static copyOrUpdate. The ColumnInfo that realm's schema holds for the
     * model class is passed along with it. cache and flags are handed to the proxy untouched, and
     * whatever object the proxy returns is cast back to E.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // Worked example: a managed ContactOrm is an instance of its proxy, which implements
        // RealmObjectProxy, so getSuperclass yields ContactOrm.class. An unmanaged new
        // ContactOrm() is not a proxy, so getClass already yields ContactOrm.class. In both cases
        // this chain sees the model class itself.
        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            // The ColumnInfo is fetched through realm.getSchema() on every call and cast to the
            // proxy's own ColumnInfo subtype. The cast holds only if the schema stored column info
            // of that subtype for this model class, which is what createColumnInfo above returns
            // for it.
            return clazz.cast(com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.TypeProviderNetOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class), (com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.SurveyProviderOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class), (com.brarevan.datamanager.remoteOrm.SurveyProviderOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.SubSpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class), (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.SpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class), (com.brarevan.datamanager.remoteOrm.SpecialtyOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.SpecialtyBaseOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class), (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.SettingsOrmProdColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class), (com.brarevan.datamanager.remoteOrm.SettingsOrmProd) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.SetProviderOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class), (com.brarevan.datamanager.remoteOrm.SetProviderOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.ServiceOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ServiceOrm.class), (com.brarevan.datamanager.remoteOrm.ServiceOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.ScheduleOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class), (com.brarevan.datamanager.remoteOrm.ScheduleOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.ProvidersRankingOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class), (com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.ProviderOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ProviderOrm.class), (com.brarevan.datamanager.remoteOrm.ProviderOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.NotificationAdapterColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class), (com.brarevan.datamanager.remoteOrm.NotificationAdapter) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.LocationOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.LocationOrm.class), (com.brarevan.datamanager.remoteOrm.LocationOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.LanguageOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.LanguageOrm.class), (com.brarevan.datamanager.remoteOrm.LanguageOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.CountryOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.CountryOrm.class), (com.brarevan.datamanager.remoteOrm.CountryOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.ContactTypeOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class), (com.brarevan.datamanager.remoteOrm.ContactTypeOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.ContactOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ContactOrm.class), (com.brarevan.datamanager.remoteOrm.ContactOrm) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.OptionsMenuOrmProdColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class), (com.brarevan.datamanager.appOrm.OptionsMenuOrmProd) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.HomeMenuOrmProdColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class), (com.brarevan.datamanager.appOrm.HomeMenuOrmProd) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.CountryAppSettingsProdColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class), (com.brarevan.datamanager.appOrm.CountryAppSettingsProd) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class), (com.brarevan.datamanager.appOrm.ContactAppOrmProd) obj, update, cache, flags));
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            // The last branch follows the same pattern: the column info is looked up by
            // FormOrm.class, and obj is downcast to FormOrm, which cannot fail once clazz has
            // matched.
            return clazz.cast(com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.FormOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.RobleObjects.FormOrm.class), (com.brarevan.datamanager.RobleObjects.FormOrm) obj, update, cache, flags));
        } else {
            // Reached when obj belongs to none of the 22 classes, for example an instance of an
            // unrelated RealmModel class. No proxy is called, so nothing has been written to realm
            // when this throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Adds one object to realm through the matching proxy's static insert and returns the long
     * that the proxy reports. Unlike copyOrUpdate, it returns no managed object and takes no
     * update flag. cache maps each RealmModel already written during this operation to its long,
     * and the proxy reads and fills it.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Once equals has matched, the downcast of object to the model type cannot fail, because
        // both an unmanaged model and its proxy are instances of that model class.
        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SurveyProviderOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SpecialtyOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            return com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SettingsOrmProd) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SetProviderOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ServiceOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ScheduleOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ProviderOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            return com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.NotificationAdapter) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.LocationOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.LanguageOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.CountryOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ContactTypeOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ContactOrm) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            return com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.insert(realm, (com.brarevan.datamanager.appOrm.OptionsMenuOrmProd) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            return com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.insert(realm, (com.brarevan.datamanager.appOrm.HomeMenuOrmProd) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            return com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.insert(realm, (com.brarevan.datamanager.appOrm.CountryAppSettingsProd) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            return com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.insert(realm, (com.brarevan.datamanager.appOrm.ContactAppOrmProd) object, cache);
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            return com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.insert(realm, (com.brarevan.datamanager.RobleObjects.FormOrm) object, cache);
        } else {
            // Thrown before any write, so an object of an unknown class leaves realm and cache
            // unchanged.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of objects, sharing one cache across the whole batch. The first
     * element is inserted on its own, and its model class selects the proxy. The iterator, already
     * moved past that element, is then handed to that proxy's iterator overload, which receives
     * only the remaining elements. An empty collection does nothing and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized to the element count. For 100 objects, HashMap(100) gets 128 buckets and a
        // threshold of 96, so it resizes once if 97 or more entries are added during the batch.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no elements, the whole body is skipped: no class check, no proxy call, and the
        // empty cache is discarded.
        if (iterator.hasNext()) {
            //  First iteration is extracted so we can reuse the Realm accessors.
            object = iterator.next();
            // Only the first element's class is ever computed, using the same proxy-or-plain rule
            // as the single-object methods. It is then reused for the rest of the batch.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
                com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SurveyProviderOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SpecialtyOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
                com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SettingsOrmProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.SetProviderOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ServiceOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ScheduleOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ProviderOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
                com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.NotificationAdapter) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
                com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.LocationOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
                com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.LanguageOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
                com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.CountryOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ContactTypeOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.insert(realm, (com.brarevan.datamanager.remoteOrm.ContactOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
                com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.insert(realm, (com.brarevan.datamanager.appOrm.OptionsMenuOrmProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
                com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.insert(realm, (com.brarevan.datamanager.appOrm.HomeMenuOrmProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
                com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.insert(realm, (com.brarevan.datamanager.appOrm.CountryAppSettingsProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
                com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.insert(realm, (com.brarevan.datamanager.appOrm.ContactAppOrmProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
                com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.insert(realm, (com.brarevan.datamanager.RobleObjects.FormOrm) object, cache);
            } else {
                // A first element of unknown class throws before anything in the batch is written.
                // For a known class, the first element is already inserted by the time the second
                // chain runs.
                throw getMissingProxyClassException(clazz);
            }
            // Checked again because a one-element collection is complete after the first insert.
            // For [a, b, c], all ContactOrm, a went through the single-object insert above, and
            // the proxy now receives an iterator whose next() yields b, then c.
            if (iterator.hasNext()) {
                // Precondition: every element must belong to the first element's model class,
                // because all later elements are handed to the proxy chosen for that class without
                // being checked one by one here. The cache filled by the first insert is passed
                // on, so later elements can find it.
                if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
                    com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
                    com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
                    com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
                    com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
                    com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
                    com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
                    com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same dispatch as the single-object insert, but it forwards to each proxy's insertOrUpdate
     * instead of insert. How an existing row is recognised and overwritten is left to the proxy,
     * and the returned long and the cache entries also come from it.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // The derived clazz is always a model class here, never a proxy class, so these equals
        // tests match both managed and unmanaged input of the same model.
        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SurveyProviderOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SpecialtyOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            return com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SettingsOrmProd) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SetProviderOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ServiceOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ScheduleOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ProviderOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            return com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.NotificationAdapter) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.LocationOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.LanguageOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.CountryOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ContactTypeOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            return com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ContactOrm) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            return com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.appOrm.OptionsMenuOrmProd) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            return com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.appOrm.HomeMenuOrmProd) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            return com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.appOrm.CountryAppSettingsProd) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            return com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.appOrm.ContactAppOrmProd) obj, cache);
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            return com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.RobleObjects.FormOrm) obj, cache);
        } else {
            // Reached only for classes outside the 22, before any proxy call, so nothing is
            // written when it throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Batch form of insertOrUpdate, with the same shape as the batch insert: one shared cache, the
     * first element handled alone, and the remaining elements passed as the partly used iterator
     * to the proxy picked for the first element. The same single-class rule applies, and an empty
     * collection again does nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One entry per element is expected, so for n objects the map starts at HashMap(n). For
        // example, 10 objects give 16 buckets with a threshold of 12.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, including the class check, so it never throws
        // here.
        if (iterator.hasNext()) {
            //  First iteration is extracted so we can reuse the Realm accessors.
            object = iterator.next();
            // The first element alone decides which proxy handles the whole batch, using the same
            // proxy-or-plain rule as the single-object form.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
                com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SurveyProviderOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SpecialtyOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
                com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SettingsOrmProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
                com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.SetProviderOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ServiceOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ScheduleOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ProviderOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
                com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.NotificationAdapter) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
                com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.LocationOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
                com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.LanguageOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
                com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.CountryOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ContactTypeOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
                com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.remoteOrm.ContactOrm) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
                com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.appOrm.OptionsMenuOrmProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
                com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.appOrm.HomeMenuOrmProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
                com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.appOrm.CountryAppSettingsProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
                com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.appOrm.ContactAppOrmProd) object, cache);
            } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
                com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.insertOrUpdate(realm, (com.brarevan.datamanager.RobleObjects.FormOrm) object, cache);
            } else {
                // Thrown before any write for a first element of unknown class; later elements are
                // then never examined.
                throw getMissingProxyClassException(clazz);
            }
            // After the first element, only the iterator is passed on. The proxy pulls the
            // remaining elements itself, so any element this method never looks at is still
            // handled by the chosen proxy.
            if (iterator.hasNext()) {
                // This repeats the first chain in the same order. Both chains must list the same
                // 22 classes, or a class could pass the first step and fail the second after its
                // first element had already been written.
                if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
                    com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
                    com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
                    com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
                    com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
                    com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
                    com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
                    com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
                    com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from a JSONObject by forwarding realm, json and update
     * to the matching proxy. The caller names the target class explicitly, so the JSON is not
     * inspected for a type here. JSONException from the proxy propagates unchanged, and the result
     * is cast back to E.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The base-class check runs before dispatch, so a class it rejects never reaches any proxy
        // or touches json.
        checkClass(clazz);

        // clazz is tested directly, not through getSuperclass, because the caller passes a class,
        // not an object. Passing a proxy class instead of the model class fails every equals test
        // here.
        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown before json is read, so realm is not changed for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from an Android JsonReader through the matching proxy. There is no
     * update flag, so only the proxy's create path is used. IOException from reading the stream
     * propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs the base-class check before any reading, so a class that is rejected or unknown
        // leaves the reader where the caller left it.
        checkClass(clazz);

        // The same reader object is passed on, so after the call the caller sees the reader in
        // whatever position the proxy left it.
        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // The reader has not been touched when this throws, because no proxy was called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces an unmanaged copy of a managed realmObject through the matching proxy. The proxy
     * starts at depth 0 and is given maxDepth as its limit, and cache lets it reuse copies already
     * made during this call. realmObject must be a proxy: its superclass is taken as the model
     * class, and an object whose superclass is none of the 22 ends in the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Managed objects are proxies, so their superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // 0 is the starting depth handed to the proxy. maxDepth is passed on unchanged, so how
        // deep the copy goes is decided entirely by the proxy.
        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_TypeProviderNetOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SurveyProviderOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.SurveyProviderOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.SpecialtyOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SettingsOrmProdRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.SettingsOrmProd) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_SetProviderOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.SetProviderOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ServiceOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.ServiceOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ScheduleOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.ScheduleOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ProvidersRankingOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.ProviderOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_NotificationAdapterRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.NotificationAdapter) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.LocationOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.LanguageOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.CountryOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.ContactTypeOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            return clazz.cast(com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.remoteOrm.ContactOrm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxy.createDetachedCopy((com.brarevan.datamanager.appOrm.OptionsMenuOrmProd) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_HomeMenuOrmProdRealmProxy.createDetachedCopy((com.brarevan.datamanager.appOrm.HomeMenuOrmProd) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxy.createDetachedCopy((com.brarevan.datamanager.appOrm.CountryAppSettingsProd) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            return clazz.cast(com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.createDetachedCopy((com.brarevan.datamanager.appOrm.ContactAppOrmProd) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            // As in every branch, realmObject is cast to the model type, which holds because a
            // proxy is an instance of the model class it extends.
            return clazz.cast(com_brarevan_datamanager_RobleObjects_FormOrmRealmProxy.createDetachedCopy((com.brarevan.datamanager.RobleObjects.FormOrm) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass of realmObject is not a listed model, for example when
            // an unmanaged model instance is passed instead of a proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns false for each of the 22 classes, so none of them is reported as embedded. Checked
     * case by case, no input returns true. Unlike most lookups here, it skips checkClass, and a
     * class outside the list throws instead of returning false.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Exact equals again: a proxy class passed here would not match and would throw, so
        // callers must pass the model class itself.
        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            return false;
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            return false;
        } else {
            // An unknown class throws instead of answering false, so a false result always means
            // the class is one of the 22.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always throws. Each listed class gets the not-embedded exception carrying its fully
     * qualified name, and any other class gets the missing-proxy exception. This matches
     * isEmbedded returning false for all 22 classes, so a model that became embedded would need
     * both methods changed together.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSrcObject, E managedDstObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Managed objects are proxies, so their superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedDstObject.getClass().getSuperclass();

        // clazz comes from the superclass of managedDstObject, so managedDstObject must be a proxy
        // for its model class to be found here.
        if (clazz.equals(com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm.class)) {
            // The name is a fully qualified string literal, not clazz.getName(). It must be kept
            // in step by hand if the class is renamed or moved to another package.
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.TypeProviderNetOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SurveyProviderOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.SurveyProviderOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.SpecialtyOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SettingsOrmProd.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.SettingsOrmProd");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.SetProviderOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.SetProviderOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ServiceOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.ServiceOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ScheduleOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.ScheduleOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.ProvidersRankingOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ProviderOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.ProviderOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.NotificationAdapter.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.NotificationAdapter");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LocationOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.LocationOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.LanguageOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.LanguageOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.CountryOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.CountryOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactTypeOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.ContactTypeOrm");
        } else if (clazz.equals(com.brarevan.datamanager.remoteOrm.ContactOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.remoteOrm.ContactOrm");
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.OptionsMenuOrmProd.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.appOrm.OptionsMenuOrmProd");
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.HomeMenuOrmProd.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.appOrm.HomeMenuOrmProd");
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.CountryAppSettingsProd.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.appOrm.CountryAppSettingsProd");
        } else if (clazz.equals(com.brarevan.datamanager.appOrm.ContactAppOrmProd.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.appOrm.ContactAppOrmProd");
        } else if (clazz.equals(com.brarevan.datamanager.RobleObjects.FormOrm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.RobleObjects.FormOrm");
        } else {
            // Reached when managedDstObject's superclass is not one of the 22 classes, for example
            // when an unmanaged instance is passed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the constant true. Nothing in this class computes it, so the value does not depend
     * on the model classes or on any call made earlier.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
