package com.library.zomato.ordering.home.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A home snippet that is animated into the list: the snippet, its row ([vIndex]) and its place
 * in a horizontal rail ([hIndex], -1 when it is a row of its own).
 */
data class DynamicSnippetAnimationConfig(
    val universalRvData: UniversalRvData,
    val vIndex: Int,
    val hIndex: Int
)
