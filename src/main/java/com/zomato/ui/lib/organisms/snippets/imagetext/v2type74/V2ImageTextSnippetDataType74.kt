/*
 * Models one image-and-text snippet parsed by Gson, where each JSON key is bound through
 * @SerializedName. The snippet is split into a top container, a bottom container and an optional
 * overlay container that carries its own bottom container. Fields without annotations,
 * spanLayoutConfig and shouldShowBottomContainer, are not tied to any JSON key and are meant to be
 * set in code after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.ImagesTextProvider
import java.io.Serializable

/**
 * overlayContainer, spanLayoutConfig and shouldShowBottomContainer are var, so their values can be
 * replaced after the object is built; the rest are fixed at construction. isScratchable is
 * nullable, so a missing key gives null rather than false. shouldShowBottomContainer is a plain
 * Boolean that starts as false.
 */
data class V2ImageTextSnippetDataType74(
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("is_scratchable") val isScratchable: Boolean? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
    @Expose @SerializedName("overlay_container") var overlayContainer: OverlayContainerData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    var shouldShowBottomContainer: Boolean = false
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RvItemHelper,
    SpanLayoutProvider,
    BgColorProvider {

    /**
     * Holds an image and a second BottomContainerData that sit over the snippet. showShimmer is
     * nullable, so an absent key stays distinct from an explicit false.
     */
    data class OverlayContainerData(
        @Expose @SerializedName("image") override val imageData: ImageData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainerData? = null,
        @Expose @SerializedName("show_shimmer") val showShimmer: Boolean? = null
    ) : Serializable, ActionItemProvider

    /**
     * Its images, title, subtitle and subtitle2 fields override members of the implemented
     * provider interfaces, so code written against those interfaces can read them.
     */
    data class TopContainerData(
        @Expose @SerializedName("images") override val images: List<ImageData>? = null,
        @Expose @SerializedName("title") override val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
        @Expose @SerializedName("bottom_separator") val bottomSeparator: SnippetConfigSeparator? = null,
        @Expose @SerializedName("top_start_image") val topStartImage: ImageData? = null,
        @Expose @SerializedName("tag") val tagData: TagData? = null
    ) : GradientColorDataHolder, ImagesTextProvider, Serializable

    /**
     * bgColor is the only constructor parameter in this file without a default, so Kotlin callers
     * must always pass it, even if they pass null. The same type fills both the snippet's own
     * bottom container and the overlay's.
     */
    data class BottomContainerData(
        @Expose @SerializedName("title") override val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") override val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
        @Expose @SerializedName("bg_color") override var bgColor: ColorData?
    ) : GradientColorDataHolder, Serializable, ActionProvider
}
