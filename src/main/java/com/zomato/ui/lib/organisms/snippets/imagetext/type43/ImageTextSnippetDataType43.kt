/*
 * Describes one image-and-text snippet row as plain data. Most fields are filled from JSON through
 * Gson keys such as "image", "subtitle1" and "click_action". The rest carry no JSON key and are
 * set in code: span and spacing config, layout configs, image sizes, scale type, corner radius and
 * decoded bytes. The implemented interfaces let shared list code read the row's click action,
 * background color, span layout, spacing and snapshot flag from this one object. A secondary
 * constructor builds a row that holds only a button, with every other field at its default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

import android.widget.ImageView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.SnippetStateHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * There are two color fields. backgroundColor is read from the "bg_color" key, while bgColor, the
 * BgColorHolder property, has no serialized name, so a JSON "bg_color" value is stored in
 * backgroundColor, not bgColor. Several Kotlin names differ from their JSON keys; for example
 * "should_show_shadow" fills shouldShowElevation. When built in code, an unset imageScaleType is
 * FIT_CENTER and titleMinLines is 0. As a data class, its equals, hashCode and copy cover every
 * constructor field.
 */
data class ImageTextSnippetDataType43(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("right_title")
    @Expose
    val rightTitle: TextData? = null,
    @SerializedName("button")
    @Expose
    val button: ButtonData? = null,
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null,
    @SerializedName("should_show_shadow")
    @Expose
    var shouldShowElevation: Boolean? = null,
    @SerializedName("bg_color")
    @Expose
    var backgroundColor: ColorData? = null,
    override var bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("tag1")
    @Expose
    val tag1Data: TagData? = null,
    @SerializedName("tag2")
    @Expose
    val tag2Data: TagData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var backgroundCornerRadius: Float? = null,
    var layoutConfigData: LayoutConfigData? = null,
    var imageLayoutConfigData: LayoutConfigData? = null,
    var containerFullWidth: Boolean? = null,
    var imageWidth: Int? = null,
    var imageHeight: Int? = null,
    var imageScaleType: ImageView.ScaleType? = ImageView.ScaleType.FIT_CENTER,
    var imageAspectRatio: Float? = null,
    var titleMinLines: Int = 0,
    var decodedData: ByteArray? = null,
    override var shouldIncludeInSnapshot: Boolean? = null,
) : BaseSnippetData(),
    ActionItemProvider,
    BgColorHolder,
    UniversalRvData,
    ActionProvider,
    SpanLayoutProvider,
    RvItemHelper,
    SpacingConfigurationHolder,
    SnippetStateHolder {

    /** A row holding only the button [button2], on [bgColor], spaced by [spacingConfiguration]. */
    constructor(button2: ButtonData?, bgColor: ColorData?, spacingConfiguration: SpacingConfiguration?) : this(
        button = button2,
        bgColor = bgColor,
        spacingConfiguration = spacingConfiguration
    )
}
