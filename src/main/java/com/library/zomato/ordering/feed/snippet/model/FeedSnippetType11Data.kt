/*
 * Holds the content of one feed snippet. Gson-annotated properties map to JSON keys such as
 * "title", "is_management_comment" and "bg_color", while the rest, such as isEditing, lineColor,
 * postId and currentStatus, carry no serialized name. By implementing UniversalRvData,
 * FeedPostIdentity, LayoutConfigProvider, ActionProvider and LineDecorationProvider, one instance
 * can serve as a list item and expose its post identifiers, layout config, background color and
 * line decoration through those interfaces.
 */
package com.library.zomato.ordering.feed.snippet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigProvider
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.LineDecorationProvider

/**
 * Every parameter has a default, so any key absent from the JSON keeps it. For example,
 * shouldDrawFullHeightLine starts as true and isV2Template as false, yet both are nullable, so
 * callers must still handle null. lineColor is an Int with no JSON key and is separate from the
 * JSON-supplied lineColorData.
 */
data class FeedSnippetType11Data(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    val subtitle1Data: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    var subtitle2Data: TextData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("top_left_image")
    @Expose
    val topLeftImage: ImageData? = null,
    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,
    @SerializedName("comment_id")
    @Expose
    var commentId: String? = null,
    @SerializedName("long_press_action")
    @Expose
    val longClickAction: ActionItemData? = null,
    @SerializedName("is_management_comment")
    @Expose
    val isManagementComment: Boolean = false,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("is_v2_template")
    @Expose
    var isV2Template: Boolean? = false,
    @SerializedName("line_color")
    @Expose
    val lineColorData: ColorData? = null,
    @SerializedName("is_line_full_height")
    @Expose
    override var shouldDrawFullHeightLine: Boolean? = true,
    var isEditing: Boolean = false,
    override var lineColor: Int? = null,
    override var lineStrokeWidth: Float? = null,
    override var postId: String? = null,
    override var reviewId: String? = null,
    override var resId: String? = null,
    override var experienceId: String? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData(),
    override var feedPostTrackingDataList: List<TrackingData>? = null,
    var currentStatus: Int = 3,
    var buttonData: ButtonData? = null
) : UniversalRvData,
    FeedPostIdentity,
    LayoutConfigProvider,
    ActionProvider,
    LineDecorationProvider
