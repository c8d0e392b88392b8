/*
 * Holds one tab of a type-5 tab snippet, filled by Gson from the JSON keys named in the
 * annotations. It serves both as an interactive snippet item and as the source of sub-tab
 * settings: search bar, page type, query and API data, and child snippets. Properties without
 * annotations carry no JSON key and get their values through the constructor. The page type
 * arrives as a raw string and is turned into an enum each time it is read.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.lib.data.tab.ExtraData
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.tab.SearchBarData
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The image can come under "image" or "top_image"; when a payload has both, Gson keeps the last
 * one it reads. Several properties are vars, so whoever holds this object can change the
 * selection, page type, params or API data after parsing.
 */
data class TabSnippetItemDataType5(
    @SerializedName("is_selected")
    @Expose
    override var isSelected: Boolean? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName(value = "image", alternate = ["top_image"])
    @Expose
    var topImage: ImageData? = null,
    @SerializedName("leading_image")
    @Expose
    val leftImage: ImageData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("identifier")
    @Expose
    override val id: String? = null,
    @SerializedName("page_type")
    @Expose
    override var pageType: String? = null,
    @SerializedName("sub_tab_param")
    @Expose
    override  var subTabParams: HashMap<String, String>? = null,
    @SerializedName("extra_data")
    @Expose
    override  var extraData: ExtraData? = null,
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
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("snippets")
    @Expose
    override val snippets: List<SnippetResponseData?>? = null,
    @SerializedName("tag")
    @Expose
    val tag: TagData? = null,
    @SerializedName("wrap_custom_view_width")
    @Expose
    var wrapCustomViewWidth: Boolean? = null,
    override val title: String? = null,
    override val icon: String? = null,
    override val leftImageData: ImageData? = null,
    override val rightImageData: ImageData? = null,
    override var subTabConfig: TabConfig? = null,
    override val tabData: TabSnippetItemTabData? = null,
    override var queryParams: HashMap<String, String>? = null,
    override val pageImage: ImageData? = null
) : InteractiveBaseSnippetData(), HasTagData, SubTabProvider {
    // Unknown or missing page types map to PAGE_INVALID
    override val pageTypeEnum: PageTypeEnum
        get() = try {
            // The lookup is exact and case-sensitive against the enum constant names. It runs on
            // every read, so a later change to pageType shows up here. A null pageType becomes an
            // empty string, which matches no constant and throws.
            PageTypeEnum.valueOf(pageType ?: "")
        } catch (ex: IllegalArgumentException) {
            // Only IllegalArgumentException is caught, and that is the only exception valueOf
            // raises here, because its argument is never null.
            PageTypeEnum.PAGE_INVALID
        }
}
