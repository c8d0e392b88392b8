/*
 * Describes a list snippet that Gson reads from JSON. It holds an image and a top image, a title
 * and two subtitles, a tag, a flag to hide the shadow, and primary and secondary click actions. On
 * top of the interfaces shared with other snippets, it also implements click tracking and the
 * edition KYC click listener. Minimum line counts, span layout and background color are mutable
 * properties that other code can set after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickTrackable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.helper.EditionKycSnippetClickListener

/**
 * Every constructor parameter has a default, so the class can be built with no arguments. Because
 * it is a data class, equals, hashCode and copy cover only these constructor properties.
 * secondaryClickActions allows null elements inside the list. subtitleMinLines and titleMinLines
 * default to Int.MIN_VALUE rather than 0 and have no JSON mapping.
 */
data class ImageTextSnippetDataType3(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val optionalTextData: TextData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("tag") override val tagData: TagData? = null,
    @Expose @SerializedName("top_image") val topImageData: ImageData? = null,
    @Expose @SerializedName("should_hide_shadow") val shouldHideShadow: Boolean? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData?>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    var subtitleMinLines: Int = Int.MIN_VALUE,
    var titleMinLines: Int = Int.MIN_VALUE,
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    ActionItemProvider,
    BgColorHolder,
    RvItemHelper,
    ActionProvider,
    SpanLayoutProvider,
    ClickTrackable,
    EditionKycSnippetClickListener {
    /**
     * Properties declared in the body are left out of the data-class equals, hashCode and copy.
     * copy() runs these initializers again, so a copy gets bottomSpacing 0 whatever the source
     * instance held.
     */
    override var bottomSpacing: Int = 0
    /**
     * This flag also resets to false on copy() and is ignored when two instances are compared.
     */
    override var isBottomPaddingInit: Boolean = false
}
