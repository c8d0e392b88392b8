package com.zomato.android.zcommons.overlay

import android.view.View
import android.view.ViewStub

/** Once the overlay's shimmer layout is inflated, hands it to the overlay. */
class ShimmerInflateListener(private val overlay: BaseNitroOverlay<*>) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        if (inflated != null) overlay.onShimmerInflated(inflated) else overlay.refresh()
    }
}
