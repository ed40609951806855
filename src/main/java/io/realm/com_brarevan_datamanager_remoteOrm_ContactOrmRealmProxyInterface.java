/*
 * Declares accessors for the ContactOrm fields; idLocation and idTypeContact hold linked
 * LocationOrm and ContactTypeOrm objects rather than numeric ids, so setting them assigns an
 * object reference.
 */
package io.realm;

import com.brarevan.datamanager.remoteOrm.ContactTypeOrm;
import com.brarevan.datamanager.remoteOrm.LocationOrm;

public interface com_brarevan_datamanager_remoteOrm_ContactOrmRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public LocationOrm realmGet$idLocation();
    public void realmSet$idLocation(LocationOrm value);
    public ContactTypeOrm realmGet$idTypeContact();
    public void realmSet$idTypeContact(ContactTypeOrm value);
    public String realmGet$strDescription();
    public void realmSet$strDescription(String value);
    /**
     * code is a nullable String, separate from the primitive long _id.
     */
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$_partition();
    public void realmSet$_partition(String value);
}
