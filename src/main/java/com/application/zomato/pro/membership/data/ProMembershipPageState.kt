package com.application.zomato.pro.membership.data

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * What the pro membership page should change: the overlay (when [shouldUpdateOverlay]), the whole list
 * (when [shouldUpdateItems]) and single rows as (position, row) pairs (when [shouldUpdateChangedItems]).
 */
data class ProMembershipPageState(
    val shouldUpdateOverlay: Boolean = false,
    val overlayData: NitroOverlayData? = null,
    val shouldUpdateItems: Boolean = false,
    val items: List<UniversalRvData> = emptyList(),
    val shouldUpdateChangedItems: Boolean = false,
    val changedItems: List<Pair<Int, UniversalRvData>> = emptyList()
)
