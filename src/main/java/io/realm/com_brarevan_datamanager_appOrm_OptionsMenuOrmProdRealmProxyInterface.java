/*
 * Declares accessors for the OptionsMenuOrmProd fields, which are the same fields as the home menu
 * model plus titleRc; the boxed active and order may be null, while _id cannot be.
 */
package io.realm;

public interface com_brarevan_datamanager_appOrm_OptionsMenuOrmProdRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public Boolean realmGet$active();
    public void realmSet$active(Boolean value);
    public RealmList<String> realmGet$appList();
    public void realmSet$appList(RealmList<String> value);
    /**
     * titleRc is the one field this model has that the home menu model lacks; subTitleRc and Title
     * exist in both.
     */
    public String realmGet$titleRc();
    public void realmSet$titleRc(String value);
    public String realmGet$subTitleRc();
    public void realmSet$subTitleRc(String value);
    public Long realmGet$order();
    public void realmSet$order(Long value);
    public String realmGet$storyboardId();
    public void realmSet$storyboardId(String value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$_partition();
    public void realmSet$_partition(String value);
}
