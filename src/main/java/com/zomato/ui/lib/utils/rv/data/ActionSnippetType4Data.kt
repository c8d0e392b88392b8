/*
 * Gson-mapped model for an action snippet with a title, a subtitle, a left image and a toggle;
 * every field defaults to null.
 */
package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData

data class ActionSnippetType4Data(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("left_image")
    @Expose
    val leftImageData: ImageData? = null,
    @SerializedName("toggle")
    @Expose
    val toggleData: ToggleButtonData? = null
) : BaseSnippetData(), UniversalRvData, BgColorHolder {
    /**
     * The companion is empty, which gives other code a target for extension functions on the class
     * name.
     */
    companion object
}
