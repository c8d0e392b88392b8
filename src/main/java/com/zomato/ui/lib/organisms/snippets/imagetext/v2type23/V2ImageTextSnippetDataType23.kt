/*
 * Holds the server data for one image-and-text snippet card, read from JSON by Gson, where each
 * field marked @Expose and @SerializedName maps to one JSON key. Fields without those annotations,
 * such as spanLayoutConfig, additionalParams and the trailing layout vars, have no JSON key here
 * and are left for client code to set. BottomContainerData groups the card's bottom section into
 * one nested object. The outer class joins list rendering through UniversalRvData and exposes its
 * click actions, background colour and span config through the interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.BottomRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

import java.io.Serializable

/**
 * Every constructor parameter has a default, so a key missing from the JSON leaves its default in
 * place, mostly null. isInActive defaults to false but is still nullable, so an explicit JSON null
 * makes it null and readers must handle that case. Because the trailing vars are constructor
 * properties of a data class, changing shouldExpandDescription or dummySpacingViewHeight after
 * construction changes equals, hashCode and copy results. maxContainerHeight and bufferAdded start
 * at Int.MIN_VALUE rather than 0, so a measured value of 0 can be told apart from one never set.
 */
data class V2ImageTextSnippetDataType23(
    @SerializedName("image") @Expose
    override val imageData: ImageData? = null,

    @SerializedName("title") @Expose
    override val titleData: TextData? = null,

    @SerializedName("subtitle1") @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("subtitle2") @Expose
    val subtitle2Data: TextData? = null,

    @SerializedName("subtitle3") @Expose
    val subtitle3Data: TextData? = null,

    @SerializedName("subtitle4") @Expose
    val subtitle4Data: TextData? = null,

    @SerializedName("subtitle5") @Expose
    val subtitle5Data: TextData? = null,

    @SerializedName("subtitle6") @Expose
    val subtitle6Data: TextData? = null,

    @SerializedName("subtitle7") @Expose
    val subtitle7Data: TextData? = null,

    @SerializedName("click_action") @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("tag") @Expose
    val tagData: TagData? = null,

    @SerializedName("top_left_tag") @Expose
    val topLeftTagData: TagData? = null,

    @SerializedName("rating_snippet") @Expose
    val ratingData: RatingSnippetItemData? = null,

    @SerializedName("left_tag") @Expose
    val leftTag: TagData? = null,

    @SerializedName("tags1") @Expose
    val tags1: List<TagData>? = null,

    @SerializedName("tags2") @Expose
    val tags2: List<TagData>? = null,

    @SerializedName("bottom_rating") @Expose
    val bottomRating: BottomRatingData? = null,

    @SerializedName("is_inactive") @Expose
    val isInActive: Boolean? = false,

    @SerializedName("previous_rating_snippet") @Expose
    val previousRatingdata: RatingSnippetItemData? = null,

    @SerializedName("bottom_separator") @Expose
    val bottomSeparator: SnippetConfigSeparator? = null,

    @SerializedName("stepper") @Expose
    val stepperData: StepperData? = null,

    @SerializedName("should_hide_border") @Expose
    val shouldHideBorder: Boolean? = null,

    @SerializedName("button") @Expose
    val button: ButtonData? = null,

    @SerializedName("bottom_container") @Expose
    val bottomContainer: BottomContainerData? = null,

    @SerializedName("secondary_click_actions") @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null,

    val additionalParams: Any? = null,

    @SerializedName("tags")
    @Expose
    val tags: List<TagData>? = null,

    var shouldExpandDescription: Boolean = false,
    var showDummySpacingView: Boolean = false,
    var dummySpacingViewHeight: Int = 0,
    var maxContainerHeight: Int = Int.MIN_VALUE,
    var bufferAdded: Int = Int.MIN_VALUE

) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, BgColorHolder, RvItemHelper,
    ActionProvider,
    SpanLayoutProvider {

    // Groups a title, a list of rating snippets, a tag and a button for the card's bottom area,
    // each null when its key is absent. It implements Serializable, so Java serialization of an
    // instance succeeds only if each non-null field value is itself serializable.
    data class BottomContainerData(
        @SerializedName("title") @Expose
        val titleData: TextData? = null,

        @SerializedName("rating_snippets") @Expose
        val bottomRatingSnippetData: List<RatingSnippetItemData>? = null,

        @SerializedName("tag") @Expose
        val tag: TagData? = null,

        @SerializedName("button") @Expose
        val button: ButtonData? = null,
    ): Serializable
}
