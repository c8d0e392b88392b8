/*
 * Fills the overlay's no-content view with the overlay's data as soon as its stub inflates, then
 * asks the overlay to refresh in every case.
 */
package com.zomato.android.zcommons.overlay

import android.view.View
import android.view.ViewStub

/** Once the overlay's no-content view is inflated, shows the overlay's data in it. */
class NcvInflateListener(private val overlay: BaseNitroOverlay<*>) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        val ncv = inflated as? com.zomato.android.zcommons.nocontentview.NoContentView
        val data = overlay.getData()
        if (ncv != null && data != null) {
            // Custom noContentViewData takes priority, and the ncvType preset is used only when
            // that data is null.
            data.noContentViewData?.let { ncv.setData(it) } ?: ncv.setNoContentViewType(data.ncvType)
            data.ncvRefreshClickListener?.let { ncv.setOnRefreshClickListener(it) }
        }
        overlay.refresh()
    }
}
