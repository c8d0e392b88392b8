package com.zomato.ui.lib.data.interfaces

/** Holds the loading state of something that runs an API call. */
interface LoadingStateHolder {
    fun setLoading(isLoading: Boolean)
}
