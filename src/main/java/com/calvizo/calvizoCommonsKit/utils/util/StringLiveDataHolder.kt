package com.calvizo.calvizoCommonsKit.utils.util

import androidx.lifecycle.MutableLiveData

/**
 * One instance for the whole process, shared by every reader and writer.
 */
object StringLiveDataHolder {
    val stringLiveData = MutableLiveData<String>()

    /** The cart id a checkout hands to the order page: the holder's one string. */
    val cartIdLiveData: MutableLiveData<String>
        get() = stringLiveData
}
