/*
 * Routes Realm's per-class operations for the two model classes, UbicacionRealm and ProviderRealm,
 * to their matching proxy classes. Each method first settles on a model class. That class is
 * either passed in, looked up from a class name, or recovered from an object by stepping from a
 * proxy to its superclass. The method then compares it against both classes in turn and forwards
 * to the matching proxy's static method, throwing the missing-proxy exception for anything else.
 * Schema setup uses the expected schema map and column info, while object work covers building
 * proxies, copying, inserting, JSON import and detached copies.
 */
package io.realm;

import android.util.JsonReader;

import com.brarevan.datamanager.providers.ProviderRealm;
import com.brarevan.datamanager.providers.UbicacionRealm;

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
 * Every dispatch below knows only these two model classes, so adding a model to this module means
 * adding a branch to each method and an entry to MODEL_CLASSES and the schema map.
 */
@RealmModule
class LocalProviderModuleMediator extends RealmProxyMediator {

    /**
     * Built once in the static block and wrapped unmodifiable, so getModelClasses can hand out the
     * same instance on every call without callers being able to change the module's class list.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(2);
        modelClasses.add(UbicacionRealm.class);
        modelClasses.add(ProviderRealm.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call, and its keys are the same two classes held in
        // MODEL_CLASSES, each paired with the schema its proxy expects.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(2);
        map.put(UbicacionRealm.class, com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ProviderRealm.class, com_brarevan_datamanager_providers_ProviderRealmRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // The comparison uses exact equals, not isAssignableFrom, so a subclass of either model
        // falls through to the missing-proxy exception; the other dispatches in this class follow
        // the same rule.
        if (clazz.equals(UbicacionRealm.class)) {
            return com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ProviderRealm.class)) {
            return com_brarevan_datamanager_providers_ProviderRealmRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The fixed names here are the exact strings getClazzImpl accepts, so the two methods
        // invert each other, e.g. ProviderRealm.class gives "ProviderRealm", which maps back to
        // ProviderRealm.class.
        if (clazz.equals(UbicacionRealm.class)) {
            return "UbicacionRealm";
        } else if (clazz.equals(ProviderRealm.class)) {
            return "ProviderRealm";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        // Matching is exact and case-sensitive, so "providerrealm" or a fully qualified name
        // throws the missing-proxy exception instead of resolving.
        if (className.equals("UbicacionRealm")) {
            return UbicacionRealm.class;
        } else if (className.equals("ProviderRealm")) {
            return ProviderRealm.class;
        } else {
            throw getMissingProxyClassException(className);
        }
    }

    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Unlike the other dispatches this never throws: isAssignableFrom accepts ProviderRealm
        // and any subclass of it, including its proxy, and returns false for UbicacionRealm or any
        // other class.
        return ProviderRealm.class.isAssignableFrom(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object obj, Row row, ColumnInfo columnInfo, boolean readOnly, List<String> excludeFields) {
        // The shared object context is filled with the realm, row, column info, read-only flag and
        // excluded fields before the proxy is constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // obj is cast to BaseRealm, so passing any other type fails with ClassCastException
            // before a proxy is built; the finally block still clears the context.
            objectContext.set((BaseRealm) obj, row, columnInfo, readOnly, excludeFields);
            checkClass(clazz);

            if (clazz.equals(UbicacionRealm.class)) {
                return clazz.cast(new com_brarevan_datamanager_providers_UbicacionRealmRealmProxy());
            } else if (clazz.equals(ProviderRealm.class)) {
                return clazz.cast(new com_brarevan_datamanager_providers_ProviderRealmRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs whether a proxy is returned or an exception is thrown, including the
            // missing-proxy one, so the context does not keep this row into a later call.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: a managed ProviderRealm arrives as its proxy, its superclass gives
        // ProviderRealm and this chain takes the second branch; an unmanaged ProviderRealm reaches
        // the same branch through getClass directly.
        if (clazz.equals(UbicacionRealm.class)) {
            // Column info is read from the realm's schema and cast to the proxy's own column-info
            // type, which the proxy's copyOrUpdate takes; update, cache and flags pass through
            // unchanged.
            com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.UbicacionRealmColumnInfo columnInfo = (com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.UbicacionRealmColumnInfo) realm.getSchema().getColumnInfo(UbicacionRealm.class);
            return clazz.cast(com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.copyOrUpdate(realm, columnInfo, (UbicacionRealm) obj, update, cache, flags));
        } else if (clazz.equals(ProviderRealm.class)) {
            com_brarevan_datamanager_providers_ProviderRealmRealmProxy.ProviderRealmColumnInfo columnInfo = (com_brarevan_datamanager_providers_ProviderRealmRealmProxy.ProviderRealmColumnInfo) realm.getSchema().getColumnInfo(ProviderRealm.class);
            return clazz.cast(com_brarevan_datamanager_providers_ProviderRealmRealmProxy.copyOrUpdate(realm, columnInfo, (ProviderRealm) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(UbicacionRealm.class)) {
            // Returns whatever the proxy's insert returns, and the caller's cache map is handed
            // through as is.
            return com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insert(realm, (UbicacionRealm) object, cache);
        } else if (clazz.equals(ProviderRealm.class)) {
            return com_brarevan_datamanager_providers_ProviderRealmRealmProxy.insert(realm, (ProviderRealm) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // One cache, sized to the collection, is shared by every insert in this call; an empty
        // collection skips the whole body, so nothing is inserted.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class is resolved, and it alone decides which proxy handles
            // the whole collection.
            if (clazz.equals(UbicacionRealm.class)) {
                com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insert(realm, (UbicacionRealm) object, cache);
            } else if (clazz.equals(ProviderRealm.class)) {
                com_brarevan_datamanager_providers_ProviderRealmRealmProxy.insert(realm, (ProviderRealm) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is already past the first element, so the remaining elements go to the
            // chosen proxy in one call with the same cache. Example: for [u1, u2, u3], all
            // UbicacionRealm, u1 is inserted just above and u2 and u3 through the iterator
            // overload.
            if (iterator.hasNext()) {
                if (clazz.equals(UbicacionRealm.class)) {
                    com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProviderRealm.class)) {
                    com_brarevan_datamanager_providers_ProviderRealmRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(UbicacionRealm.class)) {
            return com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insertOrUpdate(realm, (UbicacionRealm) object, cache);
        } else if (clazz.equals(ProviderRealm.class)) {
            return com_brarevan_datamanager_providers_ProviderRealmRealmProxy.insertOrUpdate(realm, (ProviderRealm) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object;
        // Same flow as insert over a collection: one shared cache, the first element picks the
        // proxy, and the rest is passed on as an iterator; only the proxy methods called differ.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(UbicacionRealm.class)) {
                com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insertOrUpdate(realm, (UbicacionRealm) object, cache);
            } else if (clazz.equals(ProviderRealm.class)) {
                com_brarevan_datamanager_providers_ProviderRealmRealmProxy.insertOrUpdate(realm, (ProviderRealm) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(UbicacionRealm.class)) {
                    com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProviderRealm.class)) {
                    com_brarevan_datamanager_providers_ProviderRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        // The JSON object and update flag go straight to the proxy, and any JSONException raised
        // while reading fields propagates to the caller.
        if (clazz.equals(UbicacionRealm.class)) {
            return clazz.cast(com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ProviderRealm.class)) {
            return clazz.cast(com_brarevan_datamanager_providers_ProviderRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        // This stream path has no update flag, and an IOException from the reader propagates to
        // the caller.
        if (clazz.equals(UbicacionRealm.class)) {
            return clazz.cast(com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ProviderRealm.class)) {
            return clazz.cast(com_brarevan_datamanager_providers_ProviderRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The copy always starts at depth 0, with maxDepth and the shared cache passed to the
        // proxy unchanged.
        if (clazz.equals(UbicacionRealm.class)) {
            return clazz.cast(com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.createDetachedCopy((UbicacionRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ProviderRealm.class)) {
            return clazz.cast(com_brarevan_datamanager_providers_ProviderRealmRealmProxy.createDetachedCopy((ProviderRealm) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Neither model is embedded, so both branches return false, while an unknown class throws
        // rather than returning false.
        if (clazz.equals(UbicacionRealm.class)) {
            return false;
        } else if (clazz.equals(ProviderRealm.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // managedObject is a generated proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        // Since neither model is embedded, every path here throws: a not-embedded exception naming
        // the model's fully qualified class for the two known models, or the missing-proxy
        // exception otherwise.
        if (clazz.equals(UbicacionRealm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.providers.UbicacionRealm");
        } else if (clazz.equals(ProviderRealm.class)) {
            throw getNotEmbeddedClassException("com.brarevan.datamanager.providers.ProviderRealm");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}
