package com.application.zomato.newRestaurant.viewmodel

import android.view.View
import androidx.databinding.BaseObservable
import com.application.zomato.newRestaurant.models.models_v14.UserRecommendationItemData

/**
 * View model of a user recommendation row (item_user_recommendation). A tap gives the row a short
 * press animation ([clickAnimator]) and, when online, tells [listener].
 */
class UserRecommendationViewModel(
    val item: UserRecommendationItemData,
    var listener: Listener? = null
) : BaseObservable() {

    /** What the page does with a tap on the row. */
    interface Listener {
        fun onRecommendationClicked()
    }

    val clickAnimator = ClickAnimator()

    /** Shrinks a tapped view a little and brings it back. */
    class ClickAnimator {
        fun start(view: View) {
            view.animate().cancel()
            view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION_MS)
                .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start() }
                .start()
        }

        private companion object {
            const val PRESSED_SCALE = 0.95f
            const val DURATION_MS = 100L
        }
    }
}
