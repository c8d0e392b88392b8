package com.zomato.ui.android.shimmer

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A placeholder row shown while a snippet loads: the shimmer layout [shimmerLayoutId] when one is
 * given, else a grey block [heightDp] tall.
 */
class ShimmerSnippetData(
    val shimmerLayoutId: Int = 0,
    val heightDp: Int = 120
) : UniversalRvData
