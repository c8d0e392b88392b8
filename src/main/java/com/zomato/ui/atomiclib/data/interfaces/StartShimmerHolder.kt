package com.zomato.ui.atomiclib.data.interfaces

/** Data whose snippet shows a shimmer while its content loads; [startShimmer] turns it on. */
interface StartShimmerHolder {
    var startShimmer: Boolean?
}
