package payments.zomato.upibind.upiui.customAlertPopup

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * Hears the confetti played over the UPI alert popup: once the animation has run (or is cancelled)
 * the confetti view is hidden again, so it does not stay over the popup on its last frame.
 */
class ConfettiAnimationListener(private val confettiView: LottieAnimationView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        confettiView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        confettiView.removeAnimatorListener(this)
        confettiView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        confettiView.removeAnimatorListener(this)
        confettiView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
