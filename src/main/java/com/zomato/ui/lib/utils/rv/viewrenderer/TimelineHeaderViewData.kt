package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Rebind payload for a timeline header row: the timeline moved to a new state, so the row takes
 * that state's title and gradient. [id] is the state's id (empty when the state has none).
 */
data class TimelineHeaderViewData(
    val titleData: TextData?,
    val gradientColorData: GradientColorData?,
    val id: String
)
