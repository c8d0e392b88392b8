package com.library.zomato.ordering.utils

import androidx.lifecycle.MutableLiveData

/**
 * The one stream that asks the home page to reload, e.g. after a web page reports a new
 * subscription. Safe to call from any thread.
 */
class HomeRefreshLiveData private constructor() : MutableLiveData<Boolean>() {

    fun refreshHome() {
        postValue(true)
    }

    companion object {
        private val INSTANCE = HomeRefreshLiveData()

        @JvmStatic
        fun get(): HomeRefreshLiveData = INSTANCE
    }
}
