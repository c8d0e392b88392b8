/*
 * Routes LiveData values from the new-user location screen to the fragment, with kind choosing how
 * each value is cast and used. Kind 0 handles start-activity events, kind 1 fills the address
 * header, and any other kind moves the map camera. A value of the wrong type for its kind fails
 * the cast with a ClassCastException.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import androidx.lifecycle.Observer
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.NewUserLocationUiState
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.library.zomato.ordering.init.OrderActionHandler

class LocationEventObserver(val fragment: NewUserLocationFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val fragment = fragment
                val eventData = it as NewUserLocationUiState.StartActivityEventData
                if (eventData is NewUserLocationUiState.StartActivityEventData.OpenLocationSearch) {
                    val launcher = fragment.locationSearchLauncher
                    val context = fragment.activity
                    val launchData = eventData.launchData
                    // When the fragment has no activity, or the handler instance is null, the
                    // launcher is still called, but with a null input.
                    launcher.launch(if (context != null) OrderActionHandler.instance?.createSearchIntent(context, launchData) else null)
                }
            }
            1 -> {
                val fragment = fragment
                val data = it as GetPageDataResponse.Success.AddressData
                ViewUtils2.setTextData(fragment.binding.addressHeader, ZTextData.Companion.create(45, data.header))
            }
            else -> {
                val fragment = fragment
                val mapData = it as GetPageDataResponse.Success.MapData
                // A null position leaves the camera where it is.
                mapData.latLng?.let {
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder().target(it.toLatLng()).bearing(0f).zoom(15f).build()
                    )
                    // A duration of 1 ms makes the animation an almost instant jump, and no
                    // callback is passed.
                    fragment.map.animateCamera(cameraUpdate, 1, null)
                }
            }
        }
    }
}
