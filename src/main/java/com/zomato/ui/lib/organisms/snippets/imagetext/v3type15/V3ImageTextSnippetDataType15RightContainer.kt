/*
 * Holds the snippet's right-hand section: a title, a subtitle and a background color, each bound
 * by Gson to its JSON key.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ActionProvider
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * bgColor is a var overriding an inherited member, so it can be reassigned after parsing, unlike
 * the read-only title and subtitle; all three default to null.
 */
data class V3ImageTextSnippetDataType15RightContainer(
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,
    @SerializedName("subtitle")
    @Expose
    override val subtitleData: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null
    ) : Serializable, BgColorHolder, ActionProvider
