/*
 * Holds the server-parsed content of a card snippet: an image, a title, a subtitle, a click action
 * and background styling. Gson fills every field with a serialized name from its JSON key. The
 * view's setData reads it each time the card is bound, and may write the gradient's corner radius
 * back into it. It implements several shared list and action interfaces so the generic recycler
 * and click code can handle it like other snippets.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionItemProvider
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

data class ImageTextSnippetDataType42(
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("subtitle1") override val subtitleData: TextData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("bg_color") var backgroundColor: ColorData? = null,
    @Expose @SerializedName("gradient") var gradientColor: GradientColorData? = null,
    override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Int? = null,
    var subtitleMinLines: Int = 1
) :
    BaseSnippetData(),
    ActionItemProvider,
    BgColorHolder,
    UniversalRvData,
    RvItemHelper,
    ActionProvider
