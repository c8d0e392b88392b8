/*
 * Holds one home tab's data, built by Gson from a server response and read through the
 * SubTabProvider interface it implements; Serializable lets the whole object be stored or passed
 * as one value. The first nine constructor parameters carry explicit JSON key names and @Expose,
 * while the rest have no key annotation. pageTypeEnum converts the raw pageType string into a
 * PageTypeEnum each time it is read.
 */
package com.zomato.ui.lib.data.tab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

data class HomeTabSnippetData(
    @SerializedName("page_type")
    @Expose
    override var pageType: String? = null,
    @SerializedName("search_params")
    @Expose
    override var subTabParams: HashMap<String, String>? = null,
    @SerializedName("extra_data")
    @Expose
    override var extraData: ExtraData? = null,
    @SerializedName("search_bar_object")
    @Expose
    override val searchBarData: SearchBarData? = null,
    @SerializedName("should_hide_search")
    @Expose
    override var shouldHideSearch: Boolean? = null,
    @SerializedName("show_shimmer_on_search")
    @Expose
    override val shouldShowShimmerOnSearch: Boolean = false,
    @SerializedName("search_post_body_params")
    @Expose
    override val searchPostBodyParams: String? = null,
    @SerializedName("api_data")
    @Expose
    override var apiData: ApiCallActionData? = null,
    @SerializedName("snippets")
    @Expose
    override val snippets: List<SnippetResponseData>? = null,
    override val title: String?,
    override val icon: String?,
    override val leftImageData: ImageData?,
    override val rightImageData: ImageData?,
    override val subTabConfig: TabConfig?,
    override val tabData: TabSnippetItemTabData?,
    override val id: String?,
    override val clickAction: ActionItemData?,
    override var isSelected: Boolean?,
    override val appsEventMetaDataList: List<TrackingData>?,
    override val appsFlyerTrackingDataList: List<TrackingData>?,
    override val cleverTapTrackingDataList: List<TrackingData>?,
    override var isTracked: Boolean,
    override val trackingDataList: List<TrackingData>?,
    override var queryParams: HashMap<String, String>?,
    override val pageImage: ImageData? = null,
    override val firestoreTrackingList: List<TrackingData>?,
) : SubTabProvider, Serializable {

    // Returning false keeps click tracking switched on for this tab.
    override fun disableClickTracking(): Boolean = false

    // Returning false likewise keeps impression tracking switched on.
    override fun disableImpressionTracking(): Boolean = false

    // This is recomputed on every read and never cached, so a later change to the mutable pageType
    // shows up on the next access.
    override val pageTypeEnum: PageTypeEnum
        get() {
            return try {
                // valueOf matches constant names exactly and is case-sensitive; orEmpty turns a
                // null pageType into an empty name, which matches no constant and so throws.
                PageTypeEnum.valueOf(pageType.orEmpty())
            } catch (e: IllegalArgumentException) {
                // Any unmatched value, such as null or a lowercase spelling of a valid name, maps
                // here instead of throwing to the caller.
                PageTypeEnum.PAGE_INVALID
            }
        }
}
