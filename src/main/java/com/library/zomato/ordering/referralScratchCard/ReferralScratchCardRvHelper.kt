package com.library.zomato.ordering.referralScratchCard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll helper of the rewards list: the sticky header band shows once the sticky row of the list
 * has scrolled out of view, and the next page loads when the end of the list comes near.
 */
class ReferralScratchCardRvHelper(private val fragment: ReferralScratchCardFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val stickyIndex = fragment.stickyIndexLiveData?.value ?: -1
        fragment.stickyHeader?.visibility =
            if (stickyIndex >= 0 && firstVisible > stickyIndex) View.VISIBLE else View.GONE
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val count = recyclerView.adapter?.itemCount ?: 0
        if (dy > 0 && count > 0 && lastVisible >= count - LOAD_MORE_THRESHOLD) {
            fragment.viewModel?.loadMore()
        }
    }

    private companion object {
        const val LOAD_MORE_THRESHOLD = 3
    }
}
