package com.zomato.commons.network

/** The state of a page or list being loaded. */
enum class LoadState {
    LOADING, LOADED, FAILED, NO_CONTENT, SUCCESS, ERROR
}
