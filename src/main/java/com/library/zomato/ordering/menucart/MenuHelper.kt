package com.library.zomato.ordering.menucart

import com.library.zomato.ordering.menucart.repo.MenuRepository
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils

/**
 * Menu page data built from the repository's current curation.
 */
class MenuHelper(private val repository: MenuRepository) {

    /**
     * The quick navigation strip for the current cart, built by the curated menu's strip builder;
     * null before the menu is curated or when the menu has no strip.
     */
    fun getQuickNavStripData(): BaseQuickNavStripData? =
        repository.curatorModel?.navStripDataBuilder?.buildQuickNavStripData()

    /** The overlay shown while the menu loads: of [type] (progress or shimmer), over the whole page when [expanded]. */
    fun getLoadingOverlayData(type: Int, expanded: Boolean): NitroOverlayData =
        NitroOverlayData().apply {
            overlayType = type
            sizeType = if (expanded) 1 else 0
        }

    /**
     * The overlay shown when the menu could not be loaded: [message] with a retry button; the
     * no-network look when the device is offline.
     */
    fun getErrorOverlayData(message: String?): NitroOverlayData =
        NitroOverlayData().apply {
            overlayType = NitroOverlayData.OVERLAY_TYPE_NO_CONTENT
            sizeType = 1
            noContentViewData = NoContentViewData().also {
                it.type = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                it.message = message
            }
        }
}
