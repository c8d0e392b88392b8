/*
 * Animates RecyclerView items by opacity only. prepareAnimateAdd makes added views fully
 * transparent, and animateAdd then decelerates them to opaque. Removed views fade out after a
 * delay that grows with their position. Add, remove and move durations come from the optional
 * InitModel and fall back to defaults when the model or a field is null. Change and reset do
 * nothing.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kotlin.math.abs

class ZFadeSlideRightDecelerateItemAnimator(
    private val animationModel: InitModel? = null
) : BaseItemAnimator() {
    override fun prepareAnimateAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        val viewAnimator = holder.itemView.animate()
        viewAnimator.alpha(1f)
        viewAnimator.duration = animationModel?.addDuration ?: 1000L
        viewAnimator.interpolator = DecelerateInterpolator()
        viewAnimator.setListener(AddEndListener(holder))
        viewAnimator.start()
    }

    override fun animateChange(changeInfo: ChangeInfo) {

    }

    override fun resetAnimation(holder: RecyclerView.ViewHolder) {

    }

    override fun getMoveDuration(holder: RecyclerView.ViewHolder): Long {
        return animationModel?.moveDuration ?: 1000L
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder) {
        val viewAnimator = holder.itemView.animate()
        viewAnimator.alpha(0f)
        viewAnimator.duration = animationModel?.removeDuration ?: removeDuration
        viewAnimator.interpolator = viewAnimator.interpolator
        viewAnimator.setListener(RemoveEndListener(holder))
        // Staggers removals by position; e.g. position 8 with a removeDuration of 100 waits 200.
        // This uses the base removeDuration even when InitModel sets the fade length.
        viewAnimator.startDelay = abs(holder.position * removeDuration / 4)
        viewAnimator.start()
    }

    data class InitModel(
        val addDuration: Long? = null,
        val removeDuration: Long? = null,
        val moveDuration: Long? = null
    ) : Serializable
}
