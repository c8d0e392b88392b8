package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A [NitroOverlayData] shown as a row of a universal list (a loader, shimmer or error row). */
open class UniversalOverlayData : NitroOverlayData(), UniversalRvData
