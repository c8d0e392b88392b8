package com.library.zomato.ordering.home

import androidx.lifecycle.LiveData

/**
 * What a home list asks of the activity hosting it. The host must implement this; the list fails
 * at attach otherwise.
 */
interface HomeActivityCommunicator {

    /** True when the tab of [subTabPageType] is the one currently shown. */
    fun isSelectedTab(subTabPageType: String): Boolean

    /** Events the activity sends down to its lists; null when it sends none. */
    fun getActivityEventsLiveData(): LiveData<Any?>?

    /** Tells the host a pull-to-refresh started from a list has finished. */
    fun onPullToRefreshCompleted()
}
