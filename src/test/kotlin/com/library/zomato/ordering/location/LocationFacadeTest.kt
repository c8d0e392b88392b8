/*
 * Tests LocationFacade's static checks with a facade built on a LocationComponent that each test
 * installs anew. That component returns the test application as its context and a new
 * AppLocationController as its manager, and its two search openers do nothing. Permissions are
 * granted through the application shadow and the GPS provider is toggled through the
 * LocationManager shadow. The location mode is written to secure settings. One test walks
 * readiness from no permission, to coarse only, to fine plus GPS; the other ties the accuracy
 * message and the unavailability check to the mode.
 */
package com.library.zomato.ordering.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import com.application.zomato.R
import com.application.zomato.location.AppLocationController
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationFacadeTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The app's side of the facade: its context and a location controller for each manager.
        LocationFacade.instance = LocationFacade(object : LocationComponent {
            // Resources for the expected messages and the system services come from this same
            // application.
            override fun getContext(): Context = app
            override fun createLocationManager() = AppLocationController()
            override fun openLocationSearch(activity: Activity, config: LocationSearchActivityStarterConfig) = Unit
            override fun openLocationSearchForResult(activity: Activity, config: LocationSearchActivityStarterConfig, requestCode: Int) = Unit
        })
    }

    /**
     * Writes the system location mode that the facade's mode checks read.
     */
    private fun setMode(mode: Int) = Settings.Secure.putInt(app.contentResolver, Settings.Secure.LOCATION_MODE, mode)

    @Test
    fun locationIsReadyOnlyWithPermissionAndGps() {
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // GPS starts off so readiness cannot come from the provider alone.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        assertFalse(LocationFacade.hasLocationPermission())
        assertFalse(LocationFacade.isLocationReady())

        // Approximate location only: permitted, but not precise.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Coarse permission counts as location permission, but not as fine permission and not as
        // ready.
        assertTrue(LocationFacade.hasLocationPermission())
        assertFalse(LocationFacade.hasFineLocationPermission())
        assertFalse(LocationFacade.isLocationReady())

        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(LocationFacade.hasFineLocationPermission())
        // Ready only once GPS is on and fine permission is granted together.
        assertTrue(LocationFacade.isLocationReady())
    }

    @Test
    fun theLocationModeDecidesTheAccuracyHintAndWhetherLocationWentAway() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        // Sensors only (GPS without network help): the accuracy hint, stronger when nothing was found.
        setMode(Settings.Secure.LOCATION_MODE_SENSORS_ONLY)
        // false gives the normal sensors-only hint; true gives the stronger hint meant for when
        // nothing was found.
        assertEquals(app.getString(R.string.ordersdk_location_accuracy_settings_text), LocationFacade.getLocationAccuracyMessage(false))
        assertEquals(app.getString(R.string.ordersdk_location_accuracy_settings_no_results_text), LocationFacade.getLocationAccuracyMessage(true))
        // A switch-off reported while location is on means it just went away.
        assertTrue(LocationFacade.isLocationUnavailable(Settings.Secure.LOCATION_MODE_OFF))
        assertFalse(LocationFacade.isLocationUnavailable(Settings.Secure.LOCATION_MODE_HIGH_ACCURACY))

        setMode(Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        // High accuracy needs no hint in the normal case, but it still gives the try-again text
        // when nothing was found.
        assertNull(LocationFacade.getLocationAccuracyMessage(false))
        assertEquals(app.getString(R.string.error_try_again), LocationFacade.getLocationAccuracyMessage(true))

        setMode(Settings.Secure.LOCATION_MODE_OFF)
        assertFalse(LocationFacade.isLocationEnabled())
        // When the mode itself is off, an OFF report is no change and is not counted as
        // unavailable.
        assertFalse(LocationFacade.isLocationUnavailable(Settings.Secure.LOCATION_MODE_OFF))
    }
}
