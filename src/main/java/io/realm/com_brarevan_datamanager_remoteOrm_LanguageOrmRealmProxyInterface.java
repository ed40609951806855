/*
 * Declares accessors for the LanguageOrm fields; iso here is a String, whereas CountryOrm stores
 * its iso as a Long.
 */
package io.realm;

public interface com_brarevan_datamanager_remoteOrm_LanguageOrmRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public String realmGet$strDescription();
    public void realmSet$strDescription(String value);
    public String realmGet$iso();
    public void realmSet$iso(String value);
    public String realmGet$_partition();
    public void realmSet$_partition(String value);
}
