package com.brarevan.apimanager.network

import android.content.Context
import android.content.SharedPreferences
import android.security.KeyStoreException
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException

object SecureTokenManager {

    private const val PREF_NAME = "secure_prefs"
    private const val KEY_AUTH_TOKEN = "auth_token"

    private fun createPrefs(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            PREF_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Any key, crypto or file failure wipes the stored prefs and returns null, so callers then see
     * no token instead of an exception.
     */
    private fun safePrefs(context: Context): SharedPreferences? {
        return try {
            createPrefs(context)
        } catch (e: KeyStoreException) {
            // El master key se volvió inválido → borrar archivo y resetear
            clearAll(context)
            null
        } catch (e: GeneralSecurityException) {
            clearAll(context)
            null
        } catch (e: IOException) {
            clearAll(context)
            null
        }
    }

    /** Guarda el token de forma segura */
    fun saveToken(context: Context, token: String) {
        // If the prefs cannot be opened the token is silently not saved.
        safePrefs(context)?.edit()?.putString(KEY_AUTH_TOKEN, token)?.apply()
    }

    /** Recupera el token */
    fun getToken(context: Context): String? {
        // Returns null both when no token exists and when the encrypted store failed to open.
        return safePrefs(context)?.getString(KEY_AUTH_TOKEN, null)
    }

    /** Verifica si hay un token almacenado */
    fun hasToken(context: Context): Boolean {
        return getToken(context) != null
    }

    /** Elimina el token */
    fun clearToken(context: Context) {
        safePrefs(context)?.edit()?.remove(KEY_AUTH_TOKEN)?.apply()
    }

    /** Limpia todo el SharedPreferences encriptado si hay error de clave */
    private fun clearAll(context: Context) {
        // Each step swallows its own errors so a failed clear never stops the file deletion that
        // follows.
        try {
            context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
        } catch (_: Throwable) {
            // silencioso: si ni esto se puede, simplemente no hacemos nada
        }

        try {
            // Deletes the backing file so the next createPrefs starts from an empty store.
            context.deleteSharedPreferences(PREF_NAME)
        } catch (_: Throwable) {
            // silencioso
        }
    }
}
