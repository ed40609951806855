/*
 * Posts its list to the login settings stream, ignoring the cause.
 */
package com.brarevan.datamanager

internal class LoginSettingErrorHandler(private val obj: ArrayList<String>) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        DbManager._settingLogin.postValue(obj)
    }
}
