package com.zomato.gamification

import com.zomato.commons.network.retrofit.RetrofitHelper

/** Where the game calls go: paths the server sends are appended to [baseUrl]. */
object GamificationUrls {
    @JvmStatic
    val baseUrl: String
        get() = RetrofitHelper.baseUrl
}
