package com.zomato.android.zcommons.nocontentview

/** Values of [NoContentViewData.viewType]. */
object NoContentViewType {
    /** The page has nothing to show yet (not an error). */
    const val EMPTY = 1
}
