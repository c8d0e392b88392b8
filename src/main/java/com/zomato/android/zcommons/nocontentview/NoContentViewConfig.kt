package com.zomato.android.zcommons.nocontentview

/** [NoContentViewData] under the name some pages use; [noContentType] is its [type]. */
open class NoContentViewConfig : NoContentViewData() {
    var noContentType: Int
        get() = type
        set(value) {
            type = value
        }
}
