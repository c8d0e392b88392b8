/*
 * Holds the data for one image-and-text snippet of a list: texts, a button, a background image, a
 * bottom image, a stack of images and click actions. Gson fills the fields marked with @Expose and
 * @SerializedName from JSON. Fields without those marks are not tied to a JSON key and are left
 * for code to set. The class extends InteractiveBaseSnippetData and implements the list-item,
 * spacing, background-colour and action interfaces.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.data.ItemDataHolder

/**
 * Every property defaults to null, so any absent key stays null. The JSON key "image" fills
 * bottomImage and "images" fills stackImagesList. Only title among the parsed fields is var and
 * can be changed after parsing.
 */
data class V3ImageTextSnippetDataType16(
    @Expose
    @SerializedName("id")
    override val id: String? = null,

    @Expose
    @SerializedName("title")
    var title: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    val subtitle: TextData? = null,

    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData? = null,

    @Expose
    @SerializedName("button")
    val buttonData: ButtonData? = null,

    @Expose
    @SerializedName("bg_image")
    val bgImage: ImageData? = null,

    @Expose
    @SerializedName("image")
    val bottomImage: ImageData? = null,

    @Expose
    @SerializedName("images")
    val stackImagesList: List<ImageData>? = null,

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,

    override var spacingConfiguration: SpacingConfiguration? = null,

    override var secondaryClickActions: List<ActionItemData>? = null,

    override var gradientColorData: GradientColorData? = null,

    override var heightPercentage: Float? = null,

    override var bgColor: ColorData? = null,

    var curveIndent: Float? = null,

): InteractiveBaseSnippetData(),
    UniversalRvData,
    BgColorProvider,
    SpacingConfigurationHolder,
    RvItemHelper,
    SnippetDataBinder,
    ItemDataHolder,
    ActionProvider
