package com.zomato.android.zcommons.nocontentview

import java.io.Serializable

/**
 * What an empty or error page shows: its kind ([type]: 0 no internet, 1 something went wrong, ...), texts and
 * image.
 */
open class NoContentViewData @JvmOverloads constructor(
    var title: Any? = null,
    var image: Int = 0,
    var button: Any? = null
) : Serializable {

    constructor(message: String?) : this() {
        this.message = message
    }

    var type: Int = 0
    var noContentViewType: Int = 0
    var viewType: Int = 0
    var style: Int = 0
    var imageType: Int = 0
    var message: String? = null
    var subheading: String? = null
    var errorMessage: String? = null
}
