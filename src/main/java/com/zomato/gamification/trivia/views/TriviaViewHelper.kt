package com.zomato.gamification.trivia.views

import android.view.View

/**
 * Finishes setting up a trivia view once it has been laid out: a view posts a runnable that hands
 * itself to [onViewPosted], and [onViewReady] then runs with its final size known.
 */
class TriviaViewHelper(var onViewReady: ((View) -> Unit)? = null) {

    companion object {
        /** Runs [helper]'s setup on [view]; nothing when either is gone. */
        @JvmStatic
        fun onViewPosted(helper: TriviaViewHelper?, view: View?) {
            if (helper == null || view == null) return
            helper.onViewReady?.invoke(view)
        }
    }
}
