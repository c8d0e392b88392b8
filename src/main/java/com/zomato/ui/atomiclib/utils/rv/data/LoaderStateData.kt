package com.zomato.ui.atomiclib.utils.rv.data

/** A payload that shows ([isLoading] true) or hides the loader of a row. */
data class LoaderStateData(val isLoading: Boolean)
