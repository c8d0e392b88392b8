package com.daldelia.quickdelivery.common

import androidx.lifecycle.MutableLiveData

/** A screen model that reports a request that went through: [successLiveData] turns true. */
interface SuccessLiveDataHolder {
    val successLiveData: MutableLiveData<Boolean>
}
