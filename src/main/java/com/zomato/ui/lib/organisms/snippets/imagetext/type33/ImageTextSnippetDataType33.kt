/*
 * Describes a snippet card that Gson fills from JSON and that the list UI reads through the
 * implemented interfaces. Each @SerializedName field maps one JSON key, and the unannotated var
 * fields hold layout and dismissal state set after parsing. All ShimmerInfoData values arrive
 * through the "shimmer_info" key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type33

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.interfaces.CardUIHolder
import java.io.Serializable

data class ImageTextSnippetDataType33(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("left_image") val leftImageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null,
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("should_show_cross") val shouldShowCross: Int? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null,
    var isClosedByUser: Boolean = false,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    var elevation: Float? = null,
    var cornerRadius: Float? = null,
    override var cardUIData: CardUIData? = null,
    @Expose @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("top_right_icon") val topRightIcon: IconData? = null,
    @Expose @SerializedName("shimmer_info") val shimmerInfo: ShimmerInfoData? = null,
    @Expose @SerializedName("max_user_dismiss_count") val maxUserDismissCount: Int? = null,
    @Expose @SerializedName("max_impression_count") val maxImpressionCount: Int? = null,
    var tooltipPositionX : Int? = null
) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, ActionProvider, RvItemHelper, SpanLayoutProvider, CardUIHolder {

    // Keeps the shimmer colour under the JSON key "color" and a count. Both values are nullable,
    // so readers must handle a missing value.
    data class ShimmerInfoData(
        @Expose @SerializedName("color") val bgColor: ColorData? = null,
        @Expose @SerializedName("count") val count: Int? = null
    ) : Serializable
}
