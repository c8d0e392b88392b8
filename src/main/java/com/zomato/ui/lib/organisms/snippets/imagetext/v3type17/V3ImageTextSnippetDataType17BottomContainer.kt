/*
 * Describes one entry of the snippet's bottom container list: an optional icon, title and
 * subtitle, read from the JSON keys icon, title and subtitle.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type17

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.BgColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every field defaults to null, so any key may be missing from the JSON.
 */
data class V3ImageTextSnippetDataType17BottomContainer(
    @Expose
    @SerializedName("icon")
    val iconData: IconData? = null,

    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null
) : Serializable, BgColorHolder
