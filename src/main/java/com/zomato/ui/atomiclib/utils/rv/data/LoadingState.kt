package com.zomato.ui.atomiclib.utils.rv.data

/** Payload of a rebind that shows (or hides) the loader of a row while its action runs. */
data class LoadingState(val isLoading: Boolean)
