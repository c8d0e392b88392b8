/*
 * Serves three FeedFragment streams by index: it stops the refresh spinner, forwards search
 * history, or refreshes the PT widget.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import androidx.lifecycle.Observer

class FeedFragmentObserver(private val fragment: FeedFragment, private val index: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> if (value as Boolean? == false) fragment.getBinding().refreshLayout.isRefreshing = false
            1 -> fragment.viewModel.onSearchHistoryStringsChange(value as List<String>?)
            else -> if (value as Boolean) fragment.viewModel.refreshPTWidget()
        }
    }
}
