/*
 * Holds one feed snippet parsed from JSON. Image, title, two subtitles, click action, right toggle
 * button, rating block and tag are read from the keys named in each @SerializedName. postId,
 * reviewId, resId, experienceId, layoutConfigData and feedPostTrackingDataList carry no Gson
 * annotation and are mutable, so they can be assigned after parsing. The many provider interfaces
 * let code that handles any title, image, tag or toggle holder read these values without knowing
 * this class.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.Subtitle2DataProvider
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TagDataProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperItem
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonProvider

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and an instance
 * built through it starts with a fresh LayoutConfigData instead of null. Key "subtitle1" fills
 * subtitleData and "rating_snippet" fills ratingData, so renaming a property leaves the JSON
 * format unchanged. clickAction is a var, unlike the other parsed fields, so it can be replaced
 * after parsing.
 */
data class FeedSnippetType4Data(
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    override val subtitle2Data: TextData? = null,
    @Expose
    @SerializedName("click_action")
    var clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("right_toggle_button")
    override val rightToggleButton: ToggleButtonData? = null,
    @Expose
    @SerializedName("rating_snippet")
    val ratingData: FeedResRatingData? = null,
    @Expose
    @SerializedName("tag")
    override val tagData: TagData? = null,
    override var postId: String? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var feedPostTrackingDataList: List<TrackingData>? = null,
    override var reviewId: String? = null,
    override var resId: String? = null,
    override var experienceId: String? = null
) : UniversalRvData,
    TitleDataProvider,
    Subtitle2DataProvider,
    ImageDataProvider,
    RvHelperItem,
    FeedPostIdentity,
    LayoutConfigDataProvider,
    RightToggleButtonProvider,
    SubtitleDataProvider,
    TagDataProvider
