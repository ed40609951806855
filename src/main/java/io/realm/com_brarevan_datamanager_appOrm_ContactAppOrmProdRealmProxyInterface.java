/*
 * Declares the get and set accessor for each ContactAppOrmProd field: a primitive long _id, a
 * group of text fields, boxed Boolean and Long values and one list of strings.
 */
package io.realm;

public interface com_brarevan_datamanager_appOrm_ContactAppOrmProdRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public Boolean realmGet$active();
    public void realmSet$active(Boolean value);
    /**
     * appName holds plain String values, not links to other model objects.
     */
    public RealmList<String> realmGet$appName();
    public void realmSet$appName(RealmList<String> value);
    public String realmGet$broker();
    public void realmSet$broker(String value);
    public String realmGet$contactID();
    public void realmSet$contactID(String value);
    public String realmGet$pbxOne();
    public void realmSet$pbxOne(String value);
    public String realmGet$pbxTwo();
    public void realmSet$pbxTwo(String value);
    public String realmGet$emailOne();
    public void realmSet$emailOne(String value);
    public String realmGet$emailTwo();
    public void realmSet$emailTwo(String value);
    public String realmGet$web();
    public void realmSet$web(String value);
    public String realmGet$observation();
    public void realmSet$observation(String value);
    public Long realmGet$order();
    public void realmSet$order(Long value);
    public String realmGet$_partition();
    public void realmSet$_partition(String value);
    /**
     * typeLocal and active are boxed Boolean, so null is a valid third state alongside true and
     * false.
     */
    public Boolean realmGet$typeLocal();
    public void realmSet$typeLocal(Boolean value);
}
