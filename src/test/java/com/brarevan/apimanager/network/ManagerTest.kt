/*
 * Robolectric tests that drive Manager, DbManager and ProviderManager against InsurerServer and
 * check both what was sent and what came back. Before each test, signIn brings up Host, resets
 * InsurerServer, waits for Remote Config and the DbManager sync, and then builds a MessageBirthday
 * activity to serve as the context for the calls. The requests finish asynchronously and publish
 * results through observable value holders. Every test therefore polls with waitUntil before it
 * asserts, and it reads InsurerServer's recorded requests to check paths, status codes and
 * headers.
 */
package com.brarevan.apimanager.network

import com.brarevan.datamanager.DbManager
import com.brarevan.firebase.FbManager
import com.brarevan.roblered.controller.logic.ProvidersLogic
import com.brarevan.roblered.view.MessageBirthday
import com.example.provider.ProviderManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.host.Host
import stubs.insurer.InsurerServer

// The requests of Manager and ProviderManager against the insurer's services stand-in, with the
// URLs, methods and parameter names that the app reads from the sync settings and Remote Config.
@RunWith(RobolectricTestRunner::class)
class ManagerTest {
    /**
     * A card number shared by several of the request parameter lists below.
     */
    private val card = "502-1234568"
    /**
     * Set again in signIn before every test, so each test gets a fresh activity.
     */
    private lateinit var activity: MessageBirthday

    /**
     * Fails the test through assertTrue when AppHost.waitUntil returns false at the limit of 15,
     * instead of letting the test wait forever.
     */
    private fun waitUntil(done: () -> Boolean) = assertTrue(com.brarevan.roblered.AppHost.waitUntil(15, done))

    private fun fetchToken(): String {
        // ok stays null until the callback runs, so the wait can tell a missing answer apart from
        // a failed one.
        var ok: Boolean? = null
        Manager.getTokenBearer(activity) { ok = it }
        waitUntil { ok != null }
        assertEquals(true, ok)
        // The token is read back from SecureTokenManager, so this also checks that getTokenBearer
        // stored it; the !! fails the test if nothing was stored.
        return SecureTokenManager.getToken(activity)!!
    }

    @Before fun signIn() {
        Host.up()
        InsurerServer.reset()
        FbManager.setRemoteConfig(RuntimeEnvironment.getApplication())
        // Both waits must pass before the activity is built, so every test starts with its
        // settings loaded.
        waitUntil { FbManager.fetchSuccess.value == true }
        DbManager.logInAsync(false, RuntimeEnvironment.getApplication())
        waitUntil { DbManager.responseSync.value == true }
        activity = Robolectric.buildActivity(MessageBirthday::class.java).setup().get()
    }

    @Test fun aFetchedTokenIsStoredAndSentAsBearerAndTheJsonAnswerLandsInResponse() {
        val token = fetchToken()
        // The stored token must equal the data field of the login response body, so it was kept
        // exactly as the server answered.
        assertEquals(JSONObject(InsurerServer.lastRequest("/api/v1/login").responseText).getString("data"), token)

        DbManager.getParticipation(arrayListOf("502", "2", "2201", "502", card), activity)
        // Manager.response is one value shared by several requests, so the wait matches this
        // answer by a key in its body.
        waitUntil { Manager.response.value?.contains("resultInsuredPartipation") == true }

        // Checks the header of the last insuredParticipation request, so the token must be sent
        // with the Bearer prefix and a single space.
        assertEquals("Bearer $token", InsurerServer.lastRequest("insuredParticipation").headers["authorization"])
        assertEquals(701, JSONObject(Manager.response.value!!).getInt("code"))
    }

    @Test fun aStaleTokenGets401ThenANewTokenAndOneRetry() {
        val stale = fetchToken()
        // Expiring the tokens on the server makes the stored one be rejected. Clearing the log
        // leaves only the requests this call triggers.
        InsurerServer.expireTokens()
        InsurerServer.clearRequests()

        DbManager.getStatusSettings(activity, arrayListOf(card, "14/03/1986"))
        waitUntil { !Manager.responseStatus.value.isNullOrEmpty() }

        // Each request becomes a pair of its last path segment and its status. Example:
        // [(insuredState,401),(login,200),(insuredState,200)] gives login = 1, so take(1) holds
        // only the 401 and drop(2) is the single retried call.
        val sent = InsurerServer.requests().map { it.path.substringAfterLast('/') to it.status }
        val login = sent.indexOf("login" to 200)
        // login > 0 requires at least one rejected call before the renewed login.
        assertTrue(sent.take(login).all { it == ("insuredState" to 401) } && login > 0)
        // Exactly one request may follow the login, so a second retry or another 401 fails the
        // test.
        assertEquals(listOf("insuredState" to 200), sent.drop(login + 1))
        val renewed = SecureTokenManager.getToken(activity)
        // The renewed token must differ from the expired one and must be the token sent on the
        // final request.
        assertNotEquals(stale, renewed)
        assertEquals("Bearer $renewed", InsurerServer.lastRequest("insuredState").headers["authorization"])
        assertEquals("Vigente", JSONObject(Manager.responseStatus.value!!).getString("status"))
    }

    @Test fun anAuthorizationLetterLandsAsPdfBytes() {
        DbManager.getFileSettings(JSONObject().put("uuid", "RPN").put("authorization", "502-480123"), activity)
        waitUntil { Manager.cardPdfBytes.value != null }

        // The first four bytes must read %PDF, the header a PDF file starts with, so the bytes are
        // the document itself.
        assertEquals("%PDF", String(Manager.cardPdfBytes.value!!.copyOf(4), Charsets.US_ASCII))
        assertEquals(200, InsurerServer.lastRequest("/remote-server-pro-web/PdfBlob").status)
    }

    @Test fun theDigitalCardLandsAsABitmap() {
        DbManager.getCard(activity, arrayListOf("502", card, "ROBLE_RED"))
        waitUntil { Manager.cardFrontBitmap.value != null }

        // A positive width shows that the returned image was decoded into a usable bitmap.
        assertTrue(Manager.cardFrontBitmap.value!!.width > 0)
        // responseType records the content type that InsurerServer sent with the card image.
        assertEquals("image/png", InsurerServer.lastRequest("digitalCard").responseType)
    }

    @Test fun aProviderSearchOnTheHostFixedInTheCodeReachesTheStandIn() {
        // The host of this search is set in ProviderManager's code, not in the synced settings, so
        // the test passes only if that host reaches InsurerServer in this setup.
        ProvidersLogic(activity).getByTypeProvider("502", card, 2)
        // Waits for a value that starts with [, meaning a JSON array that the next line can parse.
        waitUntil { ProviderManager.providers.value?.startsWith("[") == true }

        val providers = JSONArray(ProviderManager.providers.value)
        assertTrue(providers.length() > 0)
        // The first provider must be the first entry InsurerServer serves, so the results keep the
        // server's order.
        assertEquals("HOSPITAL CENTRAL DEL VALLE", providers.getJSONObject(0).getString("nombreProveedor"))
        assertEquals(200, InsurerServer.lastRequest("NYSSA_MP_BusquedaProveedor").status)
    }
}
