package com.zomato.ui.lib.data.tab

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A home tab: which page it opens ([pageType], loaded through [apiData] or given as [snippets]),
 * its search bar and params, its tab look, and the extra data a caller attaches.
 */
interface HomeTabConfigProvider : TrackingDataProvider {
    val id: String?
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
    val snippets: List<SnippetResponseData?>?
    val tabData: TabSnippetItemTabData?
    val clickAction: ActionItemData?
    var isSelected: Boolean?
    val pageImage: ImageData?
}
