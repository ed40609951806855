/*
 * Declares accessors for the CountryOrm fields; iso here is a nullable Long, unlike the String iso
 * in LanguageOrm.
 */
package io.realm;

public interface com_brarevan_datamanager_remoteOrm_CountryOrmRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public String realmGet$strDescription();
    public void realmSet$strDescription(String value);
    public Long realmGet$iso();
    public void realmSet$iso(Long value);
    public String realmGet$_partition();
    public void realmSet$_partition(String value);
}
