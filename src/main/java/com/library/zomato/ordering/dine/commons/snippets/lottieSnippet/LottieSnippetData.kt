package com.library.zomato.ordering.dine.commons.snippets.lottieSnippet

import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A row playing the lottie of [animationType] next to [title] (e.g. the discount line of a
 * payment's success page), laid out with [layoutConfigData]'s margins.
 */
data class LottieSnippetData(
    val animationType: String?,
    val title: ZTextData?,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData, LayoutConfigHolder
