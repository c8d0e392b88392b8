/*
 * Serves two FeedFragment LiveData streams through one Observer, picked by the index given at
 * construction: index 0 ignores the value and signals feedLoadListener, and any other index runs
 * the emitted actions.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.models.ActionsModel
import com.daldelia.quickdelivery.base.action.ActionManager

class FeedActionObserver(private val fragment: FeedFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (index) {
            0 -> fragment.feedLoadListener?.onFeedLoaded()
            else -> (value as ActionsModel?)?.actions?.let {
                ActionManager.performActions(fragment.activity, it)
            }
        }
    }

}
