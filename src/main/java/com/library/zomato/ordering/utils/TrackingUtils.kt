package com.library.zomato.ordering.utils

import com.library.zomato.ordering.uikit.UiKitTracker
import com.zomato.gamification.trivia.lobby.TriviaResultConfig
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/** Tracking and result hand-off of the game pages. */
object TrackingUtils {

    /** Hands a page's result config, when it has one, to [callback] (the page shows the result). */
    @JvmStatic
    fun handleResultConfig(config: TriviaResultConfig?, callback: ((TriviaResultConfig) -> Unit)?) {
        if (config != null) callback?.invoke(config)
    }

    /** Tracks that [data] was seen; nothing is tracked without data. */
    @JvmStatic
    fun trackImpression(data: BaseTrackingData?) {
        UiKitTracker.trackImpression(data ?: return)
    }
}
