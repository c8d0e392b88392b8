package com.library.zomato.ordering.utils

import com.zomato.commons.network.retrofit.RetrofitHelper

/** Where the app's API lives, as the network layer was set up. */
class ConfigUtils private constructor() {

    /** The API's base url, ending in "/". */
    fun getServerUrl(): String = RetrofitHelper.baseUrl

    companion object {
        private val INSTANCE = ConfigUtils()

        @JvmStatic
        fun getInstance(): ConfigUtils = INSTANCE
    }
}
