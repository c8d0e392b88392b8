package com.library.zomato.ordering.data

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The V2 master response: the page-level parts of [MasterApiResponseData] plus the menu and promo
 * data sent beside the tabs instead of inside the menu tab.
 */
class MasterApiResponseDataV2(
    @SerializedName("selected_tab_id") @Expose
    val selectedTabId: String? = null,
    @SerializedName("page_header") @Expose
    val pageHeaderData: JsonObject? = null,
    @SerializedName("media_carousel") @Expose
    val mediaCarouselData: JsonObject? = null,
    @SerializedName("navigation_actions") @Expose
    val navigationActions: List<ActionItemData>? = null,
    @SerializedName("navigation_header") @Expose
    val navigationHeader: JsonObject? = null,
    @SerializedName("top_snippets") @Expose
    val topSnippets: ArrayList<SnippetResponseData>? = null,
    @SerializedName("blocker_items") @Expose
    val blockerItems: List<BlockerItemData>? = null,
    @SerializedName("tabs_metadata") @Expose
    val tabsMetadata: ResTabsMetadata? = null,
    @SerializedName("res_metadata") @Expose
    val resMetadata: JsonObject? = null,
    @SerializedName("postback_params") @Expose
    val masterPostbackParams: String? = null,
    @SerializedName("orp_config") @Expose
    val orpConfig: JsonObject? = null,
    @SerializedName("menu_data") @Expose
    val menuData: MenuDataV2? = null,
    @SerializedName("promo_data") @Expose
    val promoData: PromoDataV2? = null,
    @SerializedName("template_configs") @Expose
    val templateConfigs: ArrayList<TemplateConfig>? = null,
    @SerializedName("auto_scroll_to_section") @Expose
    val autoScrollToSection: AutoScrollToSection? = null,
    /** The menu tab's own top snippets (the page-level ones are [topSnippets]). */
    @SerializedName("child_page_snippets") @Expose
    val childPageSnippets: ArrayList<SnippetResponseData>? = null,
    @SerializedName("error_state_data") @Expose
    val errorStateData: ZMenuInfo.ErrorStateData? = null,
    @SerializedName("bottom_buttons") @Expose
    val bottomButtons: BottomButtons? = null,
) {
    /** The menu's offers. */
    class PromoDataV2(
        @SerializedName("promos_on_menu") @Expose
        val promosOnMenu: PromosOnMenu? = null,
        @SerializedName("additional_offers") @Expose
        val additionalOffers: ArrayList<Offer>? = null,
        @SerializedName("offers") @Expose
        val offers: ArrayList<Offer>? = null,
        @SerializedName("offer_data") @Expose
        val baseOfferData: BaseOfferData? = null,
    )
}
