/*
 * Holds the content and styling for one image-and-text snippet in a recycler list. Gson fills only
 * the fields marked with @Expose and @SerializedName, each from the JSON key that it names. The
 * span config, corner type, click actions and spacing have no JSON key, so they keep their
 * constructor defaults unless code sets them. ZV2ImageTextSnippetType82.setData reads the texts,
 * button, image, background colour, border and corner radius from this object.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type82

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.BgColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.organisms.snippets.helper.CornerType

/**
 * The bgColor, cornerRadius, border, spanLayoutConfig and cornerType properties are var, so they
 * can change after parsing. The remaining properties are fixed once the object is built. Every
 * property is nullable except cornerType, which defaults to ROUNDED.
 */
data class V2ImageTextSnippetDataType82(
    @Expose
    @SerializedName("id")
    override val id: String? = null,

    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitleData2: TextData? = null,
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null,
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,
    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Float? = null,
    @Expose
    @SerializedName("border")
    override var border: Border? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    var cornerType: CornerType = CornerType.ROUNDED,

    override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData?>? = null,
    override val spacingConfiguration: SpacingConfiguration? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BgColorProvider, ActionItemProvider, BgColorHolder, RvItemHelper, ActionProvider, SpanLayoutProvider, SpacingConfigurationHolder
