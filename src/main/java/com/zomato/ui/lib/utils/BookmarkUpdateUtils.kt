package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonHolder
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonLookup
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData

/** Toggle type of a bookmark button. */
const val TOGGLE_TYPE_BOOKMARK = "bookmark"

/**
 * Payload of a row whose child item (at [childIndex] of its rail, carousel or pager) changed its
 * bookmark state; [item] is that child, a [ToggleButtonLookup] when it has a toggle.
 */
data class BookmarkChildUpdatePayload(
    val childIndex: Int,
    val item: UniversalRvData?,
    val isBookmarked: Boolean,
    val resId: String,
    val sourceId: String,
    val bookmarkId: String?,
    val payload: Any?
)

/**
 * The bookmark toggle of [data] that stands for restaurant [resId]: the toggle found through
 * [ToggleButtonLookup] or the right toggle button, when its type is "bookmark" (or not given) and
 * its id or unique id is [resId].
 */
fun getBookmarkToggle(data: UniversalRvData?, resId: String): ToggleButtonData? {
    val toggle = (data as? ToggleButtonLookup)?.getToggleButton(TOGGLE_TYPE_BOOKMARK)
        ?: (data as? RightToggleButtonProvider)?.rightToggleButton
        ?: (data as? RightToggleButtonHolder)?.rightToggleButton
        ?: return null
    if (toggle.toggleType != null && toggle.toggleType != TOGGLE_TYPE_BOOKMARK) return null
    return if (toggle.id == resId || toggle.uniqueId == resId) toggle else null
}

/** Sets the bookmark toggle of [data] for [resId] to [isBookmarked]; true when it changed. */
private fun setBookmarkState(data: UniversalRvData?, resId: String, isBookmarked: Boolean): Boolean {
    val toggle = getBookmarkToggle(data, resId) ?: return false
    if (toggle.isSelected == isBookmarked) return false
    toggle.isSelected = isBookmarked
    return true
}

/**
 * Updates the bookmark of [item] for restaurant [resId] and redraws the row at [index] when the state
 * changed. A child item ([isChild], at [childIndex] of the row's list, inside [parentData] when
 * given) is redrawn through a [BookmarkChildUpdatePayload] on its row; a row item gets itself as
 * payload, which its renderer reads as a [ToggleButtonLookup].
 */
fun UniversalAdapter.updateBookmarkItem(
    item: UniversalRvData?,
    isBookmarked: Boolean,
    resId: String,
    index: Int,
    childIndex: Int,
    isChild: Boolean,
    parentData: UniversalRvData?,
    payload: Any?,
    sourceId: String,
    bookmarkId: String?
) {
    if (index < 0 || index >= itemCount) return
    if (!setBookmarkState(item, resId, isBookmarked)) return
    if (isChild) {
        notifyItemChanged(
            index,
            BookmarkChildUpdatePayload(childIndex, item, isBookmarked, resId, sourceId, bookmarkId, payload ?: parentData)
        )
    } else {
        notifyItemChanged(index, item)
    }
}

/**
 * Updates the bookmark of the carousel item [itemData] at [positionInCarousel] of the carousel row
 * [carouselData] (row [index] of [adapter]), and redraws that row when it changed.
 */
fun updateCarouselBookmarkItem(
    adapter: UniversalAdapter,
    itemData: UniversalRvData?,
    isBookmarked: Boolean,
    resId: String,
    index: Int,
    positionInCarousel: Int,
    @Suppress("UNUSED_PARAMETER") isChild: Boolean,
    carouselData: UniversalRvData?,
    payload: Any?,
    sourceId: String,
    bookmarkId: String?
) {
    adapter.updateBookmarkItem(
        itemData, isBookmarked, resId, index, positionInCarousel, true, carouselData, payload, sourceId, bookmarkId
    )
}

/**
 * Updates the bookmark on every page of [viewPagerData] (row [index] of [adapter]) that stands for
 * restaurant [resId], redrawing the row once per changed page.
 */
