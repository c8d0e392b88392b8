package com.zomato.android.zcommons.nocontentview

import com.application.zomato.R

/** Defaults of the no-content view. */
object NoContentViewDefaults {
    /** The picture of a generic error page. */
    @JvmStatic
    val defaultImage: Int
        get() = R.drawable.ncv_something_went_wrong
}
