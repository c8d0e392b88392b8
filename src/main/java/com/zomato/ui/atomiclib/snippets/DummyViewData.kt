/*
 * A placeholder recycler-view item that carries only a background color, a span layout config, a
 * placeholder type and an id. Its width in a grid is worked out by the shared span calculator.
 */
package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

data class DummyViewData(
    override var bgColor: ColorData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    val placeHolderType: String? = null,
    override val id: String? = null
) : RvItemHelper, ActionProvider, SpanLayoutProvider, UniversalRvData, BgColorProvider {
    /**
     * Passes this item to SpanCalculator.adjustItemSpan, so the span returned for totalSpan
     * depends on this item's spanLayoutConfig.
     */
    override fun getItemSpan(totalSpan: Int): Int {
        return SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, totalSpan)
    }
}
