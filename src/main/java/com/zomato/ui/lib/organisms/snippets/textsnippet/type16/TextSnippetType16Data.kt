/*
 * Holds the Gson-parsed content for the type 16 text snippet: up to four text lines, a separator,
 * an icon, click actions, a background colour and a tag. When binding, TextSnippetType16 reads the
 * texts, separator, bgColor and shouldUseDecoration. On a tap it passes clickAction,
 * secondaryClickActions and tagData to its interaction.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The subtitle1 field is read from the JSON key "subtitle", and "subtitle1" is also accepted.
 * secondaryClickActions has no default, so every constructor call must supply it.
 */
data class TextSnippetType16Data(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName(value = "subtitle", alternate = ["subtitle1"])
    @Expose
    val subtitle1: TextData? = null,
    @SerializedName("subtitle2")
    @Expose
    val subtitle2: TextData? = null,
    @SerializedName("subtitle3")
    @Expose
    val subtitle3: TextData? = null,
    @SerializedName("separator")
    @Expose
    val separator: SnippetConfigSeparator? = null,
    @SerializedName("icon")
    @Expose
    val icon: IconData? = null,
    @SerializedName("click_action")
    @Expose
    override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions")
    @Expose
    override val secondaryClickActions: List<ActionItemData>?,
    var shouldIncludeInSnapshot: Boolean? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorProvider, ActionProvider {
    /**
     * spanCount, tagData and shouldUseDecoration are declared in the class body, so they are left
     * out of the generated equals, hashCode, copy and toString.
     */
    var spanCount: Int? = null

    /** The tag handed to the click listener along with the actions. */
    @SerializedName("tag")
    @Expose
    var tagData: TagData? = null

    /** False means no decoration: the snippet then draws its own [bgColor]. */
    @SerializedName("should_use_decoration")
    @Expose
    var shouldUseDecoration: Boolean? = null
}
