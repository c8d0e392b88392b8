package com.calvizo.calvizoCommonsKit.utils.util

import androidx.lifecycle.MutableLiveData as z

/**
 * One instance for the whole process, shared by every reader and writer.
 */
object StringLiveDataHolder {
    val stringLiveData = z<String>()

    /** The cart id a checkout hands to the order page: the holder's one string. */
    val cartIdLiveData: z<String>
        get() = stringLiveData
}
