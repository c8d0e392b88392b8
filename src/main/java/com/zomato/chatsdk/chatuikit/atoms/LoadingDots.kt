package com.zomato.chatsdk.chatuikit.atoms

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R

/**
 * The "someone is typing" indicator: a row of round dots that jump one after another, in a loop,
 * while the view is attached. Each dot rises for jumpDuration, falls for jumpDuration, and rests
 * until the next loop; jumpStarts, jumpPeaks and jumpEnds are the animation values (ms into the
 * loop) at which each dot starts rising, reaches its top and lands. Nothing moves before
 * startThreshold.
 */
class LoadingDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density

    var dotCount: Int = 3
    var dotSize: Int = (6 * density).toInt()
    var dotSpacing: Int = (3 * density).toInt()

    /** How far a dot rises, in px. */
    var jumpHeight: Int = (4 * density).toInt()

    /** How long a dot takes to rise, and again to fall, in ms. */
    var jumpDuration: Int = 200

    /** The gap between two dots starting their jumps, in ms. */
    var jumpDelay: Int = 100

    /** The animation value before which no dot moves. */
    var startThreshold: Int = 0

    var dots: List<View>? = null
        private set
    var jumpStarts: IntArray? = null
        private set
    var jumpPeaks: IntArray? = null
        private set
    var jumpEnds: IntArray? = null
        private set

    private var animator: ValueAnimator? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        buildDots()
    }

    /** Rebuilds the dots and their jump schedule from the current settings. */
    fun buildDots() {
        removeAllViews()
        val views = ArrayList<View>(dotCount)
        val starts = IntArray(dotCount)
        val peaks = IntArray(dotCount)
        val ends = IntArray(dotCount)
        for (i in 0 until dotCount) {
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(context, R.color.sushi_grey_600))
            }
            val params = LayoutParams(dotSize, dotSize)
            if (i > 0) params.marginStart = dotSpacing
            addView(dot, params)
            views.add(dot)
            starts[i] = startThreshold + i * jumpDelay
            peaks[i] = starts[i] + jumpDuration
            ends[i] = peaks[i] + jumpDuration
        }
        dots = views
        jumpStarts = starts
        jumpPeaks = peaks
        jumpEnds = ends
        setPadding(0, jumpHeight, 0, 0)
    }

    /** Moves every dot to where it is at [animatedValue] ms into the loop. */
    fun applyJump(animatedValue: Int) {
        if (animatedValue < startThreshold) return
        val count = dots?.size ?: dotCount
        for (i in 0 until count) {
            val dot = dots?.getOrNull(i)
            val left = jumpStarts?.getOrNull(i) ?: 0
            var wt = 0f
            if (animatedValue >= left) {
                val peak = jumpPeaks?.getOrNull(i) ?: 0
                if (animatedValue < peak) {
                    wt = (animatedValue - left) / jumpDuration.toFloat()
                } else {
                    val end = jumpEnds?.getOrNull(i) ?: 0
                    if (animatedValue < end) {
                        wt = 1 - (animatedValue - left - jumpDuration) / jumpDuration.toFloat()
                    }
                }
            }
            dot?.translationY = 0 - wt * jumpHeight
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val loop = (jumpEnds?.lastOrNull() ?: 0) + jumpDuration
        animator = ValueAnimator.ofInt(0, loop).apply {
            duration = loop.toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { applyJump(it.animatedValue as? Int ?: 0) }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
