package com.brarevan.roblered.view

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.brarevan.datamanager.DbManager
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.Host

// The providers map: after the sync sign-in and a login, the map opens on the device's location
// (through the fused location and the map stand-ins) and its options panel is set up.
@RunWith(RobolectricTestRunner::class)
class MapsActivityTest {
    @Before fun hostUp() {
        Host.up()
        // The content provider that the merged manifest declares for Picasso, as the system starts it.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.brarevan.roblered.com.squareup.picasso")
    }

    private fun waitUntil(done: () -> Boolean) = assertTrue(com.brarevan.roblered.AppHost.waitUntil(15, done))

    @Test fun theMapOpensOnTheDevicesLocation() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
            .putString("countryCode", "502").putString("providerSet", """[{"code":"SET-GT-PLUS"}]""").commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 14.6; longitude = -90.51; time = System.currentTimeMillis() })
        DbManager.logInAsync(false, app)
        waitUntil { DbManager.responseSync.value == true }

        val activity = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        waitUntil { activity.map != null }

        assertEquals(LatLng(14.6, -90.51), activity.map!!.cameraPosition.target)
        assertTrue(activity.map!!.isMyLocationEnabled)
    }
}
