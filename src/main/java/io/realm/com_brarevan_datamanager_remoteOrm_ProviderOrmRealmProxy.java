/*
 * Maps ProviderOrm objects onto rows of a Realm table and copies them between their plain and
 * stored forms. ProviderOrmColumnInfo resolves the thirteen column keys once per schema, and each
 * realmGet$/realmSet$ pair reads or writes one column through the row held in proxyState. Static
 * entry points create or update rows from plain objects (copyOrUpdate, copy, update), from JSON
 * (createOrUpdateUsingJsonObject, createUsingJsonStream) and through the native insert and
 * insertOrUpdate paths, while createDetachedCopy turns a stored row back into a plain object. Link
 * lists recurse into the SubSpecialtyOrm, CountryOrm, SpecialtyOrm and SpecialtyBaseOrm proxies
 * and share one identity cache per operation, so an object met twice is reused instead of being
 * written again. A proxy only works after realm$injectObjectContext has taken realm, row and
 * column info from the thread-local object context, so callers set that context before
 * constructing a proxy and clear it afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class
com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy
        extends com.brarevan.datamanager.remoteOrm.ProviderOrm
        implements RealmObjectProxy,
        com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface {

    /**
     * Caches the native column key of each persisted property, found by name in the "ProviderOrm"
     * object schema, so that accessors never look a column up by name on a read or write.
     */
    static final class ProviderOrmColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field holds the key that addColumnDetails returned for the property of
         * the same name; only the constructors and copy assign them.
         */
        long _idColKey;
        long SubSpecialtyColKey;
        long _partitionColKey;
        long codeColKey;
        long countryColKey;
        long locationColKey;
        long nameColKey;
        long offlineColKey;
        long priorityColKey;
        long quequeColKey;
        long specialtyColKey;
        long specialtyBaseColKey;
        long telemedicineColKey;

        ProviderOrmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 13 passed to the base class matches the thirteen addColumnDetails calls below,
            // so adding or removing a property means changing both.
            super(13);
            // The schema name looked up here must match getSimpleClassName and
            // ClassNameHelper.INTERNAL_CLASS_NAME, or the lookup misses the table this proxy
            // writes to.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProviderOrm");
            // The two name arguments are the Java field name and the stored column name; every
            // property here uses the same string for both.
            this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
            this.SubSpecialtyColKey = addColumnDetails("SubSpecialty", "SubSpecialty", objectSchemaInfo);
            this._partitionColKey = addColumnDetails("_partition", "_partition", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo);
            this.locationColKey = addColumnDetails("location", "location", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.offlineColKey = addColumnDetails("offline", "offline", objectSchemaInfo);
            this.priorityColKey = addColumnDetails("priority", "priority", objectSchemaInfo);
            this.quequeColKey = addColumnDetails("queque", "queque", objectSchemaInfo);
            this.specialtyColKey = addColumnDetails("specialty", "specialty", objectSchemaInfo);
            this.specialtyBaseColKey = addColumnDetails("specialtyBase", "specialtyBase", objectSchemaInfo);
            this.telemedicineColKey = addColumnDetails("telemedicine", "telemedicine", objectSchemaInfo);
        }

        /**
         * Builds a snapshot of another column info; mutable says whether the snapshot may be
         * changed later. The base constructor copies the shared state, and copy(src, this) then
         * copies the thirteen keys.
         */
        ProviderOrmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProviderOrmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProviderOrmColumnInfo src = (ProviderOrmColumnInfo) rawSrc;
            final ProviderOrmColumnInfo dst = (ProviderOrmColumnInfo) rawDst;
            dst._idColKey = src._idColKey;
            dst.SubSpecialtyColKey = src.SubSpecialtyColKey;
            dst._partitionColKey = src._partitionColKey;
            dst.codeColKey = src.codeColKey;
            dst.countryColKey = src.countryColKey;
            dst.locationColKey = src.locationColKey;
            dst.nameColKey = src.nameColKey;
            dst.offlineColKey = src.offlineColKey;
            dst.priorityColKey = src.priorityColKey;
            dst.quequeColKey = src.quequeColKey;
            dst.specialtyColKey = src.specialtyColKey;
            dst.specialtyBaseColKey = src.specialtyBaseColKey;
            dst.telemedicineColKey = src.telemedicineColKey;
        }
    }

    /**
     * Given as the alias argument to every schema-builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised, from the declarations in
     * createExpectedObjectSchemaInfo, and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread-local context; every accessor reads its
     * column keys from here.
     */
    private ProviderOrmColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the construction flag, the default-value flag and the excluded
     * field names that the setters consult.
     */
    private ProxyState<com.brarevan.datamanager.remoteOrm.ProviderOrm> proxyState;
    /**
     * Created lazily by the matching getter and returned on every later call. Setters do not touch
     * these fields; they write through a fresh OsList for the same column.
     */
    private RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> SubSpecialtyRealmList;
    private RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> countryRealmList;
    /**
     * The location list holds plain Long values and no links, so it is read through getValueList
     * rather than getModelList.
     */
    private RealmList<Long> locationRealmList;
    private RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> specialtyRealmList;
    private RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> specialtyBaseRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run when it
     * executes. Marking construction finished moves every setter off the default-value path and
     * onto the checked managed-write path.
     */
    com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info; copyOrUpdate and
        // the JSON path pass exactly that.
        this.columnInfo = (ProviderOrmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.brarevan.datamanager.remoteOrm.ProviderOrm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Whether default values are accepted decides whether setters called during construction
        // write anything at all.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names listed here are list fields that the caller will fill itself, so the list setters
        // skip them while the object is being built.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public long realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._idColKey);
    }

    @Override
    public void realmSet$_id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    @Override
    public RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> realmGet$SubSpecialty() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (SubSpecialtyRealmList != null) {
            return SubSpecialtyRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.SubSpecialtyColKey);
            SubSpecialtyRealmList = new RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm>(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class, osList, proxyState.getRealm$realm());
            return SubSpecialtyRealmList;
        }
    }

    @Override
    public void realmSet$SubSpecialty(RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults turned off, whatever value a field initialiser supplied is ignored and
            // the list stays as the row holds it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON path puts a field in the exclude list when the JSON itself carries that
            // list, so a default here would only be overwritten.
            if (proxyState.getExcludeFields$realm().contains("SubSpecialty")) {
                return;
            }
            // A managed list is used as it is. Null elements and already-managed elements are
            // kept, and each unmanaged element is stored first, updating any existing row with the
            // same primary key, so that every link below points at a real row.
            if (value != null && !value.isManaged()) {
                // The cast needs a typed Realm; copyToRealmOrUpdate is not called on the base
                // realm type.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> original = value;
                value = new RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm>();
                for (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        final com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm linkedItem = realm.copyToRealmOrUpdate(item);
                        value.add(linkedItem);
                    }
                }
            }
        }

        // Both the construction path and the managed path reach this point, and the validity check
        // covers both.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.SubSpecialtyColKey);
        int objects;
        // Equal lengths let each slot be overwritten in place. Example: the row has 3 links and
        // value has 3 elements, so setRow runs for slots 0, 1 and 2. If value had 2 elements
        // instead, the list would be cleared and addRow called twice.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, each element is set directly
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm linkedObject = value.get(i);
                // Rejects any element that is not a valid managed object of this Realm, so an
                // unmanaged element passed after construction fails here.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value leaves the list empty, because the clear happens before the null check.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public String realmGet$_partition() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._partitionColKey);
    }

    @Override
    public void realmSet$_partition(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._partitionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo._partitionColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._partitionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo._partitionColKey, value);
        }
    }

    @Override
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeColKey);
    }

    @Override
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.codeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codeColKey, value);
        }
    }

    @Override
    public RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (countryRealmList != null) {
            return countryRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.countryColKey);
            countryRealmList = new RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm>(com.brarevan.datamanager.remoteOrm.CountryOrm.class, osList, proxyState.getRealm$realm());
            return countryRealmList;
        }
    }

    @Override
    public void realmSet$country(RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The string tested must match the name the JSON importer adds to excludeFields for
            // this field.
            if (proxyState.getExcludeFields$realm().contains("country")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> original = value;
                value = new RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm>();
                for (com.brarevan.datamanager.remoteOrm.CountryOrm item : original) {
                    // Null and already-managed elements are kept as they are; only unmanaged
                    // CountryOrm elements are stored first.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        final com.brarevan.datamanager.remoteOrm.CountryOrm linkedItem = realm.copyToRealmOrUpdate(item);
                        value.add(linkedItem);
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.countryColKey);
        int objects;
        // Example: the row holds 1 country link and value holds 4 elements, so the lengths differ;
        // the list is cleared and four rows are appended in order.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, each element is set directly
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.brarevan.datamanager.remoteOrm.CountryOrm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing first means that both a shorter and a longer replacement end up with
            // exactly the elements of value.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.brarevan.datamanager.remoteOrm.CountryOrm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<Long> realmGet$location() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (locationRealmList != null) {
            return locationRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.locationColKey, RealmFieldType.INTEGER_LIST);
            locationRealmList = new RealmList<Long>(Long.class, osList, proxyState.getRealm$realm());
            return locationRealmList;
        }
    }

    @Override
    public void realmSet$location(RealmList<Long> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("location")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.locationColKey, RealmFieldType.INTEGER_LIST);
        // Clearing happens before the null check, so a null value leaves an empty list.
        osList.removeAll();
        if (value == null) {
            return;
        }

        for (Long item : value) {
            // The schema declares location's elements as required. A null element stops the loop
            // with IllegalArgumentException, and the elements before it have already been added by
            // then. Example: [4, null, 7] adds 4 and then throws.
            if (item == null) {
                throw new IllegalArgumentException("Storing 'null' into location' is not allowed by the schema.");
            }
            osList.addLong(item);
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    @Override
    public Boolean realmGet$offline() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.offlineColKey)) {
            return null;
        } else {
            return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.offlineColKey);
        }
    }

    @Override
    public void realmSet$offline(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.offlineColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.offlineColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.offlineColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.offlineColKey, value);
        }
    }

    @Override
    public Long realmGet$priority() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.priorityColKey)) {
            return null;
        } else {
            return (long) proxyState.getRow$realm().getLong(columnInfo.priorityColKey);
        }
    }

    @Override
    public void realmSet$priority(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.priorityColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.priorityColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priorityColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.priorityColKey, value);
        }
    }

    @Override
    public long realmGet$queque() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.quequeColKey);
    }

    @Override
    public void realmSet$queque(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.quequeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.quequeColKey, value);
    }

    @Override
    public RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> realmGet$specialty() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (specialtyRealmList != null) {
            return specialtyRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.specialtyColKey);
            specialtyRealmList = new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm>(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class, osList, proxyState.getRealm$realm());
            return specialtyRealmList;
        }
    }

    @Override
    public void realmSet$specialty(RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude list gets no default, because the caller fills it right
            // after creation.
            if (proxyState.getExcludeFields$realm().contains("specialty")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> original = value;
                value = new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm>();
                for (com.brarevan.datamanager.remoteOrm.SpecialtyOrm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        final com.brarevan.datamanager.remoteOrm.SpecialtyOrm linkedItem = realm.copyToRealmOrUpdate(item);
                        value.add(linkedItem);
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.specialtyColKey);
        int objects;
        // With matching lengths only setRow is used, so no slot is removed or added; any other
        // length, or a null value, goes through removeAll.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, each element is set directly
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyOrm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyOrm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> realmGet$specialtyBase() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (specialtyBaseRealmList != null) {
            return specialtyBaseRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.specialtyBaseColKey);
            specialtyBaseRealmList = new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm>(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class, osList, proxyState.getRealm$realm());
            return specialtyBaseRealmList;
        }
    }

    @Override
    public void realmSet$specialtyBase(RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("specialtyBase")) {
                return;
            }
            // Only an unmanaged list triggers element copying; a managed list passes straight to
            // the writing code below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> original = value;
                value = new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm>();
                for (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        final com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm linkedItem = realm.copyToRealmOrUpdate(item);
                        value.add(linkedItem);
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.specialtyBaseColKey);
        int objects;
        // Example: value is an empty list and the row has 0 links, so the lengths match and
        // nothing is written. A non-empty row with an empty value clears every link.
        if (value != null && value.size() == modelList.size()) {
            // For lists of equal lengths, each element is set directly
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public Boolean realmGet$telemedicine() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.telemedicineColKey)) {
            return null;
        } else {
            return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.telemedicineColKey);
        }
    }

    @Override
    public void realmSet$telemedicine(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.telemedicineColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.telemedicineColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.telemedicineColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.telemedicineColKey, value);
        }
    }

    /**
     * Declares the table layout this proxy expects: the class name, not embedded, and capacities
     * of 13 persisted and 0 computed properties. The property calls below list exactly 13 columns.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ProviderOrm", false, 13, 0);
        // The booleans are primary key, indexed and required: _id is the required primary key.
        // queque below is the only other required scalar, and every other scalar is nullable.
        builder.addPersistedProperty(NO_ALIAS, "_id", RealmFieldType.INTEGER, true, false, true);
        // Link lists name their target class by its schema name, which must match that class's own
        // schema name.
        builder.addPersistedLinkProperty(NO_ALIAS, "SubSpecialty", RealmFieldType.LIST, "SubSpecialtyOrm");
        builder.addPersistedProperty(NO_ALIAS, "_partition", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "country", RealmFieldType.LIST, "CountryOrm");
        // The final true marks the list elements as required, the rule that realmSet$location
        // enforces by rejecting null elements.
        builder.addPersistedValueListProperty(NO_ALIAS, "location", RealmFieldType.INTEGER_LIST, true);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "offline", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "priority", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "queque", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "specialty", RealmFieldType.LIST, "SpecialtyOrm");
        builder.addPersistedLinkProperty(NO_ALIAS, "specialtyBase", RealmFieldType.LIST, "SpecialtyBaseOrm");
        builder.addPersistedProperty(NO_ALIAS, "telemedicine", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built when the class was initialised; each call gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a live schema; the result is what accessors and the static copy
     * methods use.
     */
    public static ProviderOrmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProviderOrmColumnInfo(schemaInfo);
    }

    /**
     * The schema name of this model, the same string used to look up its column info.
     */
    public static String getSimpleClassName() {
        return "ProviderOrm";
    }

    /**
     * Exposes the schema name as a constant for code that needs it at compile time.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ProviderOrm";
    }

    @SuppressWarnings("cast")
    public static com.brarevan.datamanager.remoteOrm.ProviderOrm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Holds at most the five list fields; they are excluded so that creation puts no defaults
        // into lists the JSON is about to replace.
        final List<String> excludeFields = new ArrayList<String>(5);
        com.brarevan.datamanager.remoteOrm.ProviderOrm obj = null;
        if (update) {
            Table table = realm.getTable(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
            final long pkColumnIndex = ((ProviderOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ProviderOrm.class))._idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so a JSON without _id skips
            // the lookup and reaches the creation branch, which then throws.
            if (!json.isNull("_id")) {
                // Example: {"_id": 5} with update set looks for a row whose _id is 5; if one
                // exists it is wrapped and every other field not named in the JSON keeps its
                // stored value.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally clears the thread-local context even if construction fails, so no
                // stale row is left for the next proxy built on this thread.
                try {
                    // Wraps the found row with defaults off and nothing excluded, so construction
                    // leaves every stored column as it is.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ProviderOrm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off or no row with the given _id was found.
        if (obj == null) {
            if (json.has("SubSpecialty")) {
                excludeFields.add("SubSpecialty");
            }
            if (json.has("country")) {
                excludeFields.add("country");
            }
            if (json.has("location")) {
                excludeFields.add("location");
            }
            if (json.has("specialty")) {
                excludeFields.add("specialty");
            }
            if (json.has("specialtyBase")) {
                excludeFields.add("specialtyBase");
            }
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    // A JSON null _id is passed on as a null primary key; what happens then is
                    // decided by createObjectInternal.
                    obj = (io.realm.com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy) realm.createObjectInternal(com.brarevan.datamanager.remoteOrm.ProviderOrm.class, null, true, excludeFields);
                } else {
                    // Creates the row with its primary key and defaults on, except for the
                    // excluded list fields.
                    obj = (io.realm.com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy) realm.createObjectInternal(com.brarevan.datamanager.remoteOrm.ProviderOrm.class, json.getLong("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }

        // Both the wrapped existing row and the new row are proxies, so from here on every setter
        // writes through the managed path.
        final com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface objProxy = (com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) obj;
        if (json.has("SubSpecialty")) {
            if (json.isNull("SubSpecialty")) {
                objProxy.realmSet$SubSpecialty(null);
            } else {
                // The list is cleared first so the array replaces the stored links instead of
                // extending them; each element is created or updated by its own proxy class before
                // it is appended.
                objProxy.realmGet$SubSpecialty().clear();
                JSONArray array = json.getJSONArray("SubSpecialty");
                for (int i = 0; i < array.length(); i++) {
                    com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm item = com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$SubSpecialty().add(item);
                }
            }
        }
        if (json.has("_partition")) {
            if (json.isNull("_partition")) {
                objProxy.realmSet$_partition(null);
            } else {
                objProxy.realmSet$_partition((String) json.getString("_partition"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                objProxy.realmSet$code(null);
            } else {
                objProxy.realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                objProxy.realmSet$country(null);
            } else {
                objProxy.realmGet$country().clear();
                JSONArray array = json.getJSONArray("country");
                for (int i = 0; i < array.length(); i++) {
                    com.brarevan.datamanager.remoteOrm.CountryOrm item = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$country().add(item);
                }
            }
        }
        // Presence and null handling of the location key are left entirely to ProxyUtils, which
        // writes into the managed value list.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$location(), json, "location", update);
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("offline")) {
            if (json.isNull("offline")) {
                objProxy.realmSet$offline(null);
            } else {
                objProxy.realmSet$offline((boolean) json.getBoolean("offline"));
            }
        }
        if (json.has("priority")) {
            if (json.isNull("priority")) {
                objProxy.realmSet$priority(null);
            } else {
                objProxy.realmSet$priority((long) json.getLong("priority"));
            }
        }
        if (json.has("queque")) {
            if (json.isNull("queque")) {
                // queque is required, so a JSON null is rejected; the fields set before this point
                // stay written.
                throw new IllegalArgumentException("Trying to set non-nullable field 'queque' to null.");
            } else {
                objProxy.realmSet$queque((long) json.getLong("queque"));
            }
        }
        if (json.has("specialty")) {
            if (json.isNull("specialty")) {
                objProxy.realmSet$specialty(null);
            } else {
                // Same clear-then-append import as SubSpecialty, using the SpecialtyOrm proxy for
                // each element.
                objProxy.realmGet$specialty().clear();
                JSONArray array = json.getJSONArray("specialty");
                for (int i = 0; i < array.length(); i++) {
                    com.brarevan.datamanager.remoteOrm.SpecialtyOrm item = com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$specialty().add(item);
                }
            }
        }
        if (json.has("specialtyBase")) {
            if (json.isNull("specialtyBase")) {
                objProxy.realmSet$specialtyBase(null);
            } else {
                // Each SpecialtyBaseOrm element is imported with the same update flag, so with
                // update set its rows are matched by their own primary keys.
                objProxy.realmGet$specialtyBase().clear();
                JSONArray array = json.getJSONArray("specialtyBase");
                for (int i = 0; i < array.length(); i++) {
                    com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm item = com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$specialtyBase().add(item);
                }
            }
        }
        if (json.has("telemedicine")) {
            if (json.isNull("telemedicine")) {
                objProxy.realmSet$telemedicine(null);
            } else {
                objProxy.realmSet$telemedicine((boolean) json.getBoolean("telemedicine"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.brarevan.datamanager.remoteOrm.ProviderOrm createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Set only when a non-null _id is read, and checked once endObject has consumed the
        // object.
        boolean jsonHasPrimaryKey = false;
        final com.brarevan.datamanager.remoteOrm.ProviderOrm obj = new com.brarevan.datamanager.remoteOrm.ProviderOrm();
        final com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface objProxy = (com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is raised for the required
                    // key.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
                } else {
                    objProxy.realmSet$_id((long) reader.nextLong());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("SubSpecialty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$SubSpecialty(null);
                } else {
                    // Starting from an empty list makes the array's elements the whole content of
                    // the field, and each element is read by the element proxy's own stream
                    // method.
                    objProxy.realmSet$SubSpecialty(new RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm item = com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$SubSpecialty().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("_partition")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$_partition((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$_partition(null);
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$code(null);
                }
            } else if (name.equals("country")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$country(null);
                } else {
                    objProxy.realmSet$country(new RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.brarevan.datamanager.remoteOrm.CountryOrm item = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$country().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("location")) {
                // ProxyUtils reads the location value (an array or null) and returns the list that
                // is set on the plain object.
                objProxy.realmSet$location(ProxyUtils.createRealmListWithJsonStream(Long.class, reader));
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("offline")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$offline((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$offline(null);
                }
            } else if (name.equals("priority")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$priority((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$priority(null);
                }
            } else if (name.equals("queque")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // queque is required, so a null value stops the import, just as _id does.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'queque' to null.");
                } else {
                    objProxy.realmSet$queque((long) reader.nextLong());
                }
            } else if (name.equals("specialty")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$specialty(null);
                } else {
                    objProxy.realmSet$specialty(new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.brarevan.datamanager.remoteOrm.SpecialtyOrm item = com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$specialty().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("specialtyBase")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$specialtyBase(null);
                } else {
                    objProxy.realmSet$specialtyBase(new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm item = com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$specialtyBase().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("telemedicine")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$telemedicine((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$telemedicine(null);
                }
            } else {
                // Unknown names are skipped with their values, so extra JSON keys do not break the
                // import.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // By now obj holds every field read from the stream; copyToRealmOrUpdate matches it by _id
        // and returns the managed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Used after a row has been created, to hand back a proxy for it. It fills the thread-local
     * context with the row and this class's column info and clears the context once construction
     * is done.
     */
    static com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Wraps the given row in a new proxy without applying default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ProviderOrm.class), false, Collections.<String> emptyList());
        io.realm.com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy obj = new io.realm.com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static com.brarevan.datamanager.remoteOrm.ProviderOrm copyOrUpdate(Realm realm, ProviderOrmColumnInfo columnInfo, com.brarevan.datamanager.remoteOrm.ProviderOrm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object is checked first: one from another thread is rejected, and one
        // already in this Realm file is returned unchanged. Frozen objects and objects from other
        // files fall through and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Objects are tied to the thread of their Realm instance, so crossing threads here
                // fails instead of reading foreign state.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts within one call tree, so an
        // object reached again through a link, including a cycle back to itself, resolves to the
        // same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.brarevan.datamanager.remoteOrm.ProviderOrm) cachedRealmObject;
        }

        com.brarevan.datamanager.remoteOrm.ProviderOrm realmObject = null;
        boolean canUpdate = update;
        // Looks up the row by the source object's _id; no match means a plain copy even though
        // update was requested.
        if (canUpdate) {
            Table table = realm.getTable(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
            long pkColumnIndex = columnInfo._idColKey;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy();
                    // The wrapper is cached before update runs, so any link back to this source
                    // object inside its lists resolves to the existing row instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update is true and _id 7 already exists, so update overwrites that row; when no
        // row has _id 7, copy creates one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com.brarevan.datamanager.remoteOrm.ProviderOrm copy(Realm realm, ProviderOrmColumnInfo columnInfo, com.brarevan.datamanager.remoteOrm.ProviderOrm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Callers may reach copy directly, so the cache is checked again here.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.brarevan.datamanager.remoteOrm.ProviderOrm) cachedRealmObject;
        }

        com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface unmanagedSource = (com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) newObject;

        Table table = realm.getTable(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        // OsObjectBuilder gathers the scalar columns and the location list and creates the row in
        // one step; the flags decide how the import is done.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo._idColKey, unmanagedSource.realmGet$_id());
        builder.addString(columnInfo._partitionColKey, unmanagedSource.realmGet$_partition());
        builder.addString(columnInfo.codeColKey, unmanagedSource.realmGet$code());
        builder.addLongList(columnInfo.locationColKey, unmanagedSource.realmGet$location());
        builder.addString(columnInfo.nameColKey, unmanagedSource.realmGet$name());
        builder.addBoolean(columnInfo.offlineColKey, unmanagedSource.realmGet$offline());
        builder.addInteger(columnInfo.priorityColKey, unmanagedSource.realmGet$priority());
        builder.addInteger(columnInfo.quequeColKey, unmanagedSource.realmGet$queque());
        builder.addBoolean(columnInfo.telemedicineColKey, unmanagedSource.realmGet$telemedicine());

        // The row is created here with the collected values, including _id as its primary key.
        UncheckedRow uncheckedRow = builder.createNewObject();
        io.realm.com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy managedCopy = newProxyInstance(realm, uncheckedRow);
        // Caching before the link lists are filled lets a list that points back to this source
        // object reuse managedCopy instead of recursing into it without end.
        cache.put(newObject, managedCopy);

        RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> SubSpecialtyList = unmanagedSource.realmGet$SubSpecialty();
        if (SubSpecialtyList != null) {
            RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> managedSubSpecialtyList = managedCopy.realmGet$SubSpecialty();
            // The new managed list is cleared before elements are added, so it ends up holding
            // exactly the source elements in source order.
            managedSubSpecialtyList.clear();
            for (int i = 0; i < SubSpecialtyList.size(); i++) {
                com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm SubSpecialtyItem = SubSpecialtyList.get(i);
                // An element already copied in this call tree is linked directly; otherwise its
                // own copyOrUpdate stores it with the same update flag and cache.
                com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm cachedSubSpecialty = (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm) cache.get(SubSpecialtyItem);
                if (cachedSubSpecialty != null) {
                    managedSubSpecialtyList.add(cachedSubSpecialty);
                } else {
                    managedSubSpecialtyList.add(com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.SubSpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class), SubSpecialtyItem, update, cache, flags));
                }
            }
        }

        RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> countryList = unmanagedSource.realmGet$country();
        if (countryList != null) {
            RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> managedCountryList = managedCopy.realmGet$country();
            // Same element handling as SubSpecialty: a cached counterpart is reused, and otherwise
            // CountryOrm copyOrUpdate is called.
            managedCountryList.clear();
            for (int i = 0; i < countryList.size(); i++) {
                com.brarevan.datamanager.remoteOrm.CountryOrm countryItem = countryList.get(i);
                com.brarevan.datamanager.remoteOrm.CountryOrm cachedCountry = (com.brarevan.datamanager.remoteOrm.CountryOrm) cache.get(countryItem);
                if (cachedCountry != null) {
                    managedCountryList.add(cachedCountry);
                } else {
                    managedCountryList.add(com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.CountryOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.CountryOrm.class), countryItem, update, cache, flags));
                }
            }
        }

        RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> specialtyList = unmanagedSource.realmGet$specialty();
        if (specialtyList != null) {
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> managedSpecialtyList = managedCopy.realmGet$specialty();
            // The SpecialtyOrm list is rebuilt element by element with the shared cache, so an
            // element met twice links to one row.
            managedSpecialtyList.clear();
            for (int i = 0; i < specialtyList.size(); i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyOrm specialtyItem = specialtyList.get(i);
                com.brarevan.datamanager.remoteOrm.SpecialtyOrm cachedSpecialty = (com.brarevan.datamanager.remoteOrm.SpecialtyOrm) cache.get(specialtyItem);
                if (cachedSpecialty != null) {
                    managedSpecialtyList.add(cachedSpecialty);
                } else {
                    managedSpecialtyList.add(com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.SpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class), specialtyItem, update, cache, flags));
                }
            }
        }

        RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> specialtyBaseList = unmanagedSource.realmGet$specialtyBase();
        if (specialtyBaseList != null) {
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> managedSpecialtyBaseList = managedCopy.realmGet$specialtyBase();
            // The last link list; once it is filled, every field of the source has been written to
            // managedCopy.
            managedSpecialtyBaseList.clear();
            for (int i = 0; i < specialtyBaseList.size(); i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm specialtyBaseItem = specialtyBaseList.get(i);
                com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm cachedSpecialtyBase = (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm) cache.get(specialtyBaseItem);
                if (cachedSpecialtyBase != null) {
                    managedSpecialtyBaseList.add(cachedSpecialtyBase);
                } else {
                    managedSpecialtyBaseList.add(com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.SpecialtyBaseOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class), specialtyBaseItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    public static long insert(Realm realm, com.brarevan.datamanager.remoteOrm.ProviderOrm object, Map<RealmModel,Long> cache) {
        // Inserts one object through the native table API without building proxies, and returns
        // its object key. An object already managed in this Realm file returns its own key; a
        // second object with an existing _id raises a duplicate primary-key exception.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            // Only the Realm file path is compared, so a managed object from another instance of
            // the same file counts as already stored.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        long tableNativePtr = table.getNativePtr();
        ProviderOrmColumnInfo columnInfo = (ProviderOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        long pkColumnIndex = columnInfo._idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue != null) {
            // Searches the primary-key column for the object's _id before any row is created.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id());
        } else {
            // Insert never overwrites, so finding the key already present fails the whole call;
            // insertOrUpdate is the variant that reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the lists are written, so a nested object that links back to
        // this one gets this key instead of a second insert.
        cache.put(object, rowIndex);
        RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> SubSpecialtyList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$SubSpecialty();
        if (SubSpecialtyList != null) {
            // Each link is a row key: taken from the cache when the element was inserted earlier
            // in this call tree, and otherwise obtained by inserting the element through its own
            // proxy.
            OsList SubSpecialtyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.SubSpecialtyColKey);
            for (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm SubSpecialtyItem : SubSpecialtyList) {
                Long cacheItemIndexSubSpecialty = cache.get(SubSpecialtyItem);
                if (cacheItemIndexSubSpecialty == null) {
                    cacheItemIndexSubSpecialty = com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insert(realm, SubSpecialtyItem, cache);
                }
                SubSpecialtyOsList.addRow(cacheItemIndexSubSpecialty);
            }
        }
        String real$_partition = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_partition();
        // A null string is not written, because the row was just created; the trailing false means
        // the value is not written as a default.
        if (real$_partition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, real$_partition, false);
        }
        String realmGet$code = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
        }
        RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> countryList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$country();
        if (countryList != null) {
            OsList countryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.countryColKey);
            for (com.brarevan.datamanager.remoteOrm.CountryOrm countryItem : countryList) {
                Long cacheItemIndexCountry = cache.get(countryItem);
                if (cacheItemIndexCountry == null) {
                    cacheItemIndexCountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insert(realm, countryItem, cache);
                }
                countryOsList.addRow(cacheItemIndexCountry);
            }
        }
        RealmList<Long> locationList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$location();
        if (locationList != null) {
            OsList locationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.locationColKey);
            for (Long locationItem : locationList) {
                if (locationItem == null) {
                    // Null elements are appended as nulls here without checking, unlike
                    // realmSet$location, which rejects them.
                    locationOsList.addNull();
                } else {
                    locationOsList.addLong(locationItem);
                }
            }
        }
        String real$name = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$name();
        if (real$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, real$name, false);
        }
        Boolean real$offline = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$offline();
        if (real$offline != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineColKey, rowIndex, real$offline, false);
        }
        Number real$priority = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$priority();
        if (real$priority != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.priorityColKey, rowIndex, real$priority.longValue(), false);
        }
        // queque is a primitive, so it is always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.quequeColKey, rowIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$queque(), false);
        RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> specialtyList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$specialty();
        if (specialtyList != null) {
            OsList specialtyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialtyColKey);
            for (com.brarevan.datamanager.remoteOrm.SpecialtyOrm specialtyItem : specialtyList) {
                Long cacheItemIndexSpecialty = cache.get(specialtyItem);
                if (cacheItemIndexSpecialty == null) {
                    cacheItemIndexSpecialty = com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insert(realm, specialtyItem, cache);
                }
                specialtyOsList.addRow(cacheItemIndexSpecialty);
            }
        }
        RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> specialtyBaseList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$specialtyBase();
        // SpecialtyBaseOrm elements are linked by cached key or by a recursive insert, like the
        // other link lists.
        if (specialtyBaseList != null) {
            OsList specialtyBaseOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialtyBaseColKey);
            for (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm specialtyBaseItem : specialtyBaseList) {
                Long cacheItemIndexSpecialtyBase = cache.get(specialtyBaseItem);
                if (cacheItemIndexSpecialtyBase == null) {
                    cacheItemIndexSpecialtyBase = com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insert(realm, specialtyBaseItem, cache);
                }
                specialtyBaseOsList.addRow(cacheItemIndexSpecialtyBase);
            }
        }
        Boolean real$telemedicine = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$telemedicine();
        if (real$telemedicine != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.telemedicineColKey, rowIndex, real$telemedicine, false);
        }
        // The object key of the new row is returned, the same value that was cached for object.
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Inserts a batch of ProviderOrm objects. Table, column info and primary-key column are
        // looked up once for the whole batch, and each object follows the same steps as the
        // single-object insert. Every element must be a ProviderOrm, or the cast fails.
        Table table = realm.getTable(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        long tableNativePtr = table.getNativePtr();
        ProviderOrmColumnInfo columnInfo = (ProviderOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        long pkColumnIndex = columnInfo._idColKey;
        com.brarevan.datamanager.remoteOrm.ProviderOrm object = null;
        while (objects.hasNext()) {
            object = (com.brarevan.datamanager.remoteOrm.ProviderOrm) objects.next();
            // Objects already in the cache were written earlier in this call tree, as links or as
            // earlier batch entries, and are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this file is recorded with its own key and needs no
                        // writing.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id());
                } else {
                    // A duplicate _id fails the whole batch at this object; the rows written
                    // before it remain in the current write.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the link lists so that later entries and nested links resolve to
                // this row.
                cache.put(object, rowIndex);
                RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> SubSpecialtyList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$SubSpecialty();
                if (SubSpecialtyList != null) {
                    OsList SubSpecialtyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.SubSpecialtyColKey);
                    for (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm SubSpecialtyItem : SubSpecialtyList) {
                        Long cacheItemIndexSubSpecialty = cache.get(SubSpecialtyItem);
                        if (cacheItemIndexSubSpecialty == null) {
                            cacheItemIndexSubSpecialty = com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insert(realm, SubSpecialtyItem, cache);
                        }
                        SubSpecialtyOsList.addRow(cacheItemIndexSubSpecialty);
                    }
                }
                String real$_partition = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_partition();
                if (real$_partition != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, real$_partition, false);
                }
                String realmGet$code = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
                }
                RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> countryList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$country();
                if (countryList != null) {
                    OsList countryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.countryColKey);
                    for (com.brarevan.datamanager.remoteOrm.CountryOrm countryItem : countryList) {
                        Long cacheItemIndexCountry = cache.get(countryItem);
                        if (cacheItemIndexCountry == null) {
                            cacheItemIndexCountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insert(realm, countryItem, cache);
                        }
                        countryOsList.addRow(cacheItemIndexCountry);
                    }
                }
                RealmList<Long> locationList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$location();
                if (locationList != null) {
                    // The location values are appended to the new row's list in source order,
                    // nulls included.
                    OsList locationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.locationColKey);
                    for (Long locationItem : locationList) {
                        if (locationItem == null) {
                            locationOsList.addNull();
                        } else {
                            locationOsList.addLong(locationItem);
                        }
                    }
                }
                String real$name = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$name();
                if (real$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, real$name, false);
                }
                Boolean real$offline = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$offline();
                if (real$offline != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineColKey, rowIndex, real$offline, false);
                }
                Number real$priority = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$priority();
                if (real$priority != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.priorityColKey, rowIndex, real$priority.longValue(), false);
                }
                // queque is written for every object because it cannot be null.
                Table.nativeSetLong(tableNativePtr, columnInfo.quequeColKey, rowIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$queque(), false);
                RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> specialtyList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$specialty();
                if (specialtyList != null) {
                    OsList specialtyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialtyColKey);
                    for (com.brarevan.datamanager.remoteOrm.SpecialtyOrm specialtyItem : specialtyList) {
                        Long cacheItemIndexSpecialty = cache.get(specialtyItem);
                        if (cacheItemIndexSpecialty == null) {
                            cacheItemIndexSpecialty = com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insert(realm, specialtyItem, cache);
                        }
                        specialtyOsList.addRow(cacheItemIndexSpecialty);
                    }
                }
                RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> specialtyBaseList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$specialtyBase();
                if (specialtyBaseList != null) {
                    OsList specialtyBaseOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialtyBaseColKey);
                    for (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm specialtyBaseItem : specialtyBaseList) {
                        Long cacheItemIndexSpecialtyBase = cache.get(specialtyBaseItem);
                        if (cacheItemIndexSpecialtyBase == null) {
                            cacheItemIndexSpecialtyBase = com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insert(realm, specialtyBaseItem, cache);
                        }
                        specialtyBaseOsList.addRow(cacheItemIndexSpecialtyBase);
                    }
                }
                Boolean real$telemedicine = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$telemedicine();
                if (real$telemedicine != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.telemedicineColKey, rowIndex, real$telemedicine, false);
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, com.brarevan.datamanager.remoteOrm.ProviderOrm object, Map<RealmModel,Long> cache) {
        // Inserts or overwrites one object through the native table API and returns its object
        // key. A row found by _id is reused; every scalar is then written, with nulls stored as
        // nulls, and every list is replaced, so the row ends up mirroring the object. Managed
        // objects of this Realm file return their own key unchanged.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        long tableNativePtr = table.getNativePtr();
        ProviderOrmColumnInfo columnInfo = (ProviderOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        long pkColumnIndex = columnInfo._idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id());
        }
        // Only a missing row is created; an existing one is overwritten below instead of raising a
        // duplicate error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id());
        }
        cache.put(object, rowIndex);
        // The list is read from the stored row so its current length can be compared with the
        // source list.
        OsList SubSpecialtyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.SubSpecialtyColKey);
        RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> SubSpecialtyList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$SubSpecialty();
        // Equal lengths overwrite each slot in place; otherwise the stored list is cleared and
        // refilled. Example: 2 stored links and 2 source elements give two setRow calls, while 2
        // stored links and 5 elements give removeAll and then five addRow calls.
        if (SubSpecialtyList != null && SubSpecialtyList.size() == SubSpecialtyOsList.size()) {
            int objectsCount = SubSpecialtyList.size();
            for (int i = 0; i < objectsCount; i++) {
                com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm SubSpecialtyItem = SubSpecialtyList.get(i);
                Long cacheItemIndexSubSpecialty = cache.get(SubSpecialtyItem);
                if (cacheItemIndexSubSpecialty == null) {
                    cacheItemIndexSubSpecialty = com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insertOrUpdate(realm, SubSpecialtyItem, cache);
                }
                SubSpecialtyOsList.setRow(i, cacheItemIndexSubSpecialty);
            }
        } else {
            // A null source list also takes this branch, so it leaves the stored list empty.
            SubSpecialtyOsList.removeAll();
            if (SubSpecialtyList != null) {
                for (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm SubSpecialtyItem : SubSpecialtyList) {
                    Long cacheItemIndexSubSpecialty = cache.get(SubSpecialtyItem);
                    if (cacheItemIndexSubSpecialty == null) {
                        cacheItemIndexSubSpecialty = com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insertOrUpdate(realm, SubSpecialtyItem, cache);
                    }
                    SubSpecialtyOsList.addRow(cacheItemIndexSubSpecialty);
                }
            }
        }
        String real$_partition = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_partition();
        if (real$_partition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, real$_partition, false);
        } else {
            // Unlike insert, a null is written explicitly, because the reused row may still hold
            // an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo._partitionColKey, rowIndex, false);
        }
        String realmGet$code = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowIndex, false);
        }
        OsList countryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.countryColKey);
        RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> countryList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$country();
        // CountryOrm links are replaced with the same in-place or clear-and-refill rule; elements
        // not yet cached are written through CountryOrm insertOrUpdate.
        if (countryList != null && countryList.size() == countryOsList.size()) {
            int objectsCount = countryList.size();
            for (int i = 0; i < objectsCount; i++) {
                com.brarevan.datamanager.remoteOrm.CountryOrm countryItem = countryList.get(i);
                Long cacheItemIndexCountry = cache.get(countryItem);
                if (cacheItemIndexCountry == null) {
                    cacheItemIndexCountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, countryItem, cache);
                }
                countryOsList.setRow(i, cacheItemIndexCountry);
            }
        } else {
            countryOsList.removeAll();
            if (countryList != null) {
                for (com.brarevan.datamanager.remoteOrm.CountryOrm countryItem : countryList) {
                    Long cacheItemIndexCountry = cache.get(countryItem);
                    if (cacheItemIndexCountry == null) {
                        cacheItemIndexCountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, countryItem, cache);
                    }
                    countryOsList.addRow(cacheItemIndexCountry);
                }
            }
        }
        OsList locationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.locationColKey);
        // location is always cleared before it is refilled, whatever its previous length, since it
        // holds values rather than links.
        locationOsList.removeAll();
        RealmList<Long> locationList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$location();
        if (locationList != null) {
            for (Long locationItem : locationList) {
                if (locationItem == null) {
                    locationOsList.addNull();
                } else {
                    locationOsList.addLong(locationItem);
                }
            }
        }
        String real$name = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$name();
        if (real$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, real$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        Boolean real$offline = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$offline();
        if (real$offline != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineColKey, rowIndex, real$offline, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offlineColKey, rowIndex, false);
        }
        Number real$priority = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$priority();
        if (real$priority != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.priorityColKey, rowIndex, real$priority.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.priorityColKey, rowIndex, false);
        }
        // queque is written unconditionally because the field is a primitive.
        Table.nativeSetLong(tableNativePtr, columnInfo.quequeColKey, rowIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$queque(), false);
        OsList specialtyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialtyColKey);
        RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> specialtyList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$specialty();
        // SpecialtyOrm links follow the same replace rule, so the stored list ends up with the
        // source list's order and length.
        if (specialtyList != null && specialtyList.size() == specialtyOsList.size()) {
            int objectsCount = specialtyList.size();
            for (int i = 0; i < objectsCount; i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyOrm specialtyItem = specialtyList.get(i);
                Long cacheItemIndexSpecialty = cache.get(specialtyItem);
                if (cacheItemIndexSpecialty == null) {
                    cacheItemIndexSpecialty = com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insertOrUpdate(realm, specialtyItem, cache);
                }
                specialtyOsList.setRow(i, cacheItemIndexSpecialty);
            }
        } else {
            specialtyOsList.removeAll();
            if (specialtyList != null) {
                for (com.brarevan.datamanager.remoteOrm.SpecialtyOrm specialtyItem : specialtyList) {
                    Long cacheItemIndexSpecialty = cache.get(specialtyItem);
                    if (cacheItemIndexSpecialty == null) {
                        cacheItemIndexSpecialty = com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insertOrUpdate(realm, specialtyItem, cache);
                    }
                    specialtyOsList.addRow(cacheItemIndexSpecialty);
                }
            }
        }
        OsList specialtyBaseOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialtyBaseColKey);
        RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> specialtyBaseList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$specialtyBase();
        // SpecialtyBaseOrm links: equal lengths overwrite in place; a different length or a null
        // source clears the list first.
        if (specialtyBaseList != null && specialtyBaseList.size() == specialtyBaseOsList.size()) {
            int objectsCount = specialtyBaseList.size();
            for (int i = 0; i < objectsCount; i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm specialtyBaseItem = specialtyBaseList.get(i);
                Long cacheItemIndexSpecialtyBase = cache.get(specialtyBaseItem);
                if (cacheItemIndexSpecialtyBase == null) {
                    cacheItemIndexSpecialtyBase = com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insertOrUpdate(realm, specialtyBaseItem, cache);
                }
                specialtyBaseOsList.setRow(i, cacheItemIndexSpecialtyBase);
            }
        } else {
            specialtyBaseOsList.removeAll();
            if (specialtyBaseList != null) {
                for (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm specialtyBaseItem : specialtyBaseList) {
                    Long cacheItemIndexSpecialtyBase = cache.get(specialtyBaseItem);
                    if (cacheItemIndexSpecialtyBase == null) {
                        cacheItemIndexSpecialtyBase = com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insertOrUpdate(realm, specialtyBaseItem, cache);
                    }
                    specialtyBaseOsList.addRow(cacheItemIndexSpecialtyBase);
                }
            }
        }
        Boolean real$telemedicine = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$telemedicine();
        if (real$telemedicine != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.telemedicineColKey, rowIndex, real$telemedicine, false);
        } else {
            // Clearing a null telemedicine overwrites any value left from an earlier version of
            // the row.
            Table.nativeSetNull(tableNativePtr, columnInfo.telemedicineColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the lookups are shared across the batch, objects already
     * cached are skipped, and each remaining object is matched by _id and fully overwritten or
     * created.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        long tableNativePtr = table.getNativePtr();
        ProviderOrmColumnInfo columnInfo = (ProviderOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        long pkColumnIndex = columnInfo._idColKey;
        com.brarevan.datamanager.remoteOrm.ProviderOrm object = null;
        while (objects.hasNext()) {
            object = (com.brarevan.datamanager.remoteOrm.ProviderOrm) objects.next();
            // Skips objects already handled in this call tree, which includes repeats within the
            // batch.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this file is recorded with its key and left unchanged.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_id());
            }
            // Cached before the lists are written, so links back to this object resolve to this
            // row.
            cache.put(object, rowIndex);
            OsList SubSpecialtyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.SubSpecialtyColKey);
            RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> SubSpecialtyList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$SubSpecialty();
            // Same replace rule as in the single-object method; a null source list empties the
            // stored list.
            if (SubSpecialtyList != null && SubSpecialtyList.size() == SubSpecialtyOsList.size()) {
                int objectsCount = SubSpecialtyList.size();
                for (int i = 0; i < objectsCount; i++) {
                    com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm SubSpecialtyItem = SubSpecialtyList.get(i);
                    Long cacheItemIndexSubSpecialty = cache.get(SubSpecialtyItem);
                    if (cacheItemIndexSubSpecialty == null) {
                        cacheItemIndexSubSpecialty = com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insertOrUpdate(realm, SubSpecialtyItem, cache);
                    }
                    SubSpecialtyOsList.setRow(i, cacheItemIndexSubSpecialty);
                }
            } else {
                SubSpecialtyOsList.removeAll();
                if (SubSpecialtyList != null) {
                    for (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm SubSpecialtyItem : SubSpecialtyList) {
                        Long cacheItemIndexSubSpecialty = cache.get(SubSpecialtyItem);
                        if (cacheItemIndexSubSpecialty == null) {
                            cacheItemIndexSubSpecialty = com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.insertOrUpdate(realm, SubSpecialtyItem, cache);
                        }
                        SubSpecialtyOsList.addRow(cacheItemIndexSubSpecialty);
                    }
                }
            }
            String real$_partition = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$_partition();
            if (real$_partition != null) {
                Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, real$_partition, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo._partitionColKey, rowIndex, false);
            }
            String realmGet$code = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$code();
            if (realmGet$code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowIndex, false);
            }
            OsList countryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.countryColKey);
            RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> countryList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$country();
            if (countryList != null && countryList.size() == countryOsList.size()) {
                int objectsCount = countryList.size();
                for (int i = 0; i < objectsCount; i++) {
                    com.brarevan.datamanager.remoteOrm.CountryOrm countryItem = countryList.get(i);
                    Long cacheItemIndexCountry = cache.get(countryItem);
                    if (cacheItemIndexCountry == null) {
                        cacheItemIndexCountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, countryItem, cache);
                    }
                    countryOsList.setRow(i, cacheItemIndexCountry);
                }
            } else {
                countryOsList.removeAll();
                if (countryList != null) {
                    for (com.brarevan.datamanager.remoteOrm.CountryOrm countryItem : countryList) {
                        Long cacheItemIndexCountry = cache.get(countryItem);
                        if (cacheItemIndexCountry == null) {
                            cacheItemIndexCountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, countryItem, cache);
                        }
                        countryOsList.addRow(cacheItemIndexCountry);
                    }
                }
            }
            OsList locationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.locationColKey);
            // The stored values are dropped and then rebuilt from the source list in order.
            locationOsList.removeAll();
            RealmList<Long> locationList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$location();
            if (locationList != null) {
                for (Long locationItem : locationList) {
                    if (locationItem == null) {
                        locationOsList.addNull();
                    } else {
                        locationOsList.addLong(locationItem);
                    }
                }
            }
            String real$name = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$name();
            if (real$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, real$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            Boolean real$offline = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$offline();
            if (real$offline != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.offlineColKey, rowIndex, real$offline, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.offlineColKey, rowIndex, false);
            }
            Number real$priority = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$priority();
            if (real$priority != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.priorityColKey, rowIndex, real$priority.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.priorityColKey, rowIndex, false);
            }
            // Written for every object, because queque cannot be null.
            Table.nativeSetLong(tableNativePtr, columnInfo.quequeColKey, rowIndex, ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$queque(), false);
            OsList specialtyOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialtyColKey);
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> specialtyList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$specialty();
            if (specialtyList != null && specialtyList.size() == specialtyOsList.size()) {
                int objectsCount = specialtyList.size();
                for (int i = 0; i < objectsCount; i++) {
                    com.brarevan.datamanager.remoteOrm.SpecialtyOrm specialtyItem = specialtyList.get(i);
                    Long cacheItemIndexSpecialty = cache.get(specialtyItem);
                    if (cacheItemIndexSpecialty == null) {
                        cacheItemIndexSpecialty = com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insertOrUpdate(realm, specialtyItem, cache);
                    }
                    specialtyOsList.setRow(i, cacheItemIndexSpecialty);
                }
            } else {
                specialtyOsList.removeAll();
                if (specialtyList != null) {
                    for (com.brarevan.datamanager.remoteOrm.SpecialtyOrm specialtyItem : specialtyList) {
                        Long cacheItemIndexSpecialty = cache.get(specialtyItem);
                        if (cacheItemIndexSpecialty == null) {
                            cacheItemIndexSpecialty = com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.insertOrUpdate(realm, specialtyItem, cache);
                        }
                        specialtyOsList.addRow(cacheItemIndexSpecialty);
                    }
                }
            }
            OsList specialtyBaseOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialtyBaseColKey);
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> specialtyBaseList = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$specialtyBase();
            // Equal lengths overwrite the SpecialtyBaseOrm links in place; anything else clears
            // and refills the list.
            if (specialtyBaseList != null && specialtyBaseList.size() == specialtyBaseOsList.size()) {
                int objectsCount = specialtyBaseList.size();
                for (int i = 0; i < objectsCount; i++) {
                    com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm specialtyBaseItem = specialtyBaseList.get(i);
                    Long cacheItemIndexSpecialtyBase = cache.get(specialtyBaseItem);
                    if (cacheItemIndexSpecialtyBase == null) {
                        cacheItemIndexSpecialtyBase = com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insertOrUpdate(realm, specialtyBaseItem, cache);
                    }
                    specialtyBaseOsList.setRow(i, cacheItemIndexSpecialtyBase);
                }
            } else {
                specialtyBaseOsList.removeAll();
                if (specialtyBaseList != null) {
                    for (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm specialtyBaseItem : specialtyBaseList) {
                        Long cacheItemIndexSpecialtyBase = cache.get(specialtyBaseItem);
                        if (cacheItemIndexSpecialtyBase == null) {
                            cacheItemIndexSpecialtyBase = com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.insertOrUpdate(realm, specialtyBaseItem, cache);
                        }
                        specialtyBaseOsList.addRow(cacheItemIndexSpecialtyBase);
                    }
                }
            }
            Boolean real$telemedicine = ((com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) object).realmGet$telemedicine();
            if (real$telemedicine != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.telemedicineColKey, rowIndex, real$telemedicine, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.telemedicineColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds a plain copy of a managed object, following links down to maxDepth. Returns null past
     * maxDepth or for a null input. Link lists of an object copied at exactly maxDepth are set to
     * null, while location and the scalars are always copied.
     */
    public static com.brarevan.datamanager.remoteOrm.ProviderOrm createDetachedCopy(com.brarevan.datamanager.remoteOrm.ProviderOrm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its plain copy and the smallest depth it was
        // copied at, so shared objects yield one copy and cycles end.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.brarevan.datamanager.remoteOrm.ProviderOrm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.brarevan.datamanager.remoteOrm.ProviderOrm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth already holds at least as much of the
            // graph and is returned as it is.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.brarevan.datamanager.remoteOrm.ProviderOrm) cachedObject.object;
            }
            // A copy made deeper than now is reused and refilled, so it gains the links its
            // earlier depth cut off. Example: with maxDepth 1, an object first reached at depth 1
            // gets null lists; reached again at depth 0, its minDepth drops to 0 and its lists are
            // filled.
            unmanagedObject = (com.brarevan.datamanager.remoteOrm.ProviderOrm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface unmanagedCopy = (com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) unmanagedObject;
        com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface realmSource = (com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of _id
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());

        // Deep copy of SubSpecialty
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$SubSpecialty(null);
        } else {
            RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> managedSubSpecialtyList1 = realmSource.realmGet$SubSpecialty();
            RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> unmanagedSubSpecialtyList = new RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm>();
            unmanagedCopy.realmSet$SubSpecialty(unmanagedSubSpecialtyList);
            // Children are copied one level deeper, so the recursion stops once the depth passes
            // maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedSubSpecialtyList1.size();
            for (int i = 0; i < size; i++) {
                com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm item = com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.createDetachedCopy(managedSubSpecialtyList1.get(i), nextDepth, maxDepth, cache);
                unmanagedSubSpecialtyList.add(item);
            }
        }

        // Deep copy of _partition
        unmanagedCopy.realmSet$_partition(realmSource.realmGet$_partition());

        // Deep copy of code
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());

        // Deep copy of country
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$country(null);
        } else {
            RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> managedcountryList = realmSource.realmGet$country();
            RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> unmanagedcountryList = new RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm>();
            unmanagedCopy.realmSet$country(unmanagedcountryList);
            int nextDepth = currentDepth + 1;
            int size = managedcountryList.size();
            for (int i = 0; i < size; i++) {
                com.brarevan.datamanager.remoteOrm.CountryOrm item = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createDetachedCopy(managedcountryList.get(i), nextDepth, maxDepth, cache);
                unmanagedcountryList.add(item);
            }
        }

        // Deep copy of location
        unmanagedCopy.realmSet$location(new RealmList<Long>());
        // location holds values rather than links, so it is copied whole at every depth into a
        // fresh plain list.
        unmanagedCopy.realmGet$location().addAll(realmSource.realmGet$location());

        // Deep copy of name
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());

        // Deep copy of offline
        unmanagedCopy.realmSet$offline(realmSource.realmGet$offline());

        // Deep copy of priority
        unmanagedCopy.realmSet$priority(realmSource.realmGet$priority());

        // Deep copy of queque
        unmanagedCopy.realmSet$queque(realmSource.realmGet$queque());

        // Deep copy of specialty
        if (currentDepth == maxDepth) {
            // At the depth limit specialty becomes null instead of an empty list, which tells "not
            // copied" apart from "no elements".
            unmanagedCopy.realmSet$specialty(null);
        } else {
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> managedspecialtyList = realmSource.realmGet$specialty();
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> unmanagedspecialtyList = new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm>();
            unmanagedCopy.realmSet$specialty(unmanagedspecialtyList);
            int nextDepth = currentDepth + 1;
            int size = managedspecialtyList.size();
            for (int i = 0; i < size; i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyOrm item = com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.createDetachedCopy(managedspecialtyList.get(i), nextDepth, maxDepth, cache);
                unmanagedspecialtyList.add(item);
            }
        }

        // Deep copy of specialtyBase
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$specialtyBase(null);
        } else {
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> managedspecialtyBaseList = realmSource.realmGet$specialtyBase();
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> unmanagedspecialtyBaseList = new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm>();
            unmanagedCopy.realmSet$specialtyBase(unmanagedspecialtyBaseList);
            int nextDepth = currentDepth + 1;
            int size = managedspecialtyBaseList.size();
            // Each SpecialtyBaseOrm element is copied by its own proxy with the shared cache and
            // nextDepth.
            for (int i = 0; i < size; i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm item = com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.createDetachedCopy(managedspecialtyBaseList.get(i), nextDepth, maxDepth, cache);
                unmanagedspecialtyBaseList.add(item);
            }
        }

        // Deep copy of telemedicine
        unmanagedCopy.realmSet$telemedicine(realmSource.realmGet$telemedicine());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing managed row from newObject and returns that managed
     * object. Link elements are resolved through the cache or by copyOrUpdate with update always
     * true, so nested rows with matching keys are overwritten too. A null source list is written
     * as an empty list, which removes the stored links.
     */
    static com.brarevan.datamanager.remoteOrm.ProviderOrm update(Realm realm, ProviderOrmColumnInfo columnInfo, com.brarevan.datamanager.remoteOrm.ProviderOrm realmObject, com.brarevan.datamanager.remoteOrm.ProviderOrm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface realmObjectTarget = (com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) realmObject;
        com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface realmObjectSource = (com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxyInterface) newObject;
        Table table = realm.getTable(com.brarevan.datamanager.remoteOrm.ProviderOrm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // _id is written with the same value the row was found by in copyOrUpdate.
        builder.addInteger(columnInfo._idColKey, realmObjectSource.realmGet$_id());
        RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> SubSpecialtyList = realmObjectSource.realmGet$SubSpecialty();
        if (SubSpecialtyList != null) {
            // A new list of managed elements is built first and handed to the builder whole,
            // instead of changing the stored list element by element.
            RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm> SubSpecialtyManagedCopy = new RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm>();
            for (int i = 0; i < SubSpecialtyList.size(); i++) {
                com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm SubSpecialtyItem = SubSpecialtyList.get(i);
                com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm cachesubSpecialty = (com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm) cache.get(SubSpecialtyItem);
                if (cachesubSpecialty != null) {
                    SubSpecialtyManagedCopy.add(cachesubSpecialty);
                } else {
                    SubSpecialtyManagedCopy.add(com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SubSpecialtyOrmRealmProxy.SubSpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm.class), SubSpecialtyItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.SubSpecialtyColKey, SubSpecialtyManagedCopy);
        } else {
            // A null source list is written as empty, so after an update this field never keeps
            // its old links.
            builder.addObjectList(columnInfo.SubSpecialtyColKey, new RealmList<com.brarevan.datamanager.remoteOrm.SubSpecialtyOrm>());
        }
        builder.addString(columnInfo._partitionColKey, realmObjectSource.realmGet$_partition());
        builder.addString(columnInfo.codeColKey, realmObjectSource.realmGet$code());
        RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> countryList = realmObjectSource.realmGet$country();
        if (countryList != null) {
            RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm> countryManagedCopy = new RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm>();
            for (int i = 0; i < countryList.size(); i++) {
                com.brarevan.datamanager.remoteOrm.CountryOrm countryItem = countryList.get(i);
                com.brarevan.datamanager.remoteOrm.CountryOrm cachecountry = (com.brarevan.datamanager.remoteOrm.CountryOrm) cache.get(countryItem);
                if (cachecountry != null) {
                    countryManagedCopy.add(cachecountry);
                } else {
                    countryManagedCopy.add(com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.CountryOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.CountryOrm.class), countryItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.countryColKey, countryManagedCopy);
        } else {
            builder.addObjectList(columnInfo.countryColKey, new RealmList<com.brarevan.datamanager.remoteOrm.CountryOrm>());
        }
        // location is passed to the builder as a value list and replaces the stored values.
        builder.addLongList(columnInfo.locationColKey, realmObjectSource.realmGet$location());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addBoolean(columnInfo.offlineColKey, realmObjectSource.realmGet$offline());
        builder.addInteger(columnInfo.priorityColKey, realmObjectSource.realmGet$priority());
        builder.addInteger(columnInfo.quequeColKey, realmObjectSource.realmGet$queque());
        RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> specialtyList = realmObjectSource.realmGet$specialty();
        if (specialtyList != null) {
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm> specialtyManagedCopy = new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm>();
            for (int i = 0; i < specialtyList.size(); i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyOrm specialtyItem = specialtyList.get(i);
                com.brarevan.datamanager.remoteOrm.SpecialtyOrm cachespecialty = (com.brarevan.datamanager.remoteOrm.SpecialtyOrm) cache.get(specialtyItem);
                if (cachespecialty != null) {
                    specialtyManagedCopy.add(cachespecialty);
                } else {
                    specialtyManagedCopy.add(com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy.SpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SpecialtyOrm.class), specialtyItem, true, cache, flags));
                }
            }
            // The resolved SpecialtyOrm elements replace the stored list in the order of the
            // source.
            builder.addObjectList(columnInfo.specialtyColKey, specialtyManagedCopy);
        } else {
            builder.addObjectList(columnInfo.specialtyColKey, new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyOrm>());
        }
        RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> specialtyBaseList = realmObjectSource.realmGet$specialtyBase();
        if (specialtyBaseList != null) {
            RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm> specialtyBaseManagedCopy = new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm>();
            for (int i = 0; i < specialtyBaseList.size(); i++) {
                com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm specialtyBaseItem = specialtyBaseList.get(i);
                com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm cachespecialtyBase = (com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm) cache.get(specialtyBaseItem);
                if (cachespecialtyBase != null) {
                    specialtyBaseManagedCopy.add(cachespecialtyBase);
                } else {
                    specialtyBaseManagedCopy.add(com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_SpecialtyBaseOrmRealmProxy.SpecialtyBaseOrmColumnInfo) realm.getSchema().getColumnInfo(com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm.class), specialtyBaseItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.specialtyBaseColKey, specialtyBaseManagedCopy);
        } else {
            builder.addObjectList(columnInfo.specialtyBaseColKey, new RealmList<com.brarevan.datamanager.remoteOrm.SpecialtyBaseOrm>());
        }
        builder.addBoolean(columnInfo.telemedicineColKey, realmObjectSource.realmGet$telemedicine());
        // Writes all the collected values into the existing row that matches _id, instead of
        // creating a new row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProviderOrm = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SubSpecialty:");
        // Prints the size through the getter, which also builds and caches the list wrapper if it
        // does not yet exist.
        stringBuilder.append("RealmList<SubSpecialtyOrm>[").append(realmGet$SubSpecialty().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_partition:");
        stringBuilder.append(realmGet$_partition() != null ? realmGet$_partition() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append("RealmList<CountryOrm>[").append(realmGet$country().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{location:");
        stringBuilder.append("RealmList<Long>[").append(realmGet$location().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{offline:");
        // Nullable getters are called twice here, once for the null test and once for the value.
        stringBuilder.append(realmGet$offline() != null ? realmGet$offline() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priority:");
        stringBuilder.append(realmGet$priority() != null ? realmGet$priority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{queque:");
        stringBuilder.append(realmGet$queque());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialty:");
        stringBuilder.append("RealmList<SpecialtyOrm>[").append(realmGet$specialty().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specialtyBase:");
        stringBuilder.append("RealmList<SpecialtyBaseOrm>[").append(realmGet$specialtyBase().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{telemedicine:");
        stringBuilder.append(realmGet$telemedicine() != null ? realmGet$telemedicine() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared instead of instanceof, so only proxies of this exact class can be
        // equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy aProviderOrm = (com_brarevan_datamanager_remoteOrm_ProviderOrmRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aProviderOrm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs keeps a frozen snapshot from equalling a live object, or a
        // snapshot of another version, of the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProviderOrm.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object key is compared last because it is meaningful only within the same file,
        // version and table.
        if (proxyState.getRow$realm().getObjectKey() != aProviderOrm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
