package com.zomato.ui.lib.utils

import androidx.lifecycle.LiveData

/** The activity hosting a page; tells the page whether the host is collapsed (true) or expanded. */
interface HostActivityListener {
    fun getHostStateLiveData(): LiveData<Boolean>?
}
