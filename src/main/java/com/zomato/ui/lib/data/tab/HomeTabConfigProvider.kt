package com.zomato.ui.lib.data.tab

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A home tab: which page it opens ([pageType], loaded through [apiData] or given as [snippets]),
 * its search bar and params, its tab look, and the extra data a caller attaches. It is a tab item
 * too, so tab strips add it as one of their tabs.
 */
interface HomeTabConfigProvider : TrackingDataProvider, BaseTabSnippetItem {
    override val id: String?
    var pageType: String?
    val pageTypeEnum: PageTypeEnum
    var subTabParams: HashMap<String, String>?
    var queryParams: HashMap<String, String>?
    var extraData: ExtraData?
    val searchBarData: SearchBarData?
    var shouldHideSearch: Boolean?
    val shouldShowShimmerOnSearch: Boolean
    val searchPostBodyParams: String?
    var apiData: ApiCallActionData?
    override val snippets: List<SnippetResponseData?>?
    override val tabData: TabSnippetItemTabData?
    override val clickAction: ActionItemData?
    override var isSelected: Boolean?
    val pageImage: ImageData?

    /** The tab's title; tabs that carry none show no title. */
    override val titleData: TextData? get() = null
}
