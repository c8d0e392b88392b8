package com.zomato.ui.lib.data.interfaces

/** Snippet data that can show a loading state. */
interface LoadingStateListener {
    var isLoading: Boolean?
}
