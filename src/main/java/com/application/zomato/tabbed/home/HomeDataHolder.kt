package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.HomeData

/**
 * The last home response that the repository received, kept for screens that open after the home
 * page. The home view model clears it when it is cleared.
 */
object HomeDataHolder {
    @JvmStatic
    var data: HomeData? = null
}
