/*
 * Holds the data for one image-and-text snippet shown as an item in a recycler list: an image, a
 * title, numbered subtitles, tags, ratings, a stepper, click actions and bookmark state. Most
 * fields are read from JSON through their Gson keys, while the unannotated fields are set in code.
 * The class takes its interactive, colour, action and span behaviour from its supertypes and fills
 * in only the grid span itself.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.icontext.SocialButtonConfig

/**
 * Field names don't follow the JSON keys: "subtitle1" fills subtitleData, and subtitle7Data has no
 * key at all. isInActive is nullable, so an explicit null in the payload replaces its false
 * default and readers must handle null. Being a data class, equals and hashCode cover every
 * constructor property, including the var ones such as bookmarkButtonToggleChecked and
 * borderColor. Changing one of these after the item is built therefore changes how it compares
 * with other items.
 */
data class ImageTextSnippetDataType38(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,
    @SerializedName("subtitle4")
    @Expose
    val subtitle4Data: TextData? = null,
    @SerializedName("subtitle5")
    @Expose
    val subtitle5Data: TextData? = null,
    @SerializedName("subtitle6")
    @Expose
    val subtitle6Data: TextData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,
    @SerializedName("top_left_tag")
    @Expose
    val topLeftTagData: TagData? = null,
    @SerializedName("rating_snippet")
    @Expose
    val ratingData: RatingSnippetItemData? = null,
    @SerializedName("left_image")
    @Expose
    val leftImage: ImageData? = null,
    @SerializedName("is_inactive")
    @Expose
    val isInActive: Boolean? = false,
    @SerializedName("previous_rating_snippet")
    @Expose
    val previousRatingdata: RatingSnippetItemData? = null,
    @SerializedName("subtitle8")
    @Expose
    val subtitle8Data: TextData? = null,
    @SerializedName("stepper")
    @Expose
    val stepperData: StepperData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var bgColor: ColorData? = null,
    var borderColor: ColorData? = null,
    val additionalParams: Any? = null,
    @SerializedName("tags")
    @Expose
    val tags: List<TagData>? = null,
    val shouldExpandDescription: Boolean = false,
    var bookmarkId: String? = null,
    var bookmarkButtonToggleChecked: Boolean = false,
    var bookmarkButtonConfig: SocialButtonConfig? = null,
    var subtitle7Data: TextData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, RvItemHelper,
    ActionProvider, SpanLayoutProvider {
    // Passes this item and the adapter position to the shared SpanCalculator, which returns the
    // span the item takes in the grid.
    override fun getItemSpan(position: Int) = SpanLayoutProvider.SpanCalculator.adjustItemSpan(this, position)

}
