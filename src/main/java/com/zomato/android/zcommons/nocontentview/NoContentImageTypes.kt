package com.zomato.android.zcommons.nocontentview

/** Values of [NoContentViewData.imageType]. */
object NoContentImageTypes {
    /** The generic "something went wrong" picture. */
    const val ERROR = 1
}
