/*
 * When its animation ends, hides both the progress bar and the view once progress is at least 100.
 * Otherwise it makes the bar visible and leaves the view's visibility unchanged; for example, 99
 * keeps the bar shown.
 */
package com.library.zomato.ordering.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zomato.ui.atomiclib.atom.ZProgressBar

class ProgressHideListener(val progress: Int, val progressBar: ZProgressBar, val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (progress >= 100) {
            progressBar.visibility = View.GONE
            view.visibility = View.GONE
        } else {
            progressBar.visibility = View.VISIBLE
        }
    }
}
