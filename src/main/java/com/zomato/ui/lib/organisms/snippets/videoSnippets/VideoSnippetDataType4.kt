/*
 * Holds the data for one video snippet, which Gson fills from JSON through the fields marked with
 * @Expose and @SerializedName. Fields without those annotations, such as spanLayoutConfig,
 * bgColor, extraData, height, noOfItemsPerScreen and isSnippetLoadActionExecutedOnce, carry no
 * JSON key and are mutable, so they can be set after parsing. The class implements many provider
 * and listener interfaces, so shared snippet code can read its title, subtitle, image, click
 * actions, background colour and span layout without depending on this type.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.interfaces.SecondaryClickActionsProvider
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleImageProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.EditionKycSpacingProvider
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including runtime
 * fields like height and isSnippetLoadActionExecutedOnce, so changing one of them changes
 * equality. An unset height is Int.MIN_VALUE rather than null or zero, and
 * isSnippetLoadActionExecutedOnce starts false. cornerRadius and shouldRemoveCornerRadius are
 * separate nullable values, so either, both or neither may arrive in the JSON.
 */
data class VideoSnippetDataType4(
    @Expose
    @SerializedName("image")
    override val imageData: ImageData?,
    @Expose
    @SerializedName("media")
    val media: Media?,
    @Expose
    @SerializedName("title")
    override val titleData: TextData?,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData?,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData?,
    @Expose
    @SerializedName("bottom_trailing_image")
    val bottomTrailingImageData: ImageData? = null,
    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Float? = null,
    @Expose
    @SerializedName("remove_corner_radius")
    var shouldRemoveCornerRadius: Boolean? = null,
    @Expose
    @SerializedName("end_bottom_image")
    val endBottomImageData: ImageData?,
    @Expose
    @SerializedName("bg_gradient")
    val bgGradientColorData: GradientColorData? = null,
    override var spanLayoutConfig: SpanLayoutConfig?,
    override var bgColor: ColorData?,
    var extraData: EditionKycSpacingProvider? = null,
    @Expose
    @SerializedName("id")
    override var id: String? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null,
    var height: Int = Int.MIN_VALUE,
    var noOfItemsPerScreen: Float? = null,
    var isSnippetLoadActionExecutedOnce : Boolean = false,
) : InteractiveBaseSnippetData(),
    ActionItemProvider,
    BgColorHolder,
    BgColorProvider,
    CompletelyVisibleScrollListener,
    RvItemHelper, ActionProvider,SpanLayoutProvider,
    SecondaryClickActionsProvider, TitleSubtitleImageProvider, StorySnippet,LifecycleStateListenerData
