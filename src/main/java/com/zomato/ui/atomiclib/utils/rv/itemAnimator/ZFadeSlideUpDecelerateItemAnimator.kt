/*
 * Animates RecyclerView items in two modes, chosen per view type by the optional ViewTypeFilter.
 * Accepted types slide vertically and fade on a decelerating curve, using InitModel durations when
 * they are set. All other types, and every item when no filter is given, do a plain fade with the
 * base durations. Plain fades and change animations add their holders to the base class's pending
 * lists. When each ends, it reports the finish, drops the holder and calls
 * dispatchFinishedWhenDone. prepareAnimateAdd must run before animateAdd so accepted views start
 * transparent and offset.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kotlin.math.abs

class ZFadeSlideUpDecelerateItemAnimator(
    private val animationModel: InitModel? = null,
    private val viewTypeFilter: ViewTypeFilter? = null
) : BaseItemAnimator() {

    override fun prepareAnimateAdd(holder: RecyclerView.ViewHolder) {
        // Because of `== true`, a null filter counts as a rejection, so those views keep their
        // current alpha and translation.
        if (viewTypeFilter?.accepts(holder.itemViewType) == true) {
            holder.itemView.alpha = 0f
            // With moveUp the view starts one height below its slot and rises into place;
            // otherwise it starts one height above. E.g. a 200px view starts at translationY 200
            // or -200.
            holder.itemView.translationY =
                if (animationModel?.moveUp == true) {
                    holder.itemView.height.toFloat()
                } else (-1 * holder.itemView.height).toFloat()
        }
    }

    override fun animateAdd(viewHolder: RecyclerView.ViewHolder) {

        // Accepted types animate back to translationY 0 and alpha 1 and finish through
        // AddEndListener, not through the pending-list bookkeeping below.
        if (viewTypeFilter?.accepts(viewHolder.itemViewType) == true) {
            val viewAnimator = viewHolder.itemView.animate()
            viewAnimator.alpha(1f)
            viewAnimator.duration = animationModel?.addDuration ?: addDuration
            viewAnimator.translationY(0f)
            viewAnimator.interpolator = DecelerateInterpolator()
            viewAnimator.setListener(AddEndListener(viewHolder))
            viewAnimator.start()
        } else {
            val holder = viewHolder
            val view = holder.itemView
            val animator = view.animate()
            // Tracked here before start; SlideAddListener removes it when the fade ends. This path
            // always uses the base addDuration.
            mPendingAdditions.add(viewHolder)
            animator.alpha(1f).setDuration(addDuration)
                .setListener(SlideAddListener(view, animator, holder, this))
                .start()
        }
    }

    override fun animateChange(changeInfo: ChangeInfo) {
        val oldHolder: RecyclerView.ViewHolder? = changeInfo.oldHolder
        val oldView = oldHolder?.itemView
        val newHolder: RecyclerView.ViewHolder? = changeInfo.newHolder
        val newView = newHolder?.itemView
        // Either holder may be null, so the old and new views are animated and tracked
        // independently.
        if (oldView != null && oldHolder != null) {
            val oldAnimator = oldView.animate()
                .setDuration(changeDuration)

            mPendingChanges.add(oldHolder)
            // The old view moves by the offset between its two positions while fading out; e.g.
            // fromY 100 and toY 160 shift it 60 down.
            oldAnimator.translationX((changeInfo.toX - changeInfo.fromX).toFloat())
            oldAnimator.translationY((changeInfo.toY - changeInfo.fromY).toFloat())
            oldAnimator.alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Restores alpha and translation so the old view is left at rest, and clears
                    // the listener before reporting the finish.
                    override fun onAnimationEnd(animation: Animator) {
                        oldView.alpha = 1f
                        oldAnimator.setListener(null)
                        oldView.translationX = 0f
                        oldView.translationY = 0f
                        dispatchAnimationFinished(oldHolder)
                        mPendingChanges.remove(oldHolder)
                        dispatchFinishedWhenDone()

                    }
                }).start()
        }
        if (newView != null && newHolder != null) {
            val newAnimator = newView.animate()

            mPendingChanges.add(newHolder)
            // Animates the new view from its current translation back to 0 and up to full opacity
            // over changeDuration.
            newAnimator.translationX(0f).translationY(0f).setDuration(changeDuration)
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        newView.alpha = 1f
                        newAnimator.setListener(null)

                        newView.translationX = 0f
                        newView.translationY = 0f
                        dispatchAnimationFinished(newHolder)
                        mPendingChanges.remove(newHolder)
                        dispatchFinishedWhenDone()

                    }
                }).start()
        }
    }

    override fun resetAnimation(holder: RecyclerView.ViewHolder) {

    }

    /**
     * Accepted types use InitModel's moveDuration or 350L; all others use the base moveDuration.
     */
    override fun getMoveDuration(holder: RecyclerView.ViewHolder): Long {
        return if (viewTypeFilter?.accepts(holder.itemViewType) == true) {
            animationModel?.moveDuration ?: 350L
        } else {
            moveDuration
        }
    }

    override fun animateRemove(viewHolder: RecyclerView.ViewHolder) {
        if (viewTypeFilter?.accepts(viewHolder.itemViewType) == true) {
            val viewAnimator = viewHolder.itemView.animate()
            viewAnimator.alpha(0f)
            viewAnimator.duration = animationModel?.removeDuration ?: removeDuration
            viewAnimator.interpolator = viewAnimator.interpolator
            viewAnimator.setListener(RemoveEndListener(viewHolder))
            // The delay grows with adapter position; e.g. position 2 with a removeDuration of 200
            // waits 100. abs keeps a -1 position from giving a negative delay.
            viewAnimator.startDelay = abs(viewHolder.position * removeDuration / 4)
            viewAnimator.start()
        } else {
            val holder = viewHolder
            val view = holder.itemView
            val animator = view.animate()
            // Tracked until SlideRemoveListener ends it; this path always uses the base
            // removeDuration.
            mPendingRemovals.add(holder)
            animator.setDuration(removeDuration)
                .alpha(0f)
                .setListener(SlideRemoveListener(view, animator, holder, this))
                .start()
        }
    }

    /**
     * Ends a plain fade-in. It detaches itself from the animator, reports the holder finished,
     * removes it from mPendingAdditions, then checks whether all pending work is done.
     */
    class SlideAddListener(
        private val view: View,
        private val viewAnimator: ViewPropertyAnimator, private val holder: RecyclerView.ViewHolder,
        private val outer: ZFadeSlideUpDecelerateItemAnimator
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {

        }

        /**
         * A cancel only forces the view opaque; the pending-list bookkeeping stays in
         * onAnimationEnd.
         */
        override fun onAnimationCancel(animation: Animator) {
            view.alpha = 1f

        }

        override fun onAnimationEnd(animation: Animator) {
            viewAnimator.setListener(null)

            outer.dispatchAnimationFinished(holder)
            outer.mPendingAdditions.remove(holder)
            outer.dispatchFinishedWhenDone()
        }
    }

    class SlideRemoveListener(

        private val view: View,
        private val viewAnimator: ViewPropertyAnimator,
        private val holder: RecyclerView.ViewHolder,
        private val outer: ZFadeSlideUpDecelerateItemAnimator

    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {

        }

        /**
         * Resets alpha to 1 so the faded-out view is not left transparent, then does the same
         * finish bookkeeping against mPendingRemovals.
         */
        override fun onAnimationEnd(animation: Animator) {
            viewAnimator.setListener(null)
            view.alpha = 1f

            outer.dispatchAnimationFinished(holder)
            outer.mPendingRemovals.remove(holder)
            outer.dispatchFinishedWhenDone()
        }
    }

    /**
     * Optional settings for accepted view types: moveUp picks the starting side, and any null
     * duration falls back to the default in the method that uses it.
     */
    class InitModel(
        val moveUp: Boolean = true,
        val addDuration: Long? = null,
        val removeDuration: Long? = null,
        val moveDuration: Long? = null
    ) : Serializable

    /**
     * Chooses per view type which items get the slide animation; all other items get the plain
     * fade.
     */
    interface ViewTypeFilter {
        fun accepts(viewType: Int): Boolean
    }
}
