/*
 * Declares accessors for the ProviderRealm fields; this is the model that hasPrimaryKeyImpl in the
 * mediator reports as having a primary key, and its numeric fields are primitive ints that cannot
 * be null.
 */
package io.realm;

import com.brarevan.datamanager.providers.UbicacionRealm;

public interface com_brarevan_datamanager_providers_ProviderRealmRealmProxyInterface {
    public String realmGet$providerId();
    public void realmSet$providerId(String value);
    public int realmGet$codigoProveedor();
    public void realmSet$codigoProveedor(int value);
    public int realmGet$paisProveedor();
    public void realmSet$paisProveedor(int value);
    public String realmGet$nombreProveedor();
    public void realmSet$nombreProveedor(String value);
    public int realmGet$ordenDespliegue();
    public void realmSet$ordenDespliegue(int value);
    public String realmGet$fuente();
    public void realmSet$fuente(String value);
    public String realmGet$especialidades();
    public void realmSet$especialidades(String value);
    public String realmGet$subespecialidades();
    public void realmSet$subespecialidades(String value);
    public int realmGet$tipoProveedor();
    public void realmSet$tipoProveedor(int value);
    /**
     * ubicaciones links each provider to a list of UbicacionRealm objects, the other model class
     * served by the same module.
     */
    public RealmList<UbicacionRealm> realmGet$ubicaciones();
    public void realmSet$ubicaciones(RealmList<UbicacionRealm> value);
}
