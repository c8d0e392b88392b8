/*
 * Once an animation ends, applies a fixed scroll offset to the fragment's RecyclerView through its
 * scroll helper.
 */
package com.application.zomato.user.genericlisting.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ScrollAnimatorListener(
    private val fragment: GenericListingFragment,
    private val offset: Float
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Does nothing if the RecyclerView or the scroll helper is null.
        fragment.recyclerView?.let { recyclerView ->
            fragment.scrollHelper?.run { scrollDelegate.applyOffset(recyclerView, offset) }
        }
    }
}
