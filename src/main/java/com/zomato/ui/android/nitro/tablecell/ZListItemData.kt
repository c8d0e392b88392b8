package com.zomato.ui.android.nitro.tablecell

/**
 * What a list row shows: a title and a description with their colours, separators above and
 * below, and a right arrow for rows that open something.
 */
class ZListItemData {
    var titleText: String? = null
    var titleColor: Int = 0
    var descriptionText: String? = null
    var descriptionColor: Int = 0
    var isEnabled: Boolean = true
    var showTopSeparator: Boolean = false
    var showBottomSeparator: Boolean = false
    var showRightArrow: Boolean = false
}
