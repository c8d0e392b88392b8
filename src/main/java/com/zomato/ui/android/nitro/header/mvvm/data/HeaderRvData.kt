package com.zomato.ui.android.nitro.header.mvvm.data

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/** A section header row: a title, an optional subtitle, and a separator line under it. */
class HeaderRvData() : CustomRecyclerViewData() {

    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var showSeparator: Boolean = false
    /** An image shown with the title (e.g. a country's flag), or null for none. */
    @JvmField var imageUrl: String? = null

    constructor(title: String?, subtitle: String?) : this() {
        this.title = title
        this.subtitle = subtitle
    }

    /** A header of the given list [type]. */
    constructor(type: Int) : this() {
        this.type = type
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }
}
