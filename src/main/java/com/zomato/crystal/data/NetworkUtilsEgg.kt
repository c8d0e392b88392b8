package com.zomato.crystal.data

import com.zomato.commons.network.retrofit.RetrofitHelper

/** The network prefix that the reward and trivia pages append their paths to. */
object NetworkUtilsEgg {
    /** The base url of the gateway, ending with a separator; callers append the path to it. */
    @JvmStatic
    fun getNetworkSecret(): String = RetrofitHelper.baseUrl
}
