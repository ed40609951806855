/*
 * Declares accessors for the ContactTypeOrm fields; idLanguage holds a linked LanguageOrm object
 * rather than a number, while code, icon and strDescription are nullable strings.
 */
package io.realm;

import com.brarevan.datamanager.remoteOrm.LanguageOrm;

public interface com_brarevan_datamanager_remoteOrm_ContactTypeOrmRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public String realmGet$strDescription();
    public void realmSet$strDescription(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public LanguageOrm realmGet$idLanguage();
    public void realmSet$idLanguage(LanguageOrm value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$_partition();
    public void realmSet$_partition(String value);
}
