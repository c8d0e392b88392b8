package com.zomato.ui.android.sticky

/**
 * A [StickyListTypeItemDecoration] driven by a [StickyHeadHelper.Callback]: no header is pinned
 * while the callback says the page shows none.
 */
open class StickyHeadDecoration(
    container: StickyHeadContainer,
    listType: String?,
    hideWhenTopVisible: Boolean,
    stickyClasses: List<Class<*>>,
    private val callback: StickyHeadHelper.Callback
) : StickyListTypeItemDecoration(container, listType, hideWhenTopVisible, stickyClasses, callback) {

    override fun isStickyItem(item: Any?): Boolean = callback.shouldShowStickyHeader() && super.isStickyItem(item)
}
