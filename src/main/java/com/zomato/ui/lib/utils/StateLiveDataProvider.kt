package com.zomato.ui.lib.utils

import androidx.lifecycle.LiveData

/** A host that publishes an on/off state (e.g. whether its page is active) for its children to follow. */
interface StateLiveDataProvider {
    fun getStateLiveData(): LiveData<Boolean>?
}
