/*
 * Drives menu tab UI state from the recycler view's scrolling. When scrolling settles, the shimmer
 * is moved to the first fully visible menu item, fling speed is reset and the view model's
 * isScrolling flag is cleared. Each scroll event updates, in order: swipe and bottom-sheet state,
 * membership item visibility, the highlighted section header, sticky header visibility, and the
 * fragment's scroll state. The fragment fields swipeEnabled, isScrolledDown and stickyVisible
 * remember the last state sent, so the communicator and view model are called only when that state
 * changes.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemAnimationPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class MenuTabScrollListener(private val menuTabFragment: MenuTabFragment, private val touchRecyclerView: ZTouchInterceptRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView:RecyclerView, newState: Int) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // At rest, the fling multiplier goes back to the neutral value 1.0.
            touchRecyclerView.setFlingVelocityMultiplier(1.0f)
            var scrolled = false

            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            layoutManager?.run {
                // The index is kept only when the first fully visible row is a MenuItemData.
                // Otherwise the fallback below runs.
                val index: Int? = findFirstCompletelyVisibleItemPosition().takeIf { menuTabFragment.adapter?.getItem(it) is MenuItemData }
                index?.let { visibleItemIndex ->
                    menuTabFragment.adapter?.apply {
                        this.items?.forEachIndexed { index, universalRvData ->
                            if (universalRvData is MenuItemData) {
                                // Only the item at the visible index gets toShowShimmer set to
                                // true. Every other MenuItemData is reset to false. For example,
                                // with visible index 3, only item 3 shimmers. Each one is re-bound
                                // with an animation payload and is not fully redrawn.
                                universalRvData.toShowShimmer = index == visibleItemIndex
                                notifyItemChanged(index, MenuItemAnimationPayload())
                            }
                        }
                    }
                    // only update when state is idle, ignore otherwise
                    menuTabFragment.updateShimmer(visibleItemIndex)
                    // This marks that the shimmer was already placed, so the fallback is skipped.
                    scrolled = true
                }
            }

            if (!scrolled) {
                // The fallback uses the first partly visible row. When it is exactly one away from
                // selectedIndex, for example 4 against 5, the shimmer is re-applied at
                // selectedIndex.
                val visibleItemIndex = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                if (visibleItemIndex != null) {
                    // only update when state is idle, ignore otherwise
                    if (Math.abs(visibleItemIndex - menuTabFragment.selectedIndex) == 1)
                        menuTabFragment.updateShimmer(menuTabFragment.selectedIndex)
                }
            }
            menuTabFragment.viewModel?.isScrolling = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // handleScroll runs only when the adapter exists.
        menuTabFragment.adapter?.let { menuTabFragment.handleScroll(recyclerView, it, null) }

        // Animation for sticky header hide/unhide
        var isToShow = false
        // The container bottom is read once, and the callback compares a header view's top against
        // it.
        val bottom = menuTabFragment.stickyHeaderContainer.bottom
        menuTabFragment.animateStickyHeader { headerView ->
            if (headerView.top < bottom) {
                isToShow = true
            }
        }

        // swipe and bottom sheet state from the visible positions
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        val isScrolledDown = firstVisibleItemPosition > 0
        // The Elvis operator binds tighter than >, so a null stickyThreshold counts as 0. With
        // threshold 6 and last fully visible row 8, the result is true.
        val shouldDisableSwipe = lastCompletelyVisibleItemPosition > menuTabFragment.stickyThreshold ?: 0
        // The swipe flag is sent only when it changes and offers are available.
        if (menuTabFragment.swipeEnabled != shouldDisableSwipe && (menuTabFragment.viewModel?.isOffersAvailable() == true)) {
            menuTabFragment.swipeEnabled = shouldDisableSwipe
            menuTabFragment.communicator?.setSwipeEnabled(shouldDisableSwipe)
        }
        // The bottom sheet is expanded whenever the list has scrolled past its first row, and
        // collapsed back at the top, with one call per change.
        if (menuTabFragment.isScrolledDown != isScrolledDown) {
            menuTabFragment.isScrolledDown = isScrolledDown
            menuTabFragment.communicator?.setBottomSheetExpanded(isScrolledDown)
        }

        // search for membership
        var membershipIndex = -1
        // This records the index of the first MenuItemData whose itemType is "membership", or -1
        // if there is none.
        menuTabFragment.adapter?.items?.let {
            for ((index, item) in it.withIndex()) {
                if (item is MenuItemData && item.itemType == "membership") {
                    membershipIndex = index
                    break
                }
            }
        }
        val firstVisible =
                (menuTabFragment.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1

        val lastVisible =
                (menuTabFragment.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
        // Visibility is reported only when both visible bounds and the membership index are known.
        // For example, index 5 with rows 3 to 8 visible reports true.
        if (firstVisible != -1 && lastVisible != -1 && membershipIndex != -1) {
            menuTabFragment.viewModel?.setItemVisibility(membershipIndex in firstVisible..lastVisible)
        }

        if (menuTabFragment.initModel?.disableStickyDecoration == true) {
            // highlight the header of the section at the top
            val manager = menuTabFragment.recyclerView.layoutManager as? SpanLayoutConfigGridLayoutManager
            // This block runs only with a SpanLayoutConfigGridLayoutManager.
            manager?.run {
                val firstCompletelyVisibleItemPosition = findFirstVisibleItemPosition()
                var headerItem: MenuHeaderData? = null
                // The walk goes upward from the first visible row to find the nearest header at or
                // above it. If the first visible row is 7 and the nearest header is at 4, the
                // header at 4 is used. A position of -1 makes the range empty.
                for (i in firstCompletelyVisibleItemPosition downTo 0) {
                    val item = menuTabFragment.adapter?.getItem(i)
                    if (item is MenuHeaderData) {
                        headerItem = item
                        break
                    }
                }
                headerItem?.highlightId?.let {
                    menuTabFragment.viewModel?.highlightStickyHeader(it)
                }
            }
        }
        // make sticky header visible on scroll down and hide it at the top
        val firstVisibleItemIndex = linearLayoutManager.findFirstVisibleItemPosition()
        // The sticky header is shown when scrolling down past row 0, and hidden only when
        // scrolling up while row 0 is first. In every other case its state is left as it is.
        if ((firstVisibleItemIndex > 0) && dy > 0 && !menuTabFragment.stickyVisible) {
            menuTabFragment.viewModel?.setStickyVisible(true)
            menuTabFragment.stickyVisible = true
        } else if ((firstVisibleItemIndex == 0) && dy < 0) {
            menuTabFragment.viewModel?.setStickyVisible(false)
            menuTabFragment.stickyVisible = false
        }
        // The position passed here is the first visible row read earlier in this call.
        menuTabFragment.updateScrollState(dy, firstVisibleItemPosition, false)
    }
}
