package com.zomato.gamification.trivia.lobby

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

/**
 * Ends the winner overlay once its rows have animated out. The view that was kept in place (the
 * trophy, tagged with the overlay's animation id) moves onto [imageView] and shrinks to its size;
 * then the overlay [container] is taken off the screen and [imageView] shows the trophy. Without a
 * kept view the overlay is closed at once.
 */
class WinnerOverlayCloseListener(
    private val lastAnimationContainer: Ref.ObjectRef<View>,
    private val overlayController: TriviaLobbyScreen,
    private val container: FrameLayout,
    private val parentLayout: LinearLayout,
    private val imageView: ImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val activity = overlayController.activityRef.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        parentLayout.visibility = View.INVISIBLE

        val keptView = lastAnimationContainer.element
        if (keptView == null || keptView.width == 0 || keptView.height == 0) {
            closeOverlay()
            return
        }
        val from = IntArray(2).also { keptView.getLocationOnScreen(it) }
        val to = IntArray(2).also { imageView.getLocationOnScreen(it) }
        val scaleX = if (imageView.width > 0) imageView.width.toFloat() / keptView.width else 1f
        val scaleY = if (imageView.height > 0) imageView.height.toFloat() / keptView.height else 1f
        // Scaling works around the view's centre, so the move is measured between the centres.
        val dx = (to[0] + imageView.width / 2f) - (from[0] + keptView.width / 2f)
        val dy = (to[1] + imageView.height / 2f) - (from[1] + keptView.height / 2f)
        keptView.animate()
            .translationXBy(dx)
            .translationYBy(dy)
            .scaleX(scaleX)
            .scaleY(scaleY)
            .setDuration(MOVE_DURATION_MS)
            .withEndAction { closeOverlay() }
            .start()
    }

    private fun closeOverlay() {
        overlayController.textSwitcherHandlers.forEach { it.removeCallbacksAndMessages(null) }
        overlayController.textSwitcherHandlers.clear()
        (container.parent as? ViewGroup)?.removeView(container) ?: run { container.visibility = View.GONE }
        imageView.visibility = View.VISIBLE
    }

    private companion object {
        const val MOVE_DURATION_MS = 500L
    }
}
