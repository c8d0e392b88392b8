/*
 * Keeps the sticky header and footer overlays in step with the list. On each full adapter data
 * change, it rebuilds both sticky maps from the current items through the helper.
 */
package com.calvizo.calvizoCommonsKit.base.rv

import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.models.StickyType
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.utils.StickyOverlayHelper

class StickyScrollObserver(
    private val stickyHelper: StickyOverlayHelper,
    private val initializer: BaseRecyclerViewInitializerImpl<*>,
    private val stickyOverlay: StickyOverlay
) : RecyclerView.AdapterDataObserver() {
    /**
     * A null map leaves that overlay's previous map in place. Only onChanged is handled, so item
     * range notifications do not refresh the maps.
     */
    override fun onChanged() {
        stickyHelper.getHeaderStickyMap(initializer.adapter.items)
            ?.let {
                stickyOverlay.getOverlay(StickyType.HEADER).setStickyMap(it)
            }

        stickyHelper.getFooterStickyMap(initializer.adapter.items)
            ?.let {
                stickyOverlay.getOverlay(StickyType.FOOTER).setStickyMap(it)
            }
    }
}
