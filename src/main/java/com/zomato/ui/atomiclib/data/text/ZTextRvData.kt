package com.zomato.ui.atomiclib.data.text

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A list row that is one text: the [textData] shown, its [spacingConfiguration], and whether the
 * row is drawn on a card background ([showBackground]) whose top corners round by [topRadius] px.
 */
class ZTextRvData(
    val textData: ZTextData?,
    val spacingConfiguration: SpacingConfiguration? = null,
    val showBackground: Boolean = false,
    val topRadius: Float? = null
) : UniversalRvData
