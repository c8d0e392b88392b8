/*
 * Gson model for a snippet with a title, a list of icon-title entries, background and border
 * colors, corner radius and spacing; the var styling fields and separate radii can be changed
 * after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.HasTagData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

data class TextSnippetType14Data(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("icon_subtitle_list")
    @Expose
    val iconSubtitleList: List<IconSubtitleData>? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null,
    @SerializedName("corner_radius")
    @Expose
    var cornerRadius: Int? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseTrackingData(), UniversalRvData, ActionProvider, RadiusProvider, HasTagData, SpacingConfigurationHolder {
    /**
     * bottomRadius and topRadius are declared in the body rather than the constructor, so they
     * start as null and are left out of the generated equals, hashCode, copy and toString.
     */
    override var bottomRadius: Float? = null
    override var topRadius: Float? = null
}
