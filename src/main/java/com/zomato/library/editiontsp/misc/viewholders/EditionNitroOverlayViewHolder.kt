/*
 * Supplies the load-more footer for a universal adapter as an overlay view that fills the width
 * and wraps its height. The adapter's load-more callbacks switch the overlay between a progress
 * item, an overlay type with a tap handler, and an error type. That tap calls back into the
 * adapter's load-more callback.
 */
package com.zomato.library.editiontsp.misc.viewholders

import android.content.Context
import android.view.ViewGroup

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

class EditionNitroOverlayViewHolder(context: Context, private val provider: UniversalAdapter.LoadMoreCallback) :
    ViewHolderProvider(NitroOverlay<NitroOverlayData>(context, 3)) {
    private val overlay: NitroOverlay<NitroOverlayData>

    init {
        // The cast holds because the superclass was constructed with a NitroOverlay.
        overlay = view as NitroOverlay<NitroOverlayData>
        overlay.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun isLoadMoreShowing() {
        overlay.setItem(NitroOverlayData().apply {
            setSizeType(3)
            setProgressBarType(0)
        })
    }

    override fun setLoadMoreState(errorMessage: Any?, errorMessageColor: String?) {
        overlay.setOverlayType(1)
        overlay.setOverlayClickInterface { provider.onLoadMoreCompleted() }
    }

    override fun setLoadMoreErrorState(errorMessageColor: Any?) {
        overlay.setOverlayType(2)
    }
}
