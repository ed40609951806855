/*
 * Declares accessors for the LocationOrm fields. These link one location to a ProviderOrm, a
 * ServiceOrm and a CountryOrm object, and the model also holds a separate list of Long values in
 * service.
 */
package io.realm;

import com.brarevan.datamanager.remoteOrm.CountryOrm;
import com.brarevan.datamanager.remoteOrm.ProviderOrm;
import com.brarevan.datamanager.remoteOrm.ServiceOrm;

public interface com_brarevan_datamanager_remoteOrm_LocationOrmRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public ProviderOrm realmGet$idProvider();
    public void realmSet$idProvider(ProviderOrm value);
    public String realmGet$postalCode();
    public void realmSet$postalCode(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$fullAddress();
    public void realmSet$fullAddress(String value);
    /**
     * longitude and latitude are Strings, so any numeric use needs parsing, and the caller must
     * handle null or unparsable text.
     */
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public Long realmGet$priority();
    public void realmSet$priority(Long value);
    /**
     * service holds plain Long values apart from the idService link, and nothing in these
     * accessors keeps the two consistent.
     */
    public RealmList<Long> realmGet$service();
    public void realmSet$service(RealmList<Long> value);
    public ServiceOrm realmGet$idService();
    public void realmSet$idService(ServiceOrm value);
    public CountryOrm realmGet$idCountry();
    public void realmSet$idCountry(CountryOrm value);
    public String realmGet$_partition();
    public void realmSet$_partition(String value);
}
