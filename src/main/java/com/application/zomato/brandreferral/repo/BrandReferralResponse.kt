package com.application.zomato.brandreferral.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * The brand referral page: its content (snippets and bottom buttons) to show, and/or an action to run at
 * once (e.g. a coupon already collected). With neither the page shows its error overlay.
 */
class BrandReferralResponse(
    @Expose @SerializedName("page_content") val pageContentData: PageContentData? = null,
    @Expose @SerializedName("page_action") val pageActionData: ActionItemData? = null
) : Serializable {

    /** The page's snippets, top to bottom, and the buttons fixed at its bottom. */
    class PageContentData(
        @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
        @Expose @SerializedName("bottom_container") val bottomContainer: BrandReferralBottomContainerButtonData? = null
    ) : Serializable
}
