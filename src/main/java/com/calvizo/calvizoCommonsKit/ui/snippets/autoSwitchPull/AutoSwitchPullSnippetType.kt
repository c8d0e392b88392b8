/*
 * Shows the pull-to-switch layer: a category card plus separate up and down pull views.
 * reactToRecyclerViewScroll cancels the spring animations kept in the shared animations list
 * before adding new ones, so only one set runs at a time. Morph makes the layer opaque and scales
 * the card with the pull distance, while Hide adds a hide animation. reset and clearAnimation also
 * empty that list, and reset restores zero alpha and the resting card scale. setData passes the
 * card data on and shows only the pull view that matches the direction.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchPull

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.dynamicanimation.animation.SpringAnimation

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.AutoSwitchBackgroundLayerBinding
import com.calvizo.calvizoCommonsKit.ui.animation.common.CommonAnimationUtil
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragAndPullHandler
import com.calvizo.calvizoCommonsKit.ui.animation.plp.PlpAnimationFactory
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.AutoSwitchCategoryCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

import kotlin.math.absoluteValue

/**
 * Displays drag to switch with the category card and pull animations.
 */
class AutoSwitchPullSnippetType @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), DataBindable<AutoSwitchCategoryCardData> {

    private val binding: AutoSwitchBackgroundLayerBinding = AutoSwitchBackgroundLayerBinding.inflate(
        LayoutInflater.from(ctx), this, true)
    /**
     * Holds the animations started by the last reactToRecyclerViewScroll; entries can be null,
     * since the action branch adds null unless a hide animation applies.
     */
    private val animations = mutableListOf<SpringAnimation?>()
    /**
     * Card scale at rest; the pull-based scale is a multiple of it.
     */
    private val scaleFactor: Float = 0.5f
    private val pullRatio: Float = 1.1f
    /**
     * Card size that the pull distance is measured against when computing targetScale.
     */
    private val referenceSize: Float = ResourceHelper.getDimension(R.dimen.qd_size_130)

    fun reactToRecyclerViewScroll(
        action: DragAndPullHandler.Actions,
        direction: PullDirection,
        pullAmount: Float = 0f,
        atBottomOffset: Int = 0,
        getTopOffset: () -> Int? = { 0 },
        getBottomOffset: () -> Int? = { 0 },
        onFinish: () -> Unit = {}
    ) {
        // Cancel first, so animations from a previous call can't keep driving this view alongside
        // the new ones.
        cancelAnimations()
        animations.add(
            PlpAnimationFactory.getScrollAnimation(
                this,
                action,
                direction,
                pullAmount,
                atBottomOffset,
                getTopOffset,
                getBottomOffset,
                onFinish
            ))
        animations.add(
            when (action) {
                DragAndPullHandler.Actions.Morph -> {
                    // Morph sets alpha directly, undoing the 0 left by reset, and adds no
                    // animation.
                    alpha = 1f
                    null
                }
                DragAndPullHandler.Actions.Hide -> {
                    CommonAnimationUtil.getHideAnimation(this)
                }
                else -> null
            })

        val targetView = binding.category as View
        // Grows the category card with the pulled distance
        val targetScale = (referenceSize + pullAmount.absoluteValue * pullRatio) / referenceSize * scaleFactor

        // Example: if referenceSize is 100 px and pullAmount is -50, targetScale = (100 + 50 ×
        // 1.1) / 100 × 0.5 = 0.775; with no pull it is 0.5, the reset scale. Only Morph applies
        // it, and other actions leave the card scale unchanged.
        when (action) {
            DragAndPullHandler.Actions.Morph -> {
                targetView.apply {
                    scaleX = targetScale
                    scaleY = targetScale
                }
            }
            else -> {}
        }
    }

    /**
     * Puts the switch back at rest: running animations are cancelled, the switch is hidden (faded
     * out where a hide leaves it) and its category card is back at the unpulled scale.
     */
    fun reset() {
        cancelAnimations()
        alpha = 0f
        binding.category.apply {
            scaleX = scaleFactor
            scaleY = scaleFactor
        }
    }

    private fun cancelAnimations() {
        // The safe call skips the null entries.
        animations.forEach { it?.cancel() }
        animations.clear()
    }

    override fun clearAnimation() {
        super.clearAnimation()
        // Also cancels the spring animations, which are not View animations and so are not stopped
        // by super.clearAnimation.
        cancelAnimations()
    }

    override fun setData(data: AutoSwitchCategoryCardData?) {
        // Null data leaves all views unchanged.
        data ?: return
        binding.category.setData(data)
        // A direction other than DOWN or UP hides both pull views.
        binding.pullDownLottie.visibility = if (data.direction == PullDirection.DOWN) View.VISIBLE else View.GONE
        binding.pullUpLottie.visibility = if (data.direction == PullDirection.UP) View.VISIBLE else View.GONE
    }
}
