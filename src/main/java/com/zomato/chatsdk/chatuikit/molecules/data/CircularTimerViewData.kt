package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A countdown: the texts in its middle, its whole and remaining time in seconds, and its colours
 * while running and once it has ended.
 */
data class CircularTimerViewData(
    val middleHeaderText: TextData?,
    val middleTimeText: TextData?,
    val totalTime: Long,
    val remainingTime: Long,
    val trackColor: ColorData?,
    val indicatorColor: ColorData?,
    val bgColor: ColorData?,
    val endTrackColor: ColorData?,
    val endBgColor: ColorData?
) : Serializable
