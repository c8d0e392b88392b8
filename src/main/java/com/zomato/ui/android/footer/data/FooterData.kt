package com.zomato.ui.android.footer.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The footer row closing a list: a line of [footerText] and an optional link ([link] shown as
 * [linkText]); [showSeparator] draws a line above it.
 */
class FooterData @JvmOverloads constructor(
    var footerText: String?,
    var link: String?,
    var linkText: String?,
    var showSeparator: Boolean = true
) : UniversalRvData {
    /** What a tap on the footer opens. */
    val action: String?
        get() = link
}
