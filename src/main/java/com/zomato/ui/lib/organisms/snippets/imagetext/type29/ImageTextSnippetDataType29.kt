/*
 * Describes one list snippet that is filled from JSON by Gson, through the @Expose and
 * @SerializedName annotations. It carries a main image and a left image, a title with up to three
 * subtitles, a rating tag with an optional list of rating snippet items, and top and bottom tags.
 * It also holds primary and secondary click actions, an inactive flag, a searched query and four
 * optional media, top, middle and bottom containers. The implemented interfaces let generic
 * recycler and adapter code read the actions, the background color and the span layout without
 * knowing this concrete type.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type29

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.MediaContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.MiddleContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.TopContainer

class ImageTextSnippetDataType29(
    @Expose @SerializedName("image") override val imageData: ImageData?,
    @Expose @SerializedName("left_image") val leftImageData: ImageData?,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData?,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData?,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData?,
    @Expose @SerializedName("subtitle3") val subtitle3Data: TextData?,
    @Expose @SerializedName("title") override val titleData: TextData?,
    @Expose @SerializedName("rating") val tagData: TagData?,
    @Expose @SerializedName("rating_snippets") val ratingItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("tag") val topTag: TagData?,
    @Expose @SerializedName("bottom_tag") val bottomTag: TagData?,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("is_inactive") val inActive: Boolean? = null,
    @Expose @SerializedName("media_container") val mediaContainer: MediaContainer? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainer? = null,
    @Expose @SerializedName("middle_container") val middleContainer: MiddleContainer? = null,
    @Expose @SerializedName("searched_query") val searchedQuery: String? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: BottomContainer? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    ActionItemProvider,
    BgColorHolder,
    RvItemHelper,
    ActionProvider,
    SpanLayoutProvider
