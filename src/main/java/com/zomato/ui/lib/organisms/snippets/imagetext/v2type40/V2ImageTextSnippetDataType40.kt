/*
 * Holds the parsed data for one image-text snippet card, made of a top container, a bottom
 * container and an optional overlay container, each a nested data class. Gson fills every field
 * annotated with SerializedName from the JSON key named there. The nested containers reuse the
 * shared text, image, color and action types, and the overlay nests its own bottom container of
 * the same type as the card's. Two constructor fields carry no JSON key and are meant to be set in
 * code.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickActionsProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.ImageListProvider

import java.io.Serializable

/**
 * The class is open and bgColor is open, so a subclass can replace the background color.
 * overlayContainer and bgColor are var, so they can be reassigned after parsing. spanLayoutConfig
 * and shouldShowBottomContainer have no SerializedName or Expose, so Gson never maps a JSON key to
 * them; they keep their defaults (null and false) until code sets them. Every JSON-backed field
 * defaults to null, so any of them may be absent.
 */
open class V2ImageTextSnippetDataType40(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("is_scratchable") @Expose val isScratchable: Boolean? = null,
    @SerializedName("top_container") @Expose val topContainer: TopContainerData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BottomContainerData? = null,
    @SerializedName("overlay_container") @Expose var overlayContainer: OverlayContainerData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("bg_gradient") @Expose val bgGradient: GradientColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("bg_color") @Expose open var bgColor: ColorData? = null,
    var shouldShowBottomContainer: Boolean = false
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RvItemHelper,
    SpanLayoutProvider,
    ClickActionsProvider {

    /**
     * The text fields and bgColor override holder properties, with bgColor mutable. The card's
     * JSON key "click_action" maps here to bottomContainerClickAction, which is a plain property
     * and not an override. alignment is kept as a raw string.
     */
    data class BottomContainerData(
        @SerializedName("title") @Expose override val titleData: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
        @SerializedName("subtitle2") @Expose override val subtitle2Data: TextData? = null,
        @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
        @SerializedName("alignment") @Expose val alignment: String? = null,
        @SerializedName("click_action") @Expose val bottomContainerClickAction: ActionItemData? = null
    ) : GradientColorDataHolder,
        Serializable,
        ActionProvider

    /**
     * images overrides the image-list property, and the title and subtitle fields override the
     * holder's text properties. bottomSeparator, topStartImage and tagData are this container's
     * own additions.
     */
    data class TopContainerData(
        @SerializedName("images") @Expose override val images: List<ImageData>? = null,
        @SerializedName("title") @Expose override val titleData: TextData? = null,
        @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
        @SerializedName("subtitle2") @Expose override val subtitle2Data: TextData? = null,
        @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparator? = null,
        @SerializedName("top_start_image") @Expose val topStartImage: ImageData? = null,
        @SerializedName("tag") @Expose val tagData: TagData? = null
    ) : GradientColorDataHolder, ImageListProvider, Serializable

    /**
     * imageData comes from the JSON key "image". bottomContainer reuses BottomContainerData, so
     * overlay text and actions are parsed with the same keys as the card's bottom container.
     * showShimmer is nullable, so an absent key is null rather than false.
     */
    data class OverlayContainerData(
        @SerializedName("image") @Expose override val imageData: ImageData? = null,
        @SerializedName("bottom_container") @Expose val bottomContainer: BottomContainerData? = null,
        @SerializedName("show_shimmer") @Expose val showShimmer: Boolean? = null
    ) : Serializable, ActionItemProvider
}
