package com.library.zomato.ordering.deprecated.pageHeader

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/**
 * The header row at the top of an older list page (such as the settings list): a large title and
 * an optional subtitle under it. Type 10 is the page-header view type of those lists.
 */
open class PageHeaderData @JvmOverloads constructor(
    @JvmField var title: String? = null,
    @JvmField var subtitle: String? = null
) : CustomRecyclerViewData() {

    init {
        type = TYPE_PAGE_HEADER
    }

    companion object {
        const val TYPE_PAGE_HEADER = 10
    }
}
