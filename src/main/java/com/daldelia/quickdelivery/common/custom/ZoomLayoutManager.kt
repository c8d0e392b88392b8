/*
 * Holds the state of one zoom session: the zoomed view, where it came from (parent, index, layout
 * params), the dialog and dim background shown over it, listener lists and tuning values. The
 * animator listeners drive it by calling applyZoom on each frame, which scales the view and shifts
 * its margins. When the animation finishes they call reset, which dismisses the dialog and drops
 * the session's views.
 */
package com.daldelia.quickdelivery.common.custom

import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R

class ZoomLayoutManager {

    interface ResetListener {
        fun onReset()
    }

    interface ZoomChangeListener {
        fun onZoomChanged()
    }

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
    }
    var zoomedView: View? = null
    var parentView: ViewGroup? = null
    var dialog: Dialog? = null
    var backgroundView: View? = null
    var isZoomed = false
    var resetListeners = ArrayList<ResetListener>()
    var zoomChangeListeners = ArrayList<ZoomChangeListener>()
    var dismissListeners = ArrayList<DismissListener>()
    var initialLocation: IntArray? = null
    var zoomLocation: IntArray? = null
    var originalIndex: Int? = 0
    var animationIndex: Int = 0
    var pivotX: Float = 0.toFloat()
    var pivotY: Float = 0.toFloat()
    var originalLayoutParams: ViewGroup.LayoutParams? = null
    var zoomLayoutParams: FrameLayout.LayoutParams? = null
    var wrapperView: ViewWrapper? = null
    var minScale: Float = -1f
    var normalScale = 1f
    var maxScale = 6f
    var maxAlpha = 0.8f
    var backgroundColor = Color.BLACK
    var styleRes = R.style.ZoomLayoutStyle
    var timeout: Long = -1
    var animationDuration: Long = 80
    var hideDelay: Long = 30
    var keepInLayout: Boolean = true
    var dismissThreshold: Float = -10f
    var dismissOnBackPress: Boolean = true

    /**
     * Dismisses the dialog before dropping it and invalidates the zoomed view so it redraws;
     * listener lists and tuning values are kept for the next session.
     */
    fun reset() {
        dialog?.let { dialog ->
            dialog.dismiss()
            this.dialog = null
        }
        backgroundView = null
        wrapperView = null
        zoomedView?.let { view ->
            view.invalidate()
            this.zoomedView = null
        }
        isZoomed = false
    }

    /**
     * Reset listeners fire only while zoomedView is set, so this must run before reset clears it.
     */
    fun notifyResetListeners() {
        zoomedView?.let { zoomedView ->
            resetListeners.forEach { it.onReset() }
        }
    }

    fun applyZoom(
            progress: Float,
            startScaleY: Float,
            startScaleX: Float,
            startLeft: Int,
            startTop: Int,
            endLeft: Int,
            endTop: Int
    ) {
        zoomedView?.let { view ->
            val scaleX = (1 - startScaleX) * progress + startScaleX
            val scaleY = (1 - startScaleY) * progress + startScaleY
            view.scaleX = scaleX
            view.scaleY = scaleY

            val newScale = view.scaleX

            zoomedView?.let {
                for (zoomChangeListener in zoomChangeListeners) {
                    zoomChangeListener.onZoomChanged()
                }
            }
            // Margins interpolate the same way: startLeft 100, endLeft 0 and progress 0.25 give
            // 75. toInt truncates fractional pixels, and the view moves only if zoomLayoutParams
            // is set.
            val newLeft = startLeft + (endLeft - startLeft) * progress
            val newTop = startTop + (endTop - startTop) * progress

            zoomedView?.let { view ->
                zoomLayoutParams?.let { params ->
                    params.leftMargin = newLeft.toInt()
                    params.topMargin = newTop.toInt()
                    view.layoutParams = params
                }
            }
        }
    }

}
