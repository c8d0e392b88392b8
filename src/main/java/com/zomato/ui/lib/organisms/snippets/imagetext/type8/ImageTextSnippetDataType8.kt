/*
 * Holds the server-sent content for one image-and-text snippet in a recycler list, read from JSON
 * keys by Gson: image, title, two subtitles, rating tag and rating rows, overlay, icon, left tag,
 * and click actions. Through the shared provider interfaces it exposes its click action, secondary
 * actions and background color to generic list code. The span config, background, resource id,
 * spacing provider, animation flag and layout config have no JSON key and are vars, so list code
 * sets them after parsing. Span lookups go to the shared span calculator.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.EditionKycSpacingProvider

/**
 * JSON key subtitle2 fills optionalTextData, subtitle1 fills subtitleData and tag fills
 * leftTagData, so the property names do not follow the keys. When this class is built in Kotlin,
 * overlayContainer, icon, isSelected, identifier and postBody have no defaults and must be passed.
 * isSelected is a var, so selection can be changed in place.
 */
data class ImageTextSnippetDataType8(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("subtitle2")
    @Expose
    val optionalTextData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("rating")
    @Expose
    val ratingData: TagData? = null,
    @SerializedName("rating_snippets")
    @Expose
    val ratingBottomData: List<RatingSnippetItemData>? = null,
    @SerializedName("overlay_container")
    @Expose
    val overlayContainer: OverlayContainerData?,
    @SerializedName("icon")
    @Expose
    val icon: IconData?,
    @SerializedName("is_selected")
    @Expose
    var isSelected: Boolean?,
    @SerializedName("identifier")
    @Expose
    val identifier: String?,
    @SerializedName("post_body")
    @Expose
    val postBody: String?,
    @SerializedName("tag")
    @Expose
    val leftTagData: TextData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    var resID: Int = 0,
    var extraData: EditionKycSpacingProvider? = null,
    var shouldAnimate: Boolean = false,
    var layoutConfigData: LayoutConfigData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null

) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, RvItemHelper,
    ActionProvider,
    SpanLayoutProvider {
    // The span comes entirely from SpanLayoutProvider.SpanCalculator.adjustItemSpan, which
    // receives this item and the adapter position.
    override fun getItemSpan(position: Int): Int {
        return SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, position)
    }

}
