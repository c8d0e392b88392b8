/*
 * Holds the fields of a restaurant card parsed from JSON with Gson, each mapped to its key through
 * @SerializedName. Every property is nullable and defaults to null, so a key missing from the
 * payload leaves its field null rather than failing. The two Boolean flags can be null as well as
 * true or false.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type10

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Extends BaseTrackingData. labelsArray, topContainer, clickAction and isInActive are var and may
 * be replaced after parsing, while the remaining properties stay fixed once the object is built.
 * As a data class, its generated equals and copy cover only these constructor properties.
 */
data class V2RestaurantCardType10Data(
    @Expose
    @SerializedName("labels_array")
    var labelsArray: List<TextData>? = null,

    @Expose
    @SerializedName("top_container")
    var topContainer: TagData? = null,

    @Expose
    @SerializedName("bottom_right_icon")
    val rightIcon: IconData? = null,

    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: BottomContainerData? = null,

    @Expose
    @SerializedName("rating_snippets")
    val ratingSnippetItemData: List<RatingSnippetItemData>? = null,

    @Expose
    @SerializedName("image")
    val image: ImageData? = null,

    @SerializedName("bottom_left_image")
    val bottomLeftImage: ImageData? = null,

    @Expose
    @SerializedName("snippet_result_object")
    val snippetResultObject: SnippetResponseData? = null,

    @Expose
    @SerializedName("border")
    val border: Border? = null,

    @Expose
    @SerializedName("corner_radius")
    val cornerRadius: Int? = null,

    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,

    @Expose
    @SerializedName("click_action")
    var clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("is_inactive")
    var isInActive: Boolean? = null,

    @Expose
    @SerializedName("is_ad")
    val isAd: Boolean? = null

) : BaseTrackingData()
