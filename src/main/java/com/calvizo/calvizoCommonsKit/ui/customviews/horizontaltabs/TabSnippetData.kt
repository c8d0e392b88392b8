/*
 * Holds one tab row: each tab's title and item list, plus a mutable selectedPosition that
 * TabSnippetView overwrites in place whenever the user picks another tab.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs

import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class TabSnippetData(
    var selectedPosition: Int,
    val tabsData: List<TabRendererData>,
    var identificationData: IdentificationData? = null,
) : BaseSnippetData(), UniversalRvData {
    data class TabRendererData(
        val title: String? = null,
        val itemList: List<UniversalRvData>? = null,
    ) : Serializable
}
