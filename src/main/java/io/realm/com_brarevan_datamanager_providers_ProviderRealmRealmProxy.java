/*
 * Backs the ProviderRealm model with a stored row: a proxy subclass reads and writes each field
 * directly in that row through the column keys held in ProviderRealmColumnInfo, and static helpers
 * create, copy, insert, update and detach ProviderRealm objects together with their linked list of
 * UbicacionRealm items. A proxy can work only after realm$injectObjectContext has taken the realm,
 * row, column info and construction flags from the thread-local BaseRealm.objectContext. For that
 * reason every path that builds a proxy sets that context first and clears it afterwards. The copy
 * and insert helpers pass a shared identity cache keyed by source object, so an object reached
 * twice maps to one row. Nested UbicacionRealm items are handed to the matching UbicacionRealm
 * proxy helpers. The providerId key cannot change once the object exists.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brarevan.datamanager.providers.ProviderRealm;
import com.brarevan.datamanager.providers.UbicacionRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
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

public class com_brarevan_datamanager_providers_ProviderRealmRealmProxy extends ProviderRealm
    implements RealmObjectProxy, com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface {

    /**
     * Holds one column key for each of the ten persisted ProviderRealm properties, resolved by
     * name from the schema. Accessors then address a cell by key alone, with no name lookup on
     * each call.
     */
    static final class ProviderRealmColumnInfo extends ColumnInfo {
        /**
         * Each key field starts at Java's default of zero and gets its real value from the schema
         * constructor or from copy.
         */
        long providerIdColKey;
        long codigoProveedorColKey;
        long tipoProveedorColKey;
        long nombreProveedorColKey;
        long especialidadesColKey;
        long subespecialidadesColKey;
        long fuenteColKey;
        long ordenDespliegueColKey;
        long paisProveedorColKey;
        long ubicacionesColKey;

        ProviderRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The size passed up matches the ten addColumnDetails calls below, so adding a
            // persisted property means changing this count as well as adding a key field and a
            // copy line.
            super(10);
            // Looks up the schema entry under the internal name ProviderRealm. Each column is then
            // registered with the same Java name and stored name, and its key is kept in the
            // matching field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ProviderRealm");
            this.providerIdColKey = this.addColumnDetails("providerId", "providerId", objectSchemaInfo);
            this.codigoProveedorColKey = this.addColumnDetails("codigoProveedor", "codigoProveedor", objectSchemaInfo);
            this.tipoProveedorColKey = this.addColumnDetails("tipoProveedor", "tipoProveedor", objectSchemaInfo);
            this.nombreProveedorColKey = this.addColumnDetails("nombreProveedor", "nombreProveedor", objectSchemaInfo);
            this.especialidadesColKey = this.addColumnDetails("especialidades", "especialidades", objectSchemaInfo);
            this.subespecialidadesColKey = this.addColumnDetails("subespecialidades", "subespecialidades", objectSchemaInfo);
            this.fuenteColKey = this.addColumnDetails("fuente", "fuente", objectSchemaInfo);
            this.ordenDespliegueColKey = this.addColumnDetails("ordenDespliegue", "ordenDespliegue", objectSchemaInfo);
            this.paisProveedorColKey = this.addColumnDetails("paisProveedor", "paisProveedor", objectSchemaInfo);
            this.ubicacionesColKey = this.addColumnDetails("ubicaciones", "ubicaciones", objectSchemaInfo);
        }

        /**
         * Builds a second instance from an existing one, with the requested mutability handed to
         * the base class, then copies every key across through copy(src, dst).
         */
        ProviderRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ProviderRealmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ProviderRealmColumnInfo src = (ProviderRealmColumnInfo) rawSrc;
            final ProviderRealmColumnInfo dst = (ProviderRealmColumnInfo) rawDst;
            dst.providerIdColKey = src.providerIdColKey;
            dst.codigoProveedorColKey = src.codigoProveedorColKey;
            dst.tipoProveedorColKey = src.tipoProveedorColKey;
            dst.nombreProveedorColKey = src.nombreProveedorColKey;
            dst.especialidadesColKey = src.especialidadesColKey;
            dst.subespecialidadesColKey = src.subespecialidadesColKey;
            dst.fuenteColKey = src.fuenteColKey;
            dst.ordenDespliegueColKey = src.ordenDespliegueColKey;
            dst.paisProveedorColKey = src.paisProveedorColKey;
            dst.ubicacionesColKey = src.ubicacionesColKey;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. Every accessor reads keys from it, so it must be set
     * before any getter or setter runs.
     */
    private ProviderRealmColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. After that it ties this proxy to one realm
     * and one row for its whole life.
     */
    private ProxyState<ProviderRealm> proxyState;
    /**
     * Built on the first call to realmGet$ubicaciones and reused afterwards, so each caller of
     * that getter receives the same RealmList instance.
     */
    private RealmList<UbicacionRealm> ubicacionesRealmList;

    /**
     * Package-private. Instances come only from paths that have set the thread-local object
     * context first. proxyState must already be non-null by this line, or the call throws
     * NullPointerException.
     */
    com_brarevan_datamanager_providers_ProviderRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to whatever the thread-local context holds at the moment. It returns at
     * once if already bound, so a second call cannot move the proxy to another row or realm.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the caller must have called set on the same thread just
        // before constructing, and clear afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ProviderRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ProviderRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, every construction-time setter below returns without writing.
        // newProxyInstance and the lookup paths pass false, so building a proxy for an existing
        // row never overwrites its cells.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names listed here are skipped by the list setter during construction. The JSON object
        // import uses this to leave ubicaciones alone until it fills the list itself.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$providerId() {
        // checkIfValid throws when the realm can no longer be used, before any row access happens.
        // Every getter and every post-construction setter begins this way.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.providerIdColKey);
    }

    /**
     * The value is never stored. During construction it is ignored, because the key was already
     * fixed when the row was created. Afterwards any call, even one with the current value, throws
     * RealmException once the realm passes its validity check.
     */
    public void realmSet$providerId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must be used at the moment when
            // setting the field for proxy object case until object is inserted.
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'providerId' cannot be changed after object was created.");
        }
    }

    public int realmGet$codigoProveedor() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer, and the cast keeps only the low 32 bits. Values
        // written through the int setter therefore read back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.codigoProveedorColKey);
    }

    /**
     * While under construction, the write goes through the table with the trailing flag set to
     * true, and it is skipped entirely when default values are not accepted. After construction,
     * it is a plain row write made after the validity check.
     */
    public void realmSet$codigoProveedor(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.codigoProveedorColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.codigoProveedorColKey, value);
        }
    }

    public int realmGet$tipoProveedor() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.tipoProveedorColKey);
    }

    /**
     * Same two write paths as codigoProveedor, aimed at the tipoProveedor column.
     */
    public void realmSet$tipoProveedor(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.tipoProveedorColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.tipoProveedorColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$nombreProveedor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nombreProveedorColKey);
    }

    /**
     * A null value is rejected in both paths because the column is required. During construction
     * the null check comes after the default-value guard, so a null passed while defaults are not
     * accepted returns quietly and throws nothing.
     */
    public void realmSet$nombreProveedor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nombreProveedor' to null.");
            }
            row.getTable().setString(columnInfo.nombreProveedorColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nombreProveedor' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.nombreProveedorColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$especialidades() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.especialidadesColKey);
    }

    /**
     * Follows the same required-string rule as nombreProveedor, including the silent return for a
     * null during construction when defaults are off.
     */
    public void realmSet$especialidades(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'especialidades' to null.");
            }
            row.getTable().setString(columnInfo.especialidadesColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'especialidades' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.especialidadesColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$subespecialidades() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subespecialidadesColKey);
    }

    /**
     * Same pattern as the other required strings. Only the column key and the field name in the
     * error message differ.
     */
    public void realmSet$subespecialidades(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subespecialidades' to null.");
            }
            row.getTable().setString(columnInfo.subespecialidadesColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'subespecialidades' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.subespecialidadesColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$fuente() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fuenteColKey);
    }

    /**
     * Same required-string handling, written to the fuente column.
     */
    public void realmSet$fuente(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fuente' to null.");
            }
            row.getTable().setString(columnInfo.fuenteColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fuente' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.fuenteColKey, value);
        }
    }

    public int realmGet$ordenDespliegue() {
        proxyState.getRealm$realm().checkIfValid();
        // Read through the same narrowing cast as the other int columns.
        return (int) proxyState.getRow$realm().getLong(columnInfo.ordenDespliegueColKey);
    }

    /**
     * Same construction-time and post-construction write paths as the other int fields.
     */
    public void realmSet$ordenDespliegue(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ordenDespliegueColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.ordenDespliegueColKey, value);
        }
    }

    public int realmGet$paisProveedor() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.paisProveedorColKey);
    }

    /**
     * Same two write paths, aimed at the paisProveedor column.
     */
    public void realmSet$paisProveedor(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.paisProveedorColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.paisProveedorColKey, value);
        }
    }

    /**
     * On the first call it wraps the row's link list for ubicaciones in a RealmList tied to this
     * realm. Later calls skip the lookup and return that cached wrapper.
     */
    public RealmList<UbicacionRealm> realmGet$ubicaciones() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (ubicacionesRealmList != null) {
            return ubicacionesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ubicacionesColKey);
            ubicacionesRealmList = new RealmList<UbicacionRealm>(UbicacionRealm.class, osList, proxyState.getRealm$realm());
            return ubicacionesRealmList;
        }
    }

    /**
     * Unlike the scalar setters, this one writes the links even during construction, unless
     * defaults are not accepted or ubicaciones is in the excluded fields. Both cases then fall
     * through to the same link-writing code below.
     */
    public void realmSet$ubicaciones(RealmList<UbicacionRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON object import adds ubicaciones to the excluded names when the input has
            // that key, then fills the list itself after the object exists.
            if (proxyState.getExcludeFields$realm().contains("ubicaciones")) {
                return;
            }
            // An unmanaged input list is rebuilt so that each unmanaged item is first copied into
            // this realm, while null and already-managed items pass through unchanged. For
            // example, [managed A, unmanaged B] becomes [A, copy of B]. Only this construction
            // branch does that copying.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<UbicacionRealm> original = value;
                value = new RealmList<UbicacionRealm>();
                for (UbicacionRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction the input is used as given, so its items must already be managed
        // objects of this realm.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.ubicacionesColKey);
        // A null input counts as zero items. Together with the size check below, this decides
        // between overwriting links in place and clearing then appending.
        int objects = (value == null) ? 0 : value.size();
        // Equal lengths overwrite each position in place. For example, two existing links and a
        // two-item input lead to setRow at 0 and 1, with no removal. This also covers passing in
        // the same list that backs this row.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // checkValidObject vets each element before it is cast to RealmObjectProxy to read
                // the object key of its row.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise all links are removed first, so a null input leaves an empty list. As an
            // example, a three-item input replacing two links removes both and then appends all
            // three in order.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the ProviderRealm table this class expects. The count 10 passed to the builder
     * matches the ten properties added below. In each addPersistedProperty call the first flag is
     * true only for providerId, which the setter treats as the primary key. The last flag is true
     * for every scalar, matching the null rejection in the string setters. ubicaciones is a list
     * of links to the UbicacionRealm class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ProviderRealm", false, 10, 0);
        builder.addPersistedProperty("", "providerId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "codigoProveedor", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "tipoProveedor", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "nombreProveedor", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "especialidades", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "subespecialidades", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "fuente", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "ordenDespliegue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "paisProveedor", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "ubicaciones", RealmFieldType.LIST, "UbicacionRealm");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against a given schema. Accessors then use the resulting keys
     * through the columnInfo field.
     */
    public static ProviderRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProviderRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name used for the schema entry, the column lookup and INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "ProviderRealm";
    }

    /**
     * Exposes the internal table name as a compile-time constant, identical to the name used in
     * the schema builder.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ProviderRealm";

    }

    /**
     * Builds or updates a managed ProviderRealm from a JSONObject. Keys that are absent leave
     * fields untouched, and the key order in the JSON does not matter because each field is
     * checked by name.
     */
    public static ProviderRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When ubicaciones is present it is kept out of construction-time assignment, because it
        // is rebuilt from the JSON array after the object exists.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("ubicaciones")) {
            excludeFields.add("ubicaciones");
        }
        ProviderRealm obj = null;
        // In update mode a non-null providerId is searched in the table. A match produces a proxy
        // bound to that row. The context is cleared in finally, so an exception cannot leave it
        // set for a later construction on this thread.
        if (update) {
            Table table = realm.getTable(ProviderRealm.class);
            final ProviderRealmColumnInfo columnInfo = (ProviderRealmColumnInfo) realm.getSchema().getColumnInfo(ProviderRealm.class);
            long objKey = Table.NO_MATCH;
            if (!json.isNull("providerId")) {
                objKey = table.findFirstString(columnInfo.providerIdColKey, json.getString("providerId"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(ProviderRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brarevan_datamanager_providers_ProviderRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when not updating or when no row matched. A missing providerId throws, while an
        // explicit JSON null creates the object with a null key.
        if (obj == null) {
            if (!json.has("providerId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'providerId'.");
            }
            obj = json.isNull("providerId") ? realm.createObjectInternal(ProviderRealm.class, null, true, excludeFields) : realm.createObjectInternal(ProviderRealm.class, json.getString("providerId"), true, excludeFields);
        }
        final com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface objProxy = (com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface) obj;
        // For each int field, a JSON null throws before that field is written. Fields set before
        // it have already been written to the object. getInt throws JSONException when the value
        // cannot be converted to int.
        if (json.has("codigoProveedor")) {
            if (json.isNull("codigoProveedor")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'codigoProveedor' to null.");
            } else {
                objProxy.realmSet$codigoProveedor((int) json.getInt("codigoProveedor"));
            }
        }
        if (json.has("tipoProveedor")) {
            if (json.isNull("tipoProveedor")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tipoProveedor' to null.");
            } else {
                objProxy.realmSet$tipoProveedor((int) json.getInt("tipoProveedor"));
            }
        }
        // A JSON null is passed straight to the setter, which throws IllegalArgumentException
        // because the column is required. A string value replaces the stored text.
        if (json.has("nombreProveedor")) {
            if (json.isNull("nombreProveedor")) {
                objProxy.realmSet$nombreProveedor(null);
            } else {
                objProxy.realmSet$nombreProveedor((String) json.getString("nombreProveedor"));
            }
        }
        // Same rule as nombreProveedor: present and null throws, absent leaves the stored value
        // unchanged.
        if (json.has("especialidades")) {
            if (json.isNull("especialidades")) {
                objProxy.realmSet$especialidades(null);
            } else {
                objProxy.realmSet$especialidades((String) json.getString("especialidades"));
            }
        }
        if (json.has("subespecialidades")) {
            if (json.isNull("subespecialidades")) {
                objProxy.realmSet$subespecialidades(null);
            } else {
                objProxy.realmSet$subespecialidades((String) json.getString("subespecialidades"));
            }
        }
        if (json.has("fuente")) {
            if (json.isNull("fuente")) {
                objProxy.realmSet$fuente(null);
            } else {
                objProxy.realmSet$fuente((String) json.getString("fuente"));
            }
        }
        // Like the other int fields, ordenDespliegue rejects null and leaves the current value
        // when the key is absent.
        if (json.has("ordenDespliegue")) {
            if (json.isNull("ordenDespliegue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ordenDespliegue' to null.");
            } else {
                objProxy.realmSet$ordenDespliegue((int) json.getInt("ordenDespliegue"));
            }
        }
        if (json.has("paisProveedor")) {
            if (json.isNull("paisProveedor")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paisProveedor' to null.");
            } else {
                objProxy.realmSet$paisProveedor((int) json.getInt("paisProveedor"));
            }
        }
        // A JSON null clears the links through the setter. An array first clears the current list,
        // then appends each element, created or updated by the UbicacionRealm proxy with the same
        // update flag. For example, two existing locations and a one-element array leave a single
        // link.
        if (json.has("ubicaciones")) {
            if (json.isNull("ubicaciones")) {
                objProxy.realmSet$ubicaciones(null);
            } else {
                objProxy.realmGet$ubicaciones().clear();
                JSONArray array = json.getJSONArray("ubicaciones");
                for (int i = 0; i < array.length(); i++) {
                    UbicacionRealm item = com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$ubicaciones().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream, collects its fields on a plain unmanaged
     * ProviderRealm, and only then copies that object into the realm. Because of this, providerId
     * may appear anywhere in the object, even after every other field.
     */
    public static ProviderRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ProviderRealm obj = new ProviderRealm();
        final com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface objProxy = (com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface) obj;
        // Set for any providerId entry, including a null one, so only a key that is wholly absent
        // triggers the error after endObject.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("providerId")) {
                // A null token is skipped so the reader moves past it, and the key is then set to
                // null on the unmanaged object.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$providerId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$providerId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("codigoProveedor")) {
                // For int fields, the null token is consumed before throwing, so the reader is
                // already past the value when the exception leaves. nextInt throws for tokens it
                // cannot read as an int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'codigoProveedor' to null.");
                } else {
                    objProxy.realmSet$codigoProveedor((int) reader.nextInt());
                }
            } else if (name.equals("tipoProveedor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tipoProveedor' to null.");
                } else {
                    objProxy.realmSet$tipoProveedor((int) reader.nextInt());
                }
            } else if (name.equals("nombreProveedor")) {
                // For string fields, the null token is skipped and null is handed to the unmanaged
                // object's setter. Any rejection of that null happens later, if at all, when the
                // object is copied into the realm.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nombreProveedor((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nombreProveedor(null);
                }
            } else if (name.equals("especialidades")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$especialidades((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$especialidades(null);
                }
            } else if (name.equals("subespecialidades")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subespecialidades((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subespecialidades(null);
                }
            } else if (name.equals("fuente")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fuente((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fuente(null);
                }
            } else if (name.equals("ordenDespliegue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ordenDespliegue' to null.");
                } else {
                    objProxy.realmSet$ordenDespliegue((int) reader.nextInt());
                }
            } else if (name.equals("paisProveedor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'paisProveedor' to null.");
                } else {
                    objProxy.realmSet$paisProveedor((int) reader.nextInt());
                }
            } else if (name.equals("ubicaciones")) {
                // An array installs a fresh empty list and then appends each element parsed from
                // the same reader. Each call to the UbicacionRealm proxy must consume exactly one
                // element, or the hasNext loop and endArray would fall out of step.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ubicaciones(null);
                } else {
                    objProxy.realmSet$ubicaciones(new RealmList<UbicacionRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UbicacionRealm item = com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$ubicaciones().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their values skipped, so extra keys in the input are ignored
                // instead of failing the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, because the key can arrive last.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'providerId'.");
        }
        // copyToRealmOrUpdate writes into an existing row with the same providerId, rather than
        // failing as a plain insert would.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy. Construction-time setters stay inert because
     * acceptDefaultValue is false, and no field names are excluded. The context is cleared right
     * after construction.
     */
    static com_brarevan_datamanager_providers_ProviderRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ProviderRealm.class), false, Collections.<String>emptyList());
        io.realm.com_brarevan_datamanager_providers_ProviderRealmRealmProxy obj = new io.realm.com_brarevan_datamanager_providers_ProviderRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying an object into this realm, optionally updating a row with the same
     * key. It returns an existing managed counterpart whenever it can, and otherwise hands off to
     * update or copy.
     */
    public static ProviderRealm copyOrUpdate(Realm realm, ProviderRealmColumnInfo columnInfo, ProviderRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object from a realm on another thread is refused. One that already lives
        // in a realm file at the same path is returned unchanged. Frozen objects skip both checks
        // and are always copied or updated.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = (((RealmObjectProxy)object).realmGet$proxyState()).getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled during this operation returns its cached copy, which keeps
        // shared and circular references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ProviderRealm) cachedRealmObject;
        }
        io.realm.com_brarevan_datamanager_providers_ProviderRealmRealmProxy realmObject = null;
        boolean canUpdate = update;
        // In update mode the source key is looked up. A match binds a proxy to that row and caches
        // it under the source before update runs, so nested references back to this source reuse
        // it. No match falls back to copy.
        if (canUpdate) {
            Table table = realm.getTable(ProviderRealm.class);
            long pkColumnKey = columnInfo.providerIdColKey;
            String value = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface) object).realmGet$providerId();
            long objKey = table.findFirstString(pkColumnKey, value);
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_brarevan_datamanager_providers_ProviderRealmRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source's scalar fields, then fills its link list. It assumes the
     * key is not yet taken, because copyOrUpdate only calls it after finding no row or when
     * updating is off.
     */
    public static ProviderRealm copy(Realm realm, ProviderRealmColumnInfo columnInfo, ProviderRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ProviderRealm) cachedRealmObject;
        }

        com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface realmObjectSource = (com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface) newObject;
        Table table = realm.getTable(ProviderRealm.class);
        // The import flags are handed to the builder, which decides how the collected values are
        // applied when the row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.providerIdColKey, realmObjectSource.realmGet$providerId());
        builder.addInteger(columnInfo.codigoProveedorColKey, realmObjectSource.realmGet$codigoProveedor());
        builder.addInteger(columnInfo.tipoProveedorColKey, realmObjectSource.realmGet$tipoProveedor());
        builder.addString(columnInfo.nombreProveedorColKey, realmObjectSource.realmGet$nombreProveedor());
        builder.addString(columnInfo.especialidadesColKey, realmObjectSource.realmGet$especialidades());
        builder.addString(columnInfo.subespecialidadesColKey, realmObjectSource.realmGet$subespecialidades());
        builder.addString(columnInfo.fuenteColKey, realmObjectSource.realmGet$fuente());
        builder.addInteger(columnInfo.ordenDespliegueColKey, realmObjectSource.realmGet$ordenDespliegue());
        builder.addInteger(columnInfo.paisProveedorColKey, realmObjectSource.realmGet$paisProveedor());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is built over the new row with inert construction-time setters, so only the
        // builder's values land in the row.
        io.realm.com_brarevan_datamanager_providers_ProviderRealmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list as created. Otherwise the target list is
        // cleared and each item, in order, is taken from the cache or passed to copyOrUpdate with
        // the caller's update flag.
        RealmList<UbicacionRealm> ubicacionesList = realmObjectSource.realmGet$ubicaciones();
        if (ubicacionesList != null) {
            RealmList<UbicacionRealm> ubicacionesRealmList = realmObjectCopy.realmGet$ubicaciones();
            ubicacionesRealmList.clear();
            for (int i = 0; i < ubicacionesList.size(); i++) {
                UbicacionRealm ubicacionesItem = ubicacionesList.get(i);
                UbicacionRealm cacheubicaciones = (UbicacionRealm) cache.get(ubicacionesItem);
                if (cacheubicaciones != null) {
                    ubicacionesRealmList.add(cacheubicaciones);
                } else {
                    ubicacionesRealmList.add(com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.UbicacionRealmColumnInfo) realm.getSchema().getColumnInfo(UbicacionRealm.class), ubicacionesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object directly through native table calls and returns its row key. No proxy
     * objects are created for the written row. The cache maps each written source object to its
     * row key.
     */
    public static long insert(Realm realm, ProviderRealm object, Map<RealmModel,Long> cache) {
        // An object already managed by a live realm at the same path is not written again. Its
        // existing row key is returned instead.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ProviderRealm.class);
        long tableNativePtr = table.getNativePtr();
        ProviderRealmColumnInfo columnInfo = (ProviderRealmColumnInfo) realm.getSchema().getColumnInfo(ProviderRealm.class);
        long pkColumnKey = columnInfo.providerIdColKey;
        String primaryKeyValue = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$providerId();
        long rowKey = Table.NO_MATCH;
        // A null key skips the lookup and always creates a new row. A key that already exists is
        // reported through throwDuplicatePrimaryKeyException rather than being written over.
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields and links are written, so nested inserts that lead back to this
        // object find rowKey instead of inserting it twice.
        cache.put(object, rowKey);
        long offset = rowKey;
        // Native setters write with the trailing flag false. Null strings are skipped, so those
        // cells keep whatever the new row was created with.
        Table.nativeSetLong(tableNativePtr, columnInfo.codigoProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$codigoProveedor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tipoProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$tipoProveedor(), false);
        String realmGet$nombreProveedor = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$nombreProveedor();
        if (realmGet$nombreProveedor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nombreProveedorColKey, offset, realmGet$nombreProveedor, false);
        }
        String realmGet$especialidades = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$especialidades();
        if (realmGet$especialidades != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.especialidadesColKey, offset, realmGet$especialidades, false);
        }
        String realmGet$subespecialidades = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$subespecialidades();
        if (realmGet$subespecialidades != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subespecialidadesColKey, offset, realmGet$subespecialidades, false);
        }
        String realmGet$fuente = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$fuente();
        if (realmGet$fuente != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuenteColKey, offset, realmGet$fuente, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ordenDespliegueColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$ordenDespliegue(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.paisProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$paisProveedor(), false);

        // The row is new, so its link list starts empty and appending is enough. Each item's row
        // key comes from the cache, or else from a nested insert by the UbicacionRealm proxy.
        RealmList<UbicacionRealm> ubicacionesList = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$ubicaciones();
        if (ubicacionesList != null) {
            OsList ubicacionesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.ubicacionesColKey);
            for (UbicacionRealm ubicacionesItem : ubicacionesList) {
                Long cacheItemIndexubicaciones = cache.get(ubicacionesItem);
                if (cacheItemIndexubicaciones == null) {
                    cacheItemIndexubicaciones = com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insert(realm, ubicacionesItem, cache);
                }
                ubicacionesOsList.addRow(cacheItemIndexubicaciones);
            }
        }

        return rowKey;
    }

    /**
     * Applies the single-object insert steps to each object from the iterator. The table, native
     * pointer and column info are fetched once for the whole loop. Objects already in cache are
     * skipped entirely, and same-path managed objects only have their key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ProviderRealm.class);
        long tableNativePtr = table.getNativePtr();
        ProviderRealmColumnInfo columnInfo = (ProviderRealmColumnInfo) realm.getSchema().getColumnInfo(ProviderRealm.class);
        long pkColumnKey = columnInfo.providerIdColKey;
        ProviderRealm object = null;
        while (objects.hasNext()) {
            object = (ProviderRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$providerId();
                long rowKey = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowKey);
                long offset = rowKey;
                Table.nativeSetLong(tableNativePtr, columnInfo.codigoProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$codigoProveedor(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.tipoProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$tipoProveedor(), false);
                String realmGet$nombreProveedor = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$nombreProveedor();
                if (realmGet$nombreProveedor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nombreProveedorColKey, offset, realmGet$nombreProveedor, false);
                }
                String realmGet$especialidades = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$especialidades();
                if (realmGet$especialidades != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.especialidadesColKey, offset, realmGet$especialidades, false);
                }
                String realmGet$subespecialidades = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$subespecialidades();
                if (realmGet$subespecialidades != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subespecialidadesColKey, offset, realmGet$subespecialidades, false);
                }
                String realmGet$fuente = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$fuente();
                if (realmGet$fuente != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fuenteColKey, offset, realmGet$fuente, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.ordenDespliegueColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$ordenDespliegue(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.paisProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$paisProveedor(), false);

                RealmList<UbicacionRealm> ubicacionesList = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$ubicaciones();
                if (ubicacionesList != null) {
                    OsList ubicacionesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.ubicacionesColKey);
                    for (UbicacionRealm ubicacionesItem : ubicacionesList) {
                        Long cacheItemIndexubicaciones = cache.get(ubicacionesItem);
                        if (cacheItemIndexubicaciones == null) {
                            cacheItemIndexubicaciones = com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insert(realm, ubicacionesItem, cache);
                        }
                        ubicacionesOsList.addRow(cacheItemIndexubicaciones);
                    }
                }

            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused instead of reported as
     * a duplicate. Null strings are written as null instead of skipped. The link list is
     * reconciled with the row's current links, because an existing row may already hold some.
     */
    public static long insertOrUpdate(Realm realm, ProviderRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ProviderRealm.class);
        long tableNativePtr = table.getNativePtr();
        ProviderRealmColumnInfo columnInfo = (ProviderRealmColumnInfo) realm.getSchema().getColumnInfo(ProviderRealm.class);
        long pkColumnKey = columnInfo.providerIdColKey;
        String primaryKeyValue = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$providerId();
        long rowKey = Table.NO_MATCH;
        // With a null key no lookup runs, so each such call creates a new row.
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowKey);
        long offset = rowKey;
        Table.nativeSetLong(tableNativePtr, columnInfo.codigoProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$codigoProveedor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.tipoProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$tipoProveedor(), false);
        String realmGet$nombreProveedor = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$nombreProveedor();
        if (realmGet$nombreProveedor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nombreProveedorColKey, offset, realmGet$nombreProveedor, false);
        } else {
            // Writing null explicitly means an update also clears a string the existing row held.
            // With the insert version, that old string would stay.
            Table.nativeSetNull(tableNativePtr, columnInfo.nombreProveedorColKey, offset, false);
        }
        String realmGet$especialidades = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$especialidades();
        if (realmGet$especialidades != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.especialidadesColKey, offset, realmGet$especialidades, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.especialidadesColKey, offset, false);
        }
        String realmGet$subespecialidades = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$subespecialidades();
        if (realmGet$subespecialidades != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subespecialidadesColKey, offset, realmGet$subespecialidades, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subespecialidadesColKey, offset, false);
        }
        String realmGet$fuente = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$fuente();
        if (realmGet$fuente != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fuenteColKey, offset, realmGet$fuente, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fuenteColKey, offset, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ordenDespliegueColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$ordenDespliegue(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.paisProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$paisProveedor(), false);

        OsList ubicacionesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.ubicacionesColKey);
        RealmList<UbicacionRealm> ubicacionesList = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$ubicaciones();
        // Equal lengths overwrite in place, position by position. Any other length, or a null
        // source, removes all links first. For example, three stored links and a two-item source
        // give removeAll and then two appends. A null source leaves the list empty.
        if (ubicacionesList != null && ubicacionesList.size() == ubicacionesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = ubicacionesList.size();
            for (int i = 0; i < objects; i++) {
                UbicacionRealm ubicacionesItem = ubicacionesList.get(i);
                Long cacheItemIndexubicaciones = cache.get(ubicacionesItem);
                if (cacheItemIndexubicaciones == null) {
                    // Nested items go through insertOrUpdate as well, so an existing location with
                    // the same key is updated rather than reported as a duplicate.
                    cacheItemIndexubicaciones = com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insertOrUpdate(realm, ubicacionesItem, cache);
                }
                ubicacionesOsList.setRow(i, cacheItemIndexubicaciones);
            }
        } else {
            ubicacionesOsList.removeAll();
            if (ubicacionesList != null) {
                for (UbicacionRealm ubicacionesItem : ubicacionesList) {
                    Long cacheItemIndexubicaciones = cache.get(ubicacionesItem);
                    if (cacheItemIndexubicaciones == null) {
                        cacheItemIndexubicaciones = com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insertOrUpdate(realm, ubicacionesItem, cache);
                    }
                    ubicacionesOsList.addRow(cacheItemIndexubicaciones);
                }
            }
        }

        return rowKey;
    }

    /**
     * Applies the single-object insertOrUpdate steps to each object from the iterator, fetching
     * table and column info once. Objects already in cache are skipped, and same-path managed
     * objects only have their key recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ProviderRealm.class);
        long tableNativePtr = table.getNativePtr();
        ProviderRealmColumnInfo columnInfo = (ProviderRealmColumnInfo) realm.getSchema().getColumnInfo(ProviderRealm.class);
        long pkColumnKey = columnInfo.providerIdColKey;
        ProviderRealm object = null;
        while (objects.hasNext()) {
            object = (ProviderRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$providerId();
                long rowKey = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowKey);
                long offset = rowKey;
                Table.nativeSetLong(tableNativePtr, columnInfo.codigoProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$codigoProveedor(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.tipoProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$tipoProveedor(), false);
                String realmGet$nombreProveedor = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$nombreProveedor();
                if (realmGet$nombreProveedor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nombreProveedorColKey, offset, realmGet$nombreProveedor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nombreProveedorColKey, offset, false);
                }
                String realmGet$especialidades = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$especialidades();
                if (realmGet$especialidades != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.especialidadesColKey, offset, realmGet$especialidades, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.especialidadesColKey, offset, false);
                }
                String realmGet$subespecialidades = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$subespecialidades();
                if (realmGet$subespecialidades != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subespecialidadesColKey, offset, realmGet$subespecialidades, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subespecialidadesColKey, offset, false);
                }
                String realmGet$fuente = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$fuente();
                if (realmGet$fuente != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fuenteColKey, offset, realmGet$fuente, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fuenteColKey, offset, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.ordenDespliegueColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$ordenDespliegue(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.paisProveedorColKey, offset, ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$paisProveedor(), false);

                OsList ubicacionesOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.ubicacionesColKey);
                RealmList<UbicacionRealm> ubicacionesList = ((com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface)object).realmGet$ubicaciones();
                if (ubicacionesList != null && ubicacionesList.size() == ubicacionesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = ubicacionesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        UbicacionRealm ubicacionesItem = ubicacionesList.get(i);
                        Long cacheItemIndexubicaciones = cache.get(ubicacionesItem);
                        if (cacheItemIndexubicaciones == null) {
                            cacheItemIndexubicaciones = com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insertOrUpdate(realm, ubicacionesItem, cache);
                        }
                        ubicacionesOsList.setRow(i, cacheItemIndexubicaciones);
                    }
                } else {
                    ubicacionesOsList.removeAll();
                    if (ubicacionesList != null) {
                        for (UbicacionRealm ubicacionesItem : ubicacionesList) {
                            Long cacheItemIndexubicaciones = cache.get(ubicacionesItem);
                            if (cacheItemIndexubicaciones == null) {
                                cacheItemIndexubicaciones = com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.insertOrUpdate(realm, ubicacionesItem, cache);
                            }
                            ubicacionesOsList.addRow(cacheItemIndexubicaciones);
                        }
                    }
                }

            }
        }
    }

    /**
     * Produces an unmanaged copy of a managed object, following links up to maxDepth. The cache
     * maps each managed source to its copy and to the shallowest depth at which that copy was
     * filled.
     */
    public static ProviderRealm createDetachedCopy(ProviderRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, no copy is made and the caller stores
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProviderRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ProviderRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A source already copied at the same or a shallower depth reuses that copy. A
            // shallower visit refills it, because it may now follow links further. For example, a
            // copy made at depth 2 with maxDepth 2 has a null list, and reaching it again at depth
            // 1 fills that list.
            if (currentDepth >= cachedObject.minDepth) {
                return (ProviderRealm) cachedObject.object;
            }
            unmanagedObject = (ProviderRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface unmanagedCopy = (com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface) unmanagedObject;
        com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface realmSource = (com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) (((RealmObjectProxy) realmObject).realmGet$proxyState()).getRealm$realm();

        // Scalars are read from the managed source, which checks validity on each read, and stored
        // on the unmanaged copy.
        unmanagedCopy.realmSet$providerId(realmSource.realmGet$providerId());
        unmanagedCopy.realmSet$codigoProveedor(realmSource.realmGet$codigoProveedor());
        unmanagedCopy.realmSet$tipoProveedor(realmSource.realmGet$tipoProveedor());
        unmanagedCopy.realmSet$nombreProveedor(realmSource.realmGet$nombreProveedor());
        unmanagedCopy.realmSet$especialidades(realmSource.realmGet$especialidades());
        unmanagedCopy.realmSet$subespecialidades(realmSource.realmGet$subespecialidades());
        unmanagedCopy.realmSet$fuente(realmSource.realmGet$fuente());
        unmanagedCopy.realmSet$ordenDespliegue(realmSource.realmGet$ordenDespliegue());
        unmanagedCopy.realmSet$paisProveedor(realmSource.realmGet$paisProveedor());

        // Deep copy of ubicaciones
        if (currentDepth == maxDepth) {
            // At the depth limit the copy's list is null, not empty. Below the limit, each item is
            // detached one level deeper and appended in order.
            unmanagedCopy.realmSet$ubicaciones(null);
        } else {
            RealmList<UbicacionRealm> managedubicacionesList = realmSource.realmGet$ubicaciones();
            RealmList<UbicacionRealm> unmanagedubicacionesList = new RealmList<UbicacionRealm>();
            // The new list is attached before being filled, so a cycle that reaches this copy
            // again through the cache sees the same list object.
            unmanagedCopy.realmSet$ubicaciones(unmanagedubicacionesList);
            int nextDepth = currentDepth + 1;
            int size = managedubicacionesList.size();
            for (int i = 0; i < size; i++) {
                UbicacionRealm item = com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.createDetachedCopy(managedubicacionesList.get(i), nextDepth, maxDepth, cache);
                unmanagedubicacionesList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Rewrites every column of the existing row from the source through one builder, including the
     * key, which holds the same value. A null source list writes an empty list, so that row's
     * links are removed. Nested items are always copied or updated with update set to true.
     */
    static ProviderRealm update(Realm realm, ProviderRealmColumnInfo columnInfo, ProviderRealm realmObject, ProviderRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface realmObjectTarget = (com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface) realmObject;
        com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface realmObjectSource = (com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface) newObject;
        Table table = realm.getTable(ProviderRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.providerIdColKey, realmObjectSource.realmGet$providerId());
        builder.addInteger(columnInfo.codigoProveedorColKey, realmObjectSource.realmGet$codigoProveedor());
        builder.addInteger(columnInfo.tipoProveedorColKey, realmObjectSource.realmGet$tipoProveedor());
        builder.addString(columnInfo.nombreProveedorColKey, realmObjectSource.realmGet$nombreProveedor());
        builder.addString(columnInfo.especialidadesColKey, realmObjectSource.realmGet$especialidades());
        builder.addString(columnInfo.subespecialidadesColKey, realmObjectSource.realmGet$subespecialidades());
        builder.addString(columnInfo.fuenteColKey, realmObjectSource.realmGet$fuente());
        builder.addInteger(columnInfo.ordenDespliegueColKey, realmObjectSource.realmGet$ordenDespliegue());
        builder.addInteger(columnInfo.paisProveedorColKey, realmObjectSource.realmGet$paisProveedor());

        RealmList<UbicacionRealm> ubicacionesList = realmObjectSource.realmGet$ubicaciones();
        if (ubicacionesList != null) {
            RealmList<UbicacionRealm> ubicacionesManagedCopy = new RealmList<UbicacionRealm>();
            // Items already handled in this operation come from the cache. The rest go through the
            // UbicacionRealm copyOrUpdate, whose result is collected in source order.
            for (int i = 0; i < ubicacionesList.size(); i++) {
                UbicacionRealm ubicacionesItem = ubicacionesList.get(i);
                UbicacionRealm cacheubicaciones = (UbicacionRealm) cache.get(ubicacionesItem);
                if (cacheubicaciones != null) {
                    ubicacionesManagedCopy.add(cacheubicaciones);
                } else {
                    ubicacionesManagedCopy.add(com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_providers_UbicacionRealmRealmProxy.UbicacionRealmColumnInfo) realm.getSchema().getColumnInfo(UbicacionRealm.class), ubicacionesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.ubicacionesColKey, ubicacionesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.ubicacionesColKey, new RealmList<UbicacionRealm>());
        }

        // Applies the collected values to the existing row in one step. The returned object is the
        // same managed proxy passed in, now carrying the source's values.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed string here instead of reaching the getters, which
        // would throw through checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProviderRealm = proxy[");
        stringBuilder.append("{providerId:");
        stringBuilder.append(realmGet$providerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codigoProveedor:");
        stringBuilder.append(realmGet$codigoProveedor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipoProveedor:");
        stringBuilder.append(realmGet$tipoProveedor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nombreProveedor:");
        stringBuilder.append(realmGet$nombreProveedor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{especialidades:");
        stringBuilder.append(realmGet$especialidades());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subespecialidades:");
        stringBuilder.append(realmGet$subespecialidades());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fuente:");
        stringBuilder.append(realmGet$fuente());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ordenDespliegue:");
        stringBuilder.append(realmGet$ordenDespliegue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paisProveedor:");
        stringBuilder.append(realmGet$paisProveedor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        // The list is printed as its size only. For example, a provider with two locations ends
        // with {ubicaciones:RealmList<UbicacionRealm>[2]}].
        stringBuilder.append("{ubicaciones:");
        stringBuilder.append("RealmList<UbicacionRealm>[").append(realmGet$ubicaciones().size()).append("]");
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
        // The hash is built from identity rather than field values: realm path, table name and row
        // key. Two proxies of the same row hash alike even while their fields change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing its high half into its low half. A key of 5
        // contributes 5, and a key of 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, so an unmanaged ProviderRealm never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_brarevan_datamanager_providers_ProviderRealmRealmProxy aProviderRealm = (com_brarevan_datamanager_providers_ProviderRealmRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aProviderRealm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Two proxies of one row still differ when one is frozen and the other is not, or when
        // their realms are at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProviderRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are never compared. Equality means the same row key in the same table, at
        // the same realm path and version.
        if (proxyState.getRow$realm().getObjectKey() != aProviderRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
