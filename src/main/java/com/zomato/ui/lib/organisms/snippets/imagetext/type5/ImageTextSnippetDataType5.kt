/*
 * Holds the data for an image-and-text list snippet. Gson fills the image, title, subtitle, tag,
 * gradient, selection flags, value, corner radius and secondary actions from the JSON keys named
 * in the annotations. The overridden properties back the shared provider interfaces, so generic
 * list, form and click code can read the image, text, actions, background and span settings
 * without knowing this class.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionDataProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ImageTextProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.interfaces.ExtraData
import com.zomato.ui.lib.data.textfield.CheckableFormFieldData

data class ImageTextSnippetDataType5(
    @SerializedName("image")
    @Expose
    override val imageData: ImageData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("tag")
    @Expose
    val tagData: TagData? = null,

    @SerializedName("gradient")
    @Expose
    val gradient: GradientColorData? = null,

    @SerializedName("is_selected")
    @Expose
    override var isSelected: Boolean = false,

    @SerializedName("is_checkable")
    @Expose
    override var checkable: Boolean = false,

    @SerializedName("value")
    @Expose
    val value: String? = null,

    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Float? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    override var bgColor: ColorData? = null,

    var extraData: ExtraData? = null,

    var id: String? = null,

    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>? = null,

    var height: Int = Int.MIN_VALUE,

    var noOfItemsPerScreen: Float? = null

) : InteractiveBaseSnippetData(), CheckableFormFieldData, ActionItemProvider, BgColorHolder, RvItemHelper, ActionProvider, SpanLayoutProvider, ImageTextProvider, ActionDataProvider
