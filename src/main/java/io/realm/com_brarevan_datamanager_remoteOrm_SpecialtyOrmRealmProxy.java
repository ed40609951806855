/*
 * Maps the SpecialtyOrm model onto one row of a Realm table: a managed instance reads and writes
 * each field straight through a ProxyState holding the Realm, the row and the resolved column
 * keys. Column keys are looked up once from the schema into SpecialtyOrmColumnInfo and shared by
 * every accessor and static writer. Data reaches the table by several routes: a JSON object, a
 * JSON stream, copyOrUpdate (which picks copy or update), and the insert and insertOrUpdate bulk
 * writers. Each route recurses into the CountryOrm and LanguageOrm proxies for the list link and
 * the single link, passing a cache so an object already handled in the same operation is reused
 * rather than written twice. createDetachedCopy runs the other way, turning a managed object into
 * a plain one down to a chosen depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brarevan.datamanager.remoteOrm.CountryOrm;
import com.brarevan.datamanager.remoteOrm.LanguageOrm;
import com.brarevan.datamanager.remoteOrm.SpecialtyOrm;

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

/**
 * The constructor body calls proxyState.setConstructionFinished(), so proxyState must already be
 * non-null when that body runs, which means realm$injectObjectContext has to run during
 * construction. Each creation site in this class therefore sets the thread-local
 * BaseRealm.objectContext before calling new and clears it afterwards; constructing an instance
 * without that context leaves the proxy without a Realm or row.
 */
