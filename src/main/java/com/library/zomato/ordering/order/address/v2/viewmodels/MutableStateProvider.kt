/*
 * Exposes one MutableLiveData of any element type for callers to write.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData

interface MutableStateProvider {
    val liveData: MutableLiveData<*>
}
