package com.zomato.commons.common

/**
 * A LiveData of one-off events: each value reaches the observers once; see [SingleLiveEvent].
 */
open class EventLiveData<T> : SingleLiveEvent<T>()
