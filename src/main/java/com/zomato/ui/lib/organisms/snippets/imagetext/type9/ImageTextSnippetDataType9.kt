/*
 * Holds the content of one type-9 image-and-text snippet: image, title, click and secondary click
 * actions, selection and checkable flags, a value and a right icon, each read from the JSON key
 * named in its Gson annotation. ImageTextSnippetView uses only imageData, titleData, rightIcon and
 * minLinesCount when it binds.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * spanLayoutConfig and bgColor have no defaults, so every Kotlin caller must pass them. These two
 * and minLinesCount carry no Gson annotations. isSelected, checkable and minLinesCount are vars
 * and can be changed after parsing; minLinesCount starts at 1.
 */
data class ImageTextSnippetDataType9(
    @Expose
    @SerializedName("image")
    override val imageData: ImageData? = null,

    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("is_selected")
    var isSelected: Boolean = false,

    @Expose
    @SerializedName("is_checkable")
    var checkable: Boolean = false,

    @Expose
    @SerializedName("value")
    val value: String? = null,

    @Expose
    @SerializedName("right_icon")
    val rightIcon: IconData? = null,

    override var spanLayoutConfig: SpanLayoutConfig?,

    override var bgColor: ColorData?,

    var minLinesCount: Int = 1,

    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, ActionItemProvider, HasTagData, RvItemHelper, ActionProvider,
    SpanLayoutProvider
