/*
 * Holds the content of one image-text snippet: title, subtitle, image, background colour, bottom
 * separator and a list of bottom container entries. Gson fills each of these from the JSON key
 * named in its annotation. Spacing, gradient and background colour come from the list interfaces
 * the class implements and have no JSON key. The renderer in this package is typed against this
 * class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type17

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.SnippetDataBinder

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so reassigning the
 * var subTitleData changes the hash of an instance already held in a hashed collection.
 */
data class V3ImageTextSnippetDataType17(
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    var subTitleData: TextData? = null,

    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,

    @Expose
    @SerializedName("bg_color")
    val snippetBGColor: ColorData? = null,

    @Expose
    @SerializedName("bottom_separator")
    val separator: SnippetConfigSeparator? = null,

    @Expose
    @SerializedName("bottom_container_items")
    val bottomContainerItemList: List<V3ImageTextSnippetDataType17BottomContainer>? = null,

    override var spacingConfiguration: SpacingConfiguration? = null,

    // No defaults: these two must always be passed explicitly
    override var gradientColorData: GradientColorData?,

    override var bgColor: ColorData?

) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder, RvItemHelper, SnippetDataBinder, ActionProvider
