/*
 * Sends the result of a map marker image load to the map view's map fragment, passing the bitmap
 * on success and null on error so the marker is handled either way.
 */
package com.zomato.crystal.view

import android.graphics.Bitmap
import android.widget.ImageView
import com.zomato.crystal.data.MapMarkerData
import com.zomato.zimageloader.ZImageLoader

class MapImageLoadCallback(
    val mapView: CrystalMapView,
    val markerData: MapMarkerData
) :
    ZImageLoader.ImageLoadListener {
    override fun onSuccess(view: ImageView?, bitmap: Bitmap?) {
        mapView.mapFragment?.onMarkerBitmapLoaded(markerData, bitmap)
    }

    override fun onError(e: Exception?, list: List<*>?) {
        mapView.mapFragment?.onMarkerBitmapLoaded(markerData, null)
    }

    override fun onCleared() {}
}
