/*
 * Finishes setting up a map once GoogleMap is ready, for one of two fragments chosen by kind. Kind
 * 0 serves NewUserLocationFragment and any other kind serves LocationMapFragment. The fragment is
 * cast to match, so a mismatched pair fails with a ClassCastException. In both branches the map is
 * stored on the fragment before styling or observers are attached, because those steps read
 * fragment.map.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import androidx.camera.camera2.internal.m0
import androidx.camera.camera2.internal.DispatchingCallback
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.library.zomato.ordering.order.address.v2.views.AddressStateObserver
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.address.v2.views.LocationUpdateObserver
import com.library.zomato.ordering.order.address.v2.views.MapCameraObserver
import com.library.zomato.ordering.order.address.v2.views.MyLocationClickListener
import com.library.zomato.ordering.order.address.v2.views.SearchResultObserver
import com.library.zomato.ordering.order.address.v2.views.SearchStateObserver
import com.library.zomato.ordering.order.address.v2.views.SearchSuggestionsObserver
import com.zomato.crystal.data.CoroutineResultUtils

class MapReadyHandler(val fragment: Fragment, val kind: Int) : OnMapReadyCallback {
    override fun onMapReady(it: GoogleMap) {
        when (kind) {
            0 -> {
                val fragment = fragment as NewUserLocationFragment
                fragment.map = it
                fragment.context?.let { context -> CoroutineResultUtils.setMapStyle(context, fragment.map, false) }
                // Map data is observed only once the map exists, since LocationEventObserver
                // animates fragment.map; kind 2 falls into that observer's else branch.
                fragment.viewModel.uiState.mapData.observe(fragment.viewLifecycleOwner, LocationEventObserver(fragment, 2))
            }
            else -> {
                val fragment = fragment as LocationMapFragment
                fragment.map = it
                fragment.context?.let { context -> CoroutineResultUtils.setMapStyle(context, fragment.map, true) }
                fragment.map.setOnCameraMoveStartedListener(m0(fragment, 24))
                fragment.map.setOnCameraMoveListener(DispatchingCallback(fragment, 22))
                fragment.setupMapUi()
                fragment.binding.myLocationV2.setOnClickListener(MyLocationClickListener(fragment, 1))
                // Each line calls communicatorRef?.get() again; when it or its view model is null,
                // that one observer is not registered and the lines after it still run.
                fragment.communicatorRef?.get()?.getLocationSearchViewModel()?.mapCameraData?.observe(fragment.viewLifecycleOwner, MapCameraObserver(fragment, 2))
                fragment.communicatorRef?.get()?.getLocationSearchViewModel()?.searchResultData?.observe(fragment.viewLifecycleOwner, SearchResultObserver(fragment, 1))
                fragment.communicatorRef?.get()?.getLocationSearchViewModel()?.locationUpdateData?.observe(fragment.viewLifecycleOwner, LocationUpdateObserver(fragment, 1))
                fragment.communicatorRef?.get()?.getLocationSearchViewModel()?.searchStateData?.observe(fragment.viewLifecycleOwner, SearchStateObserver(fragment, 1))
                fragment.communicatorRef?.get()?.getLocationSearchViewModel()?.searchSuggestionsData?.observe(fragment.viewLifecycleOwner, SearchSuggestionsObserver(fragment, 2))
                // textLiveData comes from the fragment's own view model, so it is registered
                // whether or not the communicator is present.
                fragment.viewmodel.textLiveData.observe(fragment.viewLifecycleOwner, AddressStateObserver(fragment, 1))
                // This uses the same observer class as mapCameraData, but with kind 3, so each
                // stream takes its own branch.
                fragment.communicatorRef?.get()?.getLocationSearchViewModel()?.mapCameraMoveData?.observe(fragment.viewLifecycleOwner, MapCameraObserver(fragment, 3))
            }
        }
    }
}