fun updateViewPagerBookmarkItem(
    adapter: UniversalAdapter,
    viewPagerData: BaseViewPagerData,
    isBookmarked: Boolean,
    resId: String,
    index: Int,
    payload: Any?,
    sourceId: String,
    bookmarkId: String?
) {
    viewPagerData.items?.forEachIndexed { pageIndex, page ->
        adapter.updateBookmarkItem(
            page, isBookmarked, resId, index, pageIndex, true, viewPagerData as? UniversalRvData, payload, sourceId, bookmarkId
        )
    }
}

/**
 * Same as [updateBookmarkItem] for an adapter that may be null (then nothing happens); [stash] is
 * the bookmark call's result and [stashProductId] its bookmark id.
 */
fun updateBookmarkState(
    adapter: UniversalAdapter?,
    item: UniversalRvData?,
    isBookmarked: Boolean,
    resId: String,
    index: Int,
    childIndex: Int = 0,
    isChild: Boolean = false,
    parentData: UniversalRvData? = null,
    stash: Any? = null,
    sourceId: String = "",
    stashProductId: String? = null
) {
    adapter?.updateBookmarkItem(
        item, isBookmarked, resId, index, childIndex, isChild, parentData, stash, sourceId, stashProductId
    )
}

/** Same as [updateCarouselBookmarkItem] for an adapter that may be null. */
fun updateCarouselBookmarkState(
    adapter: UniversalAdapter?,
    itemData: UniversalRvData?,
    isBookmarked: Boolean,
    resId: String,
    index: Int,
    positionInCarousel: Int,
    isChild: Boolean,
    carouselData: UniversalRvData?,
    stash: Any?,
    sourceId: String,
    stashProductId: String?
) {
    adapter ?: return
    updateCarouselBookmarkItem(
        adapter, itemData, isBookmarked, resId, index, positionInCarousel, isChild, carouselData, stash, sourceId, stashProductId
    )
}

/** Same as [updateViewPagerBookmarkItem] for an adapter that may be null. */
fun updateViewPagerBookmarkState(
    adapter: UniversalAdapter?,
    viewPagerData: BaseViewPagerData,
    isBookmarked: Boolean,
    resId: String,
    index: Int,
    stash: Any?,
    sourceId: String,
    stashProductId: String?
) {
    adapter ?: return
    updateViewPagerBookmarkItem(adapter, viewPagerData, isBookmarked, resId, index, stash, sourceId, stashProductId)
}

/** [updateBookmarkItem] on an adapter that may be null. */
fun UniversalAdapter?.notifyBookmarkChange(
    item: UniversalRvData?,
    isBookmarked: Boolean,
    resId: String,
    index: Int,
    childIndex: Int,
    isChild: Boolean,
    parentData: UniversalRvData?,
    payload: Any?,
    sourceId: String,
    bookmarkId: String?
) {
    this?.updateBookmarkItem(item, isBookmarked, resId, index, childIndex, isChild, parentData, payload, sourceId, bookmarkId)
}

/** [updateCarouselBookmarkItem] on an adapter that may be null. */
fun UniversalAdapter?.notifyCarouselBookmarkChange(
    itemData: UniversalRvData?,
    isBookmarked: Boolean,
    resId: String,
    index: Int,
    positionInCarousel: Int,
    isChild: Boolean,
    carouselData: UniversalRvData?,
    payload: Any?,
    sourceId: String,
    bookmarkId: String?
) {
    updateCarouselBookmarkState(
        this, itemData, isBookmarked, resId, index, positionInCarousel, isChild, carouselData, payload, sourceId, bookmarkId
    )
}

/** [updateViewPagerBookmarkItem] on an adapter that may be null. */
fun UniversalAdapter?.notifyViewPagerBookmarkChange(
    viewPagerData: BaseViewPagerData,
    isBookmarked: Boolean,
    resId: String,
    index: Int,
    payload: Any?,
    sourceId: String,
    bookmarkId: String?
) {
    updateViewPagerBookmarkState(this, viewPagerData, isBookmarked, resId, index, payload, sourceId, bookmarkId)
}
