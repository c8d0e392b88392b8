/*
 * Holds the data for one image-and-text snippet: a title, three subtitles, an image, click actions
 * and accessibility text read from JSON, plus styling and layout values set in code. The same
 * object serves as a list item and supplies spacing, gradient, action and binding data through the
 * interfaces it implements.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.GradientColorDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.SnippetDataBinder

data class ImageTextSnippetDataType12(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    override val subtitle2Data: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3Data: TextData? = null,
    @SerializedName("image")
    @Expose
    val image: ImageData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,
    var isDataForCrystal: Boolean = false,
    var markdownSubtitle3Text: CharSequence? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var cornerRadius: Float? = null,
    override var bgColor: ColorData? = null,
    override var gradientColorData: GradientColorData? = null,
    @SerializedName("content_description")
    @Expose
    val contentDescription: AccessibilityVoiceOverData? = null,
    var aspectRatio: Float? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RvItemHelper,
    SpacingConfigurationHolder,
    GradientColorDataHolder,
    ActionProvider,
    SnippetDataBinder
