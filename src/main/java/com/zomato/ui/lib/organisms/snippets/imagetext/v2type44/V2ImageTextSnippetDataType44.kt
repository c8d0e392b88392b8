/*
 * Holds the data for one image-and-text snippet, filled by Gson from JSON keys such as title,
 * subtitle1, subtitle2, image, tag and click_action. It also carries view state that has no
 * serialized name, such as image alpha, animation repeat counters and flags, all mutable on the
 * same instance.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type44

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * The class implements several provider interfaces so an instance can be passed wherever those
 * interfaces are expected, and the overridden properties meet their members.
 */
data class V2ImageTextSnippetDataType44(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") override val subtitle2Data: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("tag") val tagData: TagData? = null,
    override var id: String? = null,
    var imageAlpha: Float = IMAGE_ALPHA_VISIBLE,
    var imageAnimationMaxRepeatCount: Int? = null,
    var imageAnimationRepeatCount: Int = 0,
    var imageAnimationRepeatInterval: Long = 0L,
    var startImageAnimationOnBind: Boolean = true,
    var piggybackNetworkData: Any? = null,
    var shownViewBgAnimation: Boolean = false,
    var layoutConfig: LayoutConfigData? = null,
) : BaseSnippetData(),
    GradientColorDataHolder,
    ActionItemProvider,
    ClickActionProvider,
    UniversalRvData,
    RvItemHelper,
    ActionProvider,
    BgColorProvider {

    /**
     * Two preset opacities for the image, and IMAGE_ALPHA_VISIBLE is the default of imageAlpha.
     */
    companion object {
        /**
         * A dimmed image at 30% opacity.
         */
        const val IMAGE_ALPHA_PARTIALLY_VISIBLE = 0.3f
        /**
         * Full opacity.
         */
        const val IMAGE_ALPHA_VISIBLE = 1.0f
    }
}
