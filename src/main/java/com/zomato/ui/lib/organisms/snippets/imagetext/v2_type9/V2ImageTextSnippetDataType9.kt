/*
 * Holds the JSON-backed data for one image-and-text snippet: an image, a title, two subtitles, a
 * button, a checkbox, colours, a background image, tags and an overlay image. Gson fills the
 * annotated fields from the keys named in each @SerializedName. The class also implements the
 * list-item, background, action and span-layout interfaces through the overridden properties.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.SnippetDataBinder
import com.zomato.ui.lib.data.form.FormFieldCheckBoxData
import java.util.UUID

data class V2ImageTextSnippetDataType9(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2Data: TextData? = null,
    @SerializedName("button")
    @Expose
    val bottomButton: ButtonData? = null,
    @SerializedName("checkbox")
    @Expose
    val checkBoxData: FormFieldCheckBoxData? = null,
    @SerializedName("bg_color")
    @Expose
    var snippetBgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("bg_image")
    @Expose
    val bgImageData: ImageData? = null,
    @SerializedName("bottom_tag")
    @Expose
    val bottomTagData: TagData? = null,
    @SerializedName("image_tag")
    @Expose
    val imageTagData: TagData? = null,
    @SerializedName("overlay_image")
    @Expose
    val overlayImageData: ImageData? = null,
    @SerializedName("center_tag")
    @Expose
    val centerTagData: TagData? = null,
    override var bgColor: ColorData? = null,
    var layoutConfig: LayoutConfigData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    var showLoader: Boolean = false,
    @SerializedName("bg_gradient")
    @Expose
    override var gradientColorData: GradientColorData? = null
) : BaseSnippetData(), ActionItemProvider, BgColorHolder, UniversalRvData, RvItemHelper, ActionProvider,
    SpanLayoutProvider, SnippetDataBinder {

    // Declared in the body, not the constructor, so it is left out of the data class's equals,
    // hashCode, toString and copy. Each new instance, copies included, gets a fresh random UUID
    // string, and two snippets with equal fields still differ in this id.
    val snippetUniqueId: String = UUID.randomUUID().toString()
}
