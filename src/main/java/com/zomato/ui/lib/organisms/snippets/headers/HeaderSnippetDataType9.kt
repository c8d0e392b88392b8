/*
 * Describes a clickable header snippet read from JSON through Gson, built on
 * InteractiveBaseSnippetData. It carries a title, subtitle, background image, color or gradient, a
 * bottom container and a bottom separator, and every JSON-mapped field is nullable with a null
 * default.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

/**
 * clickAction and secondaryClickActions have no JSON annotations and no default values, so Kotlin
 * callers must pass them explicitly, even when they are null; bgColor alone is a var and can be
 * reassigned.
 */
data class HeaderSnippetDataType9(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("bg_image")
    @Expose
    val bgImage: ImageData? = null,
    @SerializedName("bottom_container")
    @Expose
    val bottomContainer: BottomContainerData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,
    @SerializedName("gradient")
    @Expose
    val gradientColorData: GradientColorData? = null,
    @SerializedName("bottom_separator")
    @Expose
    val bottomSeparator: SnippetConfigSeparator? = null,
    override val clickAction: ActionItemData?,
    override val secondaryClickActions: List<ActionItemData>?
) : InteractiveBaseSnippetData(), BgColorHolder, ActionProvider