@SuppressWarnings("all")
public class com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy extends SpecialtyOrm
    implements RealmObjectProxy, com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface {

    /**
     * Holds the column key of each of the seven persisted properties, looked up by name in the
     * "SpecialtyOrm" object schema. Every getter, setter and static writer addresses cells by
     * these keys rather than by property name, so one lookup per schema serves all objects of the
     * type.
     */
    static final class SpecialtyOrmColumnInfo extends ColumnInfo {
        long _idColKey;
        long _partitionColKey;
        long aliasColKey;
        long codeColKey;
        long countryColKey;
        long idLanguageColKey;
        long strDescriptionColKey;

        SpecialtyOrmColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven slots match the seven addColumnDetails calls below and the seven properties
            // declared in createExpectedObjectSchemaInfo; adding a model field means changing all
            // three places together.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SpecialtyOrm");
            this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
            this._partitionColKey = addColumnDetails("_partition", "_partition", objectSchemaInfo);
            this.aliasColKey = addColumnDetails("alias", "alias", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo);
            this.idLanguageColKey = addColumnDetails("idLanguage", "idLanguage", objectSchemaInfo);
            this.strDescriptionColKey = addColumnDetails("strDescription", "strDescription", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column info: the base constructor takes the shared state
         * and the mutability flag, then copy(src, this) moves the seven keys across.
         */
        SpecialtyOrmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SpecialtyOrmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SpecialtyOrmColumnInfo src = (SpecialtyOrmColumnInfo) rawSrc;
            final SpecialtyOrmColumnInfo dst = (SpecialtyOrmColumnInfo) rawDst;
            dst._idColKey = src._idColKey;
            dst._partitionColKey = src._partitionColKey;
            dst.aliasColKey = src.aliasColKey;
            dst.codeColKey = src.codeColKey;
            dst.countryColKey = src.countryColKey;
            dst.idLanguageColKey = src.idLanguageColKey;
            dst.strDescriptionColKey = src.strDescriptionColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and handed out unchanged by getExpectedObjectSchemaInfo,
     * so every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them; every accessor
     * dereferences them without a check.
     */
    private SpecialtyOrmColumnInfo columnInfo;
    private ProxyState<SpecialtyOrm> proxyState;
    /**
     * Lazily created by realmGet$country over the row's link list and then returned on every later
     * call, so all callers of the getter share one RealmList view of the same column.
     */
    private RealmList<CountryOrm> countryRealmList;

    /**
     * Marks construction as finished, which switches every setter from the construction-time
     * branch to the normal write branch that validates the Realm and writes through the row.
     */
    com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SpecialtyOrmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SpecialtyOrm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    public long realmGet$_id() {
        // checkIfValid throws if the Realm can no longer be used from this point, so a stale
        // accessor fails here before it touches the row.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo._idColKey);
    }

    public void realmSet$_id(long value) {
        // While the proxy is still under construction the call is ignored, because the row was
        // created with its primary key already in place. Once construction has finished the Realm
        // is validated and the call always throws, since the primary key of an existing row can't
        // change.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    public String realmGet$_partition() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo._partitionColKey);
    }

    public void realmSet$_partition(String value) {
        // During construction the value is written only when the context allowed default values,
        // and the trailing true argument marks the write as a default. Otherwise construction-time
        // calls do nothing. After construction a null clears the column and any other string is
        // stored as given.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo._partitionColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo._partitionColKey, row.getObjectKey(), value, true);
                }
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

    public String realmGet$alias() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.aliasColKey);
    }

    public void realmSet$alias(String value) {
        // Same construction-time and normal write paths as realmSet$_partition, applied to the
        // alias column.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.aliasColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.aliasColKey, row.getObjectKey(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliasColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.aliasColKey, value);
        }
    }

    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codeColKey);
    }

    public void realmSet$code(String value) {
        // Same construction-time and normal write paths as realmSet$_partition, applied to the
        // code column.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.codeColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.codeColKey, row.getObjectKey(), value, true);
                }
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

    public RealmList<CountryOrm> realmGet$country() {
        // The Realm is checked on every call, even when the cached list is returned, so a closed
        // Realm or a wrong thread still throws here.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (countryRealmList != null) {
            return countryRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.countryColKey);
            countryRealmList = new RealmList<CountryOrm>(CountryOrm.class, osList, proxyState.getRealm$realm());
            return countryRealmList;
        }
    }

    public void realmSet$country(RealmList<CountryOrm> value) {
        // During construction the list is written only if defaults are accepted and "country" is
        // not an excluded field; the JSON importer excludes it whenever its input carries the key
        // and then fills the list itself. An unmanaged list is rebuilt so that every element is
        // managed. After that the code falls through to the same list write that a fully
        // constructed proxy uses.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm() && !proxyState.getExcludeFields$realm().contains("country")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<CountryOrm> original = value;
                    // The caller's list is left untouched; a fresh list collects the managed
                    // elements. Null and already managed elements go in as they are, while
                    // unmanaged ones are first copied or updated in the Realm so they have a row
                    // key.
                    value = new RealmList<CountryOrm>();
                    for (CountryOrm item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealmOrUpdate(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.countryColKey);
        // Example: the stored list holds [A, B] and the new value is [B, A]. Both have two
        // elements, so slot 0 is set to B and slot 1 to A, and the list never passes through an
        // empty state.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CountryOrm linkedObject = value.get(i);
                // Rejects an element that is not a valid object of this Realm before the cast
                // below reads its row key.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise we clear the list and repopulate it.
            osList.removeAll();
            // A null value leaves the list empty rather than failing.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CountryOrm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    public LanguageOrm realmGet$idLanguage() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link yields null. Otherwise the target is fetched from the Realm by its object
        // key, with defaults off and no excluded fields; unlike country, the result is not cached
        // in a field.
        if (proxyState.getRow$realm().isNullLink(columnInfo.idLanguageColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(LanguageOrm.class, proxyState.getRow$realm().getLink(columnInfo.idLanguageColKey), false, Collections.<String>emptyList());
    }

    public void realmSet$idLanguage(LanguageOrm value) {
        // The cast to Realm is done up front, but the result is used only by the construction-time
        // branch, which may copy an unmanaged value into the Realm.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // During construction the link is set only if defaults are accepted and "idLanguage"
            // is not excluded. An unmanaged value is copied or updated into the Realm first so
            // that its row key can be stored, and the trailing true marks the write as a default.
            if (proxyState.getAcceptDefaultValue$realm() && !proxyState.getExcludeFields$realm().contains("idLanguage")) {
                // Copy an unmanaged object into the Realm first
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm.copyToRealmOrUpdate(value);
                }
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.idLanguageColKey);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.idLanguageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
                }
            }
            return;
        }

        // After construction the link is cleared for null; any other value must be a valid object
        // of this Realm, and its row key becomes the link target.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.idLanguageColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.idLanguageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    public String realmGet$strDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.strDescriptionColKey);
    }

    public void realmSet$strDescription(String value) {
        // Same construction-time and normal write paths as realmSet$_partition, applied to the
        // strDescription column.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.strDescriptionColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.strDescriptionColKey, row.getObjectKey(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.strDescriptionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.strDescriptionColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares seven persisted properties and no computed ones. _id is an integer primary key
        // that must not be null. The four string columns are neither primary keys nor required, so
        // they accept null. country is a list link to CountryOrm and idLanguage a single link to
        // LanguageOrm. The order and names must match SpecialtyOrmColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SpecialtyOrm", false, 7, 0);
        builder.addPersistedProperty("", "_id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "_partition", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "alias", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "country", RealmFieldType.LIST, "CountryOrm");
        builder.addPersistedLinkProperty("", "idLanguage", RealmFieldType.OBJECT, "LanguageOrm");
        builder.addPersistedProperty("", "strDescription", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the description built at class load; no new schema object is created per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema; keys from one schema are not valid
     * against another.
     */
    public static SpecialtyOrmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SpecialtyOrmColumnInfo(schemaInfo);
    }

    /**
     * Returns the table's model name, the same string used for the schema lookups above.
     */
    public static String getSimpleClassName() {
        return "SpecialtyOrm";
    }

    /**
     * Exposes the internal class name as a compile-time constant for code that needs it without
     * loading a proxy instance.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SpecialtyOrm";
    }

    @SuppressWarnings("cast")
    public static SpecialtyOrm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Lists the link fields present in the JSON so the construction-time setters skip default
        // values for them; the loops below then set them from the JSON. The capacity of two
        // matches the two link fields.
        final List<String> excludeFields = new ArrayList<String>(2);
        SpecialtyOrm obj = null;
        if (update) {
            final Table table = realm.getTable(SpecialtyOrm.class);
            final long pkColumnKey = ((SpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(SpecialtyOrm.class)).
                _idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so in
            // either case no lookup happens and the code goes on to creation, which throws if the
            // key is missing.
            if (!json.isNull("_id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are turned off here so wrapping an existing row can't overwrite its
                    // stored values, and the finally block clears the thread-local context even if
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SpecialtyOrm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("country")) {
                excludeFields.add("country");
            }
            if (json.has("idLanguage")) {
                excludeFields.add("idLanguage");
            }
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    // An explicit JSON null is passed on as the primary key value, and
                    // createObjectInternal decides how to handle it.
                    obj = (io.realm.com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy) realm.createObjectInternal(SpecialtyOrm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy) realm.createObjectInternal(SpecialtyOrm.class, json.getLong("_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        final com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface objProxy = (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) obj;
        if (json.has("_partition")) {
            if (json.isNull("_partition")) {
                objProxy.realmSet$_partition(null);
            } else {
                objProxy.realmSet$_partition((String) json.getString("_partition"));
            }
        }
        if (json.has("alias")) {
            if (json.isNull("alias")) {
                objProxy.realmSet$alias(null);
            } else {
                objProxy.realmSet$alias((String) json.getString("alias"));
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
                // The stored list is emptied and then refilled in JSON order. Each element is
                // created or updated by the CountryOrm proxy's own JSON reader with the same
                // update flag, so countries that already exist may have their fields changed as a
                // side effect.
                objProxy.realmGet$country().clear();
                JSONArray array = json.getJSONArray("country");
                for (int i = 0; i < array.length(); i++) {
                    CountryOrm item = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createOrUpdateUsingJsonObject(realm,	array.getJSONObject(i), update);
                    objProxy.realmGet$country().add(item);
                }
            }
        }
        if (json.has("idLanguage")) {
            if (json.isNull("idLanguage")) {
                objProxy.realmSet$idLanguage(null);
            } else {
                // The nested object is created or updated first, and the resulting managed object
                // then becomes the link target.
                LanguageOrm idLanguageObj = com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.createOrUpdateUsingJsonObject(realm,	json.getJSONObject("idLanguage"), update);
                objProxy.realmSet$idLanguage(idLanguageObj);
            }
        }
        if (json.has("strDescription")) {
            if (json.isNull("strDescription")) {
                objProxy.realmSet$strDescription(null);
            } else {
                objProxy.realmSet$strDescription((String) json.getString("strDescription"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static SpecialtyOrm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final SpecialtyOrm obj = new SpecialtyOrm();
        final com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface objProxy = (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                // A null primary key is consumed before the exception, so the reader is not left
                // stuck on the null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
                } else {
                    objProxy.realmSet$_id((long) reader.nextLong());
                }
                // Records that _id was seen; the check waits until the whole object has been read,
                // because keys can arrive in any order.
                jsonHasPrimaryKey = true;
            } else if (name.equals("_partition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_partition(null);
                } else {
                    objProxy.realmSet$_partition((String) reader.nextString());
                }
            } else if (name.equals("alias")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$alias(null);
                } else {
                    objProxy.realmSet$alias((String) reader.nextString());
                }
            } else if (name.equals("code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$code(null);
                } else {
                    objProxy.realmSet$code((String) reader.nextString());
                }
            } else if (name.equals("country")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$country(null);
                } else {
                    // A fresh list is installed first, and then each array element is read by the
                    // CountryOrm proxy's stream reader and appended in array order.
                    objProxy.realmSet$country(new RealmList<CountryOrm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CountryOrm item = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$country().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("idLanguage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$idLanguage(null);
                } else {
                    // The nested object is read in place from the same stream, so the reader is
                    // positioned after it when the outer loop asks for the next key.
                    LanguageOrm idLanguageObj = com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$idLanguage(idLanguageObj);
                }
            } else if (name.equals("strDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$strDescription(null);
                } else {
                    objProxy.realmSet$strDescription((String) reader.nextString());
                }
            } else {
                // Unknown keys have their whole value skipped, including nested objects or arrays,
                // so the loop stays aligned on key names.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after endObject, so a missing key fails after the stream has been
        // consumed up to the end of this object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // The row is written only here, after parsing is complete; a parse error part way through
        // leaves the Realm without a partial SpecialtyOrm row.
        return realm.copyToRealmOrUpdate(obj);
    }

    static com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Binds the new proxy to an existing row with defaults off and no excluded fields, so
        // constructing it writes nothing to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SpecialtyOrm.class), false, Collections.<String>emptyList());
        io.realm.com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy obj = new io.realm.com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static SpecialtyOrm copyOrUpdate(Realm realm, SpecialtyOrmColumnInfo columnInfo, SpecialtyOrm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object that is already managed, not frozen and attached to a Realm is either rejected
        // or returned unchanged. It is rejected when its Realm belongs to another thread, and
        // returned as is when its Realm has the same path as the target, since no copy is needed
        // then. Managed objects from a Realm with a different path fall through and are copied
        // like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects already produced in this operation;
        // a hit returns that result, which ends cycles and keeps repeated references to a single
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SpecialtyOrm) cachedRealmObject;
        }

        com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy realmObject = null;
        boolean canUpdate = update;
        // Example: update is true and the object's _id is 7. If no row has key 7, canUpdate
        // becomes false and copy creates one, still receiving update=true so that nested links may
        // update their own rows. If row 7 exists, it is wrapped and passed to update.
        if (canUpdate) {
            Table table = realm.getTable(SpecialtyOrm.class);
            final long pkColumnKey = columnInfo._idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy();
                    // Caching the wrapped row before update runs means any nested object that
                    // refers back to this source resolves to the same row instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static SpecialtyOrm copy(Realm realm, SpecialtyOrmColumnInfo columnInfo, SpecialtyOrm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SpecialtyOrm) cachedRealmObject;
        }

        com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface unmanagedSource = (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) newObject;

        Table table = realm.getTable(SpecialtyOrm.class);
        // The builder gathers the scalar values and creates the row in one step, applying the
        // caller's import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo._idColKey, unmanagedSource.realmGet$_id());
        builder.addString(columnInfo._partitionColKey, unmanagedSource.realmGet$_partition());
        builder.addString(columnInfo.aliasColKey, unmanagedSource.realmGet$alias());
        builder.addString(columnInfo.codeColKey, unmanagedSource.realmGet$code());
        builder.addString(columnInfo.strDescriptionColKey, unmanagedSource.realmGet$strDescription());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        // Wrapping the fresh row gives a managed proxy whose link setters the steps below can use.
        com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        {
            // A null source list leaves the new row's list untouched. Otherwise each element is
            // taken from the cache when already handled, or copied or updated through the
            // CountryOrm proxy with the same update flag, and appended in source order.
            RealmList<CountryOrm> countryList = unmanagedSource.realmGet$country();
            if (countryList != null) {
                RealmList<CountryOrm> countryManagedCopy = realmObjectCopy.realmGet$country();
                countryManagedCopy.clear();
                for (int i = 0; i < countryList.size(); i++) {
                    CountryOrm countryItem = countryList.get(i);
                    CountryOrm cache_country = (CountryOrm) cache.get(countryItem);
                    if (cache_country != null) {
                        countryManagedCopy.add(cache_country);
                    } else {
                        countryManagedCopy.add(com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.CountryOrmColumnInfo) realm.getSchema().getColumnInfo(CountryOrm.class), countryItem, update, cache, flags));
                    }
                }
            }
        }

        // A null source link is written as an empty link; otherwise the target is taken from the
        // cache or copied or updated through the LanguageOrm proxy, and then linked.
        LanguageOrm idLanguageObj = unmanagedSource.realmGet$idLanguage();
        if (idLanguageObj == null) {
            realmObjectCopy.realmSet$idLanguage(null);
        } else {
            LanguageOrm cache_idLanguage = (LanguageOrm) cache.get(idLanguageObj);
            if (cache_idLanguage != null) {
                realmObjectCopy.realmSet$idLanguage(cache_idLanguage);
            } else {
                realmObjectCopy.realmSet$idLanguage(com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.LanguageOrmColumnInfo) realm.getSchema().getColumnInfo(LanguageOrm.class), idLanguageObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, SpecialtyOrm object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm with the same path is not written again; its
        // existing row key is returned as it stands.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SpecialtyOrm.class);
        long tableNativePtr = table.getNativePtr();
        SpecialtyOrmColumnInfo columnInfo = (SpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(SpecialtyOrm.class);
        long pkColumnKey = columnInfo._idColKey;
        Object primaryKeyValue = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key goes into the cache before the links are written, so nested objects that
        // point back to this one reuse the row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$_partition = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_partition();
        if (realmGet$_partition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, realmGet$_partition, false);
        }
        String realmGet$alias = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$alias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
        }
        String realmGet$code = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
        }

        RealmList<CountryOrm> countryList = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$country();
        if (countryList != null) {
            // The row is new, so its list starts empty; each element is appended in order, with
            // rows already in the cache reused and the others inserted through the CountryOrm
            // proxy.
            OsList countryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.countryColKey);
            for (CountryOrm countryItem : countryList) {
                Long cacheItemIndexcountry = cache.get(countryItem);
                if (cacheItemIndexcountry == null) {
                   cacheItemIndexcountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insert(realm, countryItem, cache);
                }
                countryOsList.addRow(cacheItemIndexcountry);
            }
        }

        LanguageOrm idLanguageObj = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$idLanguage();
        if (idLanguageObj != null) {
            Long cacheidLanguage = cache.get(idLanguageObj);
            if (cacheidLanguage == null) {
                cacheidLanguage = com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insert(realm, idLanguageObj, cache);
            }
            // The link target is either a row already written in this operation or one just
            // inserted by the LanguageOrm proxy.
            Table.nativeSetLink(tableNativePtr, columnInfo.idLanguageColKey, rowIndex, cacheidLanguage, false);
        }
        String realmGet$strDescription = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$strDescription();
        if (realmGet$strDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.strDescriptionColKey, rowIndex, realmGet$strDescription, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert steps to each element of the iterator, resolving the table,
     * column info and primary key column only once. Objects already in the cache are skipped, so
     * an object that appears twice is written once. Objects already managed by a Realm with the
     * same path are only recorded with their row key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SpecialtyOrm.class);
        long tableNativePtr = table.getNativePtr();
        SpecialtyOrmColumnInfo columnInfo = (SpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(SpecialtyOrm.class);
        long pkColumnKey = columnInfo._idColKey;
        SpecialtyOrm object = null;
        while (objects.hasNext()) {
            object = (SpecialtyOrm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Object primaryKeyValue = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id());
                } else {
                    // A _id that already exists in the table stops the whole batch with a
                    // duplicate key exception; rows written earlier in the loop are not undone
                    // here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$_partition = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_partition();
                if (realmGet$_partition != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, realmGet$_partition, false);
                }
                String realmGet$alias = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$alias();
                if (realmGet$alias != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
                }
                String realmGet$code = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
                }

                RealmList<CountryOrm> countryList = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$country();
                if (countryList != null) {
                    OsList countryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.countryColKey);
                    for (CountryOrm countryItem : countryList) {
                        Long cacheItemIndexcountry = cache.get(countryItem);
                        if (cacheItemIndexcountry == null) {
                            cacheItemIndexcountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insert(realm, countryItem, cache);
                        }
                        countryOsList.addRow(cacheItemIndexcountry);
                    }
                }

                LanguageOrm idLanguageObj = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$idLanguage();
                if (idLanguageObj != null) {
                    Long cacheidLanguage = cache.get(idLanguageObj);
                    if (cacheidLanguage == null) {
                        cacheidLanguage = com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insert(realm, idLanguageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.idLanguageColKey, rowIndex, cacheidLanguage, false);
                }
                String realmGet$strDescription = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$strDescription();
                if (realmGet$strDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.strDescriptionColKey, rowIndex, realmGet$strDescription, false);
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, SpecialtyOrm object, Map<RealmModel,Long> cache) {
        // Like insert, but a row that already has the same _id is reused rather than rejected, and
        // every column is written. Null strings become explicit nulls and a null link is cleared,
        // so the row ends up mirroring the object exactly. Returns the row's object key.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(SpecialtyOrm.class);
        long tableNativePtr = table.getNativePtr();
        SpecialtyOrmColumnInfo columnInfo = (SpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(SpecialtyOrm.class);
        long pkColumnKey = columnInfo._idColKey;
        Object primaryKeyValue = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id());
        }
        cache.put(object, rowIndex);
        String realmGet$_partition = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_partition();
        if (realmGet$_partition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, realmGet$_partition, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo._partitionColKey, rowIndex, false);
        }
        String realmGet$alias = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$alias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasColKey, rowIndex, false);
        }
        String realmGet$code = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowIndex, false);
        }

        // The list is reconciled rather than appended to, because the row may already hold
        // entries: equal lengths are overwritten slot by slot, and otherwise the list is emptied
        // and rebuilt. A null source list leaves it empty.
        OsList countryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.countryColKey);
        RealmList<CountryOrm> countryList = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$country();
        if (countryList != null && countryList.size() == countryOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = countryList.size();
            for (int i = 0; i < objectCount; i++) {
                CountryOrm countryItem = countryList.get(i);
                Long cacheItemIndexcountry = cache.get(countryItem);
                if (cacheItemIndexcountry == null) {
                    cacheItemIndexcountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, countryItem, cache);
                }
                countryOsList.setRow(i, cacheItemIndexcountry);
            }
        } else {
            countryOsList.removeAll();
            if (countryList != null) {
                for (CountryOrm countryItem : countryList) {
                    Long cacheItemIndexcountry = cache.get(countryItem);
                    if (cacheItemIndexcountry == null) {
                        cacheItemIndexcountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, countryItem, cache);
                    }
                    countryOsList.addRow(cacheItemIndexcountry);
                }
            }
        }

        LanguageOrm idLanguageObj = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$idLanguage();
        if (idLanguageObj != null) {
            Long cacheidLanguage = cache.get(idLanguageObj);
            if (cacheidLanguage == null) {
                cacheidLanguage = com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insertOrUpdate(realm, idLanguageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.idLanguageColKey, rowIndex, cacheidLanguage, false);
        } else {
            // Clearing the link makes a null on the object remove any link the existing row had,
            // which insert never does.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.idLanguageColKey, rowIndex);
        }
        String realmGet$strDescription = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$strDescription();
        if (realmGet$strDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.strDescriptionColKey, rowIndex, realmGet$strDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.strDescriptionColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate steps to each element of the iterator, with the
     * table, column info and primary key column resolved once. Objects already in the cache are
     * skipped, and objects already managed by a Realm with the same path are only recorded with
     * their row key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SpecialtyOrm.class);
        long tableNativePtr = table.getNativePtr();
        SpecialtyOrmColumnInfo columnInfo = (SpecialtyOrmColumnInfo) realm.getSchema().getColumnInfo(SpecialtyOrm.class);
        long pkColumnKey = columnInfo._idColKey;
        SpecialtyOrm object = null;
        while (objects.hasNext()) {
            object = (SpecialtyOrm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                Object primaryKeyValue = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_id());
                }
                cache.put(object, rowIndex);
                String realmGet$_partition = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$_partition();
                if (realmGet$_partition != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, realmGet$_partition, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo._partitionColKey, rowIndex, false);
                }
                String realmGet$alias = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$alias();
                if (realmGet$alias != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.aliasColKey, rowIndex, false);
                }
                String realmGet$code = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowIndex, false);
                }

                // Same list reconciliation as the single-object insertOrUpdate: slot by slot for
                // equal lengths, otherwise emptied and rebuilt in source order.
                OsList countryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.countryColKey);
                RealmList<CountryOrm> countryList = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$country();
                if (countryList != null && countryList.size() == countryOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = countryList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CountryOrm countryItem = countryList.get(i);
                        Long cacheItemIndexcountry = cache.get(countryItem);
                        if (cacheItemIndexcountry == null) {
                            cacheItemIndexcountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, countryItem, cache);
                        }
                        countryOsList.setRow(i, cacheItemIndexcountry);
                    }
                } else {
                    countryOsList.removeAll();
                    if (countryList != null) {
                        for (CountryOrm countryItem : countryList) {
                            Long cacheItemIndexcountry = cache.get(countryItem);
                            if (cacheItemIndexcountry == null) {
                                cacheItemIndexcountry = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.insertOrUpdate(realm, countryItem, cache);
                            }
                            countryOsList.addRow(cacheItemIndexcountry);
                        }
                    }
                }

                LanguageOrm idLanguageObj = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$idLanguage();
                if (idLanguageObj != null) {
                    Long cacheidLanguage = cache.get(idLanguageObj);
                    if (cacheidLanguage == null) {
                        cacheidLanguage = com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.insertOrUpdate(realm, idLanguageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.idLanguageColKey, rowIndex, cacheidLanguage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.idLanguageColKey, rowIndex);
                }
                String realmGet$strDescription = ((com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) object).realmGet$strDescription();
                if (realmGet$strDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.strDescriptionColKey, rowIndex, realmGet$strDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.strDescriptionColKey, rowIndex, false);
                }
            }
        }
    }

    public static SpecialtyOrm createDetachedCopy(SpecialtyOrm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or for a null input, so links that lie deeper than
        // maxDepth come out as null in the detached graph.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Example: an object first reached at depth 2 is cached with minDepth 2. When it is
        // reached again at depth 1, 1 < 2, so the same unmanaged instance is filled again with
        // minDepth 1 and gets more of its graph. A later visit at depth 3 returns the cached
        // instance unchanged.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SpecialtyOrm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SpecialtyOrm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SpecialtyOrm)cachedObject.object;
            }
            unmanagedObject = (SpecialtyOrm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface unmanagedCopy = (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) unmanagedObject;
        com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface realmSource = (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());
        unmanagedCopy.realmSet$_partition(realmSource.realmGet$_partition());
        unmanagedCopy.realmSet$alias(realmSource.realmGet$alias());
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());

        // Deep copy of country
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$country(null);
        } else {
            RealmList<CountryOrm> managedcountryList = realmSource.realmGet$country();
            RealmList<CountryOrm> unmanagedcountryList = new RealmList<CountryOrm>();
            unmanagedCopy.realmSet$country(unmanagedcountryList);
            int nextDepth = currentDepth + 1;
            // Each element is detached one level deeper through the CountryOrm proxy, sharing the
            // same cache so that repeated or cyclic references end up as a single unmanaged
            // instance.
            int size = managedcountryList.size();
            for (int i = 0; i < size; i++) {
                CountryOrm item = com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.createDetachedCopy(managedcountryList.get(i), nextDepth, maxDepth, cache);
                unmanagedcountryList.add(item);
            }
        }

        // Deep copy of idLanguage
        unmanagedCopy.realmSet$idLanguage(com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.createDetachedCopy(realmSource.realmGet$idLanguage(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$strDescription(realmSource.realmGet$strDescription());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the source object's values and returns the managed
     * object that was passed in. Unlike createOrUpdateUsingJsonObject, every field is written: a
     * null country list becomes an empty list and a null link becomes an empty link. Nested
     * objects are copied or updated with update forced to true. All values are collected in the
     * builder and written to the existing row by a single updateExistingTopLevelObject call.
     */
    static SpecialtyOrm update(Realm realm, SpecialtyOrmColumnInfo columnInfo, SpecialtyOrm realmObject, SpecialtyOrm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface realmObjectTarget = (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) realmObject;
        com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface realmObjectSource = (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxyInterface) newObject;
        Table table = realm.getTable(SpecialtyOrm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The builder includes the primary key; its value is the _id that copyOrUpdate used to
        // find this row, so the update targets that same row.
        builder.addInteger(columnInfo._idColKey, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo._partitionColKey, realmObjectSource.realmGet$_partition());
        builder.addString(columnInfo.aliasColKey, realmObjectSource.realmGet$alias());
        builder.addString(columnInfo.codeColKey, realmObjectSource.realmGet$code());

        RealmList<CountryOrm> countryList = realmObjectSource.realmGet$country();
        if (countryList != null) {
            // Builds a complete replacement list: elements already handled come from the cache,
            // and the others are copied or updated through the CountryOrm proxy, in source order.
            RealmList<CountryOrm> countryManagedCopy = new RealmList<CountryOrm>();
            for (int i = 0; i < countryList.size(); i++) {
                CountryOrm countryItem = countryList.get(i);
                CountryOrm cache_country = (CountryOrm) cache.get(countryItem);
                if (cache_country != null) {
                    countryManagedCopy.add(cache_country);
                } else {
                    countryManagedCopy.add(com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxy.CountryOrmColumnInfo) realm.getSchema().getColumnInfo(CountryOrm.class), countryItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.countryColKey, countryManagedCopy);
        } else {
            builder.addObjectList(columnInfo.countryColKey, new RealmList<CountryOrm>());
        }

        LanguageOrm idLanguageObj = realmObjectSource.realmGet$idLanguage();
        if (idLanguageObj == null) {
            builder.addNull(columnInfo.idLanguageColKey);
        } else {
            LanguageOrm cache_idLanguage = (LanguageOrm) cache.get(idLanguageObj);
            if (cache_idLanguage != null) {
                builder.addObject(columnInfo.idLanguageColKey, cache_idLanguage);
            } else {
                builder.addObject(columnInfo.idLanguageColKey, com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.copyOrUpdate(realm, (com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxy.LanguageOrmColumnInfo) realm.getSchema().getColumnInfo(LanguageOrm.class), idLanguageObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.strDescriptionColKey, realmObjectSource.realmGet$strDescription());

        // Nothing reaches the row until this call; the adds above only stage values in the
        // builder.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported before any getter runs, because the getters would throw on
        // a closed Realm or a deleted row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SpecialtyOrm = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_partition:");
        stringBuilder.append(realmGet$_partition() != null ? realmGet$_partition() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        stringBuilder.append(realmGet$alias() != null ? realmGet$alias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        // The list shows only its size and the link only its type name or null, so the output
        // stays short and can't loop through linked objects.
        stringBuilder.append("RealmList<CountryOrm>[").append(realmGet$country().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idLanguage:");
        stringBuilder.append(realmGet$idLanguage() != null ? "LanguageOrm" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{strDescription:");
        stringBuilder.append(realmGet$strDescription() != null ? realmGet$strDescription() : "null");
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
        // Combines the Realm path, the table name and the object key with the usual 17/31 scheme.
        // The long key is folded into an int by XOR with its upper half; for key 5 the upper half
        // is 0, so 5 is added unchanged. The Realm version is left out, so objects that compare
        // equal always share a hash code.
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
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy aSpecialtyOrm = (com_brarevan_datamanager_remoteOrm_SpecialtyOrmRealmProxy)o;

        BaseRealm otherRealm = aSpecialtyOrm.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs separates a frozen snapshot from a live Realm or another snapshot
        // of the same file, even when path and row key match.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSpecialtyOrm.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return proxyState.getRow$realm().getObjectKey() == aSpecialtyOrm.proxyState.getRow$realm().getObjectKey();

    }
}
