package com.zomato.ui.android.nitro.pageheader

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/** The header at the top of a page: a title and a subtitle (such as a place and its area). */
class PageHeaderItem @JvmOverloads constructor(
    var title: String? = null,
    var subtitle: String? = null
) : CustomRecyclerViewData()
