/*
 * Maps the ContactAppOrmProd model onto a Realm table through a proxy subclass whose accessors
 * read and write a native row instead of Java fields. The nested column-info class resolves one
 * column key per property from the live schema, and every accessor uses those keys through
 * proxyState, which realm$injectObjectContext fills from a thread-local context that callers set
 * just before constructing a proxy and clear just after. Static helpers build the expected schema,
 * import from a JSON object or a JSON stream, copy or update plain instances into a Realm,
 * bulk-insert through native table calls, and detach managed objects back into plain instances.
 * The integer _id is the primary key, and every import, copy, insert and update path uses it to
 * find or create the target row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brarevan.datamanager.appOrm.ContactAppOrmProd;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so callers see a managed object as an ordinary ContactAppOrmProd, while
 * each realmGet$/realmSet$ override reaches the bound row instead of the inherited fields.
 */
public class com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy extends ContactAppOrmProd
    implements RealmObjectProxy, com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface {

    /**
     * Holds one native column key per persisted property, 14 in all, which is the count passed to
     * super and the count of properties added in createExpectedObjectSchemaInfo; a property added
     * to one of these places needs a key field, a lookup and a copy line here too.
     */
    static final class ContactAppOrmProdColumnInfo extends ColumnInfo {
        long _idColKey;
        long _partitionColKey;
        long activeColKey;
        long appNameColKey;
        long brokerColKey;
        long contactIDColKey;
        long emailOneColKey;
        long emailTwoColKey;
        long observationColKey;
        long orderColKey;
        long pbxOneColKey;
        long pbxTwoColKey;
        long typeLocalColKey;
        long webColKey;

        /**
         * Resolves every key by property name in the object schema named ContactAppOrmProd; the
         * two name arguments to addColumnDetails are identical for each column here.
         */
        ContactAppOrmProdColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ContactAppOrmProd");
            this._idColKey = this.addColumnDetails("_id", "_id", objectSchemaInfo);
            this._partitionColKey = this.addColumnDetails("_partition", "_partition", objectSchemaInfo);
            this.activeColKey = this.addColumnDetails("active", "active", objectSchemaInfo);
            this.appNameColKey = this.addColumnDetails("appName", "appName", objectSchemaInfo);
            this.brokerColKey = this.addColumnDetails("broker", "broker", objectSchemaInfo);
            this.contactIDColKey = this.addColumnDetails("contactID", "contactID", objectSchemaInfo);
            this.emailOneColKey = this.addColumnDetails("emailOne", "emailOne", objectSchemaInfo);
            this.emailTwoColKey = this.addColumnDetails("emailTwo", "emailTwo", objectSchemaInfo);
            this.observationColKey = this.addColumnDetails("observation", "observation", objectSchemaInfo);
            this.orderColKey = this.addColumnDetails("order", "order", objectSchemaInfo);
            this.pbxOneColKey = this.addColumnDetails("pbxOne", "pbxOne", objectSchemaInfo);
            this.pbxTwoColKey = this.addColumnDetails("pbxTwo", "pbxTwo", objectSchemaInfo);
            this.typeLocalColKey = this.addColumnDetails("typeLocal", "typeLocal", objectSchemaInfo);
            this.webColKey = this.addColumnDetails("web", "web", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing column info with the given mutability; the superclass
         * records the mutability and copy(src, this) then transfers every key field.
         */
        ContactAppOrmProdColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class ask for a mutable or immutable duplicate without knowing this
         * concrete type.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ContactAppOrmProdColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ContactAppOrmProdColumnInfo src = (ContactAppOrmProdColumnInfo) rawSrc;
            final ContactAppOrmProdColumnInfo dst = (ContactAppOrmProdColumnInfo) rawDst;
            dst._idColKey = src._idColKey;
            dst._partitionColKey = src._partitionColKey;
            dst.activeColKey = src.activeColKey;
            dst.appNameColKey = src.appNameColKey;
            dst.brokerColKey = src.brokerColKey;
            dst.contactIDColKey = src.contactIDColKey;
            dst.emailOneColKey = src.emailOneColKey;
            dst.emailTwoColKey = src.emailTwoColKey;
            dst.observationColKey = src.observationColKey;
            dst.orderColKey = src.orderColKey;
            dst.pbxOneColKey = src.pbxOneColKey;
            dst.pbxTwoColKey = src.pbxTwoColKey;
            dst.typeLocalColKey = src.typeLocalColKey;
            dst.webColKey = src.webColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and handed out by getExpectedObjectSchemaInfo, so
     * every caller shares the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs; every
     * accessor dereferences them, so no accessor may be called on a proxy that was never injected.
     */
    private ContactAppOrmProdColumnInfo columnInfo;
    private ProxyState<ContactAppOrmProd> proxyState;
    /**
     * Lazily created wrapper over the native appName list, kept so repeated reads return the same
     * RealmList object instead of a new wrapper each time.
     */
    private RealmList<String> appNameRealmList;

    /**
     * proxyState must already be set when this line runs, so realm$injectObjectContext has to have
     * been called before the constructor body; without it this line throws NullPointerException.
     */
    com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, default-value rule and excluded fields that the current
     * thread's object context holds at construction time.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first binding, so state injected once is never replaced by
        // whatever the context holds later.
        if (proxyState != null) {
            return;
        }

        // Reads the thread-local context, which is why newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject set it right before calling the constructor and clear it
        // afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether the setters called while the object is still under
        // construction write to the row or return immediately; newProxyInstance and the update
        // lookups pass false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded names are consulted only by realmSet$appName, so a field listed here keeps
        // whatever the row already has during construction.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row; the column is required, so there is no null
     * branch as the Boolean and Long getters have.
     */
    @Override
    public long realmGet$_id() {
        // checkIfValid runs before any native read so that a Realm instance that can no longer be
        // used reports that instead of failing deeper in the row access.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._idColKey);
    }

    /**
     * During construction the value is ignored, because the row was already created with its key;
     * after construction any call throws, whatever value is passed.
     */
    @Override
    public void realmSet$_id(long value) {
            // Primary Key cannot be changed after object was created
            if (!proxyState.isUnderConstruction()) {
                // Validity is checked before throwing, so a Realm that cannot be used reports that
                // problem ahead of the primary key error.
                proxyState.getRealm$realm().checkIfValid();
                throw new io.realm.exceptions.RealmException("Primary key field '_id' cannot be changed after object was created.");
            }
    }

    /**
     * Returns null when the column holds null; the column is nullable in the schema, so null is an
     * expected result.
     */
    @Override
    public String realmGet$_partition() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._partitionColKey);
    }

    /**
     * Setters share a two-phase rule: while under construction they write through the Table with a
     * default flag or skip entirely, and afterwards they validate the Realm and write through the
     * row.
     */
    @Override
    public void realmSet$_partition(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false the call returns without touching the row, so values a
            // constructor assigns cannot overwrite an existing row that a proxy is being bound to.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Under construction the write goes through the row's table and object key instead of
            // the row setter, which lets it pass the extra boolean flag.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._partitionColKey, row.getObjectKey(), true);
                return;
            }
            // The trailing true is the isDefault flag of Table.setString, marking this write as a
            // default value rather than an ordinary change.
            row.getTable().setString(columnInfo._partitionColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction a null value clears the column with setNull, since setString takes
        // the String itself and has a separate null path here.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._partitionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo._partitionColKey, value);
    }

    /**
     * The column is nullable, so isNull is checked first: getBoolean returns a primitive that
     * cannot represent a missing value.
     */
    @Override
    public Boolean realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.activeColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.activeColKey);
    }

    /**
     * Same two-phase rule as realmSet$_partition, with a Boolean that is unboxed only after the
     * null case has returned.
     */
    @Override
    public void realmSet$active(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activeColKey, row.getObjectKey(), true);
                return;
            }
            // value is non-null here because the null case returned above, so the unboxing to
            // boolean cannot throw.
            row.getTable().setBoolean(columnInfo.activeColKey, row.getObjectKey(), value , true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activeColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.activeColKey, value);
    }

    /**
     * Returns a live list bound to the native value list, not a snapshot; changes made through it
     * go straight to the row.
     */
    @Override
    public RealmList<String> realmGet$appName() {
        proxyState.getRealm$realm().checkIfValid();
        // Reuses the wrapper made on the first call, so callers holding an earlier result see the
        // same object.
        if (appNameRealmList != null) {
            return appNameRealmList;
        } else {
            // Opens the native string list for this row's appName column; the type argument must
            // match the STRING_LIST kind declared in the schema.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.appNameColKey, RealmFieldType.STRING_LIST);
            appNameRealmList = new RealmList<String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return appNameRealmList;
        }
    }

    /**
     * Replaces the whole native list with the given elements; unlike the scalar setters there is
     * no separate construction branch that writes with a default flag.
     */
    @Override
    public void realmSet$appName(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            // Same early return as the scalar setters when defaults are not accepted during
            // construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts appName here when the JSON has that key, so a
            // list assigned by the constructor is not written and the JSON list is applied
            // afterwards instead.
            if (proxyState.getExcludeFields$realm().contains("appName")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.appNameColKey, RealmFieldType.STRING_LIST);
        // Clearing first makes the call a replacement rather than an append; with a null argument
        // the list is simply left empty.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Elements are added in order, so if a null element throws, the items before it are
        // already in the cleared list.
        for (java.lang.String itemValue : value) {
            if (itemValue == null) {
                // The schema declares appName elements as required, which is why null elements are
                // refused here.
                throw new IllegalArgumentException("Storing 'null' into appName' is not allowed by the schema.");
            } else {
                osList.addString(itemValue);
            }
        }

    }

    /**
     * Plain nullable string read, checked for validity first like every getter.
     */
    @Override
    public String realmGet$broker() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.brokerColKey);
    }

    /**
     * Same two-phase construction rule as _partition; a null value maps to setNull and anything
     * else to setString.
     */
    @Override
    public void realmSet$broker(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.brokerColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.brokerColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.brokerColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.brokerColKey, value);
    }

    /**
     * Nullable string read of contactID from the bound row.
     */
    @Override
    public String realmGet$contactID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactIDColKey);
    }

    /**
     * Same two-phase rule as the other string setters, writing to the contactID column.
     */
    @Override
    public void realmSet$contactID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contactIDColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.contactIDColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contactIDColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contactIDColKey, value);
    }

    /**
     * Nullable string read of emailOne.
     */
    @Override
    public String realmGet$emailOne() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailOneColKey);
    }

    /**
     * Same two-phase rule, writing to the emailOne column.
     */
    @Override
    public void realmSet$emailOne(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailOneColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailOneColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailOneColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailOneColKey, value);
    }

    /**
     * Nullable string read of emailTwo.
     */
    @Override
    public String realmGet$emailTwo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailTwoColKey);
    }

    /**
     * Same two-phase rule, writing to the emailTwo column.
     */
    @Override
    public void realmSet$emailTwo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailTwoColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailTwoColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailTwoColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailTwoColKey, value);
    }

    /**
     * Nullable string read of observation.
     */
    @Override
    public String realmGet$observation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.observationColKey);
    }

    /**
     * Same two-phase rule, writing to the observation column.
     */
    @Override
    public void realmSet$observation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.observationColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.observationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.observationColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.observationColKey, value);
    }

    /**
     * The order column is a nullable integer, so null is returned when isNull is true, before
     * getLong would produce a primitive.
     */
    @Override
    public Long realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.orderColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.orderColKey);
    }

    /**
     * Same two-phase rule, with a Long that is unboxed into setLong only after the null case has
     * returned.
     */
    @Override
    public void realmSet$order(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.orderColKey, row.getObjectKey(), value , true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.orderColKey, value);
    }

    /**
     * Nullable string read of pbxOne.
     */
    @Override
    public String realmGet$pbxOne() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pbxOneColKey);
    }

    /**
     * Same two-phase rule, writing to the pbxOne column.
     */
    @Override
    public void realmSet$pbxOne(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pbxOneColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pbxOneColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pbxOneColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pbxOneColKey, value);
    }

    /**
     * Nullable string read of pbxTwo.
     */
    @Override
    public String realmGet$pbxTwo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pbxTwoColKey);
    }

    /**
     * Same two-phase rule, writing to the pbxTwo column.
     */
    @Override
    public void realmSet$pbxTwo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pbxTwoColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.pbxTwoColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pbxTwoColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pbxTwoColKey, value);
    }

    /**
     * Nullable boolean read, checked with isNull for the same reason as realmGet$active.
     */
    @Override
    public Boolean realmGet$typeLocal() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.typeLocalColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.typeLocalColKey);
    }

    /**
     * Same two-phase rule as realmSet$active, writing to the typeLocal column.
     */
    @Override
    public void realmSet$typeLocal(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeLocalColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.typeLocalColKey, row.getObjectKey(), value , true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeLocalColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.typeLocalColKey, value);
    }

    /**
     * Nullable string read of web.
     */
    @Override
    public String realmGet$web() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webColKey);
    }

    /**
     * Same two-phase rule, writing to the web column.
     */
    @Override
    public void realmSet$web(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.webColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.webColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.webColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.webColKey, value);
    }

    /**
     * Describes the table this proxy expects: 14 persisted properties and 0 computed ones, counts
     * that must match the add calls below. In addPersistedProperty the three trailing booleans are
     * primary key, indexed and required, so _id is the required primary key and every other scalar
     * column is nullable and unindexed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ContactAppOrmProd", false, 14, 0);
        builder.addPersistedProperty("", "_id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "_partition", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "active", RealmFieldType.BOOLEAN, false, false, false);
        // The trailing true marks the list elements as required, which matches realmSet$appName
        // refusing null elements.
        builder.addPersistedValueListProperty("", "appName", RealmFieldType.STRING_LIST, true);
        builder.addPersistedProperty("", "broker", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "contactID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "emailOne", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "emailTwo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "observation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "order", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "pbxOne", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pbxTwo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "typeLocal", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "web", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialization rather than building a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates key lookups for the supplied schema; the keys depend on that schema, so column info
     * from one schema should not be used against another.
     */
    public static com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo(schemaInfo);
    }

    /**
     * Imports one JSON object: with update it first looks for an existing row whose _id matches
     * and binds a proxy to it, otherwise it creates a new object with the JSON _id. Each other key
     * is then applied only when present, an explicit JSON null clears the column, and absent keys
     * leave the row untouched. For example {"_id":5,"web":null} with update and an existing row 5
     * clears web and keeps every other column.
     */
    public static ContactAppOrmProd createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        // Only appName can ever be excluded, hence the initial capacity of one.
        final List<String> excludeFields = new ArrayList<String>(1);
        io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(ContactAppOrmProd.class);
            com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo columnInfo = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo) realm.getSchema().getColumnInfo(ContactAppOrmProd.class);
            long pkColumnKey = columnInfo._idColKey;
            long colKey = Table.NO_MATCH;
            // org.json isNull is true both for a JSON null and for a missing key, so in either
            // case the lookup is skipped and colKey stays NO_MATCH.
            if (!json.isNull("_id")) {
                colKey = table.findFirstLong(pkColumnKey, json.getLong("_id"));
            }
            if (colKey != Table.NO_MATCH) {
                // The context is set immediately before the constructor reads it and cleared in
                // finally, so a failing constructor cannot leave a stale binding for the next
                // proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so field values assigned by the
                    // constructor are not written over the existing row.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(ContactAppOrmProd.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding appName stops the constructor from writing its own list, since the JSON
            // list is applied further down.
            if (json.has("appName")) {
                excludeFields.add("appName");
            }
            if (json.has("_id")) {
                if (json.isNull("_id")) {
                    // A JSON null key is passed on as null; what happens to it is left to
                    // createObjectInternal.
                    obj = (io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy) realm.createObjectInternal(ContactAppOrmProd.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy) realm.createObjectInternal(ContactAppOrmProd.class, json.getLong("_id"), true, excludeFields);
                }
            } else {
                // Any object without an _id key ends here, even with update true, because the
                // lookup above was skipped for the missing key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
            }
        }
        // Writes go through the interface so both a freshly created proxy and one bound to an
        // existing row take the same setters.
        final com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface objProxy = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) obj;
        // The has/isNull pair gives three cases: key absent leaves the column, JSON null sets
        // null, any other value is converted by getString and stored.
        if (json.has("_partition")) {
            if (json.isNull("_partition")) {
                objProxy.realmSet$_partition(null);
            } else {
                objProxy.realmSet$_partition((String) json.getString("_partition"));
            }
        }
        // getBoolean converts the JSON value, and a value it cannot read as a boolean throws
        // JSONException out of this method.
        if (json.has("active")) {
            if (json.isNull("active")) {
                objProxy.realmSet$active(null);
            } else {
                objProxy.realmSet$active((boolean) json.getBoolean("active"));
            }
        }
        // Unlike the scalar fields this call is made whether or not the key is present, and the
        // update flag is forwarded so ProxyUtils decides how to treat the existing list.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$appName(), json, "appName", update);
        if (json.has("broker")) {
            if (json.isNull("broker")) {
                objProxy.realmSet$broker(null);
            } else {
                objProxy.realmSet$broker((String) json.getString("broker"));
            }
        }
        if (json.has("contactID")) {
            if (json.isNull("contactID")) {
                objProxy.realmSet$contactID(null);
            } else {
                objProxy.realmSet$contactID((String) json.getString("contactID"));
            }
        }
        if (json.has("emailOne")) {
            if (json.isNull("emailOne")) {
                objProxy.realmSet$emailOne(null);
            } else {
                objProxy.realmSet$emailOne((String) json.getString("emailOne"));
            }
        }
        if (json.has("emailTwo")) {
            if (json.isNull("emailTwo")) {
                objProxy.realmSet$emailTwo(null);
            } else {
                objProxy.realmSet$emailTwo((String) json.getString("emailTwo"));
            }
        }
        if (json.has("observation")) {
            if (json.isNull("observation")) {
                objProxy.realmSet$observation(null);
            } else {
                objProxy.realmSet$observation((String) json.getString("observation"));
            }
        }
        // getLong converts the JSON number to a long before it is boxed into realmSet$order.
        if (json.has("order")) {
            if (json.isNull("order")) {
                objProxy.realmSet$order(null);
            } else {
                objProxy.realmSet$order((long) json.getLong("order"));
            }
        }
        if (json.has("pbxOne")) {
            if (json.isNull("pbxOne")) {
                objProxy.realmSet$pbxOne(null);
            } else {
                objProxy.realmSet$pbxOne((String) json.getString("pbxOne"));
            }
        }
        if (json.has("pbxTwo")) {
            if (json.isNull("pbxTwo")) {
                objProxy.realmSet$pbxTwo(null);
            } else {
                objProxy.realmSet$pbxTwo((String) json.getString("pbxTwo"));
            }
        }
        if (json.has("typeLocal")) {
            if (json.isNull("typeLocal")) {
                objProxy.realmSet$typeLocal(null);
            } else {
                objProxy.realmSet$typeLocal((boolean) json.getBoolean("typeLocal"));
            }
        }
        if (json.has("web")) {
            if (json.isNull("web")) {
                objProxy.realmSet$web(null);
            } else {
                objProxy.realmSet$web((String) json.getString("web"));
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object from a stream into a plain ContactAppOrmProd and then stores it with
     * copyToRealmOrUpdate, so a row with the same _id is overwritten rather than rejected. Keys
     * may come in any order and unknown keys are skipped; only a missing or null _id is an error.
     */
    @SuppressWarnings("cast")
    public static ContactAppOrmProd createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object starts unmanaged, so these setters write plain Java fields and nothing
        // touches the Realm until the final copy.
        final ContactAppOrmProd obj = new ContactAppOrmProd();
        final com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface objProxy = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) obj;
        // Tracks whether _id appeared, since the check can be made only after the whole object has
        // been read.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before throwing, so the reader has moved past the value
                    // when the exception propagates.
                    throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
                } else {
                    objProxy.realmSet$_id((long) reader.nextLong());
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("_partition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$_partition(null);
                } else {
                    objProxy.realmSet$_partition((String) reader.nextString());
                }
            } else if (name.equals("active")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$active(null);
                } else {
                    objProxy.realmSet$active((boolean) reader.nextBoolean());
                }
            } else if (name.equals("appName")) {
                // The whole list, including its opening and closing tokens, is read by ProxyUtils
                // and assigned as one RealmList.
                objProxy.realmSet$appName(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("broker")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$broker(null);
                } else {
                    objProxy.realmSet$broker((String) reader.nextString());
                }
            } else if (name.equals("contactID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$contactID(null);
                } else {
                    objProxy.realmSet$contactID((String) reader.nextString());
                }
            } else if (name.equals("emailOne")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$emailOne(null);
                } else {
                    objProxy.realmSet$emailOne((String) reader.nextString());
                }
            } else if (name.equals("emailTwo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$emailTwo(null);
                } else {
                    objProxy.realmSet$emailTwo((String) reader.nextString());
                }
            } else if (name.equals("observation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$observation(null);
                } else {
                    objProxy.realmSet$observation((String) reader.nextString());
                }
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$order(null);
                } else {
                    objProxy.realmSet$order((long) reader.nextLong());
                }
            } else if (name.equals("pbxOne")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pbxOne(null);
                } else {
                    objProxy.realmSet$pbxOne((String) reader.nextString());
                }
            } else if (name.equals("pbxTwo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pbxTwo(null);
                } else {
                    objProxy.realmSet$pbxTwo((String) reader.nextString());
                }
            } else if (name.equals("typeLocal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$typeLocal(null);
                } else {
                    objProxy.realmSet$typeLocal((boolean) reader.nextBoolean());
                }
            } else if (name.equals("web")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$web(null);
                } else {
                    objProxy.realmSet$web((String) reader.nextString());
                }
            } else {
                // Unknown keys have their values skipped, including nested objects or arrays, so
                // extra JSON properties do not break the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so _id may appear anywhere in the object; its absence discards
        // everything already read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
        }
        // The update variant is used, so importing the same _id twice replaces the first row's
        // values with the second.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context, constructing, and
     * clearing the context again; acceptDefaultValue is false, so the setters run during
     * construction leave the row as it is.
     */
    static io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ContactAppOrmProd.class), false, Collections.<String> emptyList());
        io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy obj = new io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one: an object already in this Realm comes back
     * unchanged, a cache hit returns the earlier copy, a matching _id with update overwrites that
     * row, and anything else is copied into a new row. For example, with update true and an
     * existing row 12, a plain object with _id 12 goes through update and the existing proxy is
     * returned.
     */
    public static ContactAppOrmProd copyOrUpdate(Realm realm,
        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo columnInfo,
        ContactAppOrmProd object, boolean update,
        Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and always reach the copy or update path below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects bound to a Realm on another thread are refused before the path
                // comparison, even when both point at the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this Realm, so it is returned
                // without any write; a different path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart, so one source seen twice
        // during a single call chain yields one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContactAppOrmProd) cachedRealmObject;
        }

        ContactAppOrmProd realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has this _id,
        // turning the call into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ContactAppOrmProd.class);
            long pkColumnKey = columnInfo._idColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id();
            if (primaryKeyValue != null) {
                rowIndex = table.findFirstLong(pkColumnKey, ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // No row has this key, so copy below creates a new one instead of updating.
                canUpdate = false;
            } else {
                try {
                    // Binds the found row through the context just as newProxyInstance does, and
                    // the finally block clears the context even if the constructor throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy();
                    // The cache records the bound proxy before update runs, so later lookups for
                    // the same source return this object.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // The update variant writes onto the bound row and returns that proxy; otherwise copy
        // builds a new row, passing update through unchanged.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from a plain object: all 14 values are collected by column key in an
     * OsObjectBuilder, the row is made in one step, and a proxy bound to it is cached and
     * returned.
     */
    public static ContactAppOrmProd copy(Realm realm,
        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo columnInfo,
        ContactAppOrmProd newObject, boolean update,
        Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // A cache hit returns the proxy made earlier for the same source, without creating a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ContactAppOrmProd) cachedRealmObject;
        }

        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface realmObjectSource = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) newObject;
        Table table = realm.getTable(ContactAppOrmProd.class);
        // The import flags go to the builder, which applies them when the row is written.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo._idColKey, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo._partitionColKey, realmObjectSource.realmGet$_partition());
        builder.addBoolean(columnInfo.activeColKey, realmObjectSource.realmGet$active());
        // The appName list is handed over whole, so the new row gets its elements in their current
        // order.
        builder.addStringList(columnInfo.appNameColKey, realmObjectSource.realmGet$appName());
        builder.addString(columnInfo.brokerColKey, realmObjectSource.realmGet$broker());
        builder.addString(columnInfo.contactIDColKey, realmObjectSource.realmGet$contactID());
        builder.addString(columnInfo.emailOneColKey, realmObjectSource.realmGet$emailOne());
        builder.addString(columnInfo.emailTwoColKey, realmObjectSource.realmGet$emailTwo());
        builder.addString(columnInfo.observationColKey, realmObjectSource.realmGet$observation());
        builder.addInteger(columnInfo.orderColKey, realmObjectSource.realmGet$order());
        builder.addString(columnInfo.pbxOneColKey, realmObjectSource.realmGet$pbxOne());
        builder.addString(columnInfo.pbxTwoColKey, realmObjectSource.realmGet$pbxTwo());
        builder.addBoolean(columnInfo.typeLocalColKey, realmObjectSource.realmGet$typeLocal());
        builder.addString(columnInfo.webColKey, realmObjectSource.realmGet$web());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new row is wrapped through newProxyInstance, the same path used for any existing
        // row.
        io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the source object so a second encounter returns this proxy rather than
        // creating another row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object into the table without building a proxy and returns the row's object key.
     * An object already managed by this Realm path only has its existing key returned; otherwise
     * the row is created with the _id, and an existing row with the same _id throws instead of
     * being overwritten. For example inserting _id 7 twice throws on the second call.
     */
    public static long insert(Realm realm, ContactAppOrmProd object,
        Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Same-path managed objects are not written again; their current object key is the
            // result.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ContactAppOrmProd.class);
        // The raw native pointer lets the field writes below call the static Table.native methods
        // directly, without row or proxy objects.
        long tableNativePtr = table.getNativePtr();
        ContactAppOrmProdColumnInfo columnInfo = (ContactAppOrmProdColumnInfo) realm.getSchema().getColumnInfo(ContactAppOrmProd.class);
        long pkColumnKey = columnInfo._idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id());
        } else {
            // An existing row with this key is an error for insert; insertOrUpdate takes the same
            // row and writes to it instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records the object key so callers resolving this object later get the same
        // row.
        cache.put(object, rowIndex);
        String realmGet$_partition = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_partition();
        // Only non-null values are written, so a null field leaves the column as the freshly
        // created row holds it.
        if (realmGet$_partition != null) {
            // The trailing false is the isDefault flag, so these count as ordinary writes.
            Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, realmGet$_partition, false);
        }
        Boolean realmGet$active = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activeColKey, rowIndex, realmGet$active, false);
        }
        RealmList<String> realmGet$appName = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$appName();
        if (realmGet$appName != null) {
            // The row is new, so its list starts empty and the elements are only appended, with no
            // removeAll as in insertOrUpdate.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.appNameColKey);
            for (java.lang.String appNameItem : realmGet$appName) {
                if (appNameItem == null) {
                    // Null elements are written with addNull here, whereas realmSet$appName throws
                    // for them.
                    osList.addNull();
                } else {
                    osList.addString(appNameItem);
                }
            }
        }
        String realmGet$broker = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$broker();
        if (realmGet$broker != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brokerColKey, rowIndex, realmGet$broker, false);
        }
        String realmGet$contactID = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$contactID();
        if (realmGet$contactID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIDColKey, rowIndex, realmGet$contactID, false);
        }
        String realmGet$emailOne = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$emailOne();
        if (realmGet$emailOne != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailOneColKey, rowIndex, realmGet$emailOne, false);
        }
        String realmGet$emailTwo = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$emailTwo();
        if (realmGet$emailTwo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailTwoColKey, rowIndex, realmGet$emailTwo, false);
        }
        String realmGet$observation = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$observation();
        if (realmGet$observation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.observationColKey, rowIndex, realmGet$observation, false);
        }
        Long realmGet$order = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, realmGet$order, false);
        }
        String realmGet$pbxOne = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$pbxOne();
        if (realmGet$pbxOne != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pbxOneColKey, rowIndex, realmGet$pbxOne, false);
        }
        String realmGet$pbxTwo = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$pbxTwo();
        if (realmGet$pbxTwo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pbxTwoColKey, rowIndex, realmGet$pbxTwo, false);
        }
        Boolean realmGet$typeLocal = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$typeLocal();
        if (realmGet$typeLocal != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.typeLocalColKey, rowIndex, realmGet$typeLocal, false);
        }
        String realmGet$web = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$web();
        if (realmGet$web != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webColKey, rowIndex, realmGet$web, false);
        }
        return rowIndex;
    }

    /**
     * Bulk insert with the same per-object rules as the single insert; the table, native pointer,
     * column info and key column are resolved once before the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
        Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ContactAppOrmProd.class);
        long tableNativePtr = table.getNativePtr();
        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo columnInfo = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo) realm.getSchema().getColumnInfo(ContactAppOrmProd.class);
        long pkColumnKey = columnInfo._idColKey;
        ContactAppOrmProd object = null;
        while (objects.hasNext()) {
            object = (ContactAppOrmProd) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator, or was handled by an earlier call sharing the cache, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // A managed object from this Realm path is recorded with its existing key and
                    // the loop moves on without writing.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id());
                } else {
                    // A duplicate _id throws from inside the loop, leaving the rows written for
                    // earlier objects in place.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$_partition = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_partition();
                if (realmGet$_partition != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, realmGet$_partition, false);
                }
                Boolean realmGet$active = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.activeColKey, rowIndex, realmGet$active, false);
                }
                RealmList<java.lang.String> realmGet$appName = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$appName();
                if (realmGet$appName != null) {
                    // Each new row gets its list filled by appending, the same way as in the
                    // single insert.
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.appNameColKey);
                    for (java.lang.String appNameItem : realmGet$appName) {
                        if (appNameItem == null) {
                            osList.addNull();
                        }
                        else {
                            osList.addString(appNameItem);
                        }
                    }
                }
                String realmGet$broker = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$broker();
                if (realmGet$broker != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brokerColKey, rowIndex, realmGet$broker, false);
                }
                String realmGet$contactID = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$contactID();
                if (realmGet$contactID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIDColKey, rowIndex, realmGet$contactID, false);
                }
                String realmGet$emailOne = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$emailOne();
                if (realmGet$emailOne != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailOneColKey, rowIndex, realmGet$emailOne, false);
                }
                String realmGet$emailTwo = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$emailTwo();
                if (realmGet$emailTwo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailTwoColKey, rowIndex, realmGet$emailTwo, false);
                }
                String realmGet$observation = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$observation();
                if (realmGet$observation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.observationColKey, rowIndex, realmGet$observation, false);
                }
                Long realmGet$order = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, realmGet$order, false);
                }
                String realmGet$pbxOne = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$pbxOne();
                if (realmGet$pbxOne != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pbxOneColKey, rowIndex, realmGet$pbxOne, false);
                }
                String realmGet$pbxTwo = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$pbxTwo();
                if (realmGet$pbxTwo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pbxTwoColKey, rowIndex, realmGet$pbxTwo, false);
                }
                Boolean realmGet$typeLocal = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$typeLocal();
                if (realmGet$typeLocal != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.typeLocalColKey, rowIndex, realmGet$typeLocal, false);
                }
                String realmGet$web = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$web();
                if (realmGet$web != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webColKey, rowIndex, realmGet$web, false);
                }
            }
        }
    }

    /**
     * Writes one object and returns its object key, reusing the row with the same _id instead of
     * throwing. Every column is written, nulls included, and the list is cleared first, so the row
     * ends up matching the object field for field. For example an existing row whose web is "x"
     * gets web set to null when the object's web is null.
     */
    public static long insertOrUpdate(Realm realm, ContactAppOrmProd object,
        Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // As in insert, an object already managed by this Realm path is returned by key
            // without any write.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ContactAppOrmProd.class);
        long tableNativePtr = table.getNativePtr();
        ContactAppOrmProdColumnInfo columnInfo = (ContactAppOrmProdColumnInfo) realm.getSchema().getColumnInfo(ContactAppOrmProd.class);
        long pkColumnKey = columnInfo._idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id());
        }
        // Only a missing key creates a row; a found row is kept and overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id());
        }
        cache.put(object, rowIndex);
        String realmGet$_partition = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_partition();
        if (realmGet$_partition != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, realmGet$_partition, false);
        } else {
            // Writing null explicitly is what separates this from insert: a value present in the
            // stored row but null in the object is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo._partitionColKey, rowIndex, false);
        }
        Boolean realmGet$active = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activeColKey, rowIndex, realmGet$active, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activeColKey, rowIndex, false);
        }
        // The list is opened on the found or new row and emptied before copying, so old elements
        // never remain next to the new ones.
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.appNameColKey);
        osList.removeAll();
        RealmList<java.lang.String> realmGet$appName = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$appName();
        // A null list on the object leaves the row's list empty after the clear above.
        if (realmGet$appName != null) {
            for (java.lang.String appNameItem : realmGet$appName) {
                if (appNameItem == null) {
                    osList.addNull();
                }
                else {
                    osList.addString(appNameItem);
                }
            }
        }
        String realmGet$broker = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$broker();
        if (realmGet$broker != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.brokerColKey, rowIndex, realmGet$broker, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.brokerColKey, rowIndex, false);
        }
        String realmGet$contactID = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$contactID();
        if (realmGet$contactID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIDColKey, rowIndex, realmGet$contactID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactIDColKey, rowIndex, false);
        }
        String realmGet$emailOne = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$emailOne();
        if (realmGet$emailOne != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailOneColKey, rowIndex, realmGet$emailOne, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailOneColKey, rowIndex, false);
        }
        String realmGet$emailTwo = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$emailTwo();
        if (realmGet$emailTwo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailTwoColKey, rowIndex, realmGet$emailTwo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailTwoColKey, rowIndex, false);
        }
        String realmGet$observation = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$observation();
        if (realmGet$observation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.observationColKey, rowIndex, realmGet$observation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.observationColKey, rowIndex, false);
        }
        Long realmGet$order = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, realmGet$order, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderColKey, rowIndex, false);
        }
        String realmGet$pbxOne = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$pbxOne();
        if (realmGet$pbxOne != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pbxOneColKey, rowIndex, realmGet$pbxOne, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pbxOneColKey, rowIndex, false);
        }
        String realmGet$pbxTwo = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$pbxTwo();
        if (realmGet$pbxTwo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pbxTwoColKey, rowIndex, realmGet$pbxTwo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pbxTwoColKey, rowIndex, false);
        }
        Boolean realmGet$typeLocal = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$typeLocal();
        if (realmGet$typeLocal != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.typeLocalColKey, rowIndex, realmGet$typeLocal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeLocalColKey, rowIndex, false);
        }
        String realmGet$web = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$web();
        if (realmGet$web != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.webColKey, rowIndex, realmGet$web, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.webColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of insertOrUpdate: table data resolved once, cached objects skipped, and for
     * each new object the row is found or created and every column, nulls and list included, is
     * overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
        Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ContactAppOrmProd.class);
        long tableNativePtr = table.getNativePtr();
        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo columnInfo = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo) realm.getSchema().getColumnInfo(ContactAppOrmProd.class);
        long pkColumnKey = columnInfo._idColKey;
        ContactAppOrmProd object = null;
        while (objects.hasNext()) {
            object = (ContactAppOrmProd) objects.next();
            // The cache check keeps an object that repeats in the iterator from being written
            // twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id());
                }
                // A found row is reused rather than rejected, unlike the bulk insert loop.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_id());
                }
                cache.put(object, rowIndex);
                String realmGet$_partition = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$_partition();
                if (realmGet$_partition != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo._partitionColKey, rowIndex, realmGet$_partition, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo._partitionColKey, rowIndex, false);
                }
                Boolean realmGet$active = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.activeColKey, rowIndex, realmGet$active, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activeColKey, rowIndex, false);
                }
                // Each row's list is emptied before the object's elements are appended, as in the
                // single insertOrUpdate.
                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.appNameColKey);
                osList.removeAll();
                RealmList<java.lang.String> realmGet$appName = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$appName();
                if (realmGet$appName != null) {
                    for (java.lang.String appNameItem : realmGet$appName) {
                        if (appNameItem == null) {
                            osList.addNull();
                        }
                        else {
                            osList.addString(appNameItem);
                        }
                    }
                }
                String realmGet$broker = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$broker();
                if (realmGet$broker != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.brokerColKey, rowIndex, realmGet$broker, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.brokerColKey, rowIndex, false);
                }
                String realmGet$contactID = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$contactID();
                if (realmGet$contactID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIDColKey, rowIndex, realmGet$contactID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactIDColKey, rowIndex, false);
                }
                String realmGet$emailOne = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$emailOne();
                if (realmGet$emailOne != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailOneColKey, rowIndex, realmGet$emailOne, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailOneColKey, rowIndex, false);
                }
                String realmGet$emailTwo = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$emailTwo();
                if (realmGet$emailTwo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailTwoColKey, rowIndex, realmGet$emailTwo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailTwoColKey, rowIndex, false);
                }
                String realmGet$observation = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$observation();
                if (realmGet$observation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.observationColKey, rowIndex, realmGet$observation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.observationColKey, rowIndex, false);
                }
                Long realmGet$order = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, realmGet$order, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderColKey, rowIndex, false);
                }
                String realmGet$pbxOne = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$pbxOne();
                if (realmGet$pbxOne != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pbxOneColKey, rowIndex, realmGet$pbxOne, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pbxOneColKey, rowIndex, false);
                }
                String realmGet$pbxTwo = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$pbxTwo();
                if (realmGet$pbxTwo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pbxTwoColKey, rowIndex, realmGet$pbxTwo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pbxTwoColKey, rowIndex, false);
                }
                Boolean realmGet$typeLocal = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$typeLocal();
                if (realmGet$typeLocal != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.typeLocalColKey, rowIndex, realmGet$typeLocal, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeLocalColKey, rowIndex, false);
                }
                String realmGet$web = ((com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) object).realmGet$web();
                if (realmGet$web != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.webColKey, rowIndex, realmGet$web, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.webColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain, unmanaged copy of a managed object down to maxDepth, returning null past
     * that depth or for a null input. The cache records the shallowest depth each source was
     * copied at: a source seen before at depth 2 and now at depth 1 is refilled in the same
     * instance and its minDepth drops to 1, while one seen at depth 1 and now at 2 returns the
     * cached copy as it is. With maxDepth 0, a call at depth 0 copies and a call at depth 1
     * returns null.
     */
    public static ContactAppOrmProd createDetachedCopy(ContactAppOrmProd realmObject,
        int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ContactAppOrmProd unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ContactAppOrmProd) cachedObject.object;
            }
            // The cached instance is refilled rather than replaced, so every holder of the earlier
            // copy sees the same object.
            unmanagedObject = (ContactAppOrmProd) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ContactAppOrmProd();
            // The cache entry is stored before the fields are copied, so a later lookup during the
            // same detach finds this copy.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // The copy is a plain instance, so its setters write Java fields; the source must be a
        // managed proxy, since its proxy state is read through a cast to RealmObjectProxy.
        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface unmanagedCopy = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) unmanagedObject;
        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface realmSource = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of _id
        unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());

        // Deep copy of _partition
        unmanagedCopy.realmSet$_partition(realmSource.realmGet$_partition());

        // Deep copy of active
        unmanagedCopy.realmSet$active(realmSource.realmGet$active());

        // Deep copy of appName
        unmanagedCopy.realmSet$appName(new RealmList<java.lang.String>());
        // A fresh unmanaged list receives the elements, so the copy no longer reaches the native
        // list after the source is closed.
        unmanagedCopy.realmGet$appName().addAll(realmSource.realmGet$appName());

        // Deep copy of broker
        unmanagedCopy.realmSet$broker(realmSource.realmGet$broker());

        // Deep copy of contactID
        unmanagedCopy.realmSet$contactID(realmSource.realmGet$contactID());

        // Deep copy of emailOne
        unmanagedCopy.realmSet$emailOne(realmSource.realmGet$emailOne());

        // Deep copy of emailTwo
        unmanagedCopy.realmSet$emailTwo(realmSource.realmGet$emailTwo());

        // Deep copy of observation
        unmanagedCopy.realmSet$observation(realmSource.realmGet$observation());

        // Deep copy of order
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());

        // Deep copy of pbxOne
        unmanagedCopy.realmSet$pbxOne(realmSource.realmGet$pbxOne());

        // Deep copy of pbxTwo
        unmanagedCopy.realmSet$pbxTwo(realmSource.realmGet$pbxTwo());

        // Deep copy of typeLocal
        unmanagedCopy.realmSet$typeLocal(realmSource.realmGet$typeLocal());

        // Deep copy of web
        unmanagedCopy.realmSet$web(realmSource.realmGet$web());

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every value from newObject: the builder collects all
     * 14 values by column key and updateExistingTopLevelObject writes them onto the existing
     * object, including nulls and the full appName list. The proxy passed as realmObject is
     * returned and stays bound to that row, now showing the new values.
     */
    static ContactAppOrmProd update(Realm realm,
        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy.ContactAppOrmProdColumnInfo columnInfo,
        ContactAppOrmProd realmObject, ContactAppOrmProd newObject,
        Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface realmObjectTarget = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) realmObject;
        com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface realmObjectSource = (com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface) newObject;
        Table table = realm.getTable(ContactAppOrmProd.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The _id is written as well, with the same key that copyOrUpdate found the row by, so it
        // matches the existing row.
        builder.addInteger(columnInfo._idColKey, realmObjectSource.realmGet$_id());
        builder.addString(columnInfo._partitionColKey, realmObjectSource.realmGet$_partition());
        builder.addBoolean(columnInfo.activeColKey, realmObjectSource.realmGet$active());
        builder.addStringList(columnInfo.appNameColKey, realmObjectSource.realmGet$appName());
        builder.addString(columnInfo.brokerColKey, realmObjectSource.realmGet$broker());
        builder.addString(columnInfo.contactIDColKey, realmObjectSource.realmGet$contactID());
        builder.addString(columnInfo.emailOneColKey, realmObjectSource.realmGet$emailOne());
        builder.addString(columnInfo.emailTwoColKey, realmObjectSource.realmGet$emailTwo());
        builder.addString(columnInfo.observationColKey, realmObjectSource.realmGet$observation());
        builder.addInteger(columnInfo.orderColKey, realmObjectSource.realmGet$order());
        builder.addString(columnInfo.pbxOneColKey, realmObjectSource.realmGet$pbxOne());
        builder.addString(columnInfo.pbxTwoColKey, realmObjectSource.realmGet$pbxTwo());
        builder.addBoolean(columnInfo.typeLocalColKey, realmObjectSource.realmGet$typeLocal());
        builder.addString(columnInfo.webColKey, realmObjectSource.realmGet$web());
        // This single call applies the collected values; nothing reaches the table until it runs.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a deleted object or one whose Realm is no longer usable, and
     * otherwise lists each field in {name:value} form.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The validity check comes first because the getters below would throw on an invalid
        // object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ContactAppOrmProd = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_partition:");
        stringBuilder.append(realmGet$_partition() != null ? realmGet$_partition() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(realmGet$active() != null ? realmGet$active() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appName:");
        // Only the element count of appName is printed: a list of three names gives
        // {appName:RealmList<String>[3]}.
        stringBuilder.append("RealmList<String>[").append(realmGet$appName().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{broker:");
        stringBuilder.append(realmGet$broker() != null ? realmGet$broker() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contactID:");
        stringBuilder.append(realmGet$contactID() != null ? realmGet$contactID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emailOne:");
        stringBuilder.append(realmGet$emailOne() != null ? realmGet$emailOne() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emailTwo:");
        stringBuilder.append(realmGet$emailTwo() != null ? realmGet$emailTwo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{observation:");
        stringBuilder.append(realmGet$observation() != null ? realmGet$observation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order() != null ? realmGet$order() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pbxOne:");
        stringBuilder.append(realmGet$pbxOne() != null ? realmGet$pbxOne() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pbxTwo:");
        stringBuilder.append(realmGet$pbxTwo() != null ? realmGet$pbxTwo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeLocal:");
        stringBuilder.append(realmGet$typeLocal() != null ? realmGet$typeLocal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{web:");
        stringBuilder.append(realmGet$web() != null ? realmGet$web() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding filled by realm$injectObjectContext; copyOrUpdate, insert and
     * insertOrUpdate read it on other objects to compare Realm paths and fetch object keys.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key with the usual 17 and 31 combination,
     * folding the 64-bit key by xor of its two halves: for key 5 the last term is 5. Objects that
     * are equal under equals share all three inputs, so their hashes match.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table in the same
     * Realm file, under the same frozen state and the same version; their field values are never
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared rather than instanceof, so only another proxy of exactly this class
        // can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy otherObj = (io.realm.com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = otherObj.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Null paths are handled on both sides, so two null paths count as matching.
        if (path1 == null ? path2 != null : !path1.equals(path2)) {
            return false;
        }
        // A frozen and a live object for the same row are different objects here.
        if (realm.isFrozen() != otherRealm.isFrozen()) {
            return false;
        }
        // Objects read at different versions of the same Realm are unequal even when they point at
        // the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherObj.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }

        // The object key identifies the row inside the table, so a different key means a different
        // row.
        if (proxyState.getRow$realm().getObjectKey() != otherObj.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

    /**
     * Returns the model name used for the table, matching the name in the schema builder.
     */
    public static String getSimpleClassName() {
        return "ContactAppOrmProd";
    }

    /**
     * Exposes the same table name as a constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ContactAppOrmProd";
    }
}
