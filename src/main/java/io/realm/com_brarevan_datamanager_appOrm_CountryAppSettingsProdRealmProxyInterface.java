/*
 * Declares accessors for the CountryAppSettingsProd fields; _id is primitive, while code and state
 * are nullable Long values, and appList holds plain strings rather than object links.
 */
package io.realm;

public interface com_brarevan_datamanager_appOrm_CountryAppSettingsProdRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public String realmGet$descriptionCountry();
    public void realmSet$descriptionCountry(String value);
    public Long realmGet$code();
    public void realmSet$code(Long value);
    public RealmList<String> realmGet$appList();
    public void realmSet$appList(RealmList<String> value);
    public Long realmGet$state();
    public void realmSet$state(Long value);
    public String realmGet$_partition();
    public void realmSet$_partition(String value);
}
