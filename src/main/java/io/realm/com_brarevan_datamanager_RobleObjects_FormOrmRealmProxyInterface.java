/*
 * Declares the get and set accessor for each FormOrm field; _id is a primitive long that can never
 * be null, while active and order are boxed and may be null.
 */
package io.realm;

public interface com_brarevan_datamanager_RobleObjects_FormOrmRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public Boolean realmGet$active();
    public void realmSet$active(Boolean value);
    public String realmGet$_partition();
    public void realmSet$_partition(String value);
    public String realmGet$titleStr();
    public void realmSet$titleStr(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public Long realmGet$order();
    public void realmSet$order(Long value);
}
