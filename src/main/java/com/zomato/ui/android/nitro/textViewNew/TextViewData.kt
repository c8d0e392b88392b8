package com.zomato.ui.android.nitro.textViewNew

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData

/** A text row with an optional image, of list type [type]. */
open class TextViewData(
    @JvmField var title: String?,
    @JvmField var imageUrl: String?,
    type: Int
) : CustomRecyclerViewData() {
    init {
        this.type = type
    }
}
