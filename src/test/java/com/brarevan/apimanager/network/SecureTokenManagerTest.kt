/*
 * Checks that a token saved through SecureTokenManager reads back unchanged, while the plain
 * preferences file holds neither its key name nor its value in readable form. Host.up() runs
 * before each test so that the keystore the last assertion queries can be reached.
 */
package com.brarevan.apimanager.network

import android.content.Context
import java.security.KeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.host.Host

// The bearer token that every authenticated call sends is kept in EncryptedSharedPreferences,
// under a master key in the AndroidKeyStore that the host supplies.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecureTokenManagerTest {

    @Before fun hostUp() = Host.up()

    @Test fun aSavedTokenIsReadBackAndStoredEncrypted() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The read starts out null, so the read after saving proves the save and not data left
        // from earlier.
        assertNull(SecureTokenManager.getToken(context))

        SecureTokenManager.saveToken(context, "9f2c41d7e0b84a")

        assertEquals("9f2c41d7e0b84a", SecureTokenManager.getToken(context))
        val stored = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).all
        assertTrue(stored.isNotEmpty())
        // Entries exist, but neither the key name nor the token shows in clear text, so the file
        // holds only encrypted pairs.
        assertFalse(stored.keys.any { it.contains("auth_token") })
        assertFalse(stored.values.any { it.toString().contains("9f2c41d7e0b84a") })
        // The master key alias must be present in AndroidKeyStore, which shows the encryption went
        // through the keystore key.
        assertTrue(KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("_androidx_security_master_key_"))
    }
}
