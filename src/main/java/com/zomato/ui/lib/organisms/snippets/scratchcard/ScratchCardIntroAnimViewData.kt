package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.zomato.ui.atomiclib.data.image.ImageData

/**
 * How a scratch card flies in before its blocker opens: the card [imageData] starts at
 * [startWidth] x [startHeight] px, [startTranslationY] px off its place, over the lottie at
 * [bgAnimationUrl]. After [startDelay] ms it moves to its place and grows to [endWidth] x
 * [endHeight] px in [growDuration] ms, stays [holdDuration] ms, then shrinks back to
 * [shrinkScale] of that size while moving [endTranslationY] px.
 */
data class ScratchCardIntroAnimViewData(
    val imageData: ImageData?,
    val bgAnimationUrl: String?,
    val startWidth: Int,
    val startHeight: Int,
    val endWidth: Int,
    val endHeight: Int,
    val startDelay: Long,
    val growDuration: Long,
    val holdDuration: Long,
    val startTranslationY: Float,
    val endTranslationY: Float,
    val shrinkScale: Float
)
