package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A button row of a universal list: an image, a title over a subtitle, and the deeplink a tap
 * opens, with the row's spacing.
 */
class ActionButtonData(
    val imageUrl: String?,
    val iconCode: String?,
    val title: String?,
    val deeplink: String?,
    val subtitle: String?,
    val bgColor: String?,
    val textColor: String?,
    val spacingConfiguration: SpacingConfiguration?
) : BaseTrackingData(), UniversalRvData
