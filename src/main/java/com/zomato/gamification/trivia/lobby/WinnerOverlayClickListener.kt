/*
 * Closes the winner overlay when clicked by animating parentLayout's children out with staggered
 * delays. A child is kept when it is a FrameLayout holding an inner view tagged with the animation
 * id. The last such inner view goes to WinnerOverlayCloseListener through a shared ObjectRef. That
 * listener is attached to the exit animation of the child at index 0.
 */
package com.zomato.gamification.trivia.lobby

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.ui.atomiclib.utils.rv.helper.ViewAnimationHelper
import kotlin.jvm.internal.Ref

class WinnerOverlayClickListener(
    val overlayController: TriviaLobbyScreen,
    val container: FrameLayout,
    val parentLayout: LinearLayout,
    val imageProvider: () -> ImageView,
    val overlayData: TriviaWinnerOverlayData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The image view is fetched at click time, not when the listener is built.
        val imageView = imageProvider.invoke()
        // If the overlay data has no animation id, the literal "N/A" is used for tag matching.
        val animationId = overlayData.imageConfigData?.animationID ?: "N/A"
        // Holds the last inner view tagged with the animation id; shared with the end listener
        val lastAnimationContainer = Ref.ObjectRef<View>()
        // Children are walked from last to first. The delay grows by 150ms per step, so the last
        // child exits first. For example, 4 children give delays of 0, 150, 300 and 450ms for
        // indices 3 down to 0.
        for (i in (parentLayout.childCount - 1).downTo(0)) {
            val child = parentLayout.getChildAt(i)
            val isAnimationContainer = if ((child.tag as? String?) == animationId) {
                // A tagged child that is not a FrameLayout ends onClick at once. Children with
                // lower indices then get no exit animation.
                val frame = child as? FrameLayout ?: return
                var found = false
                for (j in 0..<frame.childCount) {
                    val innerChild = frame.getChildAt(j)
                    // If several inner views match, the last one found is the one kept.
                    if ((innerChild.tag as? String?) == animationId) {
                        lastAnimationContainer.element = innerChild
                        found = true
                    }
                }
                found
            } else {
                false
            }
            // A tagged frame with no matching inner view still returns false and is animated out.
            if (isAnimationContainer.not()) {
                val animation = ViewAnimationHelper.createExitAnimator(child).apply {
                    val beginDelay = (parentLayout.childCount - 1 - i) * 150L
                    startDelay = beginDelay
                    start()
                }
                // Index 0 gets the largest delay, so its exit starts last and carries the close
                // listener. If child 0 is the kept container, no close listener is attached.
                if (i == 0) {
                    animation.addListener(
                        WinnerOverlayCloseListener(
                            lastAnimationContainer,
                            overlayController,
                            container,
                            parentLayout,
                            imageView
                        )
                    )
                }
            }
        }
    }
}
