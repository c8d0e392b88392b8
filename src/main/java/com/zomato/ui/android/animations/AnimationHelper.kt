package com.zomato.ui.android.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

/**
 * Attention animations for call-to-action buttons: a shine that sweeps across a button, a
 * glow, a nudge, and bounce/click feedback. Each animation runs under a key ("dish_add",
 * "confirm_location", ...); a key that was tapped or cancelled does not animate again in this
 * process. A shine replays at most once per [ANIMATION_INTERVAL]; a tap within [TAP_WINDOW]
 * of the start counts as a glow tap and is tracked.
 */
class AnimationHelper {

    /** Scales the view down to [minScale] and back, overshooting by [overshoot]. */
    fun animateBounce(view: View?, duration: Long, minScale: Float, overshoot: Float, settle: Float) {
        view ?: return
        val down = 1f - (1f - minScale) * 0.5f
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, down, minScale, 1f + overshoot, 1f + settle, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, down, minScale, 1f + overshoot, 1f + settle, 1f)
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            this.duration = duration * 2
            start()
        }
    }

    fun playBounceAnimation(view: View?, duration: Long, minScale: Float, overshoot: Float, settle: Float) =
        animateBounce(view, duration, minScale, overshoot, settle)

    /** A quick press: shrinks the view slightly and restores it. */
    fun animateClick(view: View?, duration: Long) {
        view ?: return
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.95f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.95f, 1f)
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            this.duration = duration
            start()
        }
    }

    companion object {
        private const val TAG = "AnimationHelper"

        /** Minimum time between two shines or nudges of one button. */
        const val ANIMATION_INTERVAL = 24 * 60 * 60 * 1000L

        /** How long after a shine starts a tap still counts as a glow tap. */
        const val TAP_WINDOW = 10_000L

        const val DEFAULT_DURATION = 1200L
        const val DEFAULT_DELAY = 800L
        const val SHINE_DURATION = DEFAULT_DURATION
        const val SHINE_DELAY = DEFAULT_DELAY

        @JvmField var shineDuration = DEFAULT_DURATION
        @JvmField var shineDelay = DEFAULT_DELAY
        @JvmField var animationDuration = DEFAULT_DURATION
        @JvmField var animationStartDelay = DEFAULT_DELAY
        @JvmField var nudgeDuration = 600L
        @JvmField var nudgeOffset = 12f

        /** Number of repeats a shine plays after its first sweep. */
        @JvmField var animationIteration = 2
        @JvmField var animationVariant = 1

        @JvmField var glowCount = animationIteration
        @JvmField var glowDuration = DEFAULT_DURATION
        @JvmField var glowCategory = animationVariant
        @JvmField var glowItemId = 0
        @JvmField var glowTapCount = animationIteration
        @JvmField var glowTapIndex = 0

        private val stoppedKeys = HashSet<String>()
        private val sharedInstance by lazy { AnimationHelper() }

        @JvmStatic
        fun getInstance(): AnimationHelper = sharedInstance

        // Whether a key may still animate

        @JvmStatic
        fun isAnimationEnabled(key: String?): Boolean = key != null && !stoppedKeys.contains(key)

        @JvmStatic
        fun canAnimate(key: String?): Boolean = isAnimationEnabled(key)

        @JvmStatic
        fun isAnimationAllowed(key: String?): Boolean = isAnimationEnabled(key)

        @JvmStatic
        fun isEnabledFor(key: String?): Boolean = isAnimationEnabled(key)

        @JvmStatic
        fun cancelAnimation(key: String?) {
            key?.let { stoppedKeys.add(it) }
        }

        @JvmStatic
        fun onCtaTapped(key: String?) = cancelAnimation(key)

        @JvmStatic
        fun onGlowScreenExit(key: String?) = cancelAnimation(key)

        // Time checks

        @JvmStatic
        fun isCooldownOver(lastShownAt: Long): Boolean = System.currentTimeMillis() - lastShownAt >= ANIMATION_INTERVAL

        @JvmStatic
        fun canShowAnimation(lastShownAt: Long): Boolean = isCooldownOver(lastShownAt)

        @JvmStatic
        fun hasIntervalElapsed(lastShownAt: Long): Boolean = isCooldownOver(lastShownAt)

        @JvmStatic
        fun isAnimationRunning(startedAt: Long): Boolean = System.currentTimeMillis() - startedAt <= TAP_WINDOW

        @JvmStatic
        fun isGlowActive(startedAt: Long): Boolean = isAnimationRunning(startedAt)

        @JvmStatic
        fun isGlowRunning(startedAt: Long): Boolean = isAnimationRunning(startedAt)

        @JvmStatic
        fun isGlowTapActive(startedAt: Long): Boolean = isAnimationRunning(startedAt)

        @JvmStatic
        fun shouldTrackGlowTap(startedAt: Long): Boolean = isAnimationRunning(startedAt)

        // Animations

        /**
         * Sweeps [shine] from beyond its parent's left edge to beyond its right edge, after
         * [delay], repeating [animationIteration] times.
         */
        @JvmStatic
        fun startShineAnimation(shine: View?, duration: Long, delay: Long, key: String?, text: String?): ObjectAnimator? {
            shine ?: return null
            if (!isAnimationEnabled(key)) return null
            val travel = ((shine.parent as? View)?.width ?: shine.width).toFloat()
            shine.visibility = View.VISIBLE
            return ObjectAnimator.ofFloat(shine, View.TRANSLATION_X, -travel, travel).apply {
                this.duration = duration
                startDelay = delay
                repeatCount = animationIteration
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        shine.visibility = View.GONE
                    }
                })
                start()
            }
        }

        @JvmStatic
        fun startShine(shine: View?, duration: Long, delay: Long, key: String?, text: String?): ObjectAnimator? =
            startShineAnimation(shine, duration, delay, key, text)

        /** Moves [view] up by [offset] and back, [animationIteration] + 1 times. */
        @JvmStatic
        fun showNudge(view: View?, offset: Float, duration: Long, key: String?, message: String?): ObjectAnimator? {
            view ?: return null
            if (!isAnimationEnabled(key)) return null
            view.visibility = View.VISIBLE
            return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -offset, 0f).apply {
                this.duration = duration
                repeatCount = animationIteration
                start()
            }
        }

        /** Stops the glow on [view] and stops [key] animating again. */
        @JvmStatic
        fun clearGlow(view: View?, key: String?) {
            view?.animate()?.cancel()
            view?.clearAnimation()
            view?.visibility = View.GONE
            cancelAnimation(key)
        }

        /** Stops a running shine or glow and stops [key] animating again. */
        @JvmStatic
        fun stopGlowAnimation(animator: Animator?, key: String?) {
            animator?.cancel()
            cancelAnimation(key)
        }

        /** Stops the glow shown on [view] and stops [key] animating again. */
        @JvmStatic
        fun stopGlowAnimation(view: View?, key: String?) {
            view?.animate()?.cancel()
            view?.clearAnimation()
            cancelAnimation(key)
        }

        /** Slides [view] up into place and fades it in; [fromTop] slides down instead. */
        @JvmStatic
        fun animateIn(view: View?, fromTop: Boolean) {
            view ?: return
            val distance = (if (view.height > 0) view.height else 200).toFloat()
            view.translationY = if (fromTop) -distance else distance
            view.alpha = 0f
            view.animate().translationY(0f).alpha(1f).setDuration(300)
                .setInterpolator(if (fromTop) OvershootInterpolator() else DecelerateInterpolator()).start()
        }

        // Tracking

        @JvmStatic
        fun trackAnimationEvent(event: String?, key: String?, text: String?, var1: String?, var2: String?) {
            Log.d(TAG, "$event $key $text $var1 $var2")
        }

        @JvmStatic
        fun trackGlow(event: String?, key: String?, text: String?, var1: String?, var2: String?) =
            trackAnimationEvent(event, key, text, var1, var2)

        @JvmStatic
        fun trackGlowInteraction(event: String?, key: String?, text: String?, var1: String?, var2: String?) =
            trackAnimationEvent(event, key, text, var1, var2)

        @JvmStatic
        fun trackGlowTap(event: String?, key: String?, text: String?, var1: String?, var2: String?) =
            trackAnimationEvent(event, key, text, var1, var2)
    }
}
