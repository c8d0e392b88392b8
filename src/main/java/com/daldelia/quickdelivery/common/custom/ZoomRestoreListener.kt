/*
 * Finishes a zoom animation, whether it ends or is cancelled. It applies the final frame, returns
 * the zoomed view to its original parent, index and layout params, removes the wrapper and resets
 * the manager. With keepInLayout, the move back is posted on the wrapper view and runs after
 * hideDelay milliseconds; otherwise it happens at once. Last, it removes every listener from the
 * animator, so none of them runs again.
 */
package com.daldelia.quickdelivery.common.custom

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class ZoomRestoreListener(
    private val zoomableView: View,
    private val zoomLayout: ZoomLayoutManager,
    private val startScaleY: Float,
    private val startScaleX: Float,
    private val startLeft: Int,
    private val startTop: Int,
    private val endLeft: Int,
    private val endTop: Int,
    private val animator: ValueAnimator
) : Animator.AnimatorListener {

    private fun restoreView() {
        // The final frame is applied only while the view is still attached; progress 1 puts it at
        // full scale and at the end margins.
        if (zoomableView.parent != null) {
            zoomLayout.applyZoom(
                1f,
                startScaleY,
                startScaleX,
                startLeft,
                startTop,
                endLeft,
                endTop
            )
        }

        val zoomed = zoomLayout.zoomedView
        if (zoomed != null) {
            if (zoomed.parent != null) {
                zoomLayout.zoomedView?.visibility = View.VISIBLE
                if (zoomLayout.keepInLayout) {
                    zoomLayout.wrapperView?.visibility = View.VISIBLE
                    // Move the view back into its original layout after a short delay
                    zoomLayout.wrapperView?.postDelayed(
                        {
                            zoomLayout.zoomedView?.let { view ->
                                (view.parent as? ViewGroup)?.removeView(view)
                                zoomLayout.parentView?.addView(
                                    view,
                                    zoomLayout.originalIndex ?: 0,
                                    zoomLayout.originalLayoutParams
                                )
                                zoomLayout.parentView?.removeView(zoomLayout.wrapperView)
                            }
                            // In this branch reset runs only inside the posted block, so the
                            // session stays live until hideDelay passes; if wrapperView is null,
                            // nothing is posted.
                            zoomLayout.reset()
                        },
                        zoomLayout.hideDelay
                    )
                } else {
                    // The parent was checked non-null above; the cast throws if it is not a
                    // ViewGroup.
                    val group =
                        (zoomLayout.zoomedView?.parent) as ViewGroup
                    group.removeView(zoomLayout.zoomedView)
                    zoomLayout.parentView?.addView(
                        zoomLayout.zoomedView,
                        zoomLayout.originalIndex ?: 0,
                        zoomLayout.originalLayoutParams
                    )
                    zoomLayout.parentView?.removeView(zoomLayout.wrapperView)
                    zoomLayout.isZoomed = false
                    zoomLayout.notifyResetListeners()
                    zoomLayout.reset()
                }
            } else {
                // A detached view needs no move back, so only the flag and the references are
                // cleared.
                zoomLayout.isZoomed = false
                zoomLayout.notifyResetListeners()
                zoomLayout.reset()
            }
        } else {
            zoomLayout.reset()
        }

        // In the keepInLayout path the delayed reset has not run yet, so zoomedView is still set
        // and the reset listeners fire here.
        zoomLayout.isZoomed = false
        zoomLayout.notifyResetListeners()
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
    }

    override fun onAnimationCancel(animation: Animator) {
        restoreView()
    }

    override fun onAnimationEnd(animation: Animator) {
        restoreView()
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationStart(animation: Animator) {
        // Do nothing
    }
}
