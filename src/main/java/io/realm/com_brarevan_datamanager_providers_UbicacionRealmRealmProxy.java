/*
 * Binds the UbicacionRealm model to a Realm database table of 22 scalar columns (integers, doubles
 * and strings) and lets code work with its rows as ordinary objects. The nested column-info class
 * turns each field name into a column key once per schema, and the realmGet$/realmSet$ accessors
 * read and write the live row through those keys after checking that the realm is still usable.
 * Static helpers bring data in from a JSONObject, from a streaming JsonReader, from an unmanaged
 * object (copy and copyOrUpdate) or straight into native table cells (insert and insertOrUpdate),
 * and createDetachedCopy brings it back out into a plain object. A proxy works only after
 * realm$injectObjectContext has pulled its realm, row and column info from the per-thread object
 * context, which newProxyInstance fills just before construction and clears just after.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brarevan.datamanager.providers.UbicacionRealm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model whose accessors are backed by a table row instead of Java fields.
 * Instances come from newProxyInstance, and equals and hashCode identify a proxy by realm path,
 * table name and object key rather than by field values, so two proxies over the same row compare
 * equal even if obtained separately.
 */
@SuppressWarnings("all")
public class com_brarevan_datamanager_providers_UbicacionRealmRealmProxy extends com.brarevan.datamanager.providers.UbicacionRealm
    implements RealmObjectProxy, com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface {

    /**
     * Holds the column key of every persisted field for one schema, so accessors never look a
     * column up by name on the hot path. Keys are read from the schema passed in and are
     * meaningful only for that schema.
     */
    static final class UbicacionRealmColumnInfo extends ColumnInfo {
        /**
         * Each key is an opaque long returned by addColumnDetails; the accessors, the copy helpers
         * and the insert helpers all index the row with these 22 values, so a new persisted field
         * needs a key here, a lookup in the constructor and a line in copy.
         */
        long codigoUbicacionColKey;
        long nombreUbicacionColKey;
        long direccionCompletaColKey;
        long direccionColKey;
        long zonaColKey;
        long ciudadColKey;
        long departamentoColKey;
        long regionColKey;
        long telefonoColKey;
        long telefono2ColKey;
        long faxColKey;
        long emailColKey;
        long horarioColKey;
        long aceptaCuponColKey;
        long mediExpressColKey;
        long geoLatitudColKey;
        long geoLongitudColKey;
        long hospitalesLaboraColKey;
        long totalRegistrosColKey;
        long codigoRegionGeograficaColKey;
        long paisRegionGeograficaColKey;
        long distanciaTextoColKey;

        /**
         * Finds the UbicacionRealm object schema and records the key of each of the 22 columns;
         * the 22 passed to super matches the number of addColumnDetails calls below and should
         * change with them.
         */
        UbicacionRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(22);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UbicacionRealm");
            // addColumnDetails takes the Java field name, then the stored column name, then the
            // schema, and returns the key; for every field here the two names are identical.
            this.codigoUbicacionColKey = addColumnDetails("codigoUbicacion", "codigoUbicacion", objectSchemaInfo);
            this.nombreUbicacionColKey = addColumnDetails("nombreUbicacion", "nombreUbicacion", objectSchemaInfo);
            this.direccionCompletaColKey = addColumnDetails("direccionCompleta", "direccionCompleta", objectSchemaInfo);
            this.direccionColKey = addColumnDetails("direccion", "direccion", objectSchemaInfo);
            this.zonaColKey = addColumnDetails("zona", "zona", objectSchemaInfo);
            this.ciudadColKey = addColumnDetails("ciudad", "ciudad", objectSchemaInfo);
            this.departamentoColKey = addColumnDetails("departamento", "departamento", objectSchemaInfo);
            this.regionColKey = addColumnDetails("region", "region", objectSchemaInfo);
            this.telefonoColKey = addColumnDetails("telefono", "telefono", objectSchemaInfo);
            this.telefono2ColKey = addColumnDetails("telefono2", "telefono2", objectSchemaInfo);
            this.faxColKey = addColumnDetails("fax", "fax", objectSchemaInfo);
            this.emailColKey = addColumnDetails("email", "email", objectSchemaInfo);
            this.horarioColKey = addColumnDetails("horario", "horario", objectSchemaInfo);
            this.aceptaCuponColKey = addColumnDetails("aceptaCupon", "aceptaCupon", objectSchemaInfo);
            this.mediExpressColKey = addColumnDetails("mediExpress", "mediExpress", objectSchemaInfo);
            this.geoLatitudColKey = addColumnDetails("geoLatitud", "geoLatitud", objectSchemaInfo);
            this.geoLongitudColKey = addColumnDetails("geoLongitud", "geoLongitud", objectSchemaInfo);
            this.hospitalesLaboraColKey = addColumnDetails("hospitalesLabora", "hospitalesLabora", objectSchemaInfo);
            this.totalRegistrosColKey = addColumnDetails("totalRegistros", "totalRegistros", objectSchemaInfo);
            this.codigoRegionGeograficaColKey = addColumnDetails("codigoRegionGeografica", "codigoRegionGeografica", objectSchemaInfo);
            this.paisRegionGeograficaColKey = addColumnDetails("paisRegionGeografica", "paisRegionGeografica", objectSchemaInfo);
            this.distanciaTextoColKey = addColumnDetails("distanciaTexto", "distanciaTexto", objectSchemaInfo);
        }

        /**
         * Builds a duplicate with the requested mutability: the base constructor handles the state
         * it owns, then copy(src, this) moves the 22 keys across. Without that second step every
         * key in the new instance would stay at its default of 0.
         */
        UbicacionRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate this info without knowing its concrete type; it delegates
         * to the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UbicacionRealmColumnInfo(this, mutable);
        }

        /**
         * Overwrites every key in dst with the key from src. Both arguments must really be
         * UbicacionRealmColumnInfo, otherwise the casts below throw ClassCastException before
         * anything is copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UbicacionRealmColumnInfo src = (UbicacionRealmColumnInfo) rawSrc;
            final UbicacionRealmColumnInfo dst = (UbicacionRealmColumnInfo) rawDst;
            dst.codigoUbicacionColKey = src.codigoUbicacionColKey;
            dst.nombreUbicacionColKey = src.nombreUbicacionColKey;
            dst.direccionCompletaColKey = src.direccionCompletaColKey;
            dst.direccionColKey = src.direccionColKey;
            dst.zonaColKey = src.zonaColKey;
            dst.ciudadColKey = src.ciudadColKey;
            dst.departamentoColKey = src.departamentoColKey;
            dst.regionColKey = src.regionColKey;
            dst.telefonoColKey = src.telefonoColKey;
            dst.telefono2ColKey = src.telefono2ColKey;
            dst.faxColKey = src.faxColKey;
            dst.emailColKey = src.emailColKey;
            dst.horarioColKey = src.horarioColKey;
            dst.aceptaCuponColKey = src.aceptaCuponColKey;
            dst.mediExpressColKey = src.mediExpressColKey;
            dst.geoLatitudColKey = src.geoLatitudColKey;
            dst.geoLongitudColKey = src.geoLongitudColKey;
            dst.hospitalesLaboraColKey = src.hospitalesLaboraColKey;
            dst.totalRegistrosColKey = src.totalRegistrosColKey;
            dst.codigoRegionGeograficaColKey = src.codigoRegionGeograficaColKey;
            dst.paisRegionGeograficaColKey = src.paisRegionGeograficaColKey;
            dst.distanciaTextoColKey = src.distanciaTextoColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised, so every call to getExpectedObjectSchemaInfo
     * returns this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor, toString,
     * hashCode and equals dereferences them without a null check.
     */
    private UbicacionRealmColumnInfo columnInfo;
    private ProxyState<com.brarevan.datamanager.providers.UbicacionRealm> proxyState;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run during superclass construction, reading the context newProxyInstance prepared; otherwise
     * this line throws NullPointerException. Marking construction finished is what switches the
     * setters from the default-value path to normal row writes.
     */
    com_brarevan_datamanager_providers_UbicacionRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the accept-default-value flag and the excluded fields from
     * the current thread's object context into a fresh ProxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // The null check makes later calls no-ops, so a proxy stays bound to the row it first
        // received even if the thread-local context is later set for another object.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so this sees only what newProxyInstance stored on the same
        // thread just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UbicacionRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.brarevan.datamanager.providers.UbicacionRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the INTEGER column as a long and narrows it to int after checkIfValid, which throws
     * when the realm can no longer be used. The cast keeps only the low 32 bits, so a stored
     * 4294967297 comes back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$codigoUbicacion() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.codigoUbicacionColKey);
    }

    /**
     * Has two paths. While the proxy is still under construction, writes come from the model's own
     * field initialisers and are either dropped or stored as defaults; once construction is
     * finished, the realm is checked and the row is updated directly.
     */
    public void realmSet$codigoUbicacion(int value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets acceptDefaultValue to false, so for those proxies an
            // initialiser value is discarded here and the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The row is addressed through its table and object key, and the trailing true marks
            // the write as a default value rather than an ordinary update.
            row.getTable().setLong(columnInfo.codigoUbicacionColKey, row.getObjectKey(), value, true);
            return;
        }

        // checkIfValid comes before the write so a closed or otherwise unusable realm raises an
        // exception instead of touching the row; the int is widened to long without loss.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.codigoUbicacionColKey, value);
    }

    /**
     * Returns the stored string for this column; the cast only restates the declared type and
     * changes nothing at runtime.
     */
    @SuppressWarnings("cast")
    public String realmGet$nombreUbicacion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nombreUbicacionColKey);
    }

    /**
     * Null is rejected on both paths because the column is declared required in
     * createExpectedObjectSchemaInfo. On the construction path the null test comes after the
     * acceptDefaultValue test, so a null initialiser is silently ignored when defaults are not
     * accepted and throws only when they are.
     */
    public void realmSet$nombreUbicacion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nombreUbicacion' to null.");
            }
            row.getTable().setString(columnInfo.nombreUbicacionColKey, row.getObjectKey(), value, true);
            return;
        }

        // Validity is checked before the null test, so on a closed realm a null argument produces
        // the realm error rather than IllegalArgumentException.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'nombreUbicacion' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nombreUbicacionColKey, value);
    }

    /**
     * Same read pattern as the other string columns: validate the realm, then read by the cached
     * key.
     */
    @SuppressWarnings("cast")
    public String realmGet$direccionCompleta() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.direccionCompletaColKey);
    }

    /**
     * Throws IllegalArgumentException for null on both paths; createOrUpdateUsingJsonObject
     * reaches this setter with null when the JSON holds an explicit null for this key, so such
     * input fails here.
     */
    public void realmSet$direccionCompleta(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'direccionCompleta' to null.");
            }
            row.getTable().setString(columnInfo.direccionCompletaColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'direccionCompleta' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.direccionCompletaColKey, value);
    }

    /**
     * Returns the short address column; an empty string is a valid stored value, only null is kept
     * out by the setter.
     */
    @SuppressWarnings("cast")
    public String realmGet$direccion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.direccionColKey);
    }

    /**
     * Mirrors the other required string setters: construction-time writes depend on
     * acceptDefaultValue, later writes validate the realm and reject null before updating the row.
     */
    public void realmSet$direccion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'direccion' to null.");
            }
            row.getTable().setString(columnInfo.direccionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'direccion' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.direccionColKey, value);
    }

    /**
     * Reads the zona column through the key resolved in the column-info constructor.
     */
    @SuppressWarnings("cast")
    public String realmGet$zona() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zonaColKey);
    }

    /**
     * A null value throws whichever path is taken, except during construction with defaults
     * disabled, where the method returns before looking at the value.
     */
    public void realmSet$zona(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'zona' to null.");
            }
            row.getTable().setString(columnInfo.zonaColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'zona' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.zonaColKey, value);
    }

    /**
     * Reads the ciudad column; like every getter here it throws rather than returning stale data
     * once the realm is invalid.
     */
    @SuppressWarnings("cast")
    public String realmGet$ciudad() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ciudadColKey);
    }

    /**
     * Required string setter; the same null rule is enforced again by the stream and JSON readers,
     * which forward explicit nulls here.
     */
    public void realmSet$ciudad(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ciudad' to null.");
            }
            row.getTable().setString(columnInfo.ciudadColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'ciudad' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.ciudadColKey, value);
    }

    /**
     * Reads the departamento column by key.
     */
    @SuppressWarnings("cast")
    public String realmGet$departamento() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.departamentoColKey);
    }

    /**
     * Writes the departamento column; during construction the write is flagged as a default,
     * afterwards it is a normal row update.
     */
    public void realmSet$departamento(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'departamento' to null.");
            }
            row.getTable().setString(columnInfo.departamentoColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'departamento' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.departamentoColKey, value);
    }

    /**
     * Reads the region column by key.
     */
    @SuppressWarnings("cast")
    public String realmGet$region() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.regionColKey);
    }

    /**
     * Writes the region column; null is rejected with IllegalArgumentException naming the field.
     */
    public void realmSet$region(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'region' to null.");
            }
            row.getTable().setString(columnInfo.regionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'region' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.regionColKey, value);
    }

    /**
     * Reads the first telephone column; the value is free text, with no format checked anywhere
     * here.
     */
    @SuppressWarnings("cast")
    public String realmGet$telefono() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.telefonoColKey);
    }

    /**
     * Writes the telefono column under the same construction and null rules as the other string
     * setters.
     */
    public void realmSet$telefono(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'telefono' to null.");
            }
            row.getTable().setString(columnInfo.telefonoColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'telefono' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.telefonoColKey, value);
    }

    /**
     * Reads the second telephone column, a separate required string that cannot be null either.
     */
    @SuppressWarnings("cast")
    public String realmGet$telefono2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.telefono2ColKey);
    }

    /**
     * Writes telefono2; an absent second number has to be stored as some non-null string, since
     * null throws.
     */
    public void realmSet$telefono2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'telefono2' to null.");
            }
            row.getTable().setString(columnInfo.telefono2ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'telefono2' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.telefono2ColKey, value);
    }

    /**
     * Reads the fax column by key.
     */
    @SuppressWarnings("cast")
    public String realmGet$fax() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faxColKey);
    }

    /**
     * Writes the fax column; the order of checks is acceptDefaultValue, then null, then the
     * default-flagged table write.
     */
    public void realmSet$fax(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fax' to null.");
            }
            row.getTable().setString(columnInfo.faxColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'fax' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.faxColKey, value);
    }

    /**
     * Reads the email column; stored as plain text without validation.
     */
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailColKey);
    }

    /**
     * Writes the email column; the null check is the only check applied to the value.
     */
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
            }
            row.getTable().setString(columnInfo.emailColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.emailColKey, value);
    }

    /**
     * Reads the horario column as stored text.
     */
    @SuppressWarnings("cast")
    public String realmGet$horario() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.horarioColKey);
    }

    /**
     * Writes the horario column; rules match the other required string setters.
     */
    public void realmSet$horario(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'horario' to null.");
            }
            row.getTable().setString(columnInfo.horarioColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'horario' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.horarioColKey, value);
    }

    /**
     * aceptaCupon is stored as a STRING column, not a boolean, so callers get back exactly the
     * text that was written.
     */
    @SuppressWarnings("cast")
    public String realmGet$aceptaCupon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aceptaCuponColKey);
    }

    /**
     * Writes aceptaCupon as text; JSON input is converted to a string before reaching here, so a
     * JSON true would be stored as the text true.
     */
    public void realmSet$aceptaCupon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'aceptaCupon' to null.");
            }
            row.getTable().setString(columnInfo.aceptaCuponColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'aceptaCupon' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.aceptaCuponColKey, value);
    }

    /**
     * mediExpress is also a STRING column, returned as written.
     */
    @SuppressWarnings("cast")
    public String realmGet$mediExpress() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mediExpressColKey);
    }

    /**
     * Writes mediExpress; null throws like the other required strings.
     */
    public void realmSet$mediExpress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mediExpress' to null.");
            }
            row.getTable().setString(columnInfo.mediExpressColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'mediExpress' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.mediExpressColKey, value);
    }

    /**
     * Double columns are returned as stored; no range is enforced, so any double written,
     * including values outside the usual latitude range, comes back unchanged.
     */
    @SuppressWarnings("cast")
    public double realmGet$geoLatitud() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.geoLatitudColKey);
    }

    /**
     * A primitive double cannot be null, so unlike the string setters there is no null guard; the
     * construction-phase branch works as in the other setters.
     */
    public void realmSet$geoLatitud(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.geoLatitudColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.geoLatitudColKey, value);
    }

    /**
     * Reads the longitude double by key after validating the realm.
     */
    @SuppressWarnings("cast")
    public double realmGet$geoLongitud() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.geoLongitudColKey);
    }

    /**
     * Writes the longitude; same two-path structure with no null check needed.
     */
    public void realmSet$geoLongitud(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.geoLongitudColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.geoLongitudColKey, value);
    }

    /**
     * Reads hospitalesLabora, another required STRING column.
     */
    @SuppressWarnings("cast")
    public String realmGet$hospitalesLabora() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hospitalesLaboraColKey);
    }

    /**
     * Writes hospitalesLabora; null is rejected on both paths.
     */
    public void realmSet$hospitalesLabora(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hospitalesLabora' to null.");
            }
            row.getTable().setString(columnInfo.hospitalesLaboraColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'hospitalesLabora' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.hospitalesLaboraColKey, value);
    }

    /**
     * Narrows the stored long to int, so only values within the int range round-trip exactly.
     */
    @SuppressWarnings("cast")
    public int realmGet$totalRegistros() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.totalRegistrosColKey);
    }

    /**
     * The int argument is widened to long when stored, so every int value is kept exactly.
     */
    public void realmSet$totalRegistros(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalRegistrosColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalRegistrosColKey, value);
    }

    /**
     * Reads codigoRegionGeografica, narrowing the long to int as the other integer getters do.
     */
    @SuppressWarnings("cast")
    public int realmGet$codigoRegionGeografica() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.codigoRegionGeograficaColKey);
    }

    /**
     * Writes codigoRegionGeografica; as a primitive it has no null case.
     */
    public void realmSet$codigoRegionGeografica(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.codigoRegionGeograficaColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.codigoRegionGeograficaColKey, value);
    }

    /**
     * Reads paisRegionGeografica as an int taken from the low 32 bits of the stored long.
     */
    @SuppressWarnings("cast")
    public int realmGet$paisRegionGeografica() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.paisRegionGeograficaColKey);
    }

    /**
     * Writes paisRegionGeografica with the same construction-time default handling.
     */
    public void realmSet$paisRegionGeografica(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.paisRegionGeograficaColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.paisRegionGeograficaColKey, value);
    }

    /**
     * Reads distanciaTexto, the last of the 22 columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$distanciaTexto() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.distanciaTextoColKey);
    }

    /**
     * Writes distanciaTexto; null throws IllegalArgumentException on both paths.
     */
    public void realmSet$distanciaTexto(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distanciaTexto' to null.");
            }
            row.getTable().setString(columnInfo.distanciaTextoColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'distanciaTexto' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.distanciaTextoColKey, value);
    }

    /**
     * Describes the table this proxy expects: class UbicacionRealm, not embedded, 22 persisted and
     * 0 computed properties. Each property passes false, false, true, meaning not a primary key,
     * not indexed and required; the required flag is why the setters reject null strings. Types
     * must agree with the accessors: INTEGER is read as int, DOUBLE as double and STRING as
     * String.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "UbicacionRealm", false, 22, 0);
        builder.addPersistedProperty("", "codigoUbicacion", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "nombreUbicacion", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "direccionCompleta", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "direccion", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "zona", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "ciudad", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "departamento", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "region", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "telefono", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "telefono2", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "fax", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "horario", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "aceptaCupon", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "mediExpress", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "geoLatitud", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "geoLongitud", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("", "hospitalesLabora", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "totalRegistros", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "codigoRegionGeografica", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "paisRegionGeografica", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "distanciaTexto", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation; callers share one object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info whose keys are read from the given schema, so each distinct schema needs
     * its own instance.
     */
    public static UbicacionRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UbicacionRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns the class name as used in the schema, identical to the internal name below.
     */
    public static String getSimpleClassName() {
        return "UbicacionRealm";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UbicacionRealm";
    }

    /**
     * Creates a managed object first, then copies each known key from the JSON into it through the
     * proxy setters. Keys missing from the JSON leave that column untouched; unknown keys are
     * ignored because only the 22 field names are ever tested. No primary key exists, so every
     * call creates a new object.
     */
    public static UbicacionRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so every column can receive a value.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The object already exists in the realm before any field is read, so an exception partway
        // through leaves it with only the fields set so far.
        UbicacionRealm obj = realm.createObjectInternal(UbicacionRealm.class, true, excludeFields);

        final com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface objProxy = (com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) obj;
        // has() is false for a missing key, which skips the field; isNull() is true only for an
        // explicit JSON null.
        if (json.has("codigoUbicacion")) {
            if (json.isNull("codigoUbicacion")) {
                // Integer columns are primitive and required, so an explicit null is rejected
                // before any setter runs.
                throw new IllegalArgumentException("Trying to set non-nullable field 'codigoUbicacion' to null.");
            } else {
                // getInt accepts a JSON number or a numeric string and drops any fraction, so 3.9
                // or "3.9" becomes 3.
                objProxy.realmSet$codigoUbicacion((int) json.getInt("codigoUbicacion"));
            }
        }
        if (json.has("nombreUbicacion")) {
            if (json.isNull("nombreUbicacion")) {
                // Forwards the null to the setter, which throws IllegalArgumentException because
                // the column is required.
                objProxy.realmSet$nombreUbicacion(null);
            } else {
                // getString converts non-string values to text, so a JSON number 12 is stored as
                // the string 12.
                objProxy.realmSet$nombreUbicacion((String) json.getString("nombreUbicacion"));
            }
        }
        if (json.has("direccionCompleta")) {
            if (json.isNull("direccionCompleta")) {
                objProxy.realmSet$direccionCompleta(null);
            } else {
                objProxy.realmSet$direccionCompleta((String) json.getString("direccionCompleta"));
            }
        }
        if (json.has("direccion")) {
            if (json.isNull("direccion")) {
                objProxy.realmSet$direccion(null);
            } else {
                objProxy.realmSet$direccion((String) json.getString("direccion"));
            }
        }
        if (json.has("zona")) {
            if (json.isNull("zona")) {
                objProxy.realmSet$zona(null);
            } else {
                objProxy.realmSet$zona((String) json.getString("zona"));
            }
        }
        if (json.has("ciudad")) {
            if (json.isNull("ciudad")) {
                objProxy.realmSet$ciudad(null);
            } else {
                objProxy.realmSet$ciudad((String) json.getString("ciudad"));
            }
        }
        if (json.has("departamento")) {
            if (json.isNull("departamento")) {
                objProxy.realmSet$departamento(null);
            } else {
                objProxy.realmSet$departamento((String) json.getString("departamento"));
            }
        }
        if (json.has("region")) {
            if (json.isNull("region")) {
                objProxy.realmSet$region(null);
            } else {
                objProxy.realmSet$region((String) json.getString("region"));
            }
        }
        if (json.has("telefono")) {
            if (json.isNull("telefono")) {
                objProxy.realmSet$telefono(null);
            } else {
                objProxy.realmSet$telefono((String) json.getString("telefono"));
            }
        }
        if (json.has("telefono2")) {
            if (json.isNull("telefono2")) {
                objProxy.realmSet$telefono2(null);
            } else {
                objProxy.realmSet$telefono2((String) json.getString("telefono2"));
            }
        }
        if (json.has("fax")) {
            if (json.isNull("fax")) {
                objProxy.realmSet$fax(null);
            } else {
                objProxy.realmSet$fax((String) json.getString("fax"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("horario")) {
            if (json.isNull("horario")) {
                objProxy.realmSet$horario(null);
            } else {
                objProxy.realmSet$horario((String) json.getString("horario"));
            }
        }
        if (json.has("aceptaCupon")) {
            if (json.isNull("aceptaCupon")) {
                objProxy.realmSet$aceptaCupon(null);
            } else {
                objProxy.realmSet$aceptaCupon((String) json.getString("aceptaCupon"));
            }
        }
        if (json.has("mediExpress")) {
            if (json.isNull("mediExpress")) {
                objProxy.realmSet$mediExpress(null);
            } else {
                objProxy.realmSet$mediExpress((String) json.getString("mediExpress"));
            }
        }
        // Latitude is a primitive double, so a JSON null cannot be stored and throws here.
        if (json.has("geoLatitud")) {
            if (json.isNull("geoLatitud")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'geoLatitud' to null.");
            } else {
                // getDouble accepts a number or a numeric string.
                objProxy.realmSet$geoLatitud((double) json.getDouble("geoLatitud"));
            }
        }
        if (json.has("geoLongitud")) {
            if (json.isNull("geoLongitud")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'geoLongitud' to null.");
            } else {
                objProxy.realmSet$geoLongitud((double) json.getDouble("geoLongitud"));
            }
        }
        if (json.has("hospitalesLabora")) {
            if (json.isNull("hospitalesLabora")) {
                objProxy.realmSet$hospitalesLabora(null);
            } else {
                objProxy.realmSet$hospitalesLabora((String) json.getString("hospitalesLabora"));
            }
        }
        // The three integer fields below follow the same rule as codigoUbicacion: null throws,
        // anything else goes through getInt.
        if (json.has("totalRegistros")) {
            if (json.isNull("totalRegistros")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalRegistros' to null.");
            } else {
                objProxy.realmSet$totalRegistros((int) json.getInt("totalRegistros"));
            }
        }
        if (json.has("codigoRegionGeografica")) {
            if (json.isNull("codigoRegionGeografica")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'codigoRegionGeografica' to null.");
            } else {
                objProxy.realmSet$codigoRegionGeografica((int) json.getInt("codigoRegionGeografica"));
            }
        }
        if (json.has("paisRegionGeografica")) {
            if (json.isNull("paisRegionGeografica")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'paisRegionGeografica' to null.");
            } else {
                objProxy.realmSet$paisRegionGeografica((int) json.getInt("paisRegionGeografica"));
            }
        }
        if (json.has("distanciaTexto")) {
            if (json.isNull("distanciaTexto")) {
                objProxy.realmSet$distanciaTexto(null);
            } else {
                objProxy.realmSet$distanciaTexto((String) json.getString("distanciaTexto"));
            }
        }
        // Returns the managed object itself, not a detached copy.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged UbicacionRealm, then copies it
     * into the realm, so nothing is written until the whole object has been read. Fields the
     * stream does not mention keep whatever the model's constructor gave them.
     */
    public static UbicacionRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final UbicacionRealm obj = new UbicacionRealm();
        final com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface objProxy = (com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) obj;
        // Expects the reader to be positioned at the start of an object; anything else throws from
        // beginObject.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("codigoUbicacion")) {
                // The null token is consumed with skipValue before throwing, so the reader is
                // positioned after the bad value if the caller catches the exception.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'codigoUbicacion' to null.");
                } else {
                    // nextInt accepts an integer number or a quoted integer string, but throws
                    // NumberFormatException for a value such as 3.5 that is not an exact int.
                    objProxy.realmSet$codigoUbicacion((int) reader.nextInt());
                }
            } else if (name.equals("nombreUbicacion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Passes null to the setter of the unmanaged instance; the required-field
                    // check is applied later, if at all, when the object is copied in.
                    objProxy.realmSet$nombreUbicacion(null);
                } else {
                    objProxy.realmSet$nombreUbicacion((String) reader.nextString());
                }
            } else if (name.equals("direccionCompleta")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$direccionCompleta(null);
                } else {
                    objProxy.realmSet$direccionCompleta((String) reader.nextString());
                }
            } else if (name.equals("direccion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$direccion(null);
                } else {
                    objProxy.realmSet$direccion((String) reader.nextString());
                }
            } else if (name.equals("zona")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$zona(null);
                } else {
                    objProxy.realmSet$zona((String) reader.nextString());
                }
            } else if (name.equals("ciudad")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ciudad(null);
                } else {
                    objProxy.realmSet$ciudad((String) reader.nextString());
                }
            } else if (name.equals("departamento")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$departamento(null);
                } else {
                    objProxy.realmSet$departamento((String) reader.nextString());
                }
            } else if (name.equals("region")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$region(null);
                } else {
                    objProxy.realmSet$region((String) reader.nextString());
                }
            } else if (name.equals("telefono")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$telefono(null);
                } else {
                    objProxy.realmSet$telefono((String) reader.nextString());
                }
            } else if (name.equals("telefono2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$telefono2(null);
                } else {
                    objProxy.realmSet$telefono2((String) reader.nextString());
                }
            } else if (name.equals("fax")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fax(null);
                } else {
                    objProxy.realmSet$fax((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                } else {
                    objProxy.realmSet$email((String) reader.nextString());
                }
            } else if (name.equals("horario")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$horario(null);
                } else {
                    objProxy.realmSet$horario((String) reader.nextString());
                }
            } else if (name.equals("aceptaCupon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$aceptaCupon(null);
                } else {
                    objProxy.realmSet$aceptaCupon((String) reader.nextString());
                }
            } else if (name.equals("mediExpress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mediExpress(null);
                } else {
                    objProxy.realmSet$mediExpress((String) reader.nextString());
                }
            } else if (name.equals("geoLatitud")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'geoLatitud' to null.");
                } else {
                    // nextDouble reads the latitude; a quoted numeric string is also accepted.
                    objProxy.realmSet$geoLatitud((double) reader.nextDouble());
                }
            } else if (name.equals("geoLongitud")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'geoLongitud' to null.");
                } else {
                    objProxy.realmSet$geoLongitud((double) reader.nextDouble());
                }
            } else if (name.equals("hospitalesLabora")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hospitalesLabora(null);
                } else {
                    objProxy.realmSet$hospitalesLabora((String) reader.nextString());
                }
            } else if (name.equals("totalRegistros")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalRegistros' to null.");
                } else {
                    objProxy.realmSet$totalRegistros((int) reader.nextInt());
                }
            } else if (name.equals("codigoRegionGeografica")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'codigoRegionGeografica' to null.");
                } else {
                    objProxy.realmSet$codigoRegionGeografica((int) reader.nextInt());
                }
            } else if (name.equals("paisRegionGeografica")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'paisRegionGeografica' to null.");
                } else {
                    objProxy.realmSet$paisRegionGeografica((int) reader.nextInt());
                }
            } else if (name.equals("distanciaTexto")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$distanciaTexto(null);
                } else {
                    objProxy.realmSet$distanciaTexto((String) reader.nextString());
                }
            } else {
                // Any other key, including nested objects or arrays under it, is skipped whole, so
                // extra fields in the input do no harm.
                reader.skipValue();
            }
        }
        // Must run before returning so the reader leaves this object fully consumed for the
        // caller.
        reader.endObject();
        // copyToRealm creates the managed row from the finished unmanaged object and returns that
        // managed instance, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread-local object context, constructs the proxy, which picks the context up in
     * realm$injectObjectContext, and clears the context again. The false passed for
     * acceptDefaultValue makes the model's field initialisers leave the existing row unchanged.
     */
    static com_brarevan_datamanager_providers_UbicacionRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UbicacionRealm.class), false, Collections.emptyList());
        com_brarevan_datamanager_providers_UbicacionRealmRealmProxy obj = new com_brarevan_datamanager_providers_UbicacionRealmRealmProxy();
        // Clearing right after construction keeps these values from being picked up by an
        // unrelated object built later on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an existing managed instance when possible and copies otherwise. An unfrozen proxy
     * from another thread throws; one already in a realm with the same path is returned unchanged;
     * an object copied earlier in this operation is answered from the cache; anything else goes to
     * copy. Frozen proxies skip the checks and are copied.
     */
    public static UbicacionRealm copyOrUpdate(Realm realm, UbicacionRealmColumnInfo columnInfo, UbicacionRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects are confined to the thread of their realm, so crossing threads
                // is refused before any data is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this realm, so no copy is
                // needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies made during the current operation, so
        // the same source is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UbicacionRealm) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the unmanaged source: all 22 values are gathered into an
     * OsObjectBuilder, the row is created in one step, and a proxy is wrapped around it. The
     * update flag has no effect here, since every call creates a new row.
     */
    public static UbicacionRealm copy(Realm realm, UbicacionRealmColumnInfo columnInfo, UbicacionRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy may be called without going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UbicacionRealm) cachedRealmObject;
        }

        com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface unmanagedSource = (com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) newObject;

        Table table = realm.getTable(UbicacionRealm.class);
        // The import flags from the caller are handed to the builder, which applies them when the
        // row is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.codigoUbicacionColKey, unmanagedSource.realmGet$codigoUbicacion());
        builder.addString(columnInfo.nombreUbicacionColKey, unmanagedSource.realmGet$nombreUbicacion());
        builder.addString(columnInfo.direccionCompletaColKey, unmanagedSource.realmGet$direccionCompleta());
        builder.addString(columnInfo.direccionColKey, unmanagedSource.realmGet$direccion());
        builder.addString(columnInfo.zonaColKey, unmanagedSource.realmGet$zona());
        builder.addString(columnInfo.ciudadColKey, unmanagedSource.realmGet$ciudad());
        builder.addString(columnInfo.departamentoColKey, unmanagedSource.realmGet$departamento());
        builder.addString(columnInfo.regionColKey, unmanagedSource.realmGet$region());
        builder.addString(columnInfo.telefonoColKey, unmanagedSource.realmGet$telefono());
        builder.addString(columnInfo.telefono2ColKey, unmanagedSource.realmGet$telefono2());
        builder.addString(columnInfo.faxColKey, unmanagedSource.realmGet$fax());
        builder.addString(columnInfo.emailColKey, unmanagedSource.realmGet$email());
        builder.addString(columnInfo.horarioColKey, unmanagedSource.realmGet$horario());
        builder.addString(columnInfo.aceptaCuponColKey, unmanagedSource.realmGet$aceptaCupon());
        builder.addString(columnInfo.mediExpressColKey, unmanagedSource.realmGet$mediExpress());
        builder.addDouble(columnInfo.geoLatitudColKey, unmanagedSource.realmGet$geoLatitud());
        builder.addDouble(columnInfo.geoLongitudColKey, unmanagedSource.realmGet$geoLongitud());
        builder.addString(columnInfo.hospitalesLaboraColKey, unmanagedSource.realmGet$hospitalesLabora());
        builder.addInteger(columnInfo.totalRegistrosColKey, unmanagedSource.realmGet$totalRegistros());
        builder.addInteger(columnInfo.codigoRegionGeograficaColKey, unmanagedSource.realmGet$codigoRegionGeografica());
        builder.addInteger(columnInfo.paisRegionGeograficaColKey, unmanagedSource.realmGet$paisRegionGeografica());
        builder.addString(columnInfo.distanciaTextoColKey, unmanagedSource.realmGet$distanciaTexto());

        // The row exists only from this point; an exception in any earlier read leaves the table
        // unchanged.
        Row row = builder.createNewObject();
        com_brarevan_datamanager_providers_UbicacionRealmRealmProxy managedCopy = newProxyInstance(realm, row);
        // Records the managed copy under the source object so later references within the same
        // operation reuse it.
        cache.put(newObject, managedCopy);

        return managedCopy;
    }

    /**
     * Writes one object straight into native table cells without creating a proxy, and returns the
     * new row's object key. An unfrozen proxy already in a realm with the same path is not copied;
     * its own key is returned instead.
     */
    public static long insert(Realm realm, UbicacionRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // Compares realm paths only; unlike copyOrUpdate there is no thread check here.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UbicacionRealm.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from this realm's schema, not from a column info passed by the caller.
        UbicacionRealmColumnInfo columnInfo = (UbicacionRealmColumnInfo) realm.getSchema().getColumnInfo(UbicacionRealm.class);
        // Creates an empty row first; every value below is written into it by object key.
        long rowIndex = OsObject.createRow(table);
        // The key is cached before the values are written, so later lookups of the same object in
        // this operation find its row.
        cache.put(object, rowIndex);
        // The trailing false marks each write as an ordinary value, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.codigoUbicacionColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$codigoUbicacion(), false);
        String realmGet$nombreUbicacion = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$nombreUbicacion();
        // A null string is skipped rather than written, so that column keeps whatever createRow
        // gave it.
        if (realmGet$nombreUbicacion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nombreUbicacionColKey, rowIndex, realmGet$nombreUbicacion, false);
        }
        String realmGet$direccionCompleta = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$direccionCompleta();
        if (realmGet$direccionCompleta != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.direccionCompletaColKey, rowIndex, realmGet$direccionCompleta, false);
        }
        String realmGet$direccion = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$direccion();
        if (realmGet$direccion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.direccionColKey, rowIndex, realmGet$direccion, false);
        }
        String realmGet$zona = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$zona();
        if (realmGet$zona != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zonaColKey, rowIndex, realmGet$zona, false);
        }
        String realmGet$ciudad = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$ciudad();
        if (realmGet$ciudad != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ciudadColKey, rowIndex, realmGet$ciudad, false);
        }
        String realmGet$departamento = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$departamento();
        if (realmGet$departamento != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departamentoColKey, rowIndex, realmGet$departamento, false);
        }
        String realmGet$region = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$region();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regionColKey, rowIndex, realmGet$region, false);
        }
        String realmGet$telefono = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$telefono();
        if (realmGet$telefono != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telefonoColKey, rowIndex, realmGet$telefono, false);
        }
        String realmGet$telefono2 = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$telefono2();
        if (realmGet$telefono2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telefono2ColKey, rowIndex, realmGet$telefono2, false);
        }
        String realmGet$fax = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$fax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxColKey, rowIndex, realmGet$fax, false);
        }
        String realmGet$email = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        }
        String realmGet$horario = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$horario();
        if (realmGet$horario != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.horarioColKey, rowIndex, realmGet$horario, false);
        }
        String realmGet$aceptaCupon = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$aceptaCupon();
        if (realmGet$aceptaCupon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aceptaCuponColKey, rowIndex, realmGet$aceptaCupon, false);
        }
        String realmGet$mediExpress = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$mediExpress();
        if (realmGet$mediExpress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediExpressColKey, rowIndex, realmGet$mediExpress, false);
        }
        // Doubles and ints are primitives and are always written; only string columns can be
        // skipped.
        Table.nativeSetDouble(tableNativePtr, columnInfo.geoLatitudColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$geoLatitud(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.geoLongitudColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$geoLongitud(), false);
        String realmGet$hospitalesLabora = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$hospitalesLabora();
        if (realmGet$hospitalesLabora != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hospitalesLaboraColKey, rowIndex, realmGet$hospitalesLabora, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalRegistrosColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$totalRegistros(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.codigoRegionGeograficaColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$codigoRegionGeografica(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.paisRegionGeograficaColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$paisRegionGeografica(), false);
        String realmGet$distanciaTexto = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$distanciaTexto();
        if (realmGet$distanciaTexto != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distanciaTextoColKey, rowIndex, realmGet$distanciaTexto, false);
        }
        // Returns the key of the row just created, which callers use as the object's identity.
        return rowIndex;
    }

    /**
     * Inserts many objects using one table pointer and one column info for the whole batch.
     * Objects already in the cache are skipped, objects already stored in this realm only have
     * their existing key cached, and all others get a new row filled the same way as the
     * single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UbicacionRealm.class);
        long tableNativePtr = table.getNativePtr();
        UbicacionRealmColumnInfo columnInfo = (UbicacionRealmColumnInfo) realm.getSchema().getColumnInfo(UbicacionRealm.class);
        UbicacionRealm object = null;
        while (objects.hasNext()) {
            object = (UbicacionRealm) objects.next();
            // Prevents a duplicate row when the same object appears twice in the iterator or was
            // inserted earlier in the same operation.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    // A managed object already in this realm is recorded by its existing key and
                    // not copied again.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // From here each object gets a fresh row; null strings are skipped exactly as in
                // the single-object insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.codigoUbicacionColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$codigoUbicacion(), false);
                String realmGet$nombreUbicacion = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$nombreUbicacion();
                if (realmGet$nombreUbicacion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nombreUbicacionColKey, rowIndex, realmGet$nombreUbicacion, false);
                }
                String realmGet$direccionCompleta = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$direccionCompleta();
                if (realmGet$direccionCompleta != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.direccionCompletaColKey, rowIndex, realmGet$direccionCompleta, false);
                }
                String realmGet$direccion = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$direccion();
                if (realmGet$direccion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.direccionColKey, rowIndex, realmGet$direccion, false);
                }
                String realmGet$zona = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$zona();
                if (realmGet$zona != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zonaColKey, rowIndex, realmGet$zona, false);
                }
                String realmGet$ciudad = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$ciudad();
                if (realmGet$ciudad != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ciudadColKey, rowIndex, realmGet$ciudad, false);
                }
                String realmGet$departamento = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$departamento();
                if (realmGet$departamento != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departamentoColKey, rowIndex, realmGet$departamento, false);
                }
                String realmGet$region = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$region();
                if (realmGet$region != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.regionColKey, rowIndex, realmGet$region, false);
                }
                String realmGet$telefono = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$telefono();
                if (realmGet$telefono != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telefonoColKey, rowIndex, realmGet$telefono, false);
                }
                String realmGet$telefono2 = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$telefono2();
                if (realmGet$telefono2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telefono2ColKey, rowIndex, realmGet$telefono2, false);
                }
                String realmGet$fax = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$fax();
                if (realmGet$fax != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.faxColKey, rowIndex, realmGet$fax, false);
                }
                String realmGet$email = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
                }
                String realmGet$horario = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$horario();
                if (realmGet$horario != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.horarioColKey, rowIndex, realmGet$horario, false);
                }
                String realmGet$aceptaCupon = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$aceptaCupon();
                if (realmGet$aceptaCupon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aceptaCuponColKey, rowIndex, realmGet$aceptaCupon, false);
                }
                String realmGet$mediExpress = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$mediExpress();
                if (realmGet$mediExpress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mediExpressColKey, rowIndex, realmGet$mediExpress, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.geoLatitudColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$geoLatitud(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.geoLongitudColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$geoLongitud(), false);
                String realmGet$hospitalesLabora = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$hospitalesLabora();
                if (realmGet$hospitalesLabora != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hospitalesLaboraColKey, rowIndex, realmGet$hospitalesLabora, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalRegistrosColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$totalRegistros(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.codigoRegionGeograficaColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$codigoRegionGeografica(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.paisRegionGeograficaColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$paisRegionGeografica(), false);
                String realmGet$distanciaTexto = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$distanciaTexto();
                if (realmGet$distanciaTexto != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.distanciaTextoColKey, rowIndex, realmGet$distanciaTexto, false);
                }
            }
        }
    }

    /**
     * Works like the single-object insert, except that null strings are written explicitly with
     * nativeSetNull instead of being skipped. With no primary key in the schema, nothing is looked
     * up, so every call that gets past the first check creates a new row.
     */
    public static long insertOrUpdate(Realm realm, UbicacionRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UbicacionRealm.class);
        long tableNativePtr = table.getNativePtr();
        UbicacionRealmColumnInfo columnInfo = (UbicacionRealmColumnInfo) realm.getSchema().getColumnInfo(UbicacionRealm.class);
        // Always creates a new row; there is no search for an existing row to update.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.codigoUbicacionColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$codigoUbicacion(), false);
        String realmGet$nombreUbicacion = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$nombreUbicacion();
        if (realmGet$nombreUbicacion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nombreUbicacionColKey, rowIndex, realmGet$nombreUbicacion, false);
        } else {
            // nativeSetNull writes null into the cell instead of leaving the initial value in
            // place.
            Table.nativeSetNull(tableNativePtr, columnInfo.nombreUbicacionColKey, rowIndex, false);
        }
        String realmGet$direccionCompleta = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$direccionCompleta();
        if (realmGet$direccionCompleta != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.direccionCompletaColKey, rowIndex, realmGet$direccionCompleta, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.direccionCompletaColKey, rowIndex, false);
        }
        String realmGet$direccion = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$direccion();
        if (realmGet$direccion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.direccionColKey, rowIndex, realmGet$direccion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.direccionColKey, rowIndex, false);
        }
        String realmGet$zona = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$zona();
        if (realmGet$zona != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zonaColKey, rowIndex, realmGet$zona, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zonaColKey, rowIndex, false);
        }
        String realmGet$ciudad = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$ciudad();
        if (realmGet$ciudad != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ciudadColKey, rowIndex, realmGet$ciudad, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ciudadColKey, rowIndex, false);
        }
        String realmGet$departamento = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$departamento();
        if (realmGet$departamento != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departamentoColKey, rowIndex, realmGet$departamento, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departamentoColKey, rowIndex, false);
        }
        String realmGet$region = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$region();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.regionColKey, rowIndex, realmGet$region, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.regionColKey, rowIndex, false);
        }
        String realmGet$telefono = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$telefono();
        if (realmGet$telefono != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telefonoColKey, rowIndex, realmGet$telefono, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.telefonoColKey, rowIndex, false);
        }
        String realmGet$telefono2 = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$telefono2();
        if (realmGet$telefono2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.telefono2ColKey, rowIndex, realmGet$telefono2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.telefono2ColKey, rowIndex, false);
        }
        String realmGet$fax = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$fax();
        if (realmGet$fax != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faxColKey, rowIndex, realmGet$fax, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faxColKey, rowIndex, false);
        }
        String realmGet$email = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
        }
        String realmGet$horario = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$horario();
        if (realmGet$horario != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.horarioColKey, rowIndex, realmGet$horario, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.horarioColKey, rowIndex, false);
        }
        String realmGet$aceptaCupon = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$aceptaCupon();
        if (realmGet$aceptaCupon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aceptaCuponColKey, rowIndex, realmGet$aceptaCupon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aceptaCuponColKey, rowIndex, false);
        }
        String realmGet$mediExpress = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$mediExpress();
        if (realmGet$mediExpress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediExpressColKey, rowIndex, realmGet$mediExpress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mediExpressColKey, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.geoLatitudColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$geoLatitud(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.geoLongitudColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$geoLongitud(), false);
        String realmGet$hospitalesLabora = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$hospitalesLabora();
        if (realmGet$hospitalesLabora != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hospitalesLaboraColKey, rowIndex, realmGet$hospitalesLabora, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hospitalesLaboraColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalRegistrosColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$totalRegistros(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.codigoRegionGeograficaColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$codigoRegionGeografica(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.paisRegionGeograficaColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$paisRegionGeografica(), false);
        String realmGet$distanciaTexto = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$distanciaTexto();
        if (realmGet$distanciaTexto != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distanciaTextoColKey, rowIndex, realmGet$distanciaTexto, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distanciaTextoColKey, rowIndex, false);
        }
        // Returns the key of the row created above.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the same skip rules as the batch insert, with null strings
     * written as nulls instead of being skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UbicacionRealm.class);
        long tableNativePtr = table.getNativePtr();
        UbicacionRealmColumnInfo columnInfo = (UbicacionRealmColumnInfo) realm.getSchema().getColumnInfo(UbicacionRealm.class);
        UbicacionRealm object = null;
        while (objects.hasNext()) {
            object = (UbicacionRealm) objects.next();
            // Objects already handled in this operation are not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Every object not already stored gets a new row; no existing row is updated.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.codigoUbicacionColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$codigoUbicacion(), false);
                String realmGet$nombreUbicacion = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$nombreUbicacion();
                if (realmGet$nombreUbicacion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nombreUbicacionColKey, rowIndex, realmGet$nombreUbicacion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nombreUbicacionColKey, rowIndex, false);
                }
                String realmGet$direccionCompleta = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$direccionCompleta();
                if (realmGet$direccionCompleta != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.direccionCompletaColKey, rowIndex, realmGet$direccionCompleta, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.direccionCompletaColKey, rowIndex, false);
                }
                String realmGet$direccion = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$direccion();
                if (realmGet$direccion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.direccionColKey, rowIndex, realmGet$direccion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.direccionColKey, rowIndex, false);
                }
                String realmGet$zona = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$zona();
                if (realmGet$zona != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zonaColKey, rowIndex, realmGet$zona, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.zonaColKey, rowIndex, false);
                }
                String realmGet$ciudad = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$ciudad();
                if (realmGet$ciudad != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ciudadColKey, rowIndex, realmGet$ciudad, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ciudadColKey, rowIndex, false);
                }
                String realmGet$departamento = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$departamento();
                if (realmGet$departamento != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departamentoColKey, rowIndex, realmGet$departamento, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.departamentoColKey, rowIndex, false);
                }
                String realmGet$region = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$region();
                if (realmGet$region != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.regionColKey, rowIndex, realmGet$region, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.regionColKey, rowIndex, false);
                }
                String realmGet$telefono = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$telefono();
                if (realmGet$telefono != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telefonoColKey, rowIndex, realmGet$telefono, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.telefonoColKey, rowIndex, false);
                }
                String realmGet$telefono2 = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$telefono2();
                if (realmGet$telefono2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.telefono2ColKey, rowIndex, realmGet$telefono2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.telefono2ColKey, rowIndex, false);
                }
                String realmGet$fax = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$fax();
                if (realmGet$fax != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.faxColKey, rowIndex, realmGet$fax, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.faxColKey, rowIndex, false);
                }
                String realmGet$email = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
                }
                String realmGet$horario = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$horario();
                if (realmGet$horario != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.horarioColKey, rowIndex, realmGet$horario, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.horarioColKey, rowIndex, false);
                }
                String realmGet$aceptaCupon = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$aceptaCupon();
                if (realmGet$aceptaCupon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.aceptaCuponColKey, rowIndex, realmGet$aceptaCupon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.aceptaCuponColKey, rowIndex, false);
                }
                String realmGet$mediExpress = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$mediExpress();
                if (realmGet$mediExpress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mediExpressColKey, rowIndex, realmGet$mediExpress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mediExpressColKey, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.geoLatitudColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$geoLatitud(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.geoLongitudColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$geoLongitud(), false);
                String realmGet$hospitalesLabora = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$hospitalesLabora();
                if (realmGet$hospitalesLabora != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hospitalesLaboraColKey, rowIndex, realmGet$hospitalesLabora, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hospitalesLaboraColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalRegistrosColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$totalRegistros(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.codigoRegionGeograficaColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$codigoRegionGeografica(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.paisRegionGeograficaColKey, rowIndex, ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$paisRegionGeografica(), false);
                String realmGet$distanciaTexto = ((com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) object).realmGet$distanciaTexto();
                if (realmGet$distanciaTexto != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.distanciaTextoColKey, rowIndex, realmGet$distanciaTexto, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.distanciaTextoColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces an unmanaged copy of a managed object by reading all 22 columns through the proxy
     * getters. A null input or a depth beyond maxDepth returns null. The cache lets objects
     * reachable along several paths share one copy, and lets an object reached again at a
     * shallower depth be filled again.
     */
    public static UbicacionRealm createDetachedCopy(UbicacionRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at currentDepth 0 copies the object, while a call at
        // currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache.get returns null the first time this managed object is seen in the current detach
        // operation.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UbicacionRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UbicacionRealm();
            // Registered before the fields are copied, so a reference back to this object during
            // copying would reuse the copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an entry with minDepth 1 reached again at depth 2 returns the existing
                // copy without refilling it.
                return (UbicacionRealm)cachedObject.object;
            }
            unmanagedObject = (UbicacionRealm) cachedObject.object;
            // Reached at a shallower depth than before: the same unmanaged instance is filled
            // again and the new minimum depth is stored.
            cachedObject.minDepth = currentDepth;
        }
        com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface unmanagedCopy = (com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) unmanagedObject;
        com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface realmSource = (com_brarevan_datamanager_providers_UbicacionRealmRealmProxyInterface) realmObject;
        // The source must be a managed proxy; casting a plain UbicacionRealm to RealmObjectProxy
        // would throw ClassCastException.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of codigoUbicacion
        unmanagedCopy.realmSet$codigoUbicacion(realmSource.realmGet$codigoUbicacion());

        // Deep copy of nombreUbicacion
        unmanagedCopy.realmSet$nombreUbicacion(realmSource.realmGet$nombreUbicacion());

        // Deep copy of direccionCompleta
        unmanagedCopy.realmSet$direccionCompleta(realmSource.realmGet$direccionCompleta());

        // Deep copy of direccion
        unmanagedCopy.realmSet$direccion(realmSource.realmGet$direccion());

        // Deep copy of zona
        unmanagedCopy.realmSet$zona(realmSource.realmGet$zona());

        // Deep copy of ciudad
        unmanagedCopy.realmSet$ciudad(realmSource.realmGet$ciudad());

        // Deep copy of departamento
        unmanagedCopy.realmSet$departamento(realmSource.realmGet$departamento());

        // Deep copy of region
        unmanagedCopy.realmSet$region(realmSource.realmGet$region());

        // Deep copy of telefono
        unmanagedCopy.realmSet$telefono(realmSource.realmGet$telefono());

        // Deep copy of telefono2
        unmanagedCopy.realmSet$telefono2(realmSource.realmGet$telefono2());

        // Deep copy of fax
        unmanagedCopy.realmSet$fax(realmSource.realmGet$fax());

        // Deep copy of email
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());

        // Deep copy of horario
        unmanagedCopy.realmSet$horario(realmSource.realmGet$horario());

        // Deep copy of aceptaCupon
        unmanagedCopy.realmSet$aceptaCupon(realmSource.realmGet$aceptaCupon());

        // Deep copy of mediExpress
        unmanagedCopy.realmSet$mediExpress(realmSource.realmGet$mediExpress());

        // Deep copy of geoLatitud
        unmanagedCopy.realmSet$geoLatitud(realmSource.realmGet$geoLatitud());

        // Deep copy of geoLongitud
        unmanagedCopy.realmSet$geoLongitud(realmSource.realmGet$geoLongitud());

        // Deep copy of hospitalesLabora
        unmanagedCopy.realmSet$hospitalesLabora(realmSource.realmGet$hospitalesLabora());

        // Deep copy of totalRegistros
        unmanagedCopy.realmSet$totalRegistros(realmSource.realmGet$totalRegistros());

        // Deep copy of codigoRegionGeografica
        unmanagedCopy.realmSet$codigoRegionGeografica(realmSource.realmGet$codigoRegionGeografica());

        // Deep copy of paisRegionGeografica
        unmanagedCopy.realmSet$paisRegionGeografica(realmSource.realmGet$paisRegionGeografica());

        // Deep copy of distanciaTexto
        unmanagedCopy.realmSet$distanciaTexto(realmSource.realmGet$distanciaTexto());

        // Returns the cached or newly created unmanaged instance, now filled with the current row
        // values.
        return unmanagedObject;
    }

    /**
     * Formats the row as UbicacionRealm = proxy[{codigoUbicacion:7},{nombreUbicacion:...},...]
     * with fields in schema order, for example {geoLatitud:4.6} for a double.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below would throw on an invalid object; this way the
        // call returns a marker string instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UbicacionRealm = proxy[");
        stringBuilder.append("{codigoUbicacion:");
        stringBuilder.append(realmGet$codigoUbicacion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nombreUbicacion:");
        stringBuilder.append(realmGet$nombreUbicacion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{direccionCompleta:");
        stringBuilder.append(realmGet$direccionCompleta());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{direccion:");
        stringBuilder.append(realmGet$direccion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zona:");
        stringBuilder.append(realmGet$zona());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ciudad:");
        stringBuilder.append(realmGet$ciudad());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departamento:");
        stringBuilder.append(realmGet$departamento());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{region:");
        stringBuilder.append(realmGet$region());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{telefono:");
        stringBuilder.append(realmGet$telefono());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{telefono2:");
        stringBuilder.append(realmGet$telefono2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fax:");
        stringBuilder.append(realmGet$fax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{horario:");
        stringBuilder.append(realmGet$horario());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aceptaCupon:");
        stringBuilder.append(realmGet$aceptaCupon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mediExpress:");
        stringBuilder.append(realmGet$mediExpress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoLatitud:");
        stringBuilder.append(realmGet$geoLatitud());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoLongitud:");
        stringBuilder.append(realmGet$geoLongitud());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hospitalesLabora:");
        stringBuilder.append(realmGet$hospitalesLabora());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalRegistros:");
        stringBuilder.append(realmGet$totalRegistros());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codigoRegionGeografica:");
        stringBuilder.append(realmGet$codigoRegionGeografica());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paisRegionGeografica:");
        stringBuilder.append(realmGet$paisRegionGeografica());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distanciaTexto:");
        stringBuilder.append(realmGet$distanciaTexto());
        stringBuilder.append("}");
        // Closes the list opened in the StringBuilder constructor; every field except the last is
        // followed by a comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives library code access to the realm and row this proxy is bound to; it is null before
     * realm$injectObjectContext runs.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and object key with the usual 17/31 scheme. Field values
     * are not included, so the hash does not change when columns are updated. equals also compares
     * frozen state and version, so objects it calls equal always share a hash.
     */
    @Override
    public int hashCode() {
        // getPath and the table name are still handled as possibly null below; a null part
        // contributes 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: for key 4294967299 (high word 1, low word 3) the XOR
        // gives high word 1, low word 2, and the int cast keeps 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share realm path, frozen state, realm version, table name
     * and object key; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a plain UbicacionRealm is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_brarevan_datamanager_providers_UbicacionRealmRealmProxy aUbicacionRealm = (com_brarevan_datamanager_providers_UbicacionRealmRealmProxy)o;

        BaseRealm otherRealm = aUbicacionRealm.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // The null-safe comparison treats two null paths as equal and a single null path as
        // different.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen proxy never equals a live proxy over the same row.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different versions of the same realm make otherwise identical proxies unequal, for
        // example two frozen snapshots taken before and after a write.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aUbicacionRealm.proxyState.getRow$realm().getTable().getName();
        // Compared like the paths, with two null names treated as equal.
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        // Final check: the same table and the same object key mean the same row.
        if (proxyState.getRow$realm().getObjectKey() != aUbicacionRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
