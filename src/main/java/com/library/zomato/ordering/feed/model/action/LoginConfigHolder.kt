package com.library.zomato.ordering.feed.model.action

import com.application.zomato.login.AllowedLoginsResponse

/** The login configuration the app fetched at start ([FeedUtils.allowedLogins]), or null before that. */
object LoginConfigHolder {
    @JvmStatic
    val allowedLoginsResponse: AllowedLoginsResponse?
        get() = FeedUtils.allowedLogins
}
