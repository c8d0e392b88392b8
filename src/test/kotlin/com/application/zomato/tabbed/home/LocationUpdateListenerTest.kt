/*
 * A Robolectric test that a location listener wrapping a cart callback hides the cart's loader
 * before it reports a result, both on failure and on success. calls records the callback's calls
 * in order. Each listener is registered with the facade's shared instance before it is told its
 * result.
 */
package com.application.zomato.tabbed.home

import android.location.Location
import com.daldelia.quickdelivery.ui.screens.cart.views.CartLocationCallback
import com.library.zomato.ordering.location.LocationFacade
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationUpdateListenerTest {

    /**
     * Ordered log of the cart callback's calls; it is cleared between the two cases.
     */
    private val calls = ArrayList<String>()
    private val cart = object : CartLocationCallback {
        override fun hideLoader() { calls.add("hideLoader") }
        override fun showError() { calls.add("showError") }
        override fun onLocationReceived(location: Location) { calls.add("location ${location.latitude},${location.longitude}") }
    }

    // LocationFacade's own fetch needs Google Play services, which Robolectric lacks, so the
    // registered listener is told the results by the names the facade uses (onLocationFetched, onLocationFetchFailed).
    @Test
    fun theCartHearsOneResultWithItsLoaderHiddenFirst() {
        val failed = LocationUpdateListener(cart).also { LocationFacade.getInstance().addObserver(it) }
        failed.onLocationFetchFailed("gps_off")
        assertEquals(listOf("hideLoader", "showError"), calls)

        calls.clear()
        // A location from the fused provider with fixed coordinates; the callback logs them as
        // 28.61,77.2.
        val fix = Location("fused").apply { latitude = 28.61; longitude = 77.2 }
        LocationUpdateListener(cart).also { LocationFacade.getInstance().addObserver(it) }.onLocationFetched(fix)
        assertEquals(listOf("hideLoader", "location 28.61,77.2"), calls)
    }
}
