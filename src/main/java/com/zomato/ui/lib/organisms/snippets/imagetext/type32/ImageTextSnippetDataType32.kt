/*
 * Declares the parsed type 32 item and the listener its view reports clicks to. The item has an
 * image, title, subtitle, a bottom button, a bottom-right button, a click action and a background
 * colour. The data class is also Serializable, so it can be passed where Java serialization is
 * required.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type32

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/** Image text snippet type 32: image, title and subtitle with a bottom and a bottom-right button. */
data class ImageTextSnippetDataType32(
    @Expose
    @SerializedName("image")
    val imageData: ImageData? = null,
    @Expose
    @SerializedName("title")
    val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitleData: TextData? = null,
    @Expose
    @SerializedName("bottom_button")
    val bottomButton: ButtonData? = null,
    @Expose
    @SerializedName("bottom_right_button")
    val bottomRightButton: ButtonData? = null,
    @Expose
    @SerializedName("click_action")
    val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("bg_color")
    val bgColor: ColorData? = null,
) : BaseSnippetData(), UniversalRvData, Serializable

/** Clicks reported by the type 32 snippet: the card itself, its bottom button and its bottom-right button. */
interface ImageTextSnippetType32Listener {
    /**
     * Sent for a tap on the card itself. Like the two button calls below, it gets the whole item,
     * so a handler reads bottomButton or bottomRightButton from it.
     */
    fun onSnippetType32Clicked(data: ImageTextSnippetDataType32?)
    fun onSnippetType32BottomButtonClicked(data: ImageTextSnippetDataType32?)
    /**
     * The view sends this for its extra right button, which it builds and adds itself.
     */
    fun onSnippetType32BottomRightButtonClicked(data: ImageTextSnippetDataType32?)
}
