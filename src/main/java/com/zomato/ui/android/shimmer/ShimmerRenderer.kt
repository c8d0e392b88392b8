package com.zomato.ui.android.shimmer

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer

/**
 * Draws a [ShimmerSnippetV2ResCardType11] as a grey card (an image block over two text lines)
 * that pulses while the real card loads.
 */
class ShimmerRenderer : UniversalViewRenderer<ShimmerSnippetV2ResCardType11, ShimmerRenderer.ShimmerViewHolder>(
    ShimmerSnippetV2ResCardType11::class.java
) {

    class ShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(parent: ViewGroup): ShimmerViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        fun block(height: Int, widthFraction: Float) = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            weightSum = 1f
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    setColor(Color.rgb(0xEE, 0xEE, 0xEE))
                    cornerRadius = 8 * density
                }
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, widthFraction)
            })
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (height * density).toInt()).apply {
                topMargin = (8 * density).toInt()
            }
        }
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            weightSum = 1f
            addView(block(160, 1f).apply { layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (160 * density).toInt()) })
            addView(block(16, 0.7f))
            addView(block(12, 0.4f))
        }
        ObjectAnimator.ofFloat(card, View.ALPHA, 1f, 0.5f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        return ShimmerViewHolder(card)
    }
}
