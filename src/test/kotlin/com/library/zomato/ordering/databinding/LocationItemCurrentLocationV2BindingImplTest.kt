/*
 * Checks that the data-bound current-location row picks its heading and subtitle from the app's
 * location permissions and from whether the GPS provider is on. setUp installs a LocationFacade
 * whose component returns the test application and a real AppLocationController, and it turns GPS
 * off, so the test starts with no permission and no provider. The test then grants coarse
 * permission, then fine permission with GPS on, and rebinds the same item after each change.
 */
package com.library.zomato.ordering.databinding

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.View
import com.application.zomato.R
import com.application.zomato.location.AppLocationController
import com.library.zomato.ordering.location.LocationComponent
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemDataV2
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.CurrentLocationViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The "use current location" row of the location search list: its texts follow permission and location state. */
@RunWith(RobolectricTestRunner::class)
class LocationItemCurrentLocationV2BindingImplTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Replaced before any binding runs. Both search-opening callbacks do nothing, since this
        // test never opens search.
        LocationFacade.instance = LocationFacade(object : LocationComponent {
            override fun getContext(): Context = app
            override fun createLocationManager() = AppLocationController()
            override fun openLocationSearch(activity: Activity, config: LocationSearchActivityStarterConfig) = Unit
            override fun openLocationSearchForResult(activity: Activity, config: LocationSearchActivityStarterConfig, requestCode: Int) = Unit
        })
        // Robolectric's shadow of the location manager lets the GPS provider be switched off
        // without a device.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, false)
    }

    @Test
    fun theRowTellsWhatStandsBetweenTheUserAndTheirCurrentLocation() {
        var clicks = 0
        val view = LayoutInflater.from(app).inflate(R.layout.location_item_current_location_v2, null)
        // The binding is built straight on the inflated view with no DataBindingComponent.
        val binding = LocationItemCurrentLocationV2BindingImpl(null, view)
        val viewModel = CurrentLocationViewModel(View.OnClickListener { clicks++ })
        binding.setViewmodel(viewModel)

        // Setting the item only marks the bindings dirty. executePendingBindings applies them at
        // once, so the texts read right after reflect this item. A subtitle that is not VISIBLE is
        // reported as null.
        fun show(item: CurrentLocationItemDataV2): Pair<String, String?> {
            viewModel.setItem(item)
            binding.executePendingBindings()
            val subtitle = binding.locationSubtitle.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
            return binding.locationItem.text.toString() to subtitle
        }
        val here = CurrentLocationItemDataV2("Sector 29, Gurugram")

        assertEquals("Location permission not enabled" to "Tap here to enable permission for a better experience", show(here))
        // Coarse permission alone moves the row on to the precise-location prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals("Precise location not enabled" to
            "Tap here to enable precise location for a better delivery experience", show(here))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Fine permission and GPS are both switched on before the next check, so the state with
        // fine permission but GPS off is not tested.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Everything usable: the address found is shown under the heading.
        assertEquals("Use current location" to "Sector 29, Gurugram", show(here))
        // While the location is being found, the heading says so and the subtitle goes.
        assertEquals("Detecting location" to null, show(CurrentLocationItemDataV2("Sector 29, Gurugram", loading = true)))

        // The listener handed to the view model must be wired to the root by the binding, so one
        // click counts once.
        binding.root.performClick()
        assertEquals(1, clicks)
    }
}
