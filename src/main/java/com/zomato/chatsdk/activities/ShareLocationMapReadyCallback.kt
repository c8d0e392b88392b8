/*
 * Sets up the share location map once it is ready. The map is stored on the activity first. It
 * then gets fixed zoom bounds and a custom style, with zoom and tilt gestures, toolbars and
 * overlays turned off. Last, the my-location layer is enabled only when location permission is
 * held and device location is on.
 */
package com.zomato.chatsdk.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.application.zomato.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.zomato.chatsdk.chatuikit.init.ChatSdkUiConfig
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Map configuration on ready: UI settings, padding, style, zoom limits, my-location.
 */
class ShareLocationMapReadyCallback(val activity: ChatSdkShareLocationActivity) :
    OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        // Stored first, so the activity holds the map even when the early return below skips the
        // my-location step.
        activity.googleMap = map
        map.uiSettings.apply {
            isZoomGesturesEnabled = false
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isTiltGesturesEnabled = false
        }
        map.isIndoorEnabled = false
        map.isTrafficEnabled = false
        // Only the bottom edge is padded, using the sushi_spacing_nano dimen.
        map.setPadding(
            0,
            0,
            0,
            ViewUtils2.dpToPxByDpiFloat(
                activity,
                ChatSdkUiConfig.getDimen(R.dimen.sushi_spacing_nano)
            )
        )
        map.setMaxZoomPreference(ChatSdkShareLocationActivity.MAX_ZOOM_LEVEL)
        map.setMinZoomPreference(ChatSdkShareLocationActivity.MIN_ZOOM_LEVEL)
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.one_support_map_home))

        // Without a LocationManager the method returns, and the my-location layer keeps its
        // default.
        val locationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        // Before Android 12 only fine location counts; from Android 12, where users may grant
        // approximate location only, coarse location is enough.
        val hasPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                ChatSdk.context(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                ChatSdk.context(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    ChatSdk.context(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        }
        // From Android 9 the compat call reports whether location is on; on older versions, an
        // enabled network or GPS provider counts.
        val myLocationEnabled = hasPermission && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManagerCompat.isLocationEnabled(locationManager)
        } else {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        // Enabling this layer without a location permission throws a SecurityException, which the
        // permission check above avoids.
        map.isMyLocationEnabled = myLocationEnabled
    }
}
