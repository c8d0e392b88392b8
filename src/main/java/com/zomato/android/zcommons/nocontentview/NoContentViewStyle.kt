package com.zomato.android.zcommons.nocontentview

/** Values of [NoContentViewData.style]. */
object NoContentViewStyle {
    /** The view shows the data's own title/message instead of the standard texts. */
    const val CUSTOM_MESSAGE = 1
}
