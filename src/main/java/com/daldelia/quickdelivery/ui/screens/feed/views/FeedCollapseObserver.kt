/*
 * Handles two FeedFragment streams in one Observer, chosen by the index given at construction.
 * Index 0 passes each non-null string to handleExpandCollapse. Any other index treats the value as
 * a flag: true slides bottomStripLayout up and out of view, and false or null slides it back, each
 * with a 300 ms translationY animation.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import android.animation.ObjectAnimator
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.utils.AppUtils

class FeedCollapseObserver(private val fragment: FeedFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> (value as String?)?.let {
                fragment.handleExpandCollapse(it)
            }
            else -> {
                // A null value counts as false and brings the strip back to 0; a non-null value of
                // another type fails the cast.
                if (value as Boolean? == true) {
                    val view = fragment.bottomStripLayout
                    // The strip moves up by the size_56 dimension, expressed as a negative
                    // translation.
                    val hide = -(AppUtils.getDimensionOffset(R.dimen.size_56).toFloat())
                    // The target check stops repeated equal values from starting a new animation
                    // once the strip is already in place.
                    if (view != null && view.translationY != hide) {
                        val animator = ObjectAnimator.ofFloat(view, "translationY", hide)
                        animator.duration = 300L
                        animator.start()
                    }
                } else {
                    val view = fragment.bottomStripLayout
                    if (view != null && view.translationY != 0f) {
                        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f)
                        animator.duration = 300L
                        animator.start()
                    }
                }
            }
        }
    }
}
