package com.zomato.ui.android.shimmer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Draws a [ShimmerSnippetData] row: its shimmer layout, or a rounded grey block, pulsing while the
 * real snippet loads. The row takes no taps, so [interaction] is only kept for the callers' shape.
 */
class ShimmerSnippetRenderer(
    @Suppress("UNUSED_PARAMETER") interaction: Any? = null
) : UniversalViewRenderer<ShimmerSnippetData, ShimmerSnippetRenderer.ShimmerSnippetViewHolder>(ShimmerSnippetData::class.java) {

    class ShimmerSnippetViewHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        /** The layout shown now, so a recycled row inflates again only for another layout. */
        var shownLayoutId: Int = -1
        val pulse: ObjectAnimator = ObjectAnimator.ofFloat(container, View.ALPHA, 1f, 0.5f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    override fun createViewHolder(parent: ViewGroup): ShimmerSnippetViewHolder {
        val container = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return ShimmerSnippetViewHolder(container)
    }

    override fun bindView(item: ShimmerSnippetData, holder: ShimmerSnippetViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        val container = holder.container
        val context = container.context
        if (holder.shownLayoutId != item.shimmerLayoutId || container.childCount == 0 || item.shimmerLayoutId == 0) {
            container.removeAllViews()
            if (item.shimmerLayoutId != 0) {
                LayoutInflater.from(context).inflate(item.shimmerLayoutId, container, true)
            } else {
                val density = context.resources.displayMetrics.density
                val margin = (16 * density).toInt()
                val block = View(context).apply {
                    background = GradientDrawable().apply {
                        setColor(Color.rgb(0xEE, 0xEE, 0xEE))
                        cornerRadius = 8 * density
                    }
                }
                container.addView(
                    block,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (item.heightDp * density).toInt()).apply {
                        setMargins(margin, margin / 2, margin, margin / 2)
                    }
                )
            }
            holder.shownLayoutId = item.shimmerLayoutId
        }
        if (!holder.pulse.isStarted) holder.pulse.start()
    }
}
