package com.zomato.ui.android.sticky

/** A [StickyItemDecoration] for a list whose section headers are the rows of [stickyClasses]. */
open class StickyHeaderItemDecoration(
    container: StickyHeadContainer,
    stickyClasses: List<Class<*>>,
    hideWhenTopVisible: Boolean
) : StickyItemDecoration(container, stickyClasses, hideWhenTopVisible)
