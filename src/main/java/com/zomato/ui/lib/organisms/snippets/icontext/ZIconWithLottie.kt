package com.zomato.ui.lib.organisms.snippets.icontext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * A two-state icon (e.g. bookmark) that plays a lottie when it is switched on. [setData] takes the
 * icons of both states and the animation; [setChecked] shows the selected or unselected icon and,
 * when switched on with animation, plays the lottie over it once before showing the selected icon.
 */
class ZIconWithLottie @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView = ZIconFontTextView(context)
    private val lottieView = ZLottieAnimationView(context)
    private var config: SocialButtonConfig? = null

    /** Whether the selected state is shown. */
    var isChecked: Boolean = false
        private set

    init {
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(lottieView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        lottieView.visibility = View.GONE
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lottieView.visibility = View.GONE
                iconView.visibility = View.VISIBLE
            }
        })
    }

    fun setData(config: SocialButtonConfig?) {
        this.config = config
        showIcon()
    }

    /** Shows the selected ([checked]) or unselected state; [animate] plays the lottie when switching on. */
    fun setChecked(checked: Boolean, animate: Boolean) {
        val switchedOn = checked && !isChecked
        isChecked = checked
        showIcon()
        val animation = config?.animationData
        if (animate && switchedOn && !animation?.url.isNullOrEmpty()) {
            iconView.visibility = View.INVISIBLE
            lottieView.visibility = View.VISIBLE
            lottieView.setAnimationFromUrl(animation?.url)
            lottieView.repeatCount = 0
            lottieView.playAnimation()
        } else {
            lottieView.cancelAnimation()
            lottieView.visibility = View.GONE
            iconView.visibility = View.VISIBLE
        }
    }

    /** Same as [setChecked]. */
    fun setCheckedState(checked: Boolean, animate: Boolean) = setChecked(checked, animate)

    /** Same as [setChecked]. */
    fun setToggleState(checked: Boolean, animate: Boolean) = setChecked(checked, animate)

    private fun showIcon() {
        val current = config ?: return
        ViewUtils.applyIconFontData(iconView, (if (isChecked) current.buttonStateON else current.buttonStateOFF)?.icon)
    }
}
