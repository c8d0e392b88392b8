package com.application.zomato.tabbed.fragment

import androidx.recyclerview.widget.RecyclerView

/**
 * Handed to the host once a tab's view is up: the host puts it on the list it scrolls, so the
 * tab's header follows that list. Scrolling down folds the header away (and pauses its videos),
 * and coming back to the top of the list opens it again.
 */
class OnViewInflatedScrollListener(val fragment: TabsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!fragment.isAdded) {
            return
        }
        if (dy > 0) {
            fragment.appBarLayout?.setExpanded(false, true)
            TabsFragment.setMediaPlaying(fragment.headerRecycler, false)
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            fragment.appBarLayout?.setExpanded(true, true)
            TabsFragment.setMediaPlaying(fragment.headerRecycler, true)
        }
    }
}
