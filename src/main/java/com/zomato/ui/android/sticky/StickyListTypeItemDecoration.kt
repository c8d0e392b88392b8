package com.zomato.ui.android.sticky

/**
 * A [StickyItemDecoration] for a page whose sticky rail is one list type ([listType], such as
 * the mixed pills rail): the rows of [stickyClasses] pin, and [listener] is asked to bring a row
 * into view when the pinned header is tapped.
 */
open class StickyListTypeItemDecoration(
    container: StickyHeadContainer,
    val listType: String?,
    hideWhenTopVisible: Boolean,
    stickyClasses: List<Class<*>>,
    listener: StickyItemDecoration.Listener?
) : StickyItemDecoration(container, stickyClasses, hideWhenTopVisible, listener)
