package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.TriggerAnimationActionData
import java.lang.ref.WeakReference

/**
 * Plays the lottie animation of [animationActionData] over the whole screen of an activity,
 * centred on the point the action started from (its x and y) when it has one. The popup takes no
 * touches and closes when the animation ends or the screen it is observing is destroyed.
 */
class LottiePopUp private constructor(private val activityRef: WeakReference<Activity>) : DefaultLifecycleObserver {

    var animationActionData: TriggerAnimationActionData? = null

    private var popupWindow: PopupWindow? = null

    fun show() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val actionData = animationActionData ?: return
        val animationData = actionData.animationData ?: return
        val anchor = activity.window?.decorView ?: return
        dismiss()

        val lottieView = ZLottieAnimationView(activity)
        val container = FrameLayout(activity)
        container.addView(lottieView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        val x = actionData.x
        val y = actionData.y
        if (x != null && y != null) {
            // Centres the animation on the tapped point once its size is known.
            lottieView.addOnLayoutChangeListener { view, left, top, right, bottom, _, _, _, _ ->
                view.translationX = (x - (left + right) / 2).toFloat()
                view.translationY = (y - (top + bottom) / 2).toFloat()
            }
        }
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }
        })
        popupWindow = PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false).apply {
            isTouchable = false
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
        }
        lottieView.setAnimationData(animationData)
    }

    fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
        owner.lifecycle.removeObserver(this)
    }

    /** Builds the popup for an activity; set [lottiePopUp]'s action data, then [show]. */
    class Builder(activity: WeakReference<Activity>) {
        val lottiePopUp = LottiePopUp(activity)

        fun show() = lottiePopUp.show()
    }
}
