package com.zomato.android.zmediakit.photos.photos.view

import android.view.ScaleGestureDetector

/** Turns a pinch on the camera preview into zoom, through the holder's zoom handler. */
class ZoomScaleListener(private val holder: CameraPreviewHolder) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean =
        holder.zoomHandler?.onScale(detector.scaleFactor) ?: false
}
