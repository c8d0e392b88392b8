package com.zomato.android.zmediakit.photos.photos.view

import android.annotation.SuppressLint
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver

/**
 * Once the camera preview has been laid out, hands its touches to [detector] so that a pinch zooms
 * [holder]'s camera; it then stops listening for layouts.
 */
class ZoomLayoutListener(
    private val view: View,
    private val holder: CameraPreviewHolder,
    private val detector: ScaleGestureDetector
) : ViewTreeObserver.OnGlobalLayoutListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.setOnTouchListener { _, event ->
            holder.zoomHandler != null && detector.onTouchEvent(event)
        }
    }
}
